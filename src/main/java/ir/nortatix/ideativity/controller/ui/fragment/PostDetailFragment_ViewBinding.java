/*
 * Finds the views of a post-detail screen inside an already inflated layout, stores each one in a
 * field of a PostDetailFragment, and later clears those fields again. The constructor takes the
 * fragment and the root view, resolves each resource id under that root with ButterKnife's Utils
 * helpers, and writes the result straight into the fragment's field. The fragment must therefore
 * expose every one of these fields to this package, with a type that accepts the class named in
 * each lookup. unbind is the only other entry point. It drops the held fragment and nulls every
 * field the constructor set, and it works once per instance; a second call throws.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.component.customTouchableImageView.ZoomableViewPager;

/**
 * Implementing ButterKnife's Unbinder lets a holder keep this object as a plain Unbinder and
 * release the bindings without knowing this concrete type.
 */
public class PostDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It is non-null from construction until unbind, where it is set to
   * null, and that null doubles as the marker that the bindings are already cleared.
   */
  private PostDetailFragment target;

  /**
   * source must be a view whose subtree holds every id looked up below. The lookups run top to
   * bottom, so the first missing or wrongly typed view makes ButterKnife throw an
   * IllegalStateException. At that point the fields before it are already assigned and the ones
   * after it are never touched.
   */
  public PostDetailFragment_ViewBinding(PostDetailFragment target, View source) {
    // This is stored before any lookup, but if a lookup throws the constructor never returns, so
    // no caller ever holds a half-filled binding to unbind.
    this.target = target;

    // The quoted description is used only to build the error message when the id is absent or the
    // view cannot be cast, for example an error naming "field 'buttonBackToolbar'". The class
    // argument is the type the found view is cast to before assignment.
    target.buttonBackToolbar = Utils.findRequiredViewAsType(source, R.id.buttonBackToolbar, "field 'buttonBackToolbar'", MaterialRippleLayout.class);
    target.layoutTextTitle = Utils.findRequiredViewAsType(source, R.id.layoutTextTitle, "field 'layoutTextTitle'", LinearLayout.class);
    target.textTitleToolbar = Utils.findRequiredViewAsType(source, R.id.textTitleToolbar, "field 'textTitleToolbar'", TextView.class);
    target.buttonOptionToolbar = Utils.findRequiredViewAsType(source, R.id.buttonOptionToolbar, "field 'buttonOptionToolbar'", MaterialRippleLayout.class);
    // Each of these ConstraintLayout lookups checks only that some view with this id exists under
    // source and is a ConstraintLayout; the binding records nothing about how the views nest
    // inside each other.
    target.layoutInputComment = Utils.findRequiredViewAsType(source, R.id.layoutInputComment, "field 'layoutInputComment'", ConstraintLayout.class);
    target.scrollViewPostDetail = Utils.findRequiredViewAsType(source, R.id.scrollViewPostDetail, "field 'scrollViewPostDetail'", NestedScrollView.class);
    target.layoutConnectionError = Utils.findRequiredViewAsType(source, R.id.layoutConnectionError, "field 'layoutConnectionError'", ConstraintLayout.class);
    target.layoutPostDetail = Utils.findRequiredViewAsType(source, R.id.layoutPostDetail, "field 'layoutPostDetail'", ConstraintLayout.class);
    target.layoutAddCommentShadows = Utils.findRequiredViewAsType(source, R.id.layoutAddCommentShadows, "field 'layoutAddCommentShadows'", LinearLayoutCompat.class);
    // The "WithoutFile" views here and the plain layoutPostType group further down use separate
    // ids, so the layout must contain both sets even if only one is shown at a time.
    target.layoutPostTypeWithoutFile = Utils.findRequiredViewAsType(source, R.id.layoutPostTypeWithoutFile, "field 'layoutPostTypeWithoutFile'", LinearLayoutCompat.class);
    target.imagePostTypeWithoutFile = Utils.findRequiredViewAsType(source, R.id.imagePostTypeWithoutFile, "field 'imagePostTypeWithoutFile'", ImageView.class);
    target.textPostTypeWithoutFile = Utils.findRequiredViewAsType(source, R.id.textPostTypeWithoutFile, "field 'textPostTypeWithoutFile'", TextView.class);
    target.textOwnerName = Utils.findRequiredViewAsType(source, R.id.textOwnerName, "field 'textOwnerName'", TextView.class);
    target.textButtonFollow = Utils.findRequiredViewAsType(source, R.id.textButtonFollow, "field 'textButtonFollow'", TextView.class);
    target.textPostDateTime = Utils.findRequiredViewAsType(source, R.id.textPostDateTime, "field 'textPostDateTime'", TextView.class);
    // CardView comes from androidx.cardview; a plain FrameLayout at this id would fail the cast
    // and stop the binding.
    target.cardViewPostMedia = Utils.findRequiredViewAsType(source, R.id.cardViewPostMedia, "field 'cardViewPostMedia'", CardView.class);
    target.layoutPostMedia = Utils.findRequiredViewAsType(source, R.id.layoutPostMedia, "field 'layoutPostMedia'", LinearLayout.class);
    // ZoomableViewPager is a project class, so the view at this id must be that class or a
    // subclass of it; a stock ViewPager here would make the lookup throw.
    target.viewPagerPostMedia = Utils.findRequiredViewAsType(source, R.id.viewPagerPostMedia, "field 'viewPagerPostMedia'", ZoomableViewPager.class);
    target.layoutViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.layoutViewPagerIndicator, "field 'layoutViewPagerIndicator'", LinearLayout.class);
    // The indicator is typed as the library's SpringDotsIndicator, so the field in the fragment
    // must accept that class.
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'pageIndicator'", SpringDotsIndicator.class);
    // MaterialRippleLayout is used for most of the tappable controls in this file (bookmark,
    // dapit, comment, sort, send, attachment). A layout that swaps one of them for a plain view
    // breaks the cast at that line.
    target.buttonPostBookmark = Utils.findRequiredViewAsType(source, R.id.buttonPostBookmark, "field 'buttonPostBookmark'", MaterialRippleLayout.class);
    target.imageBookmark = Utils.findRequiredViewAsType(source, R.id.imageBookmark, "field 'imageBookmark'", ImageView.class);
    target.buttonPostDapit = Utils.findRequiredViewAsType(source, R.id.buttonPostDapit, "field 'buttonPostDapit'", MaterialRippleLayout.class);
    target.layoutDonate = Utils.findRequiredViewAsType(source, R.id.layoutDonate, "field 'layoutDonate'", LinearLayout.class);
    target.textDonateCount = Utils.findRequiredViewAsType(source, R.id.textDonateCount, "field 'textDonateCount'", TextView.class);
    target.iconDapit = Utils.findRequiredViewAsType(source, R.id.iconDapit, "field 'iconDapit'", ImageView.class);
    // Unlike the MaterialRippleLayout buttons, buttonPostDapitCount is bound as a LinearLayout, so
    // the name alone does not tell which widget class sits at the id.
    target.buttonPostDapitCount = Utils.findRequiredViewAsType(source, R.id.buttonPostDapitCount, "field 'buttonPostDapitCount'", LinearLayout.class);
    target.textPostDapitCount = Utils.findRequiredViewAsType(source, R.id.textPostDapitCount, "field 'textPostDapitCount'", TextView.class);
    target.buttonPostComment = Utils.findRequiredViewAsType(source, R.id.buttonPostComment, "field 'buttonPostComment'", MaterialRippleLayout.class);
    target.textCommentCount = Utils.findRequiredViewAsType(source, R.id.textCommentCount, "field 'textCommentCount'", TextView.class);
    target.layoutGivenDapits = Utils.findRequiredViewAsType(source, R.id.layoutGivenDapits, "field 'layoutGivenDapits'", LinearLayout.class);
    // The name texPostDapitCountFromUsers is used as it stands; the field, the resource id and the
    // message string all have to match it exactly.
    target.texPostDapitCountFromUsers = Utils.findRequiredViewAsType(source, R.id.texPostDapitCountFromUsers, "field 'texPostDapitCountFromUsers'", TextView.class);
    target.givenDapitMemberCount = Utils.findRequiredViewAsType(source, R.id.givenDapitMemberCount, "field 'givenDapitMemberCount'", TextView.class);
    target.layoutNotificationDisable = Utils.findRequiredViewAsType(source, R.id.layoutNotificationDisable, "field 'layoutNotificationDisable'", LinearLayout.class);
    target.layoutPublishDate = Utils.findRequiredViewAsType(source, R.id.layoutPublishDate, "field 'layoutPublishDate'", LinearLayout.class);
    target.textPublishDateTime = Utils.findRequiredViewAsType(source, R.id.textPublishDateTime, "field 'textPublishDateTime'", TextView.class);
    target.layoutDeleteDate = Utils.findRequiredViewAsType(source, R.id.layoutDeleteDate, "field 'layoutDeleteDate'", LinearLayout.class);
    target.textDeleteDateTime = Utils.findRequiredViewAsType(source, R.id.textDeleteDateTime, "field 'textDeleteDateTime'", TextView.class);
    target.textTitlePost = Utils.findRequiredViewAsType(source, R.id.textTitlePost, "field 'textTitlePost'", TextView.class);
    target.layoutPostViewInfo = Utils.findRequiredViewAsType(source, R.id.layoutPostViewInfo, "field 'layoutPostViewInfo'", LinearLayout.class);
    target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textViewCount, "field 'textViewCount'", TextView.class);
    target.textPostCategoryTitle = Utils.findRequiredViewAsType(source, R.id.textPostCategoryTitle, "field 'textPostCategoryTitle'", TextView.class);
    // These are plain TextView lookups; any TextView subclass placed at the id passes the cast.
    target.textDescriptionPost = Utils.findRequiredViewAsType(source, R.id.textDescriptionPost, "field 'textDescriptionPost'", TextView.class);
    target.textButtonLink = Utils.findRequiredViewAsType(source, R.id.textButtonLink, "field 'textButtonLink'", TextView.class);
    // Three RecyclerViews are bound in this file: poll options and attachments here, comments and
    // mention members later. The binding fetches them only; adapters and layout managers are not
    // set here.
    target.recyclerPollOptions = Utils.findRequiredViewAsType(source, R.id.recyclerPollOptions, "field 'recyclerPollOptions'", RecyclerView.class);
    target.recyclerAttachment = Utils.findRequiredViewAsType(source, R.id.recyclerAttachment, "field 'recyclerAttachment'", RecyclerView.class);
    // From here a second set of bookmark, dapit, donate, comment-count and given-dapit views is
    // bound under ids ending in WithOutMedia. Each lookup is required, so both this set and the
    // earlier one must exist in the layout, and the fragment receives them as separate fields.
    target.buttonPostBookmarkWithOutMedia = Utils.findRequiredViewAsType(source, R.id.buttonPostBookmarkWithOutMedia, "field 'buttonPostBookmarkWithOutMedia'", MaterialRippleLayout.class);
    target.imageBookmarkWithOutMedia = Utils.findRequiredViewAsType(source, R.id.imageBookmarkWithOutMedia, "field 'imageBookmarkWithOutMedia'", ImageView.class);
    target.buttonPostDapitWithOutMedia = Utils.findRequiredViewAsType(source, R.id.buttonPostDapitWithOutMedia, "field 'buttonPostDapitWithOutMedia'", MaterialRippleLayout.class);
    target.layoutDonateWithOutMedia = Utils.findRequiredViewAsType(source, R.id.layoutDonateWithOutMedia, "field 'layoutDonateWithOutMedia'", LinearLayout.class);
    target.textDonateCountWithOutMedia = Utils.findRequiredViewAsType(source, R.id.textDonateCountWithOutMedia, "field 'textDonateCountWithOutMedia'", TextView.class);
    target.iconDapitWithOutMedia = Utils.findRequiredViewAsType(source, R.id.iconDapitWithOutMedia, "field 'iconDapitWithOutMedia'", ImageView.class);
    target.buttonPostDapitCountWithOutMedia = Utils.findRequiredViewAsType(source, R.id.buttonPostDapitCountWithOutMedia, "field 'buttonPostDapitCountWithOutMedia'", LinearLayout.class);
    target.textPostDapitCountWithOutMedia = Utils.findRequiredViewAsType(source, R.id.textPostDapitCountWithOutMedia, "field 'textPostDapitCountWithOutMedia'", TextView.class);
    target.buttonPostCommentWithOutMedia = Utils.findRequiredViewAsType(source, R.id.buttonPostCommentWithOutMedia, "field 'buttonPostCommentWithOutMedia'", MaterialRippleLayout.class);
    target.textCommentCountWithOutMedia = Utils.findRequiredViewAsType(source, R.id.textCommentCountWithOutMedia, "field 'textCommentCountWithOutMedia'", TextView.class);
    target.layoutGivenDapitsWithOutMedia = Utils.findRequiredViewAsType(source, R.id.layoutGivenDapitsWithOutMedia, "field 'layoutGivenDapitsWithOutMedia'", LinearLayout.class);
    target.texPostDapitCountFromUsersWithOutMedia = Utils.findRequiredViewAsType(source, R.id.texPostDapitCountFromUsersWithOutMedia, "field 'texPostDapitCountFromUsersWithOutMedia'", TextView.class);
    target.givenDapitMemberCountWithOutMedia = Utils.findRequiredViewAsType(source, R.id.givenDapitMemberCountWithOutMedia, "field 'givenDapitMemberCountWithOutMedia'", TextView.class);
    target.layoutOwnerAvatar = Utils.findRequiredViewAsType(source, R.id.layoutOwnerAvatar, "field 'layoutOwnerAvatar'", LinearLayout.class);
    // RoundedImageView comes from the makeramen library; the owner, manager, user, attachment and
    // location images are all cast to it, so each field must be typed to accept it.
    target.imageOwnerAvatar = Utils.findRequiredViewAsType(source, R.id.imageOwnerAvatar, "field 'imageOwnerAvatar'", RoundedImageView.class);
    target.layoutManagerAvatar = Utils.findRequiredViewAsType(source, R.id.layoutManagerAvatar, "field 'layoutManagerAvatar'", LinearLayout.class);
    target.imageManagerAvatar = Utils.findRequiredViewAsType(source, R.id.imageManagerAvatar, "field 'imageManagerAvatar'", RoundedImageView.class);
    target.layoutPostType = Utils.findRequiredViewAsType(source, R.id.layoutPostType, "field 'layoutPostType'", LinearLayoutCompat.class);
    target.imagePostType = Utils.findRequiredViewAsType(source, R.id.imagePostType, "field 'imagePostType'", ImageView.class);
    target.textPostType = Utils.findRequiredViewAsType(source, R.id.textPostType, "field 'textPostType'", TextView.class);
    // findRequiredView returns a plain View with no cast, so any widget at this id is accepted;
    // shadowLineBottomSort, shadowButtonAddCommentAsIdea and shadow_bottom_navigation are bound
    // the same way.
    target.shadowLineTopSort = Utils.findRequiredView(source, R.id.shadowLineTopSort, "field 'shadowLineTopSort'");
    target.layoutSortComment = Utils.findRequiredViewAsType(source, R.id.layoutSortComment, "field 'layoutSortComment'", LinearLayout.class);
    target.buttonSort = Utils.findRequiredViewAsType(source, R.id.buttonSort, "field 'buttonSort'", MaterialRippleLayout.class);
    target.layoutSort = Utils.findRequiredViewAsType(source, R.id.layoutSort, "field 'layoutSort'", LinearLayout.class);
    target.textSort = Utils.findRequiredViewAsType(source, R.id.textSort, "field 'textSort'", TextView.class);
    target.shadowLineBottomSort = Utils.findRequiredView(source, R.id.shadowLineBottomSort, "field 'shadowLineBottomSort'");
    target.recyclerComments = Utils.findRequiredViewAsType(source, R.id.recyclerComments, "field 'recyclerComments'", RecyclerView.class);
    target.shadowButtonAddCommentAsIdea = Utils.findRequiredView(source, R.id.shadowButtonAddCommentAsIdea, "field 'shadowButtonAddCommentAsIdea'");
    target.buttonAddCommentAsIdea = Utils.findRequiredViewAsType(source, R.id.buttonAddCommentAsIdea, "field 'buttonAddCommentAsIdea'", MaterialRippleLayout.class);
    // The underscore name shadow_bottom_navigation is used as it stands for the id, the field and
    // the error message alike.
    target.shadow_bottom_navigation = Utils.findRequiredView(source, R.id.shadow_bottom_navigation, "field 'shadow_bottom_navigation'");
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.imageUserAvatar, "field 'imageUserAvatar'", RoundedImageView.class);
    target.buttonSendComment = Utils.findRequiredViewAsType(source, R.id.buttonSendComment, "field 'buttonSendComment'", MaterialRippleLayout.class);
    target.imageSendButton = Utils.findRequiredViewAsType(source, R.id.imageSendButton, "field 'imageSendButton'", ImageView.class);
    target.layoutSendButton = Utils.findRequiredViewAsType(source, R.id.layoutSendButton, "field 'layoutSendButton'", LinearLayout.class);
    target.buttonAttachment = Utils.findRequiredViewAsType(source, R.id.buttonAttachment, "field 'buttonAttachment'", MaterialRippleLayout.class);
    // The comment text field is bound as an EditText, the only editable widget in this binding; a
    // non-editable TextView at this id fails the cast.
    target.editTextComment = Utils.findRequiredViewAsType(source, R.id.editTextComment, "field 'editTextComment'", EditText.class);
    target.layoutRepliedComment = Utils.findRequiredViewAsType(source, R.id.layoutRepliedComment, "field 'layoutRepliedComment'", ConstraintLayout.class);
    target.textUsernameRepliedComment = Utils.findRequiredViewAsType(source, R.id.textUsernameRepliedComment, "field 'textUsernameRepliedComment'", TextView.class);
    target.textRepliedComment = Utils.findRequiredViewAsType(source, R.id.textRepliedComment, "field 'textRepliedComment'", TextView.class);
    // buttonRemoveReply and, further down, buttonRemoveAttachment are bound as LinearLayout rather
    // than MaterialRippleLayout, matching whatever the layout declares at those ids.
    target.buttonRemoveReply = Utils.findRequiredViewAsType(source, R.id.buttonRemoveReply, "field 'buttonRemoveReply'", LinearLayout.class);
    target.layoutCommentAttachment = Utils.findRequiredViewAsType(source, R.id.layoutCommentAttachment, "field 'layoutCommentAttachment'", ConstraintLayout.class);
    target.imageAttachment = Utils.findRequiredViewAsType(source, R.id.imageAttachment, "field 'imageAttachment'", RoundedImageView.class);
    target.textFileName = Utils.findRequiredViewAsType(source, R.id.textFileName, "field 'textFileName'", TextView.class);
    target.textFileSizeCount = Utils.findRequiredViewAsType(source, R.id.textFileSizeCount, "field 'textFileSizeCount'", TextView.class);
    target.textFileSizeType = Utils.findRequiredViewAsType(source, R.id.textFileSizeType, "field 'textFileSizeType'", TextView.class);
    target.textFileType = Utils.findRequiredViewAsType(source, R.id.textFileType, "field 'textFileType'", TextView.class);
    target.buttonRemoveAttachment = Utils.findRequiredViewAsType(source, R.id.buttonRemoveAttachment, "field 'buttonRemoveAttachment'", LinearLayout.class);
    target.layoutAttachmentShadows = Utils.findRequiredViewAsType(source, R.id.layoutAttachmentShadows, "field 'layoutAttachmentShadows'", LinearLayoutCompat.class);
    // SwipeRefreshLayout comes from androidx.swiperefreshlayout, so the field's type has to match
    // that exact class or one of its superclasses.
    target.swipeRefreshLayoutPostDetail = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutPostDetail, "field 'swipeRefreshLayoutPostDetail'", SwipeRefreshLayout.class);
    target.imageConnectionError = Utils.findRequiredViewAsType(source, R.id.imageConnectionError, "field 'imageConnectionError'", ImageView.class);
    target.layoutDeleted = Utils.findRequiredViewAsType(source, R.id.layoutDeleted, "field 'layoutDeleted'", ConstraintLayout.class);
    target.layoutNotAvailable = Utils.findRequiredViewAsType(source, R.id.layoutNotAvailable, "field 'layoutNotAvailable'", ConstraintLayout.class);
    target.imageNotAvailablePost = Utils.findRequiredViewAsType(source, R.id.imageNotAvailablePost, "field 'imageNotAvailablePost'", ImageView.class);
    target.imageDeletedPost = Utils.findRequiredViewAsType(source, R.id.imageDeletedPost, "field 'imageDeletedPost'", ImageView.class);
    target.textButtonAdvertiseReport = Utils.findRequiredViewAsType(source, R.id.textButtonAdvertiseReport, "field 'textButtonAdvertiseReport'", TextView.class);
    target.layoutLocation = Utils.findRequiredViewAsType(source, R.id.layoutLocation, "field 'layoutLocation'", ConstraintLayout.class);
    target.imageLocation = Utils.findRequiredViewAsType(source, R.id.imageLocation, "field 'imageLocation'", RoundedImageView.class);
    target.textSignature = Utils.findRequiredViewAsType(source, R.id.textSignature, "field 'textSignature'", TextView.class);
    target.iconBlueTick = Utils.findRequiredViewAsType(source, R.id.iconBlueTick, "field 'iconBlueTick'", ImageView.class);
    // recyclerMentionMembers is the last RecyclerView bound; like the others it is only looked up
    // and assigned here.
    target.recyclerMentionMembers = Utils.findRequiredViewAsType(source, R.id.recyclerMentionMembers, "field 'recyclerMentionMembers'", RecyclerView.class);
    target.layoutUploadProgress = Utils.findRequiredViewAsType(source, R.id.layoutUploadProgress, "field 'layoutUploadProgress'", ConstraintLayout.class);
    // The progress view is bound as android.widget.ProgressBar, so any subclass of it at this id
    // also passes.
    target.uploadProgressBar = Utils.findRequiredViewAsType(source, R.id.uploadProgressBar, "field 'uploadProgressBar'", ProgressBar.class);
    target.layoutPollGift = Utils.findRequiredViewAsType(source, R.id.layoutPollGift, "field 'layoutPollGift'", LinearLayout.class);
    // This is the last lookup. The order of lookups matters only for which missing view is
    // reported first, because every one of them is required.
    target.textPollGiftCount = Utils.findRequiredViewAsType(source, R.id.textPollGiftCount, "field 'textPollGiftCount'", TextView.class);
  }

  /**
   * Releases the fragment's view references. It must run after the constructor has finished, and
   * only once per binding object.
   */
  @Override
  public void unbind() {
    // Copying the field to a local lets the instance field be cleared up front while the local
    // still reaches the fragment for the nulling below.
    PostDetailFragment target = this.target;
    // A null field means unbind already ran, so a second call fails here with an
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own fragment reference before the fields are reset. Because target is
    // a non-null local, none of the assignments below can throw.
    this.target = null;

    // Each field assigned in the constructor is set to null here, in the same order. A field added
    // to or removed from one list has to change in the other too, or the fragment keeps that view
    // after unbind.
    target.buttonBackToolbar = null;
    target.layoutTextTitle = null;
    target.textTitleToolbar = null;
    target.buttonOptionToolbar = null;
    target.layoutInputComment = null;
    target.scrollViewPostDetail = null;
    target.layoutConnectionError = null;
    target.layoutPostDetail = null;
    target.layoutAddCommentShadows = null;
    target.layoutPostTypeWithoutFile = null;
    target.imagePostTypeWithoutFile = null;
    target.textPostTypeWithoutFile = null;
    target.textOwnerName = null;
    target.textButtonFollow = null;
    target.textPostDateTime = null;
    target.cardViewPostMedia = null;
    target.layoutPostMedia = null;
    target.viewPagerPostMedia = null;
    target.layoutViewPagerIndicator = null;
    target.pageIndicator = null;
    target.buttonPostBookmark = null;
    target.imageBookmark = null;
    target.buttonPostDapit = null;
    target.layoutDonate = null;
    target.textDonateCount = null;
    target.iconDapit = null;
    target.buttonPostDapitCount = null;
    target.textPostDapitCount = null;
    target.buttonPostComment = null;
    target.textCommentCount = null;
    target.layoutGivenDapits = null;
    target.texPostDapitCountFromUsers = null;
    target.givenDapitMemberCount = null;
    target.layoutNotificationDisable = null;
    target.layoutPublishDate = null;
    target.textPublishDateTime = null;
    target.layoutDeleteDate = null;
    target.textDeleteDateTime = null;
    target.textTitlePost = null;
    target.layoutPostViewInfo = null;
    target.textViewCount = null;
    target.textPostCategoryTitle = null;
    target.textDescriptionPost = null;
    target.textButtonLink = null;
    target.recyclerPollOptions = null;
    target.recyclerAttachment = null;
    target.buttonPostBookmarkWithOutMedia = null;
    target.imageBookmarkWithOutMedia = null;
    target.buttonPostDapitWithOutMedia = null;
    target.layoutDonateWithOutMedia = null;
    target.textDonateCountWithOutMedia = null;
    target.iconDapitWithOutMedia = null;
    target.buttonPostDapitCountWithOutMedia = null;
    target.textPostDapitCountWithOutMedia = null;
    target.buttonPostCommentWithOutMedia = null;
    target.textCommentCountWithOutMedia = null;
    target.layoutGivenDapitsWithOutMedia = null;
    target.texPostDapitCountFromUsersWithOutMedia = null;
    target.givenDapitMemberCountWithOutMedia = null;
    target.layoutOwnerAvatar = null;
    target.imageOwnerAvatar = null;
    target.layoutManagerAvatar = null;
    target.imageManagerAvatar = null;
    target.layoutPostType = null;
    target.imagePostType = null;
    target.textPostType = null;
    // The untyped View fields bound with findRequiredView are cleared the same way as the typed
    // ones.
    target.shadowLineTopSort = null;
    target.layoutSortComment = null;
    target.buttonSort = null;
    target.layoutSort = null;
    target.textSort = null;
    target.shadowLineBottomSort = null;
    target.recyclerComments = null;
    target.shadowButtonAddCommentAsIdea = null;
    target.buttonAddCommentAsIdea = null;
    target.shadow_bottom_navigation = null;
    target.imageUserAvatar = null;
    target.buttonSendComment = null;
    target.imageSendButton = null;
    target.layoutSendButton = null;
    target.buttonAttachment = null;
    target.editTextComment = null;
    target.layoutRepliedComment = null;
    target.textUsernameRepliedComment = null;
    target.textRepliedComment = null;
    target.buttonRemoveReply = null;
    target.layoutCommentAttachment = null;
    target.imageAttachment = null;
    target.textFileName = null;
    target.textFileSizeCount = null;
    target.textFileSizeType = null;
    target.textFileType = null;
    target.buttonRemoveAttachment = null;
    target.layoutAttachmentShadows = null;
    // Clearing the SwipeRefreshLayout, RecyclerView and pager fields removes only the fragment's
    // references to them; listeners or adapters attached elsewhere are not touched by this method.
    target.swipeRefreshLayoutPostDetail = null;
    target.imageConnectionError = null;
    target.layoutDeleted = null;
    target.layoutNotAvailable = null;
    target.imageNotAvailablePost = null;
    target.imageDeletedPost = null;
    target.textButtonAdvertiseReport = null;
    target.layoutLocation = null;
    target.imageLocation = null;
    target.textSignature = null;
    target.iconBlueTick = null;
    target.recyclerMentionMembers = null;
    target.layoutUploadProgress = null;
    target.uploadProgressBar = null;
    target.layoutPollGift = null;
    // This is the last field the constructor sets. After this line the fragment holds no view from
    // this binding, and this instance cannot be unbound again.
    target.textPollGiftCount = null;
  }
}
