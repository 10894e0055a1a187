/*
 * Drives a RecyclerView of posts. Each row shows either a horizontal carousel of suggested members
 * or a full post card with owner, text, poll, media pager, type badge and action buttons. Binding
 * runs setDataValues, then bindItem to fill the views, prepareView to pick the with-media or
 * without-media control set, and initializeView to wire click handlers. Row actions such as
 * follow, bookmark, dapit, block, notify, delete, disable and view counting each subscribe on the
 * io scheduler and deliver on the main thread. Results go back into the row's PostObj, the shared
 * item list, or the global ServerConstants.MEMBER_DAPIT_COUNT balance. Taps share one adapter-wide
 * debounce clock, while view reports use a per-row clock.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.AddPostToBookmarkBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.PostOptionsBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.SendDapitBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController.MediaPlayerController;
import ir.nortatix.ideativity.controller.ui.component.customTouchableImageView.ZoomableViewPager;
import ir.nortatix.ideativity.controller.ui.component.dialog.BlockDialog;
import ir.nortatix.ideativity.controller.ui.component.dialog.UnfollowDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.controller.ui.fragment.HomeFragment;
import ir.nortatix.ideativity.controller.ui.fragment.PostMediaPreviewFragment;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIDeletePostResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostCreatePostCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostCreatePostCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostFollowMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostSendDapitToPostRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostSendDapitToPostResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostTogglePostNotifyResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostTogglePostToCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostTogglePostToCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostUnfollowMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostViewAdvertiseRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostViewAdvertiseResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostViewPostRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostViewPostResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutDisablePostAndReleaseDapitsRequest;
import ir.nortatix.ideativity.model.apiObject.APIPutDisablePostAndReleaseDapitsResponse;
import ir.nortatix.ideativity.model.baseObject.BookmarkCollectionObj;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.model.baseObject.PostFileObj;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.util.List;

/**
 * The adapter holds only the wiring every row needs: host context, fragment, activity, snack
 * anchor, the profile flag and the host callbacks. Per-post state lives in PostViewHolder, which
 * is rebound as the list recycles.
 */
public class PostAdapter extends BaseAdapter<PostObj> {
    /**
     * Used for Glide loads, resources and system services by every row. It is also passed on to
     * the nested poll, suggested-member and media adapters.
     */
    public Context context;
    Fragment fragment;
    Activity activity;
    /**
     * Anchor view for snack bars and error prompts. setDataValues overwrites this shared field
     * with the bottom navigation when the host is HomeFragment, so later snacks from any row
     * attach there.
     */
    View anchorViewForSnack;
    /**
     * True when the list is shown inside another member's profile. In that case the follow button
     * is hidden and taps on the owner name or avatar are ignored.
     */
    boolean isOtherMemberProfile;
    private final OnItemClickListener listener;
    /**
     * Time of the last accepted tap. It lives on the adapter, so every row shares one debounce
     * clock. viewPost keeps its own time per row.
     */
    long myLastClickTime = 0;

    /**
     * Stores the wiring only. Items arrive later through BaseAdapter methods such as add, which
     * addFooter also uses.
     */
    public PostAdapter(Context context, Activity activity, View anchorViewForSnack, boolean isOtherMemberProfile, Fragment fragment, OnItemClickListener listener) {
        super();
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.anchorViewForSnack = anchorViewForSnack;
        this.isOtherMemberProfile = isOtherMemberProfile;
        this.listener = listener;
    }


    /**
     * Callbacks the host implements for navigation and list changes. Rows pass their bound
     * position so the host can find the post, and onPostDisabled receives the viewer's new dapit
     * balance after a disable.
     */
    public interface OnItemClickListener {
        void onProfileClicked(String accountId, int position);

        void goToHashtags(String hashtags, int position);

        void onEditPost(PostObj postObj, int adapterPosition);

        void onReportPost(PostObj postObj, int adapterPosition);

        void onPostDetail(PostObj postObj, int position);

        void onPostDapitGiversClicked(String postId);

        void onPostDisabled(long remainingDapitCount);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final slot becomes type 2, and only while isFooterAdded is set. Every other
        // position, including the last one when no footer exists, is type 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // This list has no header layout, so no header holder is built.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
        return new PostViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because item rows come from createItemViewHolder. A null item leaves the
        // recycled views showing whatever they last held.
        PostViewHolder postViewHolder = ((PostViewHolder) holder);
        PostObj postObj = getItem(position);
        if (postObj != null) {
            postViewHolder.setDataValues(postObj, listener, position);
        }
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }

    @Override
    protected void displayErrorFooter() {
    }

    @Override
    protected void displayLoadMoreFooter() {
    }

    @Override
    public void addFooter() {
        // The flag is set first and then an empty PostObj placeholder is appended. The footer
        // therefore takes a real slot at the end of the list, and getItemViewType reports that
        // slot as type 2.
        isFooterAdded = true;
        add(new PostObj());
    }


    /**
     * Holds the adapter_footer view with no bound fields; the footer bind and display hooks in
     * this adapter are empty.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Only post rows can hold a playing video; footer holders go straight to the default
        // detach handling.
        if (holder instanceof PostViewHolder) {
            PostObj postObj = getItem(holder.getPosition());
            if (postObj != null && postObj.getPostMediaFiles() != null && postObj.getPostMediaFiles().size() > 0) {
                List<PostFileObj> postMediaFiles = postObj.getPostMediaFiles();
                // Looks up the file on the page the pager currently shows. The player is reset
                // only when that file's URL is the one MediaPlayerController is playing, so
                // detaching a row that shows an image page, or a row other than the one playing,
                // leaves playback alone.
                PostFileObj postFileObj = postMediaFiles.get(((PostViewHolder) holder).viewPagerPostMedia.getCurrentItem());
                if (postFileObj != null) {
                    //Release Video From Memory
                    if (postFileObj.getFileUrl().equals(MediaPlayerController.getMediaUrl())) {
                        // After the reset, setting the same adapter again makes ViewPager destroy
                        // and recreate its page views. The dots indicator is then reattached so it
                        // follows the rebuilt pager.
                        MediaPlayerController.resetPlayer();
                        ((PostViewHolder) holder).viewPagerPostMedia.setAdapter(((PostViewHolder) holder).postMediaPagerAdapter);
                        ((PostViewHolder) holder).pageIndicator.setViewPager(((PostViewHolder) holder).viewPagerPostMedia);
                    }
                }
            }
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * One holder is reused for many posts as the list recycles. For that reason every bind
     * rewrites visibility, text and listeners instead of relying on layout defaults or on what an
     * earlier post left behind.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageOwnerAvatar)
        RoundedImageView imageOwnerAvatar;
        @BindView(R.id.iconBlueTick)
        ImageView iconBlueTick;
        @BindView(R.id.textOwnerName)
        TextView textOwnerName;
        @BindView(R.id.buttonPostOption)
        MaterialRippleLayout buttonPostOption;
        @BindView(R.id.textPostDateTime)
        TextView textPostDateTime;
        @BindView(R.id.textViewCount)
        TextView textViewCount;
        @BindView(R.id.textTitlePost)
        TextView textTitlePost;
        @BindView(R.id.textDescriptionPost)
        TextView textDescriptionPost;
        @BindView(R.id.cardViewPostMedia)
        CardView cardViewPostMedia;
        @BindView(R.id.buttonPostBookmarkWithOutMedia)
        MaterialRippleLayout buttonPostBookmarkWithOutMedia;
        @BindView(R.id.buttonPostBookmark)
        MaterialRippleLayout buttonPostBookmark;
        @BindView(R.id.imageAttachment)
        ImageView imageAttachment;
        @BindView(R.id.buttonPostDapitCountWithOutMedia)
        LinearLayout buttonPostDapitCountWithOutMedia;
        @BindView(R.id.buttonPostDapitCount)
        LinearLayout buttonPostDapitCount;
        @BindView(R.id.buttonPostDapit)
        MaterialRippleLayout buttonPostDapit;
        @BindView(R.id.buttonPostComment)
        MaterialRippleLayout buttonPostComment;
        @BindView(R.id.buttonPostDapitWithOutMedia)
        MaterialRippleLayout buttonPostDapitWithOutMedia;
        @BindView(R.id.buttonPostCommentWithOutMedia)
        MaterialRippleLayout buttonPostCommentWithOutMedia;
        @BindView(R.id.blurViewSensitiveContacts)
        BlurView blurViewSensitiveContacts;
        @BindView(R.id.blurViewFeminineContacts)
        BlurView blurViewFeminineContacts;
        @BindView(R.id.blurViewGiftContacts)
        BlurView blurViewGiftContacts;
        @BindView(R.id.layoutPostMedia)
        ConstraintLayout layoutPostMedia;
        @BindView(R.id.layoutDonate)
        LinearLayout layoutDonate;
        @BindView(R.id.layoutDonateWithOutMedia)
        LinearLayout layoutDonateWithOutMedia;
        @BindView(R.id.textDonateCount)
        TextView textDonateCount;
        @BindView(R.id.textDonateCountWithOutMedia)
        TextView textDonateCountWithOutMedia;
        @BindView(R.id.textPostDapitCount)
        TextView textPostDapitCount;
        @BindView(R.id.textPostDapitCountWithOutMedia)
        TextView textPostDapitCountWithOutMedia;
        @BindView(R.id.layoutPostType)
        LinearLayoutCompat layoutPostType;
        @BindView(R.id.textPostType)
        TextView textPostType;
        @BindView(R.id.imagePostType)
        ImageView imagePostType;
        @BindView(R.id.layoutPostTypeWithoutFile)
        LinearLayoutCompat layoutPostTypeWithoutFile;
        @BindView(R.id.textPostTypeWithoutFile)
        TextView textPostTypeWithoutFile;
        @BindView(R.id.imagePostTypeWithoutFile)
        ImageView imagePostTypeWithoutFile;
        @BindView(R.id.recyclerSuggestedMembers)
        RecyclerView recyclerSuggestedMembers;
        @BindView(R.id.layoutMainSuggestedMembers)
        ConstraintLayout layoutMainSuggestedMembers;
        @BindView(R.id.layoutPollGift)
        LinearLayout layoutPollGift;
        @BindView(R.id.textPollGiftCount)
        TextView textPollGiftCount;
        @BindView(R.id.recyclerPollOptions)
        RecyclerView recyclerPollOptions;
        @BindView(R.id.iconDapit)
        ImageView iconDapit;
        @BindView(R.id.imageComment)
        ImageView imageComment;
        @BindView(R.id.imageBookmark)
        ImageView imageBookmark;
        @BindView(R.id.iconDapitWithOutMedia)
        ImageView iconDapitWithOutMedia;
        @BindView(R.id.imageCommentWithOutMedia)
        ImageView imageCommentWithOutMedia;
        @BindView(R.id.imageBookmarkWithOutMedia)
        ImageView imageBookmarkWithOutMedia;
        @BindView(R.id.textCommentCount)
        TextView textCommentCount;
        @BindView(R.id.textCommentCountWithOutMedia)
        TextView textCommentCountWithOutMedia;
        @BindView(R.id.viewPagerPostMedia)
        ZoomableViewPager viewPagerPostMedia;
        @BindView(R.id.layoutIncludeAttachmentPost)
        LinearLayout layoutIncludeAttachmentPost;
        @BindView(R.id.textPostCategoryTitle)
        TextView textPostCategoryTitle;
        @BindView(R.id.layoutViewPagerIndicator)
        LinearLayout layoutViewPagerIndicator;
        @BindView(R.id.pageIndicator)
        SpringDotsIndicator pageIndicator;
        /**
         * Kept so onViewDetachedFromWindow can set it on the pager again after the player is
         * reset.
         */
        PostMediaPagerAdapter postMediaPagerAdapter;
        /**
         * The page listener added on the previous bind, kept so the next bind can remove it before
         * adding a new one.
         */
        private ViewPager.OnPageChangeListener pageChangeListener;
        private long lastViewPostTime = 0;
        /**
         * Current post and callbacks, replaced on each bind. Click handlers read these fields when
         * they fire, so they act on whatever post the holder shows at that moment.
         */
        private PostObj postObj;
        private OnItemClickListener listener;
        @BindView(R.id.layoutDeleteDate)
        LinearLayout layoutDeleteDate;
        @BindView(R.id.textDeleteDateTime)
        TextView textDeleteDateTime;
        @BindView(R.id.layoutMainPost)
        CardView layoutMainPost;
        @BindView(R.id.imageDelete)
        ImageView imageDelete;
        @BindView(R.id.imageClock)
        ImageView imageClock;
        @BindView(R.id.imageOption)
        ImageView imageOption;
        @BindView(R.id.imageNotification)
        ImageView imageNotification;
        @BindView(R.id.layoutNotificationDisable)
        LinearLayout layoutNotificationDisable;
        @BindView(R.id.imageFeminineContact)
        ImageView imageFeminineContact;
        @BindView(R.id.layoutBlurViewFeminineContacts)
        LinearLayout layoutBlurViewFeminineContacts;
        @BindView(R.id.imageGiftContact)
        ImageView imageGiftContact;
        @BindView(R.id.layoutBlurViewGiftContacts)
        LinearLayout layoutBlurViewGiftContacts;
        @BindView(R.id.layoutBlurViewSensitiveContacts)
        LinearLayout layoutBlurViewSensitiveContacts;
        @BindView(R.id.layoutPublishDate)
        LinearLayout layoutPublishDate;
        @BindView(R.id.textPublishDateTime)
        TextView textPublishDateTime;
        @BindView(R.id.imageSensitiveContact)
        ImageView imageSensitiveContact;
        @BindView(R.id.textButtonFeminineContact)
        TextView textButtonFeminineContact;
        @BindView(R.id.textButtonGiftContact)
        TextView textButtonGiftContact;
        @BindView(R.id.textButtonSensitiveContact)
        TextView textButtonSensitiveContact;
        @BindView(R.id.imageManagerAvatar)
        RoundedImageView imageManagerAvatar;
        @BindView(R.id.layoutManagerAvatar)
        LinearLayout layoutManagerAvatar;
        @BindView(R.id.textButtonFollow)
        TextView textButtonFollow;
        /**
         * Adapter position recorded at bind time and handed to every host callback from this row.
         */
        private Integer position;
        /**
         * Carries a collection id from the bookmark sheet, or from a newly created collection,
         * into postAddPostToCollection. That method clears it after a successful add.
         */
        Integer selectedCollectionIdToAddPost;
        /**
         * Collapsed and expanded badge widths in pixels. bindItem resets both, and the post-type
         * switch then picks the expanded width.
         */
        int minimizeWidthOfPostType;
        int maximizeWidthOfPostType;
        /**
         * True from the first expand frame until the shrink reaches the collapsed width. It blocks
         * a second tap from starting overlapping animations.
         */
        boolean isPostTypeOpen = false;
        PollOptionAdapter pollOptionAdapter;


        public PostViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Stores the post, callbacks and position before anything else, because every bind helper
         * and click handler reads these fields. A post carrying a non-empty suggested-member list
         * is shown as a carousel, and none of its post fields are rendered.
         */
        private void setDataValues(PostObj postObj, OnItemClickListener listener, int position) {
            if (postObj != null) {
                this.postObj = postObj;
                this.listener = listener;
                this.position = position;
                // Home feed rows anchor snack bars above MainActivity's bottom navigation.
                if (fragment instanceof HomeFragment) {
                    anchorViewForSnack = MainActivity.instance().layoutBottomNavigation;
                }

                if (postObj.getSuggestedMembers() != null && postObj.getSuggestedMembers().size() > 0) {
                    bindSuggestedMembers();
                } else {
                    bindItem();
                }
            }
        }

        /**
         * Hides the post card and shows the member carousel. A new SuggestedMembersHomeAdapter and
         * layout manager are built on each bind, so nothing carries over from the post the holder
         * showed before.
         */
        public void bindSuggestedMembers() {
            layoutMainPost.setVisibility(View.GONE);
            layoutMainSuggestedMembers.setVisibility(View.VISIBLE);
            recyclerSuggestedMembers.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerSuggestedMembers.setHasFixedSize(true);
            // The carousel gets the same context, fragment and activity as this adapter. Member
            // taps are routed back through this row's host listener.
            SuggestedMembersHomeAdapter suggestedMembersHomeAdapter = new SuggestedMembersHomeAdapter(context, fragment, activity, new SuggestedMembersHomeAdapter.OnItemClickListener() {
                @Override
                public void onProfileClicked(MemberObj memberObj) {
                    // A tap on a suggested member reuses onProfileClicked with the member's
                    // account id and this row's position.
                    listener.onProfileClicked(memberObj.getAccountId(), position);
                }
            });
            recyclerSuggestedMembers.setAdapter(suggestedMembersHomeAdapter);
            suggestedMembersHomeAdapter.addAll(postObj.getSuggestedMembers());
        }

        /**
         * Fills the post's content in a fixed order, then calls prepareView, which decides
         * visibility for many of the views filled here. Values that depend on media presence are
         * written into either the with-media or the without-media copy of each counter, icon and
         * badge, never both.
         */
        public void bindItem() {
            layoutMainPost.setVisibility(View.VISIBLE);
            layoutMainSuggestedMembers.setVisibility(View.GONE);
            // Static icons are loaded through Glide on each bind, like the avatars below.
            GlideApp.with(context).load(R.drawable.ic_option).into(imageOption);
            GlideApp.with(context).load(R.drawable.ic_notification_post).into(imageNotification);
            GlideApp.with(context).load(R.drawable.ic_clock).into(imageClock);
            GlideApp.with(context).load(R.drawable.ic_close_birthday).into(imageDelete);
            GlideApp.with(context).load(R.drawable.ic_attachment_post).into(imageAttachment);
            GlideApp.with(context).load(R.drawable.ic_feminine_contacts).into(imageFeminineContact);
            GlideApp.with(context).load(R.drawable.ic_sensitive_contacts).into(imageSensitiveContact);
            GlideApp.with(context).load(R.drawable.ic_advertise_contact).into(imageGiftContact);
            GlideApp.with(context).load(postObj.getPageOwner().getProfileImageThumbUrl()).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageOwnerAvatar);
            // A manager avatar appears beside the owner's only when the post has a manager.
            if (postObj.getManager() != null) {
                imageManagerAvatar.setVisibility(View.VISIBLE);
                GlideApp.with(context).load(postObj.getManager().getProfileImageThumbUrl()).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageManagerAvatar);
            } else {
                imageManagerAvatar.setVisibility(View.GONE);
            }
            if (postObj.getPageOwner().getVerified()) {
                iconBlueTick.setVisibility(View.VISIBLE);
            } else {
                iconBlueTick.setVisibility(View.GONE);
            }

            textOwnerName.setText(postObj.getPageOwner().getAccountId());
            // Dates are formatted in the Jalali calendar for the device's time zone by AppUtility.
            // The publish and expiry rows below use the same call with the same two flags.
            textPostDateTime.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(postObj.getEntryDatetime(), true, true));
            textTitlePost.setText(postObj.getTitle());
            textViewCount.setText(String.valueOf(postObj.getViewCount()));
            textPostCategoryTitle.setText(postObj.getCategoryTitle());
            // A null description hides the view. An empty string still shows, holding only the
            // separator and the show-more link that setDescription appends.
            if (postObj.getDescription() != null) {
                textDescriptionPost.setVisibility(View.VISIBLE);
                setDescription();
            } else {
                textDescriptionPost.setVisibility(View.GONE);
            }

            // The follow label reflects the owner's followed flag. Follow and unfollow responses
            // flip that flag for the page and rebind the whole list, which refreshes this label.
            if (postObj.getPageOwner().getFollowed()) {
                textButtonFollow.setText(R.string.following);
            } else {
                textButtonFollow.setText(R.string.follow);
            }

            // The notification banner shows when the viewer has notifications enabled for this
            // post. prepareView repeats this check and hides the banner on the viewer's own posts.
            if (postObj.getEnabledPostNotificationForMe()) {
                layoutNotificationDisable.setVisibility(View.VISIBLE);
            } else {
                layoutNotificationDisable.setVisibility(View.GONE);
            }

            // Scheduled publish and expiry rows are filled here. prepareView later hides both on
            // posts the viewer does not own.
            if (postObj.getAutoPublishDatetime() != null) {
                layoutPublishDate.setVisibility(View.VISIBLE);
                textPublishDateTime.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(postObj.getAutoPublishDatetime(), true, true));
            } else {
                layoutPublishDate.setVisibility(View.GONE);
            }

            if (postObj.getAutoExpireDatetime() != null) {
                layoutDeleteDate.setVisibility(View.VISIBLE);
                textDeleteDateTime.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(postObj.getAutoExpireDatetime(), true, true));
            } else {
                layoutDeleteDate.setVisibility(View.GONE);
            }

            if (postObj.getIncludeAttachment()) {
                layoutIncludeAttachmentPost.setVisibility(View.VISIBLE);
            } else {
                layoutIncludeAttachmentPost.setVisibility(View.GONE);
            }

            // Page dots appear only when there are two or more media files.
            if (postObj.getPostMediaFiles().size() > 1) {
                layoutViewPagerIndicator.setVisibility(View.VISIBLE);
            } else {
                layoutViewPagerIndicator.setVisibility(View.GONE);
            }
            // Dimensions are read in pixels and cast to int. The expanded value set here is
            // overwritten in each matched case of the post-type switch below.
            minimizeWidthOfPostType = (int) context.getResources().getDimension(R.dimen.size_28_dp);
            maximizeWidthOfPostType = (int) context.getResources().getDimension(R.dimen.size_75_dp);

            // A post with at least one poll option shows the option list and, when a reward is
            // set, the gift line; otherwise both are hidden.
            if (postObj.getPollOptions() != null && postObj.getPollOptions().size() > 0) {
                recyclerPollOptions.setVisibility(View.VISIBLE);
                // The gift line needs a non-null, non-zero reward. For example, a reward of 5
                // joins the participating text, 5, the dapit label and the will-receive text with
                // single spaces.
                if (postObj.getGiftDapitForParticipateInPoll() != null && postObj.getGiftDapitForParticipateInPoll() != 0) {
                    textPollGiftCount.setText(fragment.getResources().getString(R.string.by_participating_in_this_survey) + " " + postObj.getGiftDapitForParticipateInPoll() + " " + fragment.getResources().getString(R.string.dapit) + " " + fragment.getResources().getString(R.string.will_receive));
                    layoutPollGift.setVisibility(View.VISIBLE);

                } else {
                    layoutPollGift.setVisibility(View.GONE);

                }
                // Each bind gets its own RecycledViewPool and a new PollOptionAdapter. The adapter
                // is seeded with the viewer's selected option and whether results are shown to
                // participants.
                recyclerPollOptions.setRecycledViewPool(new RecyclerView.RecycledViewPool());
                pollOptionAdapter = new PollOptionAdapter(context, activity, anchorViewForSnack, postObj.getSelectedOptionId(), postObj.getShowPollResultToParticipant());
                // Vertical scrolling is turned off in the layout manager, so the poll list does
                // not scroll on its own inside the feed row.
                recyclerPollOptions.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                recyclerPollOptions.setAdapter(pollOptionAdapter);
                pollOptionAdapter.addAll(postObj.getPollOptions());
            } else {
                recyclerPollOptions.setVisibility(View.GONE);
                layoutPollGift.setVisibility(View.GONE);
            }

            // The media pager, its indicator, touch hook and page listener are set up only when
            // the post has files.
            if (postObj.getPostMediaFiles().size() > 0) {
                // The pager adapter is built fresh from the whole PostObj and this row's snack
                // anchor. Its callbacks reach back into this holder's views and model.
                postMediaPagerAdapter = new PostMediaPagerAdapter(viewPagerPostMedia, false, postObj, context, fragment, activity, anchorViewForSnack, new PostMediaPagerAdapter.OnItemClickListener() {
                    @Override
                    public void onFullScreen(int position) {
                        // The preview screen takes its post and starting page from static fields,
                        // so both must be written before navigate. A later full-screen request
                        // overwrites them.
                        PostMediaPreviewFragment.postObj = postObj;
                        PostMediaPreviewFragment.position = position;
                        MainActivity.instance().mainNav.getNavController().navigate(R.id.postMediaPreviewFragment);

                    }

                    @Override
                    public void onRotateClicked(PostFileObj postFileObj, int pageScrollState) {

                    }

                    @Override
                    public void onViewPost(int viewCount) {
                        // The pager reports a new view count. It is written to the model as well
                        // as the counter, so a rebind of the same post shows the same number.
                        postObj.setViewCount(viewCount);
                        textViewCount.setText(String.valueOf(viewCount));
                    }
                });
                viewPagerPostMedia.setAdapter(postMediaPagerAdapter);
                pageIndicator.setViewPager(viewPagerPostMedia);

                // getChildAt takes a child index, not a page index. If there is no child at the
                // current page's index, the first child is tried, and if the pager has no children
                // yet, no touch hook is set.
                View currentViewPagerItem = viewPagerPostMedia.getChildAt(viewPagerPostMedia.getCurrentItem());
                if (currentViewPagerItem == null) {
                    currentViewPagerItem = viewPagerPostMedia.getChildAt((0));
                }
                if (currentViewPagerItem != null) {
                    // Keep the enclosing scroll containers from taking over the pager's touches
                    currentViewPagerItem.setOnTouchListener((v, event) -> {
                        // Climbs six parents, a count tied to how deep the pager sits in item_post
                        // and the list around it. Returning false lets the pager still handle the
                        // touch itself.
                        viewPagerPostMedia.getParent().getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        return false;
                    });
                }
                // Holders are recycled. Without this removal, each rebind would add another
                // listener, and one swipe would report views and reset the player once per earlier
                // bind.
                if (pageChangeListener != null) {
                    viewPagerPostMedia.removeOnPageChangeListener(pageChangeListener);
                }
                pageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Same six-level ancestor call as the touch hook, made again on each page
                        // change.
                        viewPagerPostMedia.getParent().getParent().getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                        // A page change counts as a view, subject to viewPost's own gate. It also
                        // resets the player so a video on the page just left stops.
                        viewPost();
                        //Release Video From Memory
                        MediaPlayerController.resetPlayer();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };
                viewPagerPostMedia.addOnPageChangeListener(pageChangeListener);


            }
            // The with-media and without-media branches below fill parallel copies of the same
            // controls. Only the copy matching media presence is later made visible.
            if (postObj.getPostMediaFiles().size() > 0) {
                GlideApp.with(context).load(R.drawable.ic_comment_post).into(imageComment);
                GlideApp.with(context).load(R.drawable.ic_dapit).into(iconDapit);
                // Comment and dapit totals go through AppUtility.getSmallerDapitCount, the same
                // formatter used for every count on the card.
                textCommentCount.setText(AppUtility.getInstance().getSmallerDapitCount(activity, postObj.getEntryCommentCount().intValue()));
                textPostDapitCount.setText(AppUtility.getInstance().getSmallerDapitCount(activity, postObj.getDonationTokenSum().intValue()));

                // With zero personal dapits the badge is hidden; any other count shows it with the
                // formatted number.
                if (postObj.getMyDonationTokenCount() == 0) {
                    layoutDonate.setVisibility(View.GONE);
                } else {
                    layoutDonate.setVisibility(View.VISIBLE);
                    textDonateCount.setText(AppUtility.getInstance().getSmallerDapitCount(activity, postObj.getMyDonationTokenCount().intValue()));

                }

                // A non-null selected collection id means the post is bookmarked, so the filled
                // bookmark icon is shown.
                if (postObj.getSelectedCollectionId() != null) {
                    GlideApp.with(context).load(R.drawable.ic_bookmark_fill_post).into(imageBookmark);
                } else {
                    GlideApp.with(context).load(R.drawable.ic_bookmark_outline_post).into(imageBookmark);
                }

                // Each type sets the badge background, icon, label and expanded width: 75dp for
                // idea and book, 90dp for concern and content, 100dp for advertisement and poll.
                // The collapsed width stays 28dp, so a concern badge animates from 28dp to 90dp.
                switch (postObj.getPostTypeId()) {

                    case ServerConstants.PostType.IDEA:
                        maximizeWidthOfPostType = (int) context.getResources().getDimension(R.dimen.size_75_dp);
                        layoutPostType.setBackgroundResource(R.drawable.shape_background_post_type_idea);
                        GlideApp.with(context).load(R.drawable.ic_post_type_idea).into(imagePostType);
                        textPostType.setText(R.string.idea);
                        break;
                    case ServerConstants.PostType.BOOK: {
                        maximizeWidthOfPostType = (int) context.getResources().getDimension(R.dimen.size_75_dp);
                        layoutPostType.setBackgroundResource(R.drawable.shape_background_post_type_book);
                        GlideApp.with(context).load(R.drawable.ic_post_type_book).into(imagePostType);
                        textPostType.setText(R.string.book);
                        break;
                    }
                    case ServerConstants.PostType.CONCERN: {
                        maximizeWidthOfPostType = (int) context.getResources().getDimension(R.dimen.size_90_dp);
                        layoutPostType.setBackgroundResource(R.drawable.shape_background_post_type_concern);
                        GlideApp.with(context).load(R.drawable.ic_post_type_concern).into(imagePostType);
                        textPostType.setText(R.string.concerns);
                        break;
                    }
                    case ServerConstants.PostType.CONTENT: {
                        maximizeWidthOfPostType = (int) context.getResources().getDimension(R.dimen.size_90_dp);
                        layoutPostType.setBackgroundResource(R.drawable.shape_background_post_type_content);
                        GlideApp.with(context).load(R.drawable.ic_post_type_content).into(imagePostType);
                        textPostType.setText(R.string.content);
                        break;
                    }
                    case ServerConstants.PostType.ADVERTISEMENT: {
                        maximizeWidthOfPostType = (int) context.getResources().getDimension(R.dimen.size_100_dp);
                        layoutPostType.setBackgroundResource(R.drawable.shape_background_post_type_advertise);
                        GlideApp.with(context).load(R.drawable.ic_post_type_advertise).into(imagePostType);
                        textPostType.setText(R.string.advertise);
                        break;
                    }
                    case ServerConstants.PostType.POLL: {
                        maximizeWidthOfPostType = (int) context.getResources().getDimension(R.dimen.size_100_dp);
                        layoutPostType.setBackgroundResource(R.drawable.shape_background_post_type_poll);
                        GlideApp.with(context).load(R.drawable.ic_post_type_poll).into(imagePostType);
                        textPostType.setText(R.string.poll);
                        break;
                    }
                    // An unmatched type id hides the badge and leaves the expanded width at the
                    // 75dp set above.
                    default:
                        layoutPostType.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Without media, the same values go to the WithOutMedia copies of the counters,
                // bookmark icon and badge. The media-only views keep whatever an earlier bind
                // wrote, since they are hidden.
                GlideApp.with(context).load(R.drawable.ic_comment_post).into(imageCommentWithOutMedia);
                GlideApp.with(context).load(R.drawable.ic_dapit).into(iconDapitWithOutMedia);
                textPostDapitCountWithOutMedia.setText(AppUtility.getInstance().getSmallerDapitCount(activity, postObj.getDonationTokenSum().intValue()));
                textCommentCountWithOutMedia.setText(AppUtility.getInstance().getSmallerDapitCount(activity, postObj.getEntryCommentCount().intValue()));
                if (postObj.getMyDonationTokenCount() == 0) {
                    layoutDonateWithOutMedia.setVisibility(View.GONE);
                } else {
                    layoutDonateWithOutMedia.setVisibility(View.VISIBLE);
                    textDonateCountWithOutMedia.setText(AppUtility.getInstance().getSmallerDapitCount(activity, postObj.getMyDonationTokenCount().intValue()));
                }
                if (postObj.getSelectedCollectionId() != null) {
                    GlideApp.with(context).load(R.drawable.ic_bookmark_fill_post).into(imageBookmarkWithOutMedia);
                } else {
                    GlideApp.with(context).load(R.drawable.ic_bookmark_outline_post).into(imageBookmarkWithOutMedia);
                }
                // Same mapping of type to background, icon, label and expanded width as the media
                // branch, applied to the badge used without media.
                switch (postObj.getPostTypeId()) {
                    case ServerConstants.PostType.IDEA:
                        maximizeWidthOfPostType = (int) context.getResources().getDimension(R.dimen.size_75_dp);
                        layoutPostTypeWithoutFile.setBackgroundResource(R.drawable.shape_background_post_type_idea);
                        GlideApp.with(context).load(R.drawable.ic_post_type_idea).into(imagePostTypeWithoutFile);
                        textPostTypeWithoutFile.setText(R.string.idea);
                        break;
                    case ServerConstants.PostType.BOOK: {
                        maximizeWidthOfPostType = (int) context.getResources().getDimension(R.dimen.size_75_dp);
                        layoutPostTypeWithoutFile.setBackgroundResource(R.drawable.shape_background_post_type_book);
                        GlideApp.with(context).load(R.drawable.ic_post_type_book).into(imagePostTypeWithoutFile);
                        textPostTypeWithoutFile.setText(R.string.book);
                        break;
                    }
                    case ServerConstants.PostType.CONCERN: {
                        maximizeWidthOfPostType = (int) context.getResources().getDimension(R.dimen.size_90_dp);
                        layoutPostTypeWithoutFile.setBackgroundResource(R.drawable.shape_background_post_type_concern);
                        GlideApp.with(context).load(R.drawable.ic_post_type_concern).into(imagePostTypeWithoutFile);
                        textPostTypeWithoutFile.setText(R.string.concerns);
                        break;
                    }
                    case ServerConstants.PostType.CONTENT: {
                        maximizeWidthOfPostType = (int) context.getResources().getDimension(R.dimen.size_90_dp);
                        layoutPostTypeWithoutFile.setBackgroundResource(R.drawable.shape_background_post_type_content);
                        GlideApp.with(context).load(R.drawable.ic_post_type_content).into(imagePostTypeWithoutFile);
                        textPostTypeWithoutFile.setText(R.string.content);
                        break;
                    }
                    case ServerConstants.PostType.ADVERTISEMENT: {
                        maximizeWidthOfPostType = (int) context.getResources().getDimension(R.dimen.size_100_dp);
                        layoutPostTypeWithoutFile.setBackgroundResource(R.drawable.shape_background_post_type_advertise);
                        GlideApp.with(context).load(R.drawable.ic_post_type_advertise).into(imagePostTypeWithoutFile);
                        textPostTypeWithoutFile.setText(R.string.advertise);
                        break;
                    }
                    case ServerConstants.PostType.POLL: {
                        maximizeWidthOfPostType = (int) context.getResources().getDimension(R.dimen.size_100_dp);
                        layoutPostTypeWithoutFile.setBackgroundResource(R.drawable.shape_background_post_type_poll);
                        GlideApp.with(context).load(R.drawable.ic_post_type_poll).into(imagePostTypeWithoutFile);
                        textPostTypeWithoutFile.setText(R.string.poll);
                        break;
                    }
                    default:
                        layoutPostTypeWithoutFile.setVisibility(View.GONE);
                        break;
                }

            }
            // prepareView must run after the fields above are set. It reads the same post flags to
            // choose what is visible, and its first step wires the click handlers.
            prepareView();
        }

        /**
         * Wires the handlers, then picks the with-media or without-media control set and adds blur
         * overlays. Post type and ownership then override earlier choices. Later blocks win over
         * earlier ones, so the order of these blocks decides the final visibility.
         */
        private void prepareView() {
            initializeView();
            // Media presence swaps whole sets at once: card, pager, overlay icons, the four action
            // buttons and the badge all switch together.
            if (postObj.getPostMediaFiles().size() > 0) {
                cardViewPostMedia.setVisibility(View.VISIBLE);
                imageFeminineContact.setVisibility(View.VISIBLE);
                imageGiftContact.setVisibility(View.VISIBLE);
                imageSensitiveContact.setVisibility(View.VISIBLE);
                layoutPostMedia.setVisibility(View.VISIBLE);
                buttonPostBookmark.setVisibility(View.VISIBLE);
                buttonPostComment.setVisibility(View.VISIBLE);
                buttonPostDapitCount.setVisibility(View.VISIBLE);
                buttonPostDapit.setVisibility(View.VISIBLE);
                buttonPostBookmarkWithOutMedia.setVisibility(View.GONE);
                buttonPostCommentWithOutMedia.setVisibility(View.GONE);
                buttonPostDapitCountWithOutMedia.setVisibility(View.GONE);
                buttonPostDapitWithOutMedia.setVisibility(View.GONE);
                layoutPostTypeWithoutFile.setVisibility(View.GONE);
                layoutPostType.setVisibility(View.VISIBLE);
            } else {
                cardViewPostMedia.setVisibility(View.GONE);
                imageFeminineContact.setVisibility(View.GONE);
                imageGiftContact.setVisibility(View.GONE);
                imageSensitiveContact.setVisibility(View.GONE);
                layoutPostMedia.setVisibility(View.GONE);
                buttonPostBookmark.setVisibility(View.GONE);
                buttonPostComment.setVisibility(View.GONE);
                buttonPostDapitCount.setVisibility(View.GONE);
                buttonPostDapit.setVisibility(View.GONE);
                buttonPostBookmarkWithOutMedia.setVisibility(View.VISIBLE);
                buttonPostCommentWithOutMedia.setVisibility(View.VISIBLE);
                buttonPostDapitCountWithOutMedia.setVisibility(View.VISIBLE);
                buttonPostDapitWithOutMedia.setVisibility(View.VISIBLE);
                layoutPostTypeWithoutFile.setVisibility(View.VISIBLE);
                layoutPostType.setVisibility(View.GONE);
            }

            // Each overlay is wired to blur through setBlurView and covers the card until tapped.
            // The age-limit and women-only flags each add their overlay whenever set.
            if (postObj.getShowAgeLimit()) {
                setBlurView(blurViewSensitiveContacts);
                layoutBlurViewSensitiveContacts.setVisibility(View.VISIBLE);
            } else {
                layoutBlurViewSensitiveContacts.setVisibility(View.GONE);
            }
            if (postObj.getWomanContent()) {
                setBlurView(blurViewFeminineContacts);
                layoutBlurViewFeminineContacts.setVisibility(View.VISIBLE);
            } else {
                layoutBlurViewFeminineContacts.setVisibility(View.GONE);
            }
            // The gift overlay applies only to advertisements that carry a gift. A gift flag on
            // any other post type shows no overlay.
            if (postObj.getHasGift() && postObj.getPostTypeId() == ServerConstants.PostType.ADVERTISEMENT) {
                setBlurView(blurViewGiftContacts);
                layoutBlurViewGiftContacts.setVisibility(View.VISIBLE);
            } else {
                layoutBlurViewGiftContacts.setVisibility(View.GONE);
            }

            // Advertisements and polls never show the with-media action buttons. Without media, a
            // gifted advertisement keeps its button row INVISIBLE so it still takes space under
            // the overlay; other ad or poll rows collapse it with GONE.
            if (postObj.getPostTypeId() == ServerConstants.PostType.ADVERTISEMENT || postObj.getPostTypeId() == ServerConstants.PostType.POLL) {
                if (postObj.getPostMediaFiles().size() > 0) {
                    buttonPostBookmarkWithOutMedia.setVisibility(View.GONE);
                    buttonPostCommentWithOutMedia.setVisibility(View.GONE);
                    buttonPostDapitCountWithOutMedia.setVisibility(View.GONE);
                    buttonPostDapitWithOutMedia.setVisibility(View.GONE);

                } else {
                    if (postObj.getHasGift() && postObj.getPostTypeId() == ServerConstants.PostType.ADVERTISEMENT) {
                        buttonPostBookmarkWithOutMedia.setVisibility(View.INVISIBLE);
                        buttonPostCommentWithOutMedia.setVisibility(View.INVISIBLE);
                        buttonPostDapitCountWithOutMedia.setVisibility(View.INVISIBLE);
                        buttonPostDapitWithOutMedia.setVisibility(View.INVISIBLE);
                    } else {
                        buttonPostBookmarkWithOutMedia.setVisibility(View.GONE);
                        buttonPostCommentWithOutMedia.setVisibility(View.GONE);
                        buttonPostDapitCountWithOutMedia.setVisibility(View.GONE);
                        buttonPostDapitWithOutMedia.setVisibility(View.GONE);
                    }
                }
                buttonPostBookmark.setVisibility(View.GONE);
                buttonPostComment.setVisibility(View.GONE);
                buttonPostDapitCount.setVisibility(View.GONE);
                buttonPostDapit.setVisibility(View.GONE);
            }

            // On the viewer's own post, the follow button, personal dapit badge and notification
            // banner are hidden. The scheduled publish and expiry rows show only when their dates
            // exist.
            if (postObj.getMine()) {
                textButtonFollow.setVisibility(View.GONE);
                layoutDonate.setVisibility(View.GONE);
                layoutNotificationDisable.setVisibility(View.GONE);
                if (postObj.getAutoExpireDatetime() != null) {
                    layoutDeleteDate.setVisibility(View.VISIBLE);
                } else {
                    layoutDeleteDate.setVisibility(View.GONE);
                }
                if (postObj.getAutoPublishDatetime() != null) {
                    layoutPublishDate.setVisibility(View.VISIBLE);
                } else {
                    layoutPublishDate.setVisibility(View.GONE);
                }
            } else {

                if (isOtherMemberProfile) {
                    //Can not follow if we are already in their profile
                    textButtonFollow.setVisibility(View.GONE);
                } else {
                    // A post whose page owner id equals ADMIN_MEMBER_ID gets no follow button. The
                    // equals call needs a non-null member id.
                    if (postObj.getPageOwner().getMemberId().equals(ServerConstants.ADMIN_MEMBER_ID)) {
                        textButtonFollow.setVisibility(View.GONE);

                    } else {
                        textButtonFollow.setVisibility(View.VISIBLE);
                    }
                }
                // Scheduled dates are shown only to the post's owner.
                layoutDeleteDate.setVisibility(View.GONE);
                layoutPublishDate.setVisibility(View.GONE);
                if (postObj.getEnabledPostNotificationForMe()) {
                    layoutNotificationDisable.setVisibility(View.VISIBLE);
                } else {
                    layoutNotificationDisable.setVisibility(View.GONE);
                }
                if (postObj.getMyDonationTokenCount() == 0) {
                    layoutDonate.setVisibility(View.GONE);
                } else {
                    layoutDonate.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Sets every click handler for the current post. Each handler checks and updates the
         * adapter-wide tap clock, then reports a view before doing its own work. Handlers are set
         * again on every bind, replacing those from the previous post.
         */
        private void initializeView() {
            layoutBlurViewFeminineContacts.setOnClickListener((view) -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
            });
            layoutBlurViewGiftContacts.setOnClickListener((view) -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
            });
            layoutBlurViewSensitiveContacts.setOnClickListener((view) -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();

            });
            // The owner name and avatar share one handler that opens the owner's profile. Inside
            // another member's profile the tap returns before the debounce clock is read or
            // updated.
            View.OnClickListener listenerOwner = v -> {
                if (isOtherMemberProfile)
                    return;
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                viewPost();
                listener.onProfileClicked(postObj.getPageOwner().getAccountId(), position);

            };
            textOwnerName.setOnClickListener(listenerOwner);
            imageOwnerAvatar.setOnClickListener(listenerOwner);
            // Tapping an age-limit or women-only overlay reveals the content. The overlay goes
            // INVISIBLE and the post flag is cleared, so a rebind of the same PostObj skips that
            // overlay.
            layoutBlurViewFeminineContacts.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                viewPost();
                layoutBlurViewFeminineContacts.setVisibility(View.INVISIBLE);
                postObj.setWomanContent(false);
            });
            // The gift overlay does not hide itself. postViewAdvertise hides it and opens the
            // detail only after the server accepts the view.
            layoutBlurViewGiftContacts.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                viewPost();
                postViewAdvertise();
            });
            layoutBlurViewSensitiveContacts.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                viewPost();
                layoutBlurViewSensitiveContacts.setVisibility(View.INVISIBLE);
                postObj.setShowAgeLimit(false);
            });
            // Following happens on a single tap. Unfollowing asks first through UnfollowDialog and
            // calls postUnfollowMember only from the dialog's unfollow callback.
            textButtonFollow.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                viewPost();
                if (postObj.getPageOwner().getFollowed()) {
                    UnfollowDialog.getInstance().showDialog(activity, postObj.getPageOwner(), new UnfollowDialog.OnDismissCallBack() {
                        @Override
                        public void unfollow() {
                            postUnfollowMember(postObj.getPageOwner());
                        }

                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                } else {
                    postFollowMember(postObj.getPageOwner());
                }
            });
            // The givers list and the badge animation are wired on whichever copy of the dapit
            // counter and badge this post shows.
            if (postObj.getPostMediaFiles().size() > 0) {

                // The givers list opens only when the post has received at least one dapit.
                buttonPostDapitCount.setOnClickListener(v -> {
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;
                    myLastClickTime = SystemClock.elapsedRealtime();
                    viewPost();
                    if (postObj.getDonationTokenSum() > 0) {
                        listener.onPostDapitGiversClicked(postObj.getPostId());
                    }
                });
                layoutPostType.setOnClickListener(view -> {
                    // Expand the post type badge, then shrink it back after two seconds
                    if (!isPostTypeOpen) {
                        isPostTypeOpen = true;
                        // The expansion runs from minimizeWidthOfPostType to
                        // maximizeWidthOfPostType over 300 ms. Each frame writes the width into
                        // the layout params and requests a layout, and the label is shown from the
                        // first frame.
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(minimizeWidthOfPostType, maximizeWidthOfPostType);
                        valueAnimator.setDuration(300);
                        valueAnimator.addUpdateListener((vAnim) -> {
                            textPostType.setVisibility(View.VISIBLE);
                            layoutPostType.getLayoutParams().width = (Integer) vAnim.getAnimatedValue();
                            layoutPostType.requestLayout();
                            // When a frame reaches the expanded width, a shrink is scheduled 2000
                            // ms later. new Handler binds to the current thread's looper, which is
                            // the main thread here.
                            if (((Integer) vAnim.getAnimatedValue()) == maximizeWidthOfPostType) {
                                new Handler().postDelayed(() -> {
                                    ValueAnimator valueAnimatorShrink = ValueAnimator.ofInt(maximizeWidthOfPostType, minimizeWidthOfPostType);
                                    valueAnimatorShrink.setDuration(300);
                                    valueAnimatorShrink.addUpdateListener((shrinkAnimation) -> {
                                        textPostType.setVisibility(View.GONE);
                                        layoutPostType.getLayoutParams().width = (Integer) shrinkAnimation.getAnimatedValue();
                                        layoutPostType.requestLayout();
                                        // isPostTypeOpen clears only on the frame that reaches the
                                        // collapsed width, so taps during the expand, the pause or
                                        // the shrink are ignored. For a poll: 28dp to 100dp, a 2 s
                                        // wait, then back to 28dp, about 2.6 s in all.
                                        if (((Integer) shrinkAnimation.getAnimatedValue()) == minimizeWidthOfPostType) {
                                            isPostTypeOpen = false;
                                        }
                                    });
                                    valueAnimatorShrink.start();
                                }, 2000);

                            }

                        });
                        valueAnimator.start();
                    }
                });
            } else {
                buttonPostDapitCountWithOutMedia.setOnClickListener(v -> {
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;
                    myLastClickTime = SystemClock.elapsedRealtime();
                    viewPost();
                    if (postObj.getDonationTokenSum() > 0) {
                        listener.onPostDapitGiversClicked(postObj.getPostId());
                    }
                });
                // Same expand, pause and shrink badge animation as the media case, applied to the
                // badge and label used without media.
                layoutPostTypeWithoutFile.setOnClickListener(view -> {

                    if (!isPostTypeOpen) {
                        isPostTypeOpen = true;
                        ValueAnimator valueAnimator = ValueAnimator.ofInt(minimizeWidthOfPostType, maximizeWidthOfPostType);
                        valueAnimator.setDuration(300);
                        valueAnimator.addUpdateListener((vAnim) -> {
                            textPostTypeWithoutFile.setVisibility(View.VISIBLE);
                            layoutPostTypeWithoutFile.getLayoutParams().width = (Integer) vAnim.getAnimatedValue();
                            layoutPostTypeWithoutFile.requestLayout();
                            if (((Integer) vAnim.getAnimatedValue()) == maximizeWidthOfPostType) {
                                new Handler().postDelayed(() -> {
                                    ValueAnimator valueAnimatorShrink = ValueAnimator.ofInt(maximizeWidthOfPostType, minimizeWidthOfPostType);
                                    valueAnimatorShrink.setDuration(300);
                                    valueAnimatorShrink.addUpdateListener((shrinkAnimation) -> {
                                        textPostTypeWithoutFile.setVisibility(View.GONE);
                                        layoutPostTypeWithoutFile.getLayoutParams().width = (Integer) shrinkAnimation.getAnimatedValue();
                                        layoutPostTypeWithoutFile.requestLayout();
                                        if (((Integer) shrinkAnimation.getAnimatedValue()) == minimizeWidthOfPostType) {
                                            isPostTypeOpen = false;
                                        }
                                    });
                                    valueAnimatorShrink.start();
                                }, 2000);

                            }

                        });
                        valueAnimator.start();
                    }
                });
            }
            // The options sheet gets this post and routes each choice back to a method of this
            // holder or to a host callback.
            buttonPostOption.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                viewPost();
                // The sheet is rebuilt on each tap with the current post, so the choices it offers
                // reflect that post's current flags.
                PostOptionsBottomSheet postOptionsBottomSheet = new PostOptionsBottomSheet(context, fragment, postObj, new PostOptionsBottomSheet.OnDismissCallBack() {
                    @Override
                    public void enableDisableNotification() {
                        postTogglePostNotify();
                    }

                    @Override
                    public void copyLink() {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The copied link is SHARE_POST_BASE_URL followed by the post id. share()
                        // sends the same link together with the post title.
                        ClipData clip = ClipData.newPlainText(fragment.getResources().getString(R.string.post_link), ServerConstants.SHARE_POST_BASE_URL + postObj.getPostId());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, R.string.post_link_copied, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void share() {
                        AppUtility.getInstance().shareWithOthers(activity, postObj.getTitle(), ServerConstants.SHARE_POST_BASE_URL + postObj.getPostId());
                    }

                    @Override
                    public void reportPost() {
                        listener.onReportPost(postObj, position);
                    }

                    @Override
                    public void unfollow() {
                        UnfollowDialog.getInstance().showDialog(activity, postObj.getPageOwner(), new UnfollowDialog.OnDismissCallBack() {
                            @Override
                            public void unfollow() {
                                postUnfollowMember(postObj.getPageOwner());
                            }

                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                    }

                    @Override
                    public void follow() {
                        postFollowMember(postObj.getPageOwner());
                    }

                    @Override
                    public void block() {
                        // The block dialog maps its three choices to BLOCK_MEMBER, BLOCK_POST and
                        // BLOCK_MESSAGE, all sent through postToggleBlockMember for the page
                        // owner.
                        BlockDialog.getInstance().showDialog(activity, postObj.getPageOwner(), new BlockDialog.OnDismissCallBack() {
                            @Override
                            public void blockMember() {
                                postToggleBlockMember(postObj.getPageOwner(), ServerConstants.BlockType.BLOCK_MEMBER);
                            }

                            @Override
                            public void blockPost() {
                                postToggleBlockMember(postObj.getPageOwner(), ServerConstants.BlockType.BLOCK_POST);
                            }

                            @Override
                            public void blockMessage() {
                                postToggleBlockMember(postObj.getPageOwner(), ServerConstants.BlockType.BLOCK_MESSAGE);
                            }

                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                    }

                    @Override
                    public void editPost() {
                        listener.onEditPost(postObj, position);
                    }

                    @Override
                    public void deletePost() {
                        postDeletePost();
                    }

                    @Override
                    public void disableAndRelease() {
                        // Delete and disable-and-release call the server directly from the sheet's
                        // callbacks, with no further prompt in this class.
                        putDisablePost();
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                // Sheets are shown with the fragment's parent FragmentManager, so the fragment
                // must still be attached when the tap happens.
                postOptionsBottomSheet.show(fragment.getParentFragmentManager(), "PostOptions BottomSheet");
            });
            // Bookmark, dapit and comment handlers are built once per bind and attached below to
            // whichever button set this post uses.
            View.OnClickListener listenerBookmark = view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                viewPost();
                // A bookmarked post is taken out of its collection with one tap. Otherwise a sheet
                // lets the viewer pick an existing collection or create a new one.
                if (postObj.getSelectedCollectionId() != null) {
                    postRemovePostFromCollection();
                } else {
                    AddPostToBookmarkBottomSheet addPostToBookmarkBottomSheet = new AddPostToBookmarkBottomSheet(context, activity, fragment, anchorViewForSnack, postObj, new AddPostToBookmarkBottomSheet.OnDismissCallBack() {
                        @Override
                        public void addToBookmark(BookmarkCollectionObj bookmarkCollectionObj) {
                            // The chosen id is stored in selectedCollectionIdToAddPost because
                            // postAddPostToCollection reads it from there rather than from a
                            // parameter.
                            selectedCollectionIdToAddPost = bookmarkCollectionObj.getCategoryId();
                            postAddPostToCollection();
                        }

                        @Override
                        public void createCollection(String collectionName) {
                            // A new collection is created first. Its response supplies the id, and
                            // the post is then added to it.
                            postCreatePostCollection(collectionName);

                        }

                        @Override
                        public void onDismiss() {
                        }
                    });
                    addPostToBookmarkBottomSheet.show(fragment.getParentFragmentManager(), "Add To Bookmark BottomSheet");
                }
            };
            // Dapit giving is checked in order. The viewer's own post gets an error snack, a zero
            // or negative global balance gets the not-enough snack, and otherwise the send sheet
            // opens.
            View.OnClickListener listenerDapit = (v) -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                viewPost();
                if (!postObj.getMine()) {
                    if (ServerConstants.MEMBER_DAPIT_COUNT > 0) {
                        SendDapitBottomSheet sendDapitBottomSheet = new SendDapitBottomSheet(context, postObj, new SendDapitBottomSheet.OnDismissCallBack() {
                            @Override
                            public void onGaveDapit(int gaveDapitCount) {
                                // The chosen amount is checked against the global balance before
                                // sending. With a balance of 5, giving 7 shows the not-enough
                                // snack, while giving 3 or 5 sends the request.
                                if (gaveDapitCount > ServerConstants.MEMBER_DAPIT_COUNT) {
                                    CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.DAPIT_TYPE, true, false, anchorViewForSnack, fragment.getResources().getString(R.string.your_dapit_is_not_enough), null, () -> {
                                    });
                                } else {
                                    postDapitToPost(gaveDapitCount);
                                }
                            }

                            @Override
                            public void onDismiss() {
                            }
                        });
                        sendDapitBottomSheet.show(fragment.getParentFragmentManager(), "Send Dapit To Post BottomSheet");
                    } else {
                        CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.DAPIT_TYPE, true, false, anchorViewForSnack, fragment.getResources().getString(R.string.your_dapit_is_not_enough), null, () -> {
                        });
                    }
                } else {
                    CustomSnackBar.getInstance().showSnack(activity, AppConstants.SnackBarTypes.ERROR_TYPE, false, false, anchorViewForSnack, fragment.getResources().getString(R.string.you_cant_give_dapit_to_your_post), null, () -> {
                    });
                }
            };
            View.OnClickListener listenerComment = (v) -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                viewPost();
                listener.onPostDetail(postObj, position);
            };
            // The three handlers go to whichever button set prepareView makes visible for this
            // post.
            if (postObj.getPostMediaFiles().size() > 0) {
                buttonPostComment.setOnClickListener(listenerComment);
                buttonPostDapit.setOnClickListener(listenerDapit);
                buttonPostBookmark.setOnClickListener(listenerBookmark);
            } else {
                buttonPostCommentWithOutMedia.setOnClickListener(listenerComment);
                buttonPostDapitWithOutMedia.setOnClickListener(listenerDapit);
                buttonPostBookmarkWithOutMedia.setOnClickListener(listenerBookmark);
            }

        }

        private void setBlurView(BlurView blurView) {
            View decorView = MainActivity.instance().getWindow().getDecorView();
            //ViewGroup you want to start blur from. Choose root as close to BlurView in hierarchy as possible.
            ViewGroup rootView = decorView.findViewById(android.R.id.content);
            //Set drawable to draw in the beginning of each blurred frame (Optional).
            //Can be used in case your layout has a lot of transparent space and your content
            //gets kinda lost after blur is applied.
            Drawable windowBackground = decorView.getBackground();

            // Blurs whatever MainActivity's content root draws behind this BlurView, not just the
            // fragment's views, using RenderScriptBlur with automatic updates.
            blurView.setupWith(rootView)
                    .setFrameClearDrawable(windowBackground)
                    .setBlurAlgorithm(new RenderScriptBlur(context))
                    .setBlurAutoUpdate(true)
                    .setHasFixedTransformationMatrix(false);
        }

        /**
         * Builds the description with a trailing " ... " and the show-more label, links hashtags
         * and mentions through getNewSpannableString, then makes the label open the post detail.
         * Text longer than POST_MAX_TEXT_CHARECTER is cut to that many characters.
         */
        public void setDescription() {
            String readMoreString = fragment.getResources().getString(R.string.show_more);
            String readMoreStringFull;
            if (postObj.getDescription().length() > ServerConstants.POST_MAX_TEXT_CHARECTER) {
                // With a limit of 100, a 250-character description keeps its first 100 characters,
                // while a 40-character one is kept whole. The separator and label are appended in
                // both cases.
                readMoreStringFull = postObj.getDescription().substring(0, ServerConstants.POST_MAX_TEXT_CHARECTER) + " ... " + readMoreString;
            } else {
                readMoreStringFull = postObj.getDescription() + " ... " + readMoreString;
            }
            SpannableString readMoreSpanabla = getNewSpannableString(readMoreStringFull);
            ClickableSpan readMoreSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opening the detail from the label also reports a view, subject to the
                    // per-row gate.
                    viewPost();
                    listener.onPostDetail(postObj, position);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.textView_Selectable));
                }
            };

            // startAdditional marks where the kept text ends, using the same cut as above. With a
            // 100-character cut the read-more span covers index 105 to the end, which is only the
            // label; for a 40-character text it starts at 45.
            int startAdditional;
            if (postObj.getDescription().length() > ServerConstants.POST_MAX_TEXT_CHARECTER) {
                startAdditional = ServerConstants.POST_MAX_TEXT_CHARECTER;
            } else {
                startAdditional = postObj.getDescription().length();
            }

            // The span starts after the " ... " separator
            readMoreSpanabla.setSpan(readMoreSpan, startAdditional + 5, readMoreStringFull.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.textDescriptionPost.setText(readMoreSpanabla);
            // LinkMovementMethod is what makes the ClickableSpans in a TextView respond to taps.
            this.textDescriptionPost.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Disables the post on the server, stores the returned dapit balance globally and passes
         * it to onPostDisabled. The row itself is left unchanged here. On error, ErrorUtility's
         * retry calls this method again.
         */
        public void putDisablePost() {
            APIClient.getInstance().putDisablePostAndReleaseDapits(new APIPutDisablePostAndReleaseDapitsRequest(postObj.getPostId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPutDisablePostAndReleaseDapitsResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.i("ServerRequest", " Put Disable Post And Release Dapits subscribed");
                    // The subscription is handed to APIClient through setDisposable, as in most
                    // requests of this holder.
                    APIClient.getInstance().setDisposable(d);
                }

                @Override
                public void onNext(APIPutDisablePostAndReleaseDapitsResponse apiPutDisablePostAndReleaseDapitsResponse) {
                    Log.i("ServerRequest", " Put Disable Post And Release Dapits responded");
                    // The balance from the response replaces the global MEMBER_DAPIT_COUNT before
                    // the host is told, so the host reads the updated value.
                    ServerConstants.MEMBER_DAPIT_COUNT = apiPutDisablePostAndReleaseDapitsResponse.getResult().getYourDapits();
                    listener.onPostDisabled(ServerConstants.MEMBER_DAPIT_COUNT);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ServerRequest", " Put Disable Post And Release Dapits error: " + e);
                    new ErrorUtility(activity, e, anchorViewForSnack, new CustomSnackBar.onClickSnackListener() {
                        @Override
                        public void onTryAgain() {
                            putDisablePost();
                        }
                    });
                }

                @Override
                public void onComplete() {
                    Log.i("ServerRequest", " Put Disable Post And Release Dapits completed");
                }
            });
        }

        /**
         * Records that the viewer opened a gifted advertisement. Only on success does it store the
         * new balance, hide the gift overlay, clear hasGift so a rebind will not show the overlay
         * again, and open the post detail.
         */
        public void postViewAdvertise() {
            APIPostViewAdvertiseRequest apiPostViewAdvertiseRequest = new APIPostViewAdvertiseRequest(postObj.getPostId());
            APIClient.getInstance().postViewAdvertise(apiPostViewAdvertiseRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostViewAdvertiseResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.i("ServerRequest", " Post View Advertise subscribed");
                    APIClient.getInstance().setDisposable(d);
                }

                @Override
                public void onNext(APIPostViewAdvertiseResponse apiPostViewAdvertiseResponse) {
                    Log.i("ServerRequest", " Post View Advertise responded");
                    // The new balance is written before the overlay is hidden and the detail
                    // opened, so screens reached from here read the updated value.
                    ServerConstants.MEMBER_DAPIT_COUNT = apiPostViewAdvertiseResponse.getResult().getYourNewDapitCount();
                    layoutBlurViewGiftContacts.setVisibility(View.INVISIBLE);
                    postObj.setHasGift(false);
                    listener.onPostDetail(postObj, position);

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ServerRequest", " Post View Advertise error: " + e);
                    new ErrorUtility(activity, e, anchorViewForSnack, () -> postViewAdvertise());
                }

                @Override
                public void onComplete() {
                    Log.i("ServerRequest", " Post View Advertise completed");
                }
            });

        }

        /**
         * Unfollows the page owner by member id. On error the retry repeats the request with the
         * same owner.
         */
        public void postUnfollowMember(MemberObj pageOwnerObj) {
            APIClient.getInstance().postUnfollowMember(pageOwnerObj.getMemberId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostUnfollowMemberResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.i("ServerRequest", " Post Unfollow Member subscribed");
                    APIClient.getInstance().setDisposable(d);
                }

                @Override
                public void onNext(APIPostUnfollowMemberResponse apiPostUnfollowMemberResponse) {
                    Log.i("ServerRequest", " Post Unfollow Member responded");
                    // Every loaded post whose pageId equals this post's pageId is marked not
                    // followed, so all rows from that page agree. Posts with a null pageId are
                    // skipped.
                    for (int posIndex = 0; posIndex < getAll().size(); posIndex++) {
                        if (getAll().get(posIndex).getPageId() != null) {
                            if (getAll().get(posIndex).getPageId().equals(postObj.getPageId())) {
                                getAll().get(posIndex).getPageOwner().setFollowed(false);
                            }
                        }
                    }
                    // notifyDataSetChanged rebinds every visible row, which rebuilds their pagers
                    // and poll adapters as well as the follow labels.
                    notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ServerRequest", " Post Unfollow Member error: " + e);
                    new ErrorUtility(activity, e, anchorViewForSnack, () -> postUnfollowMember(pageOwnerObj));
                }

                @Override
                public void onComplete() {
                    Log.i("ServerRequest", " Post Unfollow Member completed");
                }
            });
        }

        /**
         * Sends the chosen amount, then writes the server's totals: the viewer's total for this
         * post, the post's sum and the viewer's new balance.
         */
        public void postDapitToPost(int gaveDapitCount) {
            APIPostSendDapitToPostRequest apiPostSendDapitToPostRequest = new APIPostSendDapitToPostRequest(postObj.getPostId(), gaveDapitCount);
            APIClient.getInstance().postDapitToPost(apiPostSendDapitToPostRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostSendDapitToPostResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.i("ServerRequest", " Post Dapit To Post subscribed");
                    APIClient.getInstance().setDisposable(d);
                }

                @Override
                public void onNext(APIPostSendDapitToPostResponse apiPostSendDapitToPostResponse) {
                    Log.i("ServerRequest", " Post Dapit To Post responded");
                    // A successful gift also reports a view, subject to the per-row gate.
                    viewPost();
                    // Both the with-media and without-media counters are written below, since
                    // which set is visible depends on media presence.
                    postObj.setMyDonationTokenCount(apiPostSendDapitToPostResponse.getResult().getYourDapitToThisPost());
                    postObj.setDonationTokenSum(apiPostSendDapitToPostResponse.getResult().getPostDapits());
                    ServerConstants.MEMBER_DAPIT_COUNT = apiPostSendDapitToPostResponse.getResult().getYourDapits();
                    textPostDapitCount.setText(AppUtility.getInstance().getSmallerDapitCount(activity, postObj.getDonationTokenSum().intValue()));
                    textPostDapitCountWithOutMedia.setText(AppUtility.getInstance().getSmallerDapitCount(activity, postObj.getDonationTokenSum().intValue()));
                    // The personal badge hides if the server reports zero for the viewer;
                    // otherwise both copies show the formatted total.
                    if (postObj.getMyDonationTokenCount() == 0) {
                        layoutDonate.setVisibility(View.GONE);
                        layoutDonateWithOutMedia.setVisibility(View.GONE);
                    } else {
                        layoutDonate.setVisibility(View.VISIBLE);
                        layoutDonateWithOutMedia.setVisibility(View.VISIBLE);
                        textDonateCount.setText(AppUtility.getInstance().getSmallerDapitCount(activity, postObj.getMyDonationTokenCount().intValue()));
                        textDonateCountWithOutMedia.setText(AppUtility.getInstance().getSmallerDapitCount(activity, postObj.getMyDonationTokenCount().intValue()));

                    }

                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ServerRequest", " Post Dapit To Post error: " + e);
                    new ErrorUtility(activity, e, anchorViewForSnack, () -> postDapitToPost(gaveDapitCount));
                }

                @Override
                public void onComplete() {
                    Log.i("ServerRequest", " Post Dapit To Post completed");
                }
            });
        }

        /**
         * Creates a collection by name. Success chains straight into postAddPostToCollection with
         * the new id, so one user action makes two requests, and a retry after an error repeats
         * only the create.
         */
        public void postCreatePostCollection(String collectionName) {
            APIPostCreatePostCollectionRequest apiPostCreatePostCollectionRequest = new APIPostCreatePostCollectionRequest(collectionName);
            APIClient.getInstance().postCreatePostCollection(apiPostCreatePostCollectionRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostCreatePostCollectionResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.i("ServerRequest", " Post Create Post Collection subscribed");
                    APIClient.getInstance().setDisposable(d);
                }

                @Override
                public void onNext(APIPostCreatePostCollectionResponse apiPostCreatePostCollectionResponse) {
                    Log.i("ServerRequest", " Post Create Post Collection responded");
                    // The new collection's id goes through the same holder field the bookmark
                    // sheet uses, so the add request reads it the same way.
                    selectedCollectionIdToAddPost = apiPostCreatePostCollectionResponse.getResult().getCategoryId();
                    postAddPostToCollection();
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ServerRequest", " Post Create Post Collection error: " + e);
                    new ErrorUtility(activity, e, anchorViewForSnack, () -> postCreatePostCollection(collectionName));
                }

                @Override
                public void onComplete() {
                    Log.i("ServerRequest", " Post Create Post Collection completed");
                }
            });
        }

        /**
         * Calls the same toggle endpoint as adding, passing the collection the post is currently
         * in. On success the selection is cleared and both bookmark icons become outlines.
         */
        public void postRemovePostFromCollection() {
            APIPostTogglePostToCollectionRequest apiPostTogglePostToCollectionRequest = new APIPostTogglePostToCollectionRequest(postObj.getPostId(), postObj.getSelectedCollectionId());
            APIClient.getInstance().postTogglePostToCollection(apiPostTogglePostToCollectionRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostTogglePostToCollectionResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.i("ServerRequest", " Post Remove Post From Collection subscribed");
                    APIClient.getInstance().setDisposable(d);
                }

                @Override
                public void onNext(APIPostTogglePostToCollectionResponse apiPostTogglePostToCollectionResponse) {
                    Log.i("ServerRequest", " Post Remove Post From Collection responded");
                    viewPost();
                    // Clearing the id here is what makes the next bookmark tap open the collection
                    // sheet instead of removing again.
                    postObj.setSelectedCollectionId(null);
                    GlideApp.with(context).load(R.drawable.ic_bookmark_outline_post).into(imageBookmark);
                    GlideApp.with(context).load(R.drawable.ic_bookmark_outline_post).into(imageBookmarkWithOutMedia);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ServerRequest", " Post Remove Post From Collection error: " + e);
                    new ErrorUtility(activity, e, anchorViewForSnack, () -> postRemovePostFromCollection());
                }

                @Override
                public void onComplete() {
                    Log.i("ServerRequest", " Post Remove Post From Collection completed");
                }
            });
        }

        /**
         * Reads the stored selectedCollectionIdToAddPost. A retry after an error reuses that same
         * stored id.
         */
        public void postAddPostToCollection() {
            APIPostTogglePostToCollectionRequest apiPostTogglePostToCollectionRequest = new APIPostTogglePostToCollectionRequest(postObj.getPostId(), selectedCollectionIdToAddPost);
            APIClient.getInstance().postTogglePostToCollection(apiPostTogglePostToCollectionRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostTogglePostToCollectionResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.i("ServerRequest", " Post Add Post To Collection subscribed");
                    APIClient.getInstance().setDisposable(d);
                }

                @Override
                public void onNext(APIPostTogglePostToCollectionResponse apiPostTogglePostToCollectionResponse) {
                    Log.i("ServerRequest", " Post Add Post To Collection responded");
                    // Success records the id on the post and clears the stored value, so a later
                    // add needs a fresh choice. Both bookmark icons switch to filled.
                    viewPost();
                    postObj.setSelectedCollectionId(selectedCollectionIdToAddPost);
                    selectedCollectionIdToAddPost = null;
                    GlideApp.with(context).load(R.drawable.ic_bookmark_fill_post).into(imageBookmark);
                    GlideApp.with(context).load(R.drawable.ic_bookmark_fill_post).into(imageBookmarkWithOutMedia);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ServerRequest", " Post Add Post To Collection error: " + e);
                    new ErrorUtility(activity, e, anchorViewForSnack, () -> postAddPostToCollection());
                }

                @Override
                public void onComplete() {
                    Log.i("ServerRequest", " Post Add Post To Collection completed");
                }
            });
        }

        /**
         * Toggles post notifications on the server. On error the retry sends the toggle again.
         */
        public void postTogglePostNotify() {
            APIClient.getInstance().postTogglePostNotify(postObj.getPostId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostTogglePostNotifyResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.i("ServerRequest", " Post Toggle Post Notify subscribed");
                    APIClient.getInstance().setDisposable(d);
                }

                @Override
                public void onNext(APIPostTogglePostNotifyResponse apiPostTogglePostNotifyResponse) {
                    Log.i("ServerRequest", " Post Toggle Post Notify responded");
                    // The response body is not read here; the local flag is simply inverted. The
                    // banner is updated only on other people's posts, matching prepareView, which
                    // hides it on the viewer's own.
                    postObj.setEnabledPostNotificationForMe(!postObj.getEnabledPostNotificationForMe());
                    if (!postObj.getMine()) {
                        if (postObj.getEnabledPostNotificationForMe()) {
                            layoutNotificationDisable.setVisibility(View.VISIBLE);
                        } else {
                            layoutNotificationDisable.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ServerRequest", " Post Toggle Post Notify error: " + e);
                    new ErrorUtility(activity, e, anchorViewForSnack, () -> postTogglePostNotify());
                }

                @Override
                public void onComplete() {
                    Log.i("ServerRequest", " Post Toggle Post Notify completed");
                }
            });
        }

        /**
         * Sends the page owner's member id with one block type. On error the retry repeats it with
         * the same owner and type.
         */
        public void postToggleBlockMember(MemberObj pageOwnerObj, Integer blockType) {
            APIPostToggleBlockMemberRequest apiPostToggleBlockMemberRequest = new APIPostToggleBlockMemberRequest(pageOwnerObj.getMemberId(), blockType);
            APIClient.getInstance().postToggleBlockMember(apiPostToggleBlockMemberRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostToggleBlockMemberResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.i("ServerRequest", " Post Toggle Block Member subscribed");
                    APIClient.getInstance().setDisposable(d);
                }

                @Override
                public void onNext(APIPostToggleBlockMemberResponse apiPostToggleBlockMemberResponse) {
                    Log.i("ServerRequest", " Post Toggle Block Member responded");
                    for (int posIndex = 0; posIndex < getAll().size(); posIndex++) {
                        if (getAll().get(posIndex).getPageId() != null) {
                            if (getAll().get(posIndex).getPageId().equals(postObj.getPageId())) {
                                // The four block and mute flags from the response are copied onto
                                // the owner of every loaded post from the same page. The whole
                                // list is then rebound.
                                getAll().get(posIndex).getPageOwner().setBlockMember(apiPostToggleBlockMemberResponse.getResult().isBlockMember());
                                getAll().get(posIndex).getPageOwner().setBlockPost(apiPostToggleBlockMemberResponse.getResult().isBlockPost());
                                getAll().get(posIndex).getPageOwner().setBlockMessage(apiPostToggleBlockMemberResponse.getResult().isBlockMessage());
                                getAll().get(posIndex).getPageOwner().setMuteMember(apiPostToggleBlockMemberResponse.getResult().isMuteMember());
                            }
                        }
                    }
                    notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ServerRequest", " Post Toggle Block Member error: " + e);
                    new ErrorUtility(activity, e, anchorViewForSnack, () -> postToggleBlockMember(pageOwnerObj, blockType));
                }

                @Override
                public void onComplete() {
                    Log.i("ServerRequest", " Post Toggle Block Member completed");
                }
            });
        }

        /**
         * Deletes the post on the server. On error the retry repeats the delete for the same post.
         */
        public void postDeletePost() {
            APIClient.getInstance().deletePost(postObj.getPostId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIDeletePostResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.i("ServerRequest", " Delete Post subscribed");
                    APIClient.getInstance().setDisposable(d);
                }

                @Override
                public void onNext(APIDeletePostResponse apiDeletePostResponse) {
                    Log.i("ServerRequest", " Delete Post responded");
                    ServerConstants.MEMBER_DAPIT_COUNT = apiDeletePostResponse.getResult().getYourDapits();
                    // The returned balance is stored globally, then this exact PostObj is removed
                    // from the adapter's list.
                    remove(postObj);
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ServerRequest", " Delete Post error: " + e);
                    new ErrorUtility(activity, e, anchorViewForSnack, () -> postDeletePost());
                }

                @Override
                public void onComplete() {
                    Log.i("ServerRequest", " Delete Post completed");
                }
            });
        }

        /**
         * Follows the page owner by member id. On error the retry repeats the request with the
         * same owner.
         */
        public void postFollowMember(MemberObj pageOwnerObj) {
            APIClient.getInstance().postFollowMember(pageOwnerObj.getMemberId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostFollowMemberResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.i("ServerRequest", " Post Follow Member subscribed");
                    APIClient.getInstance().setDisposable(d);
                }

                @Override
                public void onNext(APIPostFollowMemberResponse apiPostFollowMemberResponse) {
                    Log.i("ServerRequest", " Post Follow Member responded");
                    // Every loaded post from the same page is marked followed, so their follow
                    // labels switch together after the rebind below. Posts with a null pageId are
                    // skipped.
                    for (int posIndex = 0; posIndex < getAll().size(); posIndex++) {
                        if (getAll().get(posIndex).getPageId() != null) {
                            if (getAll().get(posIndex).getPageId().equals(postObj.getPageId())) {
                                getAll().get(posIndex).getPageOwner().setFollowed(true);
                            }
                        }
                    }
                    notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ServerRequest", " Post Follow Member error: " + e);
                    new ErrorUtility(activity, e, anchorViewForSnack, () -> postFollowMember(pageOwnerObj));
                }

                @Override
                public void onComplete() {
                    Log.i("ServerRequest", " Post Follow Member completed");
                }
            });
        }

        /**
         * Reports a view and shows the server's count. It is gated by its own lastViewPostTime,
         * separate from the tap clock that the click handlers set.
         */
        public void viewPost() {
            if (AppUtility.getInstance().checkLastClickTimeStatus(lastViewPostTime))
                return;
            lastViewPostTime = SystemClock.elapsedRealtime();
            // The response's result is the new view count; it replaces the model value and the
            // counter text. On error, ErrorUtility offers a retry that passes through the gate
            // again.
            APIClient.getInstance().postViewPost(new APIPostViewPostRequest(postObj.getPostId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<APIPostViewPostResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Log.i("ServerRequest", " Post View Post subscribed");
                }

                @Override
                public void onNext(APIPostViewPostResponse apiPostViewPostResponse) {
                    Log.i("ServerRequest", " Post View Post responded");
                    postObj.setViewCount(apiPostViewPostResponse.getResult());
                    textViewCount.setText(String.valueOf(postObj.getViewCount()));
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("ServerRequest", " Post View Post error: " + e);
                    new ErrorUtility(activity, e, anchorViewForSnack, () -> viewPost());

                }

                @Override
                public void onComplete() {
                    Log.i("ServerRequest", " Post View Post completed");
                }
            });

        }

        /**
         * Splits the text into space-separated words and links each one that holds exactly one @
         * at its start or end as a mention, or else exactly one # at its start or end as a
         * hashtag. Offsets are tracked against the message, so the spans land on the original
         * text.
         */
        public SpannableString getNewSpannableString(String message) {
            SpannableString spannableString = new SpannableString(message);
            message = message.replaceAll("\n", " "); //replace all new lines [\n] with a white space, then split the message by white spaces
            // Each newline is replaced by exactly one space, so every character keeps its index
            // and offsets from the split match the original string. Runs of spaces give empty
            // words, which match nothing but still move the offset on by one.
            String[] messages = message.split(" ");
            int wordStart = 0;
            //process each word individually
            for (String word : messages) {
                int countMentionSign = 0;
                //count the mention signs [@] in the current word
                for (int i = 0; i < word.length(); i++) {
                    if (word.charAt(i) == '@') {
                        countMentionSign++;
                    }
                }

                int countHashtagSign = 0;
                //count the hashtag signs [#] in the current word
                for (int i = 0; i < word.length(); i++) {
                    if (word.charAt(i) == '#') {
                        countHashtagSign++;
                    }
                }


                // The mention test runs first, so "@ali#" becomes a mention. "@ali" and "ali@" are
                // linked; "a@b" has the sign in the middle and "@@ali" has two signs, so neither
                // is.
                if ((word.startsWith("@") || word.endsWith("@")) && countMentionSign == 1) {
                    //if word is a mention (starts or ends with @)
                    ClickableSpan clickableSpan = getNewClickableSpanMention(word);
                    // Positions come from the running offset of this word in the split message,
                    // so each occurrence is linked where it stands.
                    int startOfMention = wordStart;
                    int endOfMention = wordStart + word.length();
                    spannableString.setSpan(clickableSpan, startOfMention, endOfMention, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if ((word.startsWith("#") || word.endsWith("#")) && countHashtagSign == 1) {
                    //if word is a hashtag (starts or ends with #)
                    ClickableSpan clickableSpan = getNewClickableSpanHashtag(word);
                    int startOfHashtag = wordStart;
                    int endOfHashtag = wordStart + word.length();
                    spannableString.setSpan(clickableSpan, startOfHashtag, endOfHashtag, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Moves past the word and its single separator. For example, in "hi #tag" the
                // hashtag starts at 0 + 2 + 1 = 3 and its span ends at 7.
                wordStart += word.length() + 1;
            }
            return spannableString;
        }

        /**
         * Builds the link for a hashtag word. The click strips every # and passes the rest with
         * this row's position, so "#tag," arrives as "tag,".
         */
        public ClickableSpan getNewClickableSpanHashtag(String hashtagName) {
            return new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.goToHashtags(hashtagName.replaceAll("#", ""), position);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.textView_Selectable));
                }
            };
        }

        /**
         * Builds the link for a mention. The click strips every @ and passes the rest to
         * onProfileClicked as an account id, with this row's position.
         */
        public ClickableSpan getNewClickableSpanMention(String userNameWithAtSign) {
            return new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onProfileClicked(userNameWithAtSign.replaceAll("@", ""), position);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(context.getResources().getColor(R.color.textView_Selectable));
                }
            };
        }
    }


}
