/*
 * Connects a PostAdapter.PostViewHolder to the views inside one inflated post row, and later
 * disconnects it. The constructor looks up each child view by its R.id, checks it against the
 * declared class, and stores it in the holder's matching field. unbind clears those same fields
 * and forgets the holder. The only state is the target reference, which the constructor sets and
 * unbind clears, so each instance binds one holder and can be unbound only once. Every field the
 * constructor assigns is nulled again in unbind, in the same order.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import eightbitlab.com.blurview.BlurView;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customTouchableImageView.ZoomableViewPager;

/**
 * Implements ButterKnife's Unbinder so the owner can release every view reference through the
 * single unbind method. Each holder field must be non-private, and its type must accept the class
 * passed to its lookup, or this assignment code would not compile.
 */
public class PostAdapter$PostViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It is non-null from construction until unbind, and unbind
   * treats null here as the sign that the bindings were already cleared.
   */
  private PostAdapter.PostViewHolder target;

  /**
   * source is searched, together with its descendants, for every id listed below. A row layout
   * that lacks any one of these ids makes construction fail instead of leaving a field null.
   */
  public PostAdapter$PostViewHolder_ViewBinding(PostAdapter.PostViewHolder target, View source) {
    // Kept so unbind can reach and clear the same holder later without the holder being passed in
    // again.
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. ButterKnife throws
    // IllegalStateException when the id is absent or the view has another type, and the quoted
    // field description is what that message names. A layout change therefore shows up here, when
    // the row is bound, rather than as a later NullPointerException.
    target.buttonPostOption = Utils.findRequiredViewAsType(source, R.id.buttonPostOption, "field 'buttonPostOption'", MaterialRippleLayout.class);
    target.layoutPostTypeWithoutFile = Utils.findRequiredViewAsType(source, R.id.layoutPostTypeWithoutFile, "field 'layoutPostTypeWithoutFile'", LinearLayoutCompat.class);
    target.textOwnerName = Utils.findRequiredViewAsType(source, R.id.textOwnerName, "field 'textOwnerName'", TextView.class);
    target.textButtonFollow = Utils.findRequiredViewAsType(source, R.id.textButtonFollow, "field 'textButtonFollow'", TextView.class);
    target.textPostDateTime = Utils.findRequiredViewAsType(source, R.id.textPostDateTime, "field 'textPostDateTime'", TextView.class);
    // The indicator container and its SpringDotsIndicator are stored separately from the pager,
    // which is bound further down as viewPagerPostMedia. This class only keeps the references and
    // does not link the dots to the pager.
    target.layoutViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.layoutViewPagerIndicator, "field 'layoutViewPagerIndicator'", LinearLayout.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'pageIndicator'", SpringDotsIndicator.class);
    target.buttonPostBookmark = Utils.findRequiredViewAsType(source, R.id.buttonPostBookmark, "field 'buttonPostBookmark'", MaterialRippleLayout.class);
    target.imageBookmark = Utils.findRequiredViewAsType(source, R.id.imageBookmark, "field 'imageBookmark'", ImageView.class);
    target.buttonPostDapit = Utils.findRequiredViewAsType(source, R.id.buttonPostDapit, "field 'buttonPostDapit'", MaterialRippleLayout.class);
    target.layoutDonate = Utils.findRequiredViewAsType(source, R.id.layoutDonate, "field 'layoutDonate'", LinearLayout.class);
    target.textDonateCount = Utils.findRequiredViewAsType(source, R.id.textDonateCount, "field 'textDonateCount'", TextView.class);
    target.textPostDapitCount = Utils.findRequiredViewAsType(source, R.id.textPostDapitCount, "field 'textPostDapitCount'", TextView.class);
    target.buttonPostComment = Utils.findRequiredViewAsType(source, R.id.buttonPostComment, "field 'buttonPostComment'", MaterialRippleLayout.class);
    target.textCommentCount = Utils.findRequiredViewAsType(source, R.id.textCommentCount, "field 'textCommentCount'", TextView.class);
    target.layoutNotificationDisable = Utils.findRequiredViewAsType(source, R.id.layoutNotificationDisable, "field 'layoutNotificationDisable'", LinearLayout.class);
    target.textTitlePost = Utils.findRequiredViewAsType(source, R.id.textTitlePost, "field 'textTitlePost'", TextView.class);
    target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
    target.textPostCategoryTitle = Utils.findRequiredViewAsType(source, R.id.textPostCategoryTitle, "field 'textPostCategoryTitle'", TextView.class);
    target.textDescriptionPost = Utils.findRequiredViewAsType(source, R.id.textDescriptionPost, "field 'textDescriptionPost'", TextView.class);
    target.layoutIncludeAttachmentPost = Utils.findRequiredViewAsType(source, R.id.layoutIncludeAttachmentPost, "field 'layoutIncludeAttachmentPost'", LinearLayout.class);
    // The view under this id must be a RoundedImageView or a subclass of it, because a plain
    // ImageView in the layout would fail the type check and throw.
    target.imageOwnerAvatar = Utils.findRequiredViewAsType(source, R.id.imageOwnerAvatar, "field 'imageOwnerAvatar'", RoundedImageView.class);
    target.layoutPostType = Utils.findRequiredViewAsType(source, R.id.layoutPostType, "field 'layoutPostType'", LinearLayoutCompat.class);
    target.layoutPublishDate = Utils.findRequiredViewAsType(source, R.id.layoutPublishDate, "field 'layoutPublishDate'", LinearLayout.class);
    target.textPublishDateTime = Utils.findRequiredViewAsType(source, R.id.textPublishDateTime, "field 'textPublishDateTime'", TextView.class);
    target.layoutDeleteDate = Utils.findRequiredViewAsType(source, R.id.layoutDeleteDate, "field 'layoutDeleteDate'", LinearLayout.class);
    target.textDeleteDateTime = Utils.findRequiredViewAsType(source, R.id.textDeleteDateTime, "field 'textDeleteDateTime'", TextView.class);
    target.layoutManagerAvatar = Utils.findRequiredViewAsType(source, R.id.layoutManagerAvatar, "field 'layoutManagerAvatar'", LinearLayout.class);
    target.imageManagerAvatar = Utils.findRequiredViewAsType(source, R.id.imageManagerAvatar, "field 'imageManagerAvatar'", RoundedImageView.class);
    target.buttonPostDapitCount = Utils.findRequiredViewAsType(source, R.id.buttonPostDapitCount, "field 'buttonPostDapitCount'", LinearLayout.class);
    // The view under each id must be an instance of the class given here; matching the holder
    // field's type is not enough. This ConstraintLayout is one example, sitting among mostly
    // LinearLayout containers.
    target.layoutPostMedia = Utils.findRequiredViewAsType(source, R.id.layoutPostMedia, "field 'layoutPostMedia'", ConstraintLayout.class);
    // ZoomableViewPager comes from the app's own component package. This binding stores the
    // reference but attaches no adapter or listener to it.
    target.viewPagerPostMedia = Utils.findRequiredViewAsType(source, R.id.viewPagerPostMedia, "field 'viewPagerPostMedia'", ZoomableViewPager.class);
    target.imageFeminineContact = Utils.findRequiredViewAsType(source, R.id.imageFeminineContact, "field 'imageFeminineContact'", ImageView.class);
    target.imageSensitiveContact = Utils.findRequiredViewAsType(source, R.id.imageSensitiveContact, "field 'imageSensitiveContact'", ImageView.class);
    target.imageGiftContact = Utils.findRequiredViewAsType(source, R.id.imageGiftContact, "field 'imageGiftContact'", ImageView.class);
    // From here on, a second set of bookmark, Dapit, donate and comment controls is bound under
    // the WithOutMedia suffix. Both sets are looked up for every row, so every row layout must
    // contain both.
    target.buttonPostBookmarkWithOutMedia = Utils.findRequiredViewAsType(source, R.id.buttonPostBookmarkWithOutMedia, "field 'buttonPostBookmarkWithOutMedia'", MaterialRippleLayout.class);
    target.imageBookmarkWithOutMedia = Utils.findRequiredViewAsType(source, R.id.imageBookmarkWithOutMedia, "field 'imageBookmarkWithOutMedia'", ImageView.class);
    target.buttonPostDapitWithOutMedia = Utils.findRequiredViewAsType(source, R.id.buttonPostDapitWithOutMedia, "field 'buttonPostDapitWithOutMedia'", MaterialRippleLayout.class);
    target.layoutDonateWithOutMedia = Utils.findRequiredViewAsType(source, R.id.layoutDonateWithOutMedia, "field 'layoutDonateWithOutMedia'", LinearLayout.class);
    target.textDonateCountWithOutMedia = Utils.findRequiredViewAsType(source, R.id.textDonateCountWithOutMedia, "field 'textDonateCountWithOutMedia'", TextView.class);
    target.buttonPostDapitCountWithOutMedia = Utils.findRequiredViewAsType(source, R.id.buttonPostDapitCountWithOutMedia, "field 'buttonPostDapitCountWithOutMedia'", LinearLayout.class);
    target.textPostDapitCountWithOutMedia = Utils.findRequiredViewAsType(source, R.id.textPostDapitCountWithOutMedia, "field 'textPostDapitCountWithOutMedia'", TextView.class);
    target.buttonPostCommentWithOutMedia = Utils.findRequiredViewAsType(source, R.id.buttonPostCommentWithOutMedia, "field 'buttonPostCommentWithOutMedia'", MaterialRippleLayout.class);
    target.textCommentCountWithOutMedia = Utils.findRequiredViewAsType(source, R.id.textCommentCountWithOutMedia, "field 'textCommentCountWithOutMedia'", TextView.class);
    // The feminine, gift and sensitive contact overlays each bind three views: a BlurView, its
    // LinearLayout wrapper and a TextView. The constructor does not set up any blur; it only
    // stores the references.
    target.blurViewFeminineContacts = Utils.findRequiredViewAsType(source, R.id.blurViewFeminineContacts, "field 'blurViewFeminineContacts'", BlurView.class);
    target.layoutBlurViewFeminineContacts = Utils.findRequiredViewAsType(source, R.id.layoutBlurViewFeminineContacts, "field 'layoutBlurViewFeminineContacts'", LinearLayout.class);
    target.textButtonFeminineContact = Utils.findRequiredViewAsType(source, R.id.textButtonFeminineContact, "field 'textButtonFeminineContact'", TextView.class);
    target.blurViewGiftContacts = Utils.findRequiredViewAsType(source, R.id.blurViewGiftContacts, "field 'blurViewGiftContacts'", BlurView.class);
    target.layoutBlurViewGiftContacts = Utils.findRequiredViewAsType(source, R.id.layoutBlurViewGiftContacts, "field 'layoutBlurViewGiftContacts'", LinearLayout.class);
    target.textButtonGiftContact = Utils.findRequiredViewAsType(source, R.id.textButtonGiftContact, "field 'textButtonGiftContact'", TextView.class);
    target.blurViewSensitiveContacts = Utils.findRequiredViewAsType(source, R.id.blurViewSensitiveContacts, "field 'blurViewSensitiveContacts'", BlurView.class);
    target.layoutBlurViewSensitiveContacts = Utils.findRequiredViewAsType(source, R.id.layoutBlurViewSensitiveContacts, "field 'layoutBlurViewSensitiveContacts'", LinearLayout.class);
    target.textButtonSensitiveContact = Utils.findRequiredViewAsType(source, R.id.textButtonSensitiveContact, "field 'textButtonSensitiveContact'", TextView.class);
    // The post-type icon and label are bound here, and their WithoutFile counterparts follow right
    // after. They match the layoutPostType and layoutPostTypeWithoutFile containers bound earlier.
    target.imagePostType = Utils.findRequiredViewAsType(source, R.id.imagePostType, "field 'imagePostType'", ImageView.class);
    target.textPostType = Utils.findRequiredViewAsType(source, R.id.textPostType, "field 'textPostType'", TextView.class);
    target.imagePostTypeWithoutFile = Utils.findRequiredViewAsType(source, R.id.imagePostTypeWithoutFile, "field 'imagePostTypeWithoutFile'", ImageView.class);
    target.textPostTypeWithoutFile = Utils.findRequiredViewAsType(source, R.id.textPostTypeWithoutFile, "field 'textPostTypeWithoutFile'", TextView.class);
    // The poll options RecyclerView is stored without a layout manager or adapter, because this
    // class sets neither.
    target.recyclerPollOptions = Utils.findRequiredViewAsType(source, R.id.recyclerPollOptions, "field 'recyclerPollOptions'", RecyclerView.class);
    target.cardViewPostMedia = Utils.findRequiredViewAsType(source, R.id.cardViewPostMedia, "field 'cardViewPostMedia'", CardView.class);
    target.imageOption = Utils.findRequiredViewAsType(source, R.id.imageOption, "field 'imageOption'", ImageView.class);
    target.iconDapit = Utils.findRequiredViewAsType(source, R.id.iconDapit, "field 'iconDapit'", ImageView.class);
    target.imageComment = Utils.findRequiredViewAsType(source, R.id.imageComment, "field 'imageComment'", ImageView.class);
    target.imageNotification = Utils.findRequiredViewAsType(source, R.id.imageNotification, "field 'imageNotification'", ImageView.class);
    target.imageClock = Utils.findRequiredViewAsType(source, R.id.imageClock, "field 'imageClock'", ImageView.class);
    target.imageDelete = Utils.findRequiredViewAsType(source, R.id.imageDelete, "field 'imageDelete'", ImageView.class);
    target.iconDapitWithOutMedia = Utils.findRequiredViewAsType(source, R.id.iconDapitWithOutMedia, "field 'iconDapitWithOutMedia'", ImageView.class);
    target.imageCommentWithOutMedia = Utils.findRequiredViewAsType(source, R.id.imageCommentWithOutMedia, "field 'imageCommentWithOutMedia'", ImageView.class);
    target.imageAttachment = Utils.findRequiredViewAsType(source, R.id.imageAttachment, "field 'imageAttachment'", ImageView.class);
    // layoutMainPost and cardViewPostMedia are both CardView but use different ids, so they
    // resolve to two distinct views even though they share a type.
    target.layoutMainPost = Utils.findRequiredViewAsType(source, R.id.layoutMainPost, "field 'layoutMainPost'", CardView.class);
    // The suggested-members list and its ConstraintLayout container are bound for every post row
    // too, because nothing here chooses which ids to look up per item.
    target.recyclerSuggestedMembers = Utils.findRequiredViewAsType(source, R.id.recyclerSuggestedMembers, "field 'recyclerSuggestedMembers'", RecyclerView.class);
    target.layoutMainSuggestedMembers = Utils.findRequiredViewAsType(source, R.id.layoutMainSuggestedMembers, "field 'layoutMainSuggestedMembers'", ConstraintLayout.class);
    target.iconBlueTick = Utils.findRequiredViewAsType(source, R.id.iconBlueTick, "field 'iconBlueTick'", ImageView.class);
    target.layoutPollGift = Utils.findRequiredViewAsType(source, R.id.layoutPollGift, "field 'layoutPollGift'", LinearLayout.class);
    // Last lookup. Adding a field to the holder means adding a line here and a matching null
    // assignment at the end of unbind; otherwise the new field keeps its view after unbind.
    target.textPollGiftCount = Utils.findRequiredViewAsType(source, R.id.textPollGiftCount, "field 'textPollGiftCount'", TextView.class);
  }

  /**
   * Drops the holder's references to the row's views. A second call throws instead of repeating
   * the work.
   */
  @Override
  public void unbind() {
    // Reads the field into a local first, so the nulling below can still reach the holder after
    // this.target is cleared.
    PostAdapter.PostViewHolder target = this.target;
    // Guards against a repeated call: after the first unbind the field is null, so a second call
    // fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so this binding lets go of its holder at once, and any later
    // unbind hits the check above.
    this.target = null;

    // Each field set in the constructor is reset to null. The views themselves are not changed,
    // removed or detached; only the holder's pointers to them are cleared.
    target.buttonPostOption = null;
    target.layoutPostTypeWithoutFile = null;
    target.textOwnerName = null;
    target.textButtonFollow = null;
    target.textPostDateTime = null;
    target.layoutViewPagerIndicator = null;
    target.pageIndicator = null;
    target.buttonPostBookmark = null;
    target.imageBookmark = null;
    target.buttonPostDapit = null;
    target.layoutDonate = null;
    target.textDonateCount = null;
    target.textPostDapitCount = null;
    target.buttonPostComment = null;
    target.textCommentCount = null;
    target.layoutNotificationDisable = null;
    target.textTitlePost = null;
    target.textViewCount = null;
    target.textPostCategoryTitle = null;
    target.textDescriptionPost = null;
    target.layoutIncludeAttachmentPost = null;
    target.imageOwnerAvatar = null;
    target.layoutPostType = null;
    target.layoutPublishDate = null;
    target.textPublishDateTime = null;
    target.layoutDeleteDate = null;
    target.textDeleteDateTime = null;
    target.layoutManagerAvatar = null;
    target.imageManagerAvatar = null;
    target.buttonPostDapitCount = null;
    target.layoutPostMedia = null;
    target.viewPagerPostMedia = null;
    target.imageFeminineContact = null;
    target.imageSensitiveContact = null;
    target.imageGiftContact = null;
    target.buttonPostBookmarkWithOutMedia = null;
    target.imageBookmarkWithOutMedia = null;
    target.buttonPostDapitWithOutMedia = null;
    target.layoutDonateWithOutMedia = null;
    target.textDonateCountWithOutMedia = null;
    target.buttonPostDapitCountWithOutMedia = null;
    target.textPostDapitCountWithOutMedia = null;
    target.buttonPostCommentWithOutMedia = null;
    target.textCommentCountWithOutMedia = null;
    target.blurViewFeminineContacts = null;
    target.layoutBlurViewFeminineContacts = null;
    target.textButtonFeminineContact = null;
    target.blurViewGiftContacts = null;
    target.layoutBlurViewGiftContacts = null;
    target.textButtonGiftContact = null;
    target.blurViewSensitiveContacts = null;
    target.layoutBlurViewSensitiveContacts = null;
    target.textButtonSensitiveContact = null;
    target.imagePostType = null;
    target.textPostType = null;
    target.imagePostTypeWithoutFile = null;
    target.textPostTypeWithoutFile = null;
    target.recyclerPollOptions = null;
    target.cardViewPostMedia = null;
    target.imageOption = null;
    target.iconDapit = null;
    target.imageComment = null;
    target.imageNotification = null;
    target.imageClock = null;
    target.imageDelete = null;
    target.iconDapitWithOutMedia = null;
    target.imageCommentWithOutMedia = null;
    target.imageAttachment = null;
    target.layoutMainPost = null;
    target.recyclerSuggestedMembers = null;
    target.layoutMainSuggestedMembers = null;
    target.iconBlueTick = null;
    target.layoutPollGift = null;
    // Final reset, paired with the textPollGiftCount lookup, so the list of lookups and the list
    // of resets stay the same length.
    target.textPollGiftCount = null;
  }
}
