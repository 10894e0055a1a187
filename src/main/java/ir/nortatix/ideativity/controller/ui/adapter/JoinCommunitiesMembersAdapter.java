/*
 * Lists member rows with a banner, avatar, counts, a verified tick and a follow button, on top of
 * BaseAdapter's item/footer/header dispatch. createItemViewHolder inflates a row and wires its tap
 * to the inherited onItemClickListener, and bindItemViewHolder hands the member at each position
 * to MembersViewHolder.bind. bind fills the views from the member and installs a follow-button
 * listener. After a click debounce shared by all rows, that listener calls postFollowMember or
 * postUnfollowMember according to the member's current followed flag. Those requests run on an IO
 * thread and report on the main thread, where they flip the flag and redraw the list or show a
 * retry snackbar.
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

import androidx.core.content.ContextCompat;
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
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostFollowMemberResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostUnfollowMemberResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

/**
 * Shows members to join, each with a follow/unfollow button. The button calls the server directly
 * and sets the row's followed flag on success. Row taps go through onItemClickListener, inherited
 * from BaseAdapter.
 */
public class JoinCommunitiesMembersAdapter extends BaseAdapter<MemberObj> {

    /**
     * Used by bind to resolve colors and drawables, and as the Glide context for both image loads.
     */
    public Context context;
    /**
     * activity and anchorViewForSnack are passed to ErrorUtility when a follow or unfollow request
     * fails, giving the error snackbar an activity and a view to attach to.
     */
    public Activity activity;
    public View anchorViewForSnack;

    public JoinCommunitiesMembersAdapter(Context context, Activity activity, View anchorViewForSnack) {
        this.context = context;
        this.activity = activity;
        this.anchorViewForSnack = anchorViewForSnack;
    }

    /**
     * A position maps to view type 2 only when it is the last one and isFooterAdded is set. Every
     * other position is a member row of type 1, and so is the last one when no footer was added.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = regular item
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    /**
     * The click listener is attached once per created holder rather than on each bind, so it reads
     * the position from the holder at tap time instead of capturing a value that may be stale.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_join_communities_members, parent, false);

        final MembersViewHolder holder = new MembersViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                // NO_POSITION is reported while the holder's item has been removed or a layout is
                // pending, and such taps are dropped.
                if (position != RecyclerView.NO_POSITION) {

                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });

        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * When getItem returns null, bind is skipped and the recycled row keeps whatever it last
     * displayed.
     */
    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MembersViewHolder holder = (MembersViewHolder) viewHolder;

        MemberObj memberObj = getItem(position);
        if (memberObj != null)
            holder.bind(memberObj, context, position);
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    @Override
    public void addFooter() {

    }

    /**
     * Holds one row's views, bound through ButterKnife, and the follow and unfollow requests that
     * its button starts.
     */
    public class MembersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageHeader)
        ImageView imageHeader;
        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;
        @BindView(R.id.iconBlueTick)
        ImageView iconBlueTick;
        @BindView(R.id.textUsername)
        TextView textUsername;
        @BindView(R.id.textUserFollowers)
        TextView textUserFollowers;
        @BindView(R.id.textUserPosts)
        TextView textUserPosts;
        @BindView(R.id.buttonFollow)
        MaterialRippleLayout buttonFollow;
        @BindView(R.id.layoutButtonFollow)
        LinearLayout layoutButtonFollow;
        @BindView(R.id.textButtonFollow)
        TextView textButtonFollow;

        public MembersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * position is accepted but not read here; the row's state comes entirely from memberObj.
         */
        public void bind(MemberObj memberObj, Context context, int position) {

            if (memberObj != null) {
                textUsername.setText(memberObj.getAccountId());

                textUserPosts.setText(String.valueOf(memberObj.getPostCount()));

                textUserFollowers.setText(String.valueOf(memberObj.getFollowerCount()));

                // Both branches set text, color and background because holders are recycled. A row
                // that last showed a followed member must be repainted when it is rebound to one
                // that is not followed.
                if (memberObj.getFollowed()) {
                    textButtonFollow.setText(R.string.following);
                    textButtonFollow.setTextColor(context.getResources().getColor(R.color.textView_Button_following));
                    layoutButtonFollow.setBackground(context.getResources().getDrawable(R.drawable.shape_background_button_following));
                } else {
                    textButtonFollow.setText(R.string.follow);
                    textButtonFollow.setTextColor(context.getResources().getColor(R.color.textView_Button_follow));
                    layoutButtonFollow.setBackground(context.getResources().getDrawable(R.drawable.shape_background_button_follow));
                }

                // The tick is shown or hidden explicitly each time for the same recycling reason.
                if (memberObj.getVerified())
                    iconBlueTick.setVisibility(View.VISIBLE);
                else
                    iconBlueTick.setVisibility(View.GONE);


                // Banner options keep the image out of the memory cache but let Glide's automatic
                // strategy cache it on disk. The image loads at immediate priority with no
                // transform or animation, and a flat placeholder color is shown while loading or
                // on failure.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .dontTransform()
                        .priority(Priority.IMMEDIATE)
                        .encodeFormat(Bitmap.CompressFormat.PNG)
                        .format(DecodeFormat.DEFAULT)
                        .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.place_holder_user_header)))
                        .error(new ColorDrawable(ContextCompat.getColor(context, R.color.place_holder_user_header)));

                // The avatar uses the application-wide placeholder options rather than the banner
                // options above.
                GlideApp.with(context)
                        .load(memberObj.getProfileImageThumbUrl())
                        .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                        .into(imageUserAvatar);

                GlideApp.with(context)
                        .load(memberObj.getBannerImgUrl())
                        .apply(options)
                        .into(imageHeader);

                // The follow button is hidden for the member whose id equals
                // ServerConstants.ADMIN_MEMBER_ID. It is shown again for every other member so
                // that a recycled row does not stay hidden.
                if (memberObj.getMemberId().equals(ServerConstants.ADMIN_MEMBER_ID)) {
                    buttonFollow.setVisibility(View.GONE);
                } else {
                    buttonFollow.setVisibility(View.VISIBLE);
                }


                // A new listener is installed on every bind so it captures the member currently
                // shown in this row, not the one from an earlier binding.
                buttonFollow.setOnClickListener(view -> {
                    // myLastClickTime is a single adapter field, so this debounce spans every
                    // follow button. When checkLastClickTimeStatus returns true for the stored
                    // time, the tap is ignored and the stored time is left unchanged.
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;

                    // The accepted tap's time is stored before the request starts, and it is what
                    // the next tap on any row is checked against.
                    myLastClickTime = SystemClock.elapsedRealtime();

                // The request is chosen from the flag at tap time, so once a successful response
                // has flipped the flag, the next tap sends the opposite request.
                if (memberObj.getFollowed())
                    postUnfollowMember(memberObj);
                else
                    postFollowMember(memberObj);
                 });
            }
        }

        /**
         * Unfollows memberObj on the server. On success the flag is cleared and the whole list is
         * redrawn. On error ErrorUtility shows a snackbar whose retry repeats this same call.
         */
        public void postUnfollowMember(MemberObj memberObj) {

            // The request runs on an IO thread and its callbacks arrive on the main thread, so
            // onNext and onError can touch views and adapter state.
            APIClient.getInstance().postUnfollowMember(memberObj.getMemberId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostUnfollowMemberResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Unfollow Member subscribed");
                            // The subscription is handed to APIClient; no code in this class
                            // disposes it.
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostUnfollowMemberResponse apiPostUnfollowMemberResponse) {
                            Log.i("ServerRequest", " Post Unfollow Member responded");
                            // Only onNext changes the flag, and it changes the object that bind
                            // received from getItem. A stream that completes without a response
                            // leaves the flag and the button as they were.
                            memberObj.setFollowed(false);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Unfollow Member error: " + e);

                            new ErrorUtility(activity, e, anchorViewForSnack, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postUnfollowMember(memberObj);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Unfollow Member completed");
                        }
                    });
        }

        /**
         * Follows memberObj on the server, with the same set-on-success and retry-on-error rules
         * as postUnfollowMember.
         */
        public void postFollowMember(MemberObj memberObj) {
            APIClient.getInstance().postFollowMember(memberObj.getMemberId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostFollowMemberResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Follow Member subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostFollowMemberResponse apiPostFollowMemberResponse) {
                            Log.i("ServerRequest", " Post Follow Member responded");
                            // As in the unfollow path, the flag becomes true only after a response
                            // arrives, and the redraw makes bind repaint the button as following.
                            memberObj.setFollowed(true);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Follow Member error: " + e);

                            new ErrorUtility(activity, e, anchorViewForSnack, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postFollowMember(memberObj);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Follow Member completed");
                        }
                    });
        }
    }

    /**
     * Time of the last accepted follow-button tap in elapsedRealtime milliseconds, shared by every
     * row; 0 means no tap has been accepted yet.
     */
    long myLastClickTime = 0;

}
