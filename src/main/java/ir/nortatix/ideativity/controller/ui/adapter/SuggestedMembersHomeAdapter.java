/*
 * Shows suggested members as rows with a banner, avatar, name, follower count and follow button,
 * backed by the base adapter's item list. createItemViewHolder inflates a row and sends row clicks
 * to the base adapter's click listener. bindItemViewHolder hands the item, context, profile
 * listener and position to the holder, whose bindItem fills the views and attaches the button
 * handlers. A follow tap sends a follow or unfollow request chosen from the item's followed flag.
 * The flag flips and the row redraws only when the server responds, and one click timestamp is
 * shared by every row.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostFollowMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostUnfollowMemberResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class SuggestedMembersHomeAdapter extends BaseAdapter<MemberObj> {
    private FooterViewHolder footerViewHolder;
    public Context context;
    public Activity activity;
    public Fragment fragment;
    /**
     * Time of the last accepted follow or profile tap, from SystemClock.elapsedRealtime(). There
     * is one value for the whole adapter, so a tap on one row also blocks a quick tap on another
     * row.
     */
    long myLastClickTime = 0;
    /**
     * Receives profile-card taps and is handed to each holder at bind time; it is separate from
     * the base adapter's row click listener.
     */
    private OnItemClickListener listener;

    /**
     * bindItem takes colors and drawables from the fragment, and count formatting and error
     * display use the activity, so both must stay usable while rows are bound or requests are
     * pending.
     */
    public SuggestedMembersHomeAdapter(Context context, Fragment fragment, Activity activity, OnItemClickListener listener) {
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 2 marks the footer row, and only when the footer flag is set and the position is
        // the last one; every other row is type 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion_in_posts, parent, false);
        final SkillViewHolder holder = new SkillViewHolder(view);
        // The listener is attached once per holder. It reads the position at click time because a
        // recycled holder shows different items.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION occurs while a holder is being removed or not yet laid out, so such
                // clicks are dropped.
                if (pos != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos, holder.itemView);
                }
            }
        });
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View viewFooter = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(viewFooter);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SkillViewHolder skillViewHolder = (SkillViewHolder) viewHolder;
        MemberObj post = getItem(position);

        // A null item leaves a recycled holder showing whatever it last displayed.
        if (post != null) {
            skillViewHolder.setDataValue(post, context, listener, position);
        }
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Keeps the most recently bound footer holder.
        footerViewHolder = (FooterViewHolder) viewHolder;
    }

    @Override
    protected void displayErrorFooter() {

    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    public void addFooter() {
    }


    /**
     * Implemented by the caller to open a member's profile when the card is tapped.
     */
    public interface OnItemClickListener {
        void onProfileClicked(MemberObj data);
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder  {
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The class is not static, so its handlers can reach the adapter's activity, fragment, shared
     * click time and notifyItemChanged.
     */
    public class SkillViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.buttonGoToProfile)
        CardView buttonGoToProfile;
        @BindView(R.id.imageHeader)
        ImageView imageHeader;
        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;
        @BindView(R.id.textUsername)
        TextView textUsername;
        @BindView(R.id.textFollowersCount)
        TextView textFollowersCount;
        @BindView(R.id.buttonFollow)
        MaterialRippleLayout buttonFollow;
        @BindView(R.id.layoutButtonFollow)
        LinearLayout layoutButtonFollow;
        @BindView(R.id.textFollow)
        TextView textFollow;
        private Context context;
        private MemberObj memberObj;
        /**
         * Adapter position from the last bind; the follow handlers use it to redraw this row after
         * a response.
         */
        int position;
        OnItemClickListener listener;

        public SkillViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Stores the item, context, position and listener before bindItem, which reads all four. A
         * null item changes nothing.
         */
        private void setDataValue(MemberObj memberObj, Context context, OnItemClickListener listener, int position) {
            if (memberObj != null) {
                this.memberObj = memberObj;
                this.context = context;
                this.position = position;
                this.listener = listener;
                bindItem();
            }
        }

        /**
         * Runs on every bind and again after a follow response through notifyItemChanged. Because
         * holders are recycled, it sets every view state it touches in both branches, including
         * visibility, text, color and background.
         */
        public void bindItem() {

            //Load and cache image
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .dontTransform()
                    .priority(Priority.IMMEDIATE)
                    .encodeFormat(Bitmap.CompressFormat.PNG)
                    .format(DecodeFormat.DEFAULT)
                    .placeholder(new ColorDrawable(ContextCompat.getColor(MyApplication.getInstance().getAppContext(), R.color.place_holder_user_header)))
                    .error(new ColorDrawable(ContextCompat.getColor(MyApplication.getInstance().getAppContext(), R.color.place_holder_user_header)));

            // The banner skips Glide's memory cache but uses its automatic disk cache. The
            // placeholder and the error both show the user-header color.
            GlideApp
                    .with(MyApplication.getInstance().getAppContext())
                    .load(memberObj.getBannerImgThumbUrl())
                    .apply(options)
                    .into(imageHeader);

            // The avatar loads with the holder's context and the app-wide avatar placeholder
            // options.
            GlideApp
                    .with(context)
                    .load(memberObj.getProfileImageThumbUrl())
                    .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .into(imageUserAvatar);

            // The follower count is narrowed to int, then passed with the activity to the shared
            // count formatter.
            textFollowersCount.setText(AppUtility.getInstance().getSmallerDapitCount(activity, memberObj.getFollowerCount().intValue()));
            textUsername.setText(memberObj.getAccountId());
            // Each branch sets text, text color and background together, so a row never keeps part
            // of the other state.
            if (memberObj.getFollowed()) {
                textFollow.setText(R.string.following);
                textFollow.setTextColor(fragment.getResources().getColor(R.color.textView_Button_following));
                layoutButtonFollow.setBackground(fragment.getResources().getDrawable(R.drawable.shape_background_button_following));
            } else {
                textFollow.setText(R.string.follow);
                textFollow.setTextColor(fragment.getResources().getColor(R.color.textView_Button_follow));
                layoutButtonFollow.setBackground(fragment.getResources().getDrawable(R.drawable.shape_background_button_follow));
            }
            //Hide follow button for the admin member
            if (memberObj.getMemberId().equals(ServerConstants.ADMIN_MEMBER_ID)) {
                buttonFollow.setVisibility(View.GONE);
            }
            else {
                buttonFollow.setVisibility(View.VISIBLE);
            }

            // Handlers are reattached on each bind. They read the holder's memberObj field at tap
            // time, so they always act on the currently bound item.
            prepareView();
        }

        private void prepareView() {

            initializeView();
        }

        private void initializeView() {

            buttonFollow.setOnClickListener(view -> {
                // When the click-time check returns true, the tap is dropped and the timestamp is
                // left unchanged.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                // The timestamp is recorded before the request is sent, so quick repeat taps are
                // dropped even while that request is still pending.
                myLastClickTime = SystemClock.elapsedRealtime();

                // The request is chosen from the current flag. The flag itself changes only after
                // the server responds.
                if (memberObj.getFollowed()) {
                    postUnfollowMember(memberObj);
                } else {
                    postFollowMember(memberObj);
                }
            });

            buttonGoToProfile.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();

                // This is the listener passed at bind time, which comes from the adapter
                // constructor; it must be non-null for card taps to work.
                listener.onProfileClicked(memberObj);
            });
        }

        /**
         * Sends the follow request on the io scheduler and delivers results on the main thread,
         * where views and notifyItemChanged may be touched.
         */
        public void postFollowMember(final MemberObj data) {
            /**Start POST  */
            APIClient.getInstance().postFollowMember(data.getMemberId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostFollowMemberResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Follow Member subscribed");
                            // The subscription's disposable is handed to the shared API client.
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostFollowMemberResponse value) {
                            Log.i("ServerRequest", " Post Follow Member responded");

                            // The flag is set only on a successful response. The row is then
                            // redrawn at the position recorded when it was last bound, which
                            // re-runs bindItem and updates the button.
                            data.setFollowed(true);
                            notifyItemChanged(position);

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Follow Member error: " + e);
                            // On failure, the error helper gets the activity, the error, the main
                            // screen's bottom navigation and a retry callback that sends the same
                            // follow request for the same member again. MainActivity.instance()
                            // must be non-null here.
                            new ErrorUtility(activity, e, MainActivity.instance().layoutBottomNavigation, () -> {
                                postFollowMember(data);
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Follow Member completed");
                        }
                    });
        }

        /**
         * Same flow as postFollowMember against the unfollow endpoint; a response clears the
         * followed flag.
         */
        public void postUnfollowMember(final MemberObj data) {
            /**Start POST  */
            APIClient.getInstance().postUnfollowMember(data.getMemberId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostUnfollowMemberResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Unfollow Member subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostUnfollowMemberResponse value) {
                            Log.i("ServerRequest", " Post Unfollow Member responded");

                            // The flag is cleared and the row redraws only after the server answers.
                            data.setFollowed(false);
                            notifyItemChanged(position);

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Unfollow Member error: " + e);
                            // The retry callback re-sends the unfollow request for the same
                            // member.
                            new ErrorUtility(activity, e, MainActivity.instance().layoutBottomNavigation, () -> {
                                postUnfollowMember(data);
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Unfollow Member completed");
                        }
                    });
        }

    }
}
