/*
 * Connects forty-three views of the chat screen's layout to fields of ChatFragment and clears them
 * again on unbind. Each lookup goes through ButterKnife's Utils helpers against the root view
 * passed in. Every id here must therefore exist in that layout, or binding throws at once and
 * names the field in the message. By their ids, the views cover the toolbar, the conversation
 * header, the message list with its loading shimmer, the attachment and reply previews, the input
 * row, the voice recording controls, the mention list and the upload progress bar. unbind reverses
 * the constructor field for field and throws on a second call.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.nortatix.ideativity.R;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to refuse a second call.
   */
  private ChatFragment target;

  /**
   * Every lookup searches below source, so source must be the inflated chat layout root, not one
   * of its children.
   */
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // The quoted string is only used in the exception message raised when an id is missing or has
    // the wrong class.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.buttonOptionToolbar = Utils.findRequiredViewAsType(source, R.id.buttonOptionToolbar, "field 'buttonOptionToolbar'", MaterialRippleLayout.class);
    target.textTypingMessage = Utils.findRequiredViewAsType(source, R.id.textTypingMessage, "field 'textTypingMessage'", TextView.class);
    target.layoutChat = Utils.findRequiredViewAsType(source, R.id.layoutChat, "field 'layoutChat'", ConstraintLayout.class);
    target.imageUserChat = Utils.findRequiredViewAsType(source, R.id.imageUserChat, "field 'imageUserChat'", RoundedImageView.class);
    target.textUserNameChat = Utils.findRequiredViewAsType(source, R.id.textUserNameChat, "field 'textUserNameChat'", TextView.class);
    target.imageMute = Utils.findRequiredViewAsType(source, R.id.imageMute, "field 'imageMute'", ImageView.class);
    // layoutShimmer is checked as ShimmerFrameLayout, so the layout must declare that class or a
    // subclass for this id. A plain layout here would fail the type check.
    target.layoutShimmer = Utils.findRequiredViewAsType(source, R.id.layoutShimmer, "field 'layoutShimmer'", ShimmerFrameLayout.class);
    target.recyclerChats = Utils.findRequiredViewAsType(source, R.id.recyclerChats, "field 'recyclerChats'", RecyclerView.class);
    target.buttonRemoveReply = Utils.findRequiredViewAsType(source, R.id.buttonRemoveReply, "field 'buttonRemoveReply'", LinearLayout.class);
    // The attachment preview views, from here through buttonRemoveAttachment, are all bound
    // unconditionally. They must exist in the layout even while no attachment is shown.
    target.layoutAttachmentShadows = Utils.findRequiredViewAsType(source, R.id.layoutAttachmentShadows, "field 'layoutAttachmentShadows'", LinearLayoutCompat.class);
    target.layoutAttachment = Utils.findRequiredViewAsType(source, R.id.layoutAttachment, "field 'layoutAttachment'", ConstraintLayout.class);
    target.imageAttachment = Utils.findRequiredViewAsType(source, R.id.imageAttachment, "field 'imageAttachment'", RoundedImageView.class);
    target.textFileName = Utils.findRequiredViewAsType(source, R.id.textFileName, "field 'textFileName'", TextView.class);
    target.textFileSizeCount = Utils.findRequiredViewAsType(source, R.id.textFileSizeCount, "field 'textFileSizeCount'", TextView.class);
    target.textFileSizeType = Utils.findRequiredViewAsType(source, R.id.textFileSizeType, "field 'textFileSizeType'", TextView.class);
    target.textFileType = Utils.findRequiredViewAsType(source, R.id.textFileType, "field 'textFileType'", TextView.class);
    target.buttonRemoveAttachment = Utils.findRequiredViewAsType(source, R.id.buttonRemoveAttachment, "field 'buttonRemoveAttachment'", LinearLayout.class);
    // The class requested for each id must match the XML. For example, layoutInputMessage is
    // requested as ConstraintLayout, so declaring it as a LinearLayout in the layout would throw
    // here.
    target.layoutInputMessage = Utils.findRequiredViewAsType(source, R.id.layoutInputMessage, "field 'layoutInputMessage'", ConstraintLayout.class);
    target.buttonSticker = Utils.findRequiredViewAsType(source, R.id.buttonSticker, "field 'buttonSticker'", MaterialRippleLayout.class);
    target.imageSticker = Utils.findRequiredViewAsType(source, R.id.imageSticker, "field 'imageSticker'", ImageView.class);
    target.buttonSend = Utils.findRequiredViewAsType(source, R.id.buttonSend, "field 'buttonSend'", MaterialRippleLayout.class);
    target.imageSendButton = Utils.findRequiredViewAsType(source, R.id.imageSendButton, "field 'imageSendButton'", ImageView.class);
    target.buttonAttachment = Utils.findRequiredViewAsType(source, R.id.buttonAttachment, "field 'buttonAttachment'", MaterialRippleLayout.class);
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
    target.cardViewGoToBottom = Utils.findRequiredViewAsType(source, R.id.cardViewGoToBottom, "field 'cardViewGoToBottom'", CardView.class);
    target.buttonGoToBottom = Utils.findRequiredViewAsType(source, R.id.buttonGoToBottom, "field 'buttonGoToBottom'", MaterialRippleLayout.class);
    // The text, file and voice parts of the reply preview each get their own field. All of them
    // are bound regardless of which kind of message is being replied to.
    target.layoutRepliedMessage = Utils.findRequiredViewAsType(source, R.id.layoutRepliedMessage, "field 'layoutRepliedMessage'", ConstraintLayout.class);
    target.textRepliedUserName = Utils.findRequiredViewAsType(source, R.id.textRepliedUserName, "field 'textRepliedUserName'", TextView.class);
    target.textRepliedMessageText = Utils.findRequiredViewAsType(source, R.id.textRepliedMessageText, "field 'textRepliedMessageText'", TextView.class);
    target.layoutRepliedFileInfo = Utils.findRequiredViewAsType(source, R.id.layoutRepliedFileInfo, "field 'layoutRepliedFileInfo'", LinearLayout.class);
    target.textRepliedFileName = Utils.findRequiredViewAsType(source, R.id.textRepliedFileName, "field 'textRepliedFileName'", TextView.class);
    target.layoutRepliedVoiceInfo = Utils.findRequiredViewAsType(source, R.id.layoutRepliedVoiceInfo, "field 'layoutRepliedVoiceInfo'", ConstraintLayout.class);
    target.layoutAddMessageShadows = Utils.findRequiredViewAsType(source, R.id.layoutAddMessageShadows, "field 'layoutAddMessageShadows'", LinearLayoutCompat.class);
    target.imageFile = Utils.findRequiredViewAsType(source, R.id.imageFile, "field 'imageFile'", ImageView.class);
    target.layoutEditTextAndControls = Utils.findRequiredViewAsType(source, R.id.layoutEditTextAndControls, "field 'layoutEditTextAndControls'", ConstraintLayout.class);
    // buttonStopRecording is typed as ConstraintLayout, so the stop control is a container rather
    // than a Button widget.
    target.layoutVoiceRecorder = Utils.findRequiredViewAsType(source, R.id.layoutVoiceRecorder, "field 'layoutVoiceRecorder'", ConstraintLayout.class);
    target.buttonStopRecording = Utils.findRequiredViewAsType(source, R.id.buttonStopRecording, "field 'buttonStopRecording'", ConstraintLayout.class);
    target.textRecordingTimer = Utils.findRequiredViewAsType(source, R.id.textRecordingTimer, "field 'textRecordingTimer'", TextView.class);
    // imageRecording alone uses findRequiredView with no class. Any view class in the layout is
    // accepted for it, and the target field receives a plain View.
    target.imageRecording = Utils.findRequiredView(source, R.id.imageRecording, "field 'imageRecording'");
    target.recyclerMentionMembers = Utils.findRequiredViewAsType(source, R.id.recyclerMentionMembers, "field 'recyclerMentionMembers'", RecyclerView.class);
    target.layoutUploadProgress = Utils.findRequiredViewAsType(source, R.id.layoutUploadProgress, "field 'layoutUploadProgress'", ConstraintLayout.class);
    target.uploadProgressBar = Utils.findRequiredViewAsType(source, R.id.uploadProgressBar, "field 'uploadProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // The field is copied to a local and then cleared, so the guard above throws on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added above without a matching
    // line here would keep its old view alive after the fragment's view is destroyed.
    target.buttonBackToolbar = null;
    target.buttonOptionToolbar = null;
    target.textTypingMessage = null;
    target.layoutChat = null;
    target.imageUserChat = null;
    target.textUserNameChat = null;
    target.imageMute = null;
    target.layoutShimmer = null;
    target.recyclerChats = null;
    target.buttonRemoveReply = null;
    target.layoutAttachmentShadows = null;
    target.layoutAttachment = null;
    target.imageAttachment = null;
    target.textFileName = null;
    target.textFileSizeCount = null;
    target.textFileSizeType = null;
    target.textFileType = null;
    target.buttonRemoveAttachment = null;
    target.layoutInputMessage = null;
    target.buttonSticker = null;
    target.imageSticker = null;
    target.buttonSend = null;
    target.imageSendButton = null;
    target.buttonAttachment = null;
    target.editTextMessage = null;
    target.cardViewGoToBottom = null;
    target.buttonGoToBottom = null;
    target.layoutRepliedMessage = null;
    target.textRepliedUserName = null;
    target.textRepliedMessageText = null;
    target.layoutRepliedFileInfo = null;
    target.textRepliedFileName = null;
    target.layoutRepliedVoiceInfo = null;
    target.layoutAddMessageShadows = null;
    target.imageFile = null;
    target.layoutEditTextAndControls = null;
    target.layoutVoiceRecorder = null;
    target.buttonStopRecording = null;
    target.textRecordingTimer = null;
    // Nulled like the rest, even though it is typed only as View.
    target.imageRecording = null;
    target.recyclerMentionMembers = null;
    target.layoutUploadProgress = null;
    target.uploadProgressBar = null;
  }
}
