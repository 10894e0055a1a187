/*
 * Connects one message row's view tree to the view fields of MessagesAdapter.PostViewHolder, and
 * later disconnects them. The constructor looks up each view by its resource id inside the given
 * source view and writes it straight into the holder's fields, so the holder can use them once
 * construction returns. unbind reverses this by nulling the same fields in the same order. The
 * holder reference is the only state kept here, and unbind clears it so the bindings cannot be
 * released twice. The lookups cover a centered notice, a user-message branch and a parallel branch
 * whose ids end in Me.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.masoudss.lib.WaveformSeekBar;

import ir.nortatix.ideativity.R;

/**
 * Implements Unbinder so a caller holding only that interface can release the holder's views
 * without knowing its field list.
 */
public class MessagesAdapter$PostViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is non-null from construction until the first unbind, and its null
   * value is what marks the bindings as cleared.
   */
  private MessagesAdapter.PostViewHolder target;

  /**
   * Expects source to be the inflated row containing every listed id. Utils.findRequiredViewAsType
   * throws IllegalStateException if an id is absent or the found view is not of the requested
   * class, and it puts the quoted field description in the message. Fields are assigned one at a
   * time, so a failure partway through leaves the earlier fields of target already set.
   */
  public MessagesAdapter$PostViewHolder_ViewBinding(MessagesAdapter.PostViewHolder target,
      View source) {
    // Recorded first. The lookups below write into the target parameter directly rather than
    // through this field.
    this.target = target;

    // The class argument must match the widget declared in the layout; for example,
    // layoutCenterMessage must be a ConstraintLayout. Changing a view's type in the layout without
    // changing its class argument here makes the lookup throw at bind time.
    target.layoutCenterMessage = Utils.findRequiredViewAsType(source, R.id.layoutCenterMessage, "field 'layoutCenterMessage'", ConstraintLayout.class);
    target.textCenterMessage = Utils.findRequiredViewAsType(source, R.id.textCenterMessage, "field 'textCenterMessage'", TextView.class);
    // Views from here through textSendTimeMessage form the user-message branch. In order they are
    // the container, the avatar, the bubble, the reply preview, the sender name, then the file,
    // media, text and voice content, and finally the send time.
    target.layoutMessageUser = Utils.findRequiredViewAsType(source, R.id.layoutMessageUser, "field 'layoutMessageUser'", ConstraintLayout.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.buttonMessage = Utils.findRequiredViewAsType(source, R.id.buttonMessage, "field 'buttonMessage'", ConstraintLayout.class);
    // Reply preview: the name and text of the replied message, plus separate containers for a
    // replied file and a replied voice note.
    target.layoutReply = Utils.findRequiredViewAsType(source, R.id.layoutReply, "field 'layoutReply'", ConstraintLayout.class);
    target.textRepliedUserName = Utils.findRequiredViewAsType(source, R.id.textRepliedUserName, "field 'textRepliedUserName'", TextView.class);
    target.textRepliedMessageText = Utils.findRequiredViewAsType(source, R.id.textRepliedMessageText, "field 'textRepliedMessageText'", TextView.class);
    target.layoutRepliedFileInfo = Utils.findRequiredViewAsType(source, R.id.layoutRepliedFileInfo, "field 'layoutRepliedFileInfo'", LinearLayout.class);
    target.textRepliedFileName = Utils.findRequiredViewAsType(source, R.id.textRepliedFileName, "field 'textRepliedFileName'", TextView.class);
    target.layoutRepliedVoiceInfo = Utils.findRequiredViewAsType(source, R.id.layoutRepliedVoiceInfo, "field 'layoutRepliedVoiceInfo'", ConstraintLayout.class);
    target.textSenderUserName = Utils.findRequiredViewAsType(source, R.id.textSenderUserName, "field 'textSenderUserName'", TextView.class);
    // File-message block. The progress indicator is bound as a LinearLayout container rather than
    // a progress widget, and the size is shown as two text views: a count and a unit.
    target.layoutFileMessage = Utils.findRequiredViewAsType(source, R.id.layoutFileMessage, "field 'layoutFileMessage'", ConstraintLayout.class);
    target.buttonDownloadOpenFile = Utils.findRequiredViewAsType(source, R.id.buttonDownloadOpenFile, "field 'buttonDownloadOpenFile'", ConstraintLayout.class);
    target.progressBarFile = Utils.findRequiredViewAsType(source, R.id.progressBarFile, "field 'progressBarFile'", LinearLayout.class);
    target.imageDownloadRemove = Utils.findRequiredViewAsType(source, R.id.imageDownloadRemove, "field 'imageDownloadRemove'", ImageView.class);
    target.textFileName = Utils.findRequiredViewAsType(source, R.id.textFileName, "field 'textFileName'", TextView.class);
    target.textFileSizeCount = Utils.findRequiredViewAsType(source, R.id.textFileSizeCount, "field 'textFileSizeCount'", TextView.class);
    target.textFileSizeType = Utils.findRequiredViewAsType(source, R.id.textFileSizeType, "field 'textFileSizeType'", TextView.class);
    target.textFileType = Utils.findRequiredViewAsType(source, R.id.textFileType, "field 'textFileType'", TextView.class);
    // Media block: a preview image, a duration label, a play/download icon and a separate video
    // marker image.
    target.layoutMedia = Utils.findRequiredViewAsType(source, R.id.layoutMedia, "field 'layoutMedia'", ConstraintLayout.class);
    target.imageMediaPreview = Utils.findRequiredViewAsType(source, R.id.imageMediaPreview, "field 'imageMediaPreview'", ImageView.class);
    target.textMediaDuration = Utils.findRequiredViewAsType(source, R.id.textMediaDuration, "field 'textMediaDuration'", TextView.class);
    target.imagePlayDownload = Utils.findRequiredViewAsType(source, R.id.imagePlayDownload, "field 'imagePlayDownload'", ImageView.class);
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.imageVideo, "field 'imageVideo'", ImageView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.textMessage, "field 'textMessage'", TextView.class);
    // Voice block. waveformVoice comes from the WaveformSeekBar library, so the layout must
    // declare that exact class for this lookup to succeed.
    target.layoutVoiceMessage = Utils.findRequiredViewAsType(source, R.id.layoutVoiceMessage, "field 'layoutVoiceMessage'", ConstraintLayout.class);
    target.layoutVoiceInfo = Utils.findRequiredViewAsType(source, R.id.layoutVoiceInfo, "field 'layoutVoiceInfo'", LinearLayoutCompat.class);
    target.buttonDownloadPlayPauseVoice = Utils.findRequiredViewAsType(source, R.id.buttonDownloadPlayPauseVoice, "field 'buttonDownloadPlayPauseVoice'", LinearLayout.class);
    target.imageDownloadPlayPauseVoice = Utils.findRequiredViewAsType(source, R.id.imageDownloadPlayPauseVoice, "field 'imageDownloadPlayPauseVoice'", ImageView.class);
    target.waveformVoice = Utils.findRequiredViewAsType(source, R.id.waveformVoice, "field 'waveformVoice'", WaveformSeekBar.class);
    target.textTimeVoice = Utils.findRequiredViewAsType(source, R.id.textTimeVoice, "field 'textTimeVoice'", TextView.class);
    target.textSendTimeMessage = Utils.findRequiredViewAsType(source, R.id.textSendTimeMessage, "field 'textSendTimeMessage'", TextView.class);
    // Mirror branch. Each view from here through textSendTimeMessageMe matches one user-branch
    // view above with an Me suffix, 29 views in all. The user branch's imageUserAvatar and
    // textSenderUserName have no counterpart here.
    target.layoutMessageMe = Utils.findRequiredViewAsType(source, R.id.layoutMessageMe, "field 'layoutMessageMe'", ConstraintLayout.class);
    target.buttonMessageMe = Utils.findRequiredViewAsType(source, R.id.buttonMessageMe, "field 'buttonMessageMe'", ConstraintLayout.class);
    target.layoutReplyMe = Utils.findRequiredViewAsType(source, R.id.layoutReplyMe, "field 'layoutReplyMe'", ConstraintLayout.class);
    target.textRepliedUserNameMe = Utils.findRequiredViewAsType(source, R.id.textRepliedUserNameMe, "field 'textRepliedUserNameMe'", TextView.class);
    target.textRepliedMessageTextMe = Utils.findRequiredViewAsType(source, R.id.textRepliedMessageTextMe, "field 'textRepliedMessageTextMe'", TextView.class);
    target.layoutRepliedFileInfoMe = Utils.findRequiredViewAsType(source, R.id.layoutRepliedFileInfoMe, "field 'layoutRepliedFileInfoMe'", LinearLayout.class);
    target.textRepliedFileNameMe = Utils.findRequiredViewAsType(source, R.id.textRepliedFileNameMe, "field 'textRepliedFileNameMe'", TextView.class);
    target.layoutRepliedVoiceInfoMe = Utils.findRequiredViewAsType(source, R.id.layoutRepliedVoiceInfoMe, "field 'layoutRepliedVoiceInfoMe'", ConstraintLayout.class);
    target.layoutFileMessageMe = Utils.findRequiredViewAsType(source, R.id.layoutFileMessageMe, "field 'layoutFileMessageMe'", ConstraintLayout.class);
    target.buttonDownloadOpenFileMe = Utils.findRequiredViewAsType(source, R.id.buttonDownloadOpenFileMe, "field 'buttonDownloadOpenFileMe'", ConstraintLayout.class);
    target.progressBarFileMe = Utils.findRequiredViewAsType(source, R.id.progressBarFileMe, "field 'progressBarFileMe'", LinearLayout.class);
    target.imageDownloadRemoveMe = Utils.findRequiredViewAsType(source, R.id.imageDownloadRemoveMe, "field 'imageDownloadRemoveMe'", ImageView.class);
    target.textFileNameMe = Utils.findRequiredViewAsType(source, R.id.textFileNameMe, "field 'textFileNameMe'", TextView.class);
    target.textFileSizeCountMe = Utils.findRequiredViewAsType(source, R.id.textFileSizeCountMe, "field 'textFileSizeCountMe'", TextView.class);
    target.textFileSizeTypeMe = Utils.findRequiredViewAsType(source, R.id.textFileSizeTypeMe, "field 'textFileSizeTypeMe'", TextView.class);
    target.textFileTypeMe = Utils.findRequiredViewAsType(source, R.id.textFileTypeMe, "field 'textFileTypeMe'", TextView.class);
    target.layoutMediaMe = Utils.findRequiredViewAsType(source, R.id.layoutMediaMe, "field 'layoutMediaMe'", ConstraintLayout.class);
    target.imageMediaPreviewMe = Utils.findRequiredViewAsType(source, R.id.imageMediaPreviewMe, "field 'imageMediaPreviewMe'", ImageView.class);
    target.textMediaDurationMe = Utils.findRequiredViewAsType(source, R.id.textMediaDurationMe, "field 'textMediaDurationMe'", TextView.class);
    target.imagePlayDownloadMe = Utils.findRequiredViewAsType(source, R.id.imagePlayDownloadMe, "field 'imagePlayDownloadMe'", ImageView.class);
    target.imageVideoMe = Utils.findRequiredViewAsType(source, R.id.imageVideoMe, "field 'imageVideoMe'", ImageView.class);
    target.textMessageMe = Utils.findRequiredViewAsType(source, R.id.textMessageMe, "field 'textMessageMe'", TextView.class);
    target.layoutVoiceMessageMe = Utils.findRequiredViewAsType(source, R.id.layoutVoiceMessageMe, "field 'layoutVoiceMessageMe'", ConstraintLayout.class);
    target.layoutVoiceInfoMe = Utils.findRequiredViewAsType(source, R.id.layoutVoiceInfoMe, "field 'layoutVoiceInfoMe'", LinearLayoutCompat.class);
    target.buttonDownloadPlayPauseVoiceMe = Utils.findRequiredViewAsType(source, R.id.buttonDownloadPlayPauseVoiceMe, "field 'buttonDownloadPlayPauseVoiceMe'", LinearLayout.class);
    target.imageDownloadPlayPauseVoiceMe = Utils.findRequiredViewAsType(source, R.id.imageDownloadPlayPauseVoiceMe, "field 'imageDownloadPlayPauseVoiceMe'", ImageView.class);
    target.waveformVoiceMe = Utils.findRequiredViewAsType(source, R.id.waveformVoiceMe, "field 'waveformVoiceMe'", WaveformSeekBar.class);
    target.textTimeVoiceMe = Utils.findRequiredViewAsType(source, R.id.textTimeVoiceMe, "field 'textTimeVoiceMe'", TextView.class);
    target.textSendTimeMessageMe = Utils.findRequiredViewAsType(source, R.id.textSendTimeMessageMe, "field 'textSendTimeMessageMe'", TextView.class);
    // Bound once only; it has no counterpart in the user branch.
    target.imageMessageSeen = Utils.findRequiredViewAsType(source, R.id.imageMessageSeen, "field 'imageMessageSeen'", ImageView.class);
  }

  /**
   * Must be called at most once per instance.
   */
  @Override
  public void unbind() {
    MessagesAdapter.PostViewHolder target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields are. The local copy keeps the holder
    // reachable for the assignments below.
    this.target = null;

    // Each of the 63 fields assigned in the constructor is set back to null here, in the same
    // order, so the holder no longer references the row's views. A field added to the constructor
    // must also be added here, or its view stays referenced after unbind.
    target.layoutCenterMessage = null;
    target.textCenterMessage = null;
    target.layoutMessageUser = null;
    target.imageUserAvatar = null;
    target.buttonMessage = null;
    target.layoutReply = null;
    target.textRepliedUserName = null;
    target.textRepliedMessageText = null;
    target.layoutRepliedFileInfo = null;
    target.textRepliedFileName = null;
    target.layoutRepliedVoiceInfo = null;
    target.textSenderUserName = null;
    target.layoutFileMessage = null;
    target.buttonDownloadOpenFile = null;
    target.progressBarFile = null;
    target.imageDownloadRemove = null;
    target.textFileName = null;
    target.textFileSizeCount = null;
    target.textFileSizeType = null;
    target.textFileType = null;
    target.layoutMedia = null;
    target.imageMediaPreview = null;
    target.textMediaDuration = null;
    target.imagePlayDownload = null;
    target.imageVideo = null;
    target.textMessage = null;
    target.layoutVoiceMessage = null;
    target.layoutVoiceInfo = null;
    target.buttonDownloadPlayPauseVoice = null;
    target.imageDownloadPlayPauseVoice = null;
    target.waveformVoice = null;
    target.textTimeVoice = null;
    target.textSendTimeMessage = null;
    // Nulling of the Me-suffixed branch starts here, following the same sequence as its lookups.
    target.layoutMessageMe = null;
    target.buttonMessageMe = null;
    target.layoutReplyMe = null;
    target.textRepliedUserNameMe = null;
    target.textRepliedMessageTextMe = null;
    target.layoutRepliedFileInfoMe = null;
    target.textRepliedFileNameMe = null;
    target.layoutRepliedVoiceInfoMe = null;
    target.layoutFileMessageMe = null;
    target.buttonDownloadOpenFileMe = null;
    target.progressBarFileMe = null;
    target.imageDownloadRemoveMe = null;
    target.textFileNameMe = null;
    target.textFileSizeCountMe = null;
    target.textFileSizeTypeMe = null;
    target.textFileTypeMe = null;
    target.layoutMediaMe = null;
    target.imageMediaPreviewMe = null;
    target.textMediaDurationMe = null;
    target.imagePlayDownloadMe = null;
    target.imageVideoMe = null;
    target.textMessageMe = null;
    target.layoutVoiceMessageMe = null;
    target.layoutVoiceInfoMe = null;
    target.buttonDownloadPlayPauseVoiceMe = null;
    target.imageDownloadPlayPauseVoiceMe = null;
    target.waveformVoiceMe = null;
    target.textTimeVoiceMe = null;
    target.textSendTimeMessageMe = null;
    // Last field. After this, all of the holder's bound view fields read as null, so holder code
    // that touches them after unbind gets a NullPointerException.
    target.imageMessageSeen = null;
  }
}
