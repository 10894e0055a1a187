/*
 * Shows a list of members in a RecyclerView, each row with an avatar, a name, a verified mark, a
 * follow toggle, and either follower and post counts or a donate count. Rows are created in
 * createItemViewHolder and filled by bindItemViewHolder through MembersViewHolder.bind. A tap on
 * the follow button sends a follow or unfollow request, and the reply flips the member's flag and
 * redraws the list. A footer row is an empty MemberObj appended to the data and drawn with its own
 * layout. Taps on the avatar, name and follow button share one debounce timestamp held by the
 * adapter, and opening a profile is handed to the OnItemClickListener passed to the constructor.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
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
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class MemberSimpleInfoAdapter extends BaseAdapter<MemberObj> {

    /**
     * When true, every row shows the donate count block instead of the posts and followers block.
     */
    boolean isDapitDonatorsInfo;
    /**
     * context is passed to Glide in bind. activity supplies colors and drawables and hosts the
     * error snack bars, which are anchored on anchorViewForSnack.
     */
    public Context context;
    public Activity activity;
    public View anchorViewForSnack;
    /**
     * Receives goToProfile from avatar and name taps. It is called without a null check, so it
     * must be non-null whenever those views can be tapped.
     */
    private OnItemClickListener listener;


    // prevent double click
    long myLastClickTime = 0;

    public MemberSimpleInfoAdapter(Context context, boolean isDapitDonatorsInfo, Activity activity, View anchorViewForSnack , OnItemClickListener listener) {
        this.context = context;
        this.activity = activity;
        this.isDapitDonatorsInfo = isDapitDonatorsInfo;
        this.anchorViewForSnack = anchorViewForSnack;
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false leaves it to RecyclerView to add the row to the list.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_member_simple_info, parent, false);
        final MembersViewHolder holder = new MembersViewHolder(itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because the row may have moved since it was
                // bound. NO_POSITION means the holder has no current place in the data, so the tap
                // is ignored.
                int pos = holder.getAdapterPosition();
                // A whole-row tap goes to onItemClickListener, which is separate from the listener
                // field that handles profile taps.
                if (pos != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos, holder.itemView);
                }
            }
        });
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View footerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_footer, parent, false);
        // The footer holder binds no views; it only shows the adapter_footer layout.
        return new FooterViewHolder(footerView);
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {

    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MembersViewHolder holder = (MembersViewHolder) viewHolder;
        MemberObj memberObj = getItem(position);
        // A null item leaves the holder as it is.
        if (memberObj != null) {
            holder.bind(memberObj, context, position);
        }
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Keeps the most recently bound footer holder.
        footerViewHolder = (FooterViewHolder) viewHolder;
    }

    @Override
    public void addFooter() {
        // The flag is set before the empty item is appended, so getItemViewType treats the new
        // last row as the footer.
        isFooterAdded = true;
        // An empty MemberObj fills the footer's slot in the data list.
        add(new MemberObj());
    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 10 members plus a footer, positions 0 to 9 return 1 and position 10
        // returns 2. Without a footer, every position returns 1.
        return (isLastPosition(position)
                && isFooterAdded) ? 2 : 1;
    }

    /**
     * An inner, non-static class, so each row reads the adapter's activity, listener,
     * isDapitDonatorsInfo and shared myLastClickTime, and can call notifyDataSetChanged.
     */
    public class MembersViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.line)
        View line;
        @BindView(R.id.layoutUserSimpleInfo)
        LinearLayout layoutUserSimpleInfo;
        @BindView(R.id.layoutUserDapitDonatesInfo)
        LinearLayout layoutUserDapitDonatesInfo;
        @BindView(R.id.textDonateCount)
        TextView textDonateCount;

        public MembersViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Holders are recycled. Each visible state is therefore set in both branches, because a
         * view left unset would keep the previous member's state.
         */
        public void bind(MemberObj memberObj, Context context, int position) {
            if (memberObj != null) {
                // The divider is hidden only on the first row, so no line appears above the top of
                // the list.
                if (position == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                // The account id is shown as the name, and it is compared again below to spot the
                // signed-in user's own row.
                textUsername.setText(memberObj.getAccountId());
                if (isDapitDonatorsInfo) {
                    layoutUserSimpleInfo.setVisibility(View.GONE);
                    layoutUserDapitDonatesInfo.setVisibility(View.VISIBLE);
                    // Only the donate count is written in this mode. The posts and followers texts
                    // keep their old values, but their block is hidden.
                    textDonateCount.setText(String.valueOf(memberObj.getDapitCount()));

                } else {
                    layoutUserSimpleInfo.setVisibility(View.VISIBLE);
                    layoutUserDapitDonatesInfo.setVisibility(View.GONE);
                    textUserPosts.setText(String.valueOf(memberObj.getPostCount()));
                    textUserFollowers.setText(String.valueOf(memberObj.getFollowerCount()));
                }

                // The label, text color and background change together, so the button always shows
                // one consistent state.
                if (memberObj.getFollowed()) {
                    textButtonFollow.setText(R.string.following);
                    textButtonFollow.setTextColor(activity.getResources().getColor(R.color.textView_Button_following));
                    layoutButtonFollow.setBackground(activity.getResources().getDrawable(R.drawable.shape_background_button_following));
                } else {
                    textButtonFollow.setText(R.string.follow);
                    textButtonFollow.setTextColor(activity.getResources().getColor(R.color.textView_Button_follow));
                    layoutButtonFollow.setBackground(activity.getResources().getDrawable(R.drawable.shape_background_button_follow));
                }
                if (memberObj.getVerified()) {
                    iconBlueTick.setVisibility(View.VISIBLE);
                } else {
                    iconBlueTick.setVisibility(View.GONE);
                }
                GlideApp
                        .with(context)
                        .load(memberObj.getProfileImageThumbUrl())
                        .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                        .into(imageUserAvatar);
                // The follow button is hidden for the admin member id and for the signed-in user's
                // row, which is matched by comparing the account id with the user name stored in
                // shared preferences. getMemberId and getAccountId must return non-null here.
                if (memberObj.getMemberId().equals(ServerConstants.ADMIN_MEMBER_ID) || memberObj.getAccountId().equals(GetSharedPreference.getInstance().getUserName(MyApplication.getInstance().getApplicationContext()))) {
                    buttonFollow.setVisibility(View.GONE);
                }else {
                    buttonFollow.setVisibility(View.VISIBLE);
                }
                // Listeners are replaced on every bind, so each tap acts on the member the row
                // currently shows.
                buttonFollow.setOnClickListener(view -> {
                    // checkLastClickTimeStatus judges this tap against the last accepted tap time.
                    // A rejected tap returns before the timestamp is updated, so repeated fast
                    // taps do not extend the blocked period.
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                        return;
                    }
                    // elapsedRealtime counts time since boot and does not move when the wall clock
                    // is changed.
                    myLastClickTime = SystemClock.elapsedRealtime();

                    // The follow state is read at tap time. After a response changes it, the next
                    // tap sends the opposite request.
                    if (memberObj.getFollowed()) {
                        postUnfollowMember(memberObj);
                    } else {
                        postFollowMember(memberObj);
                    }
                });

                //open profile
                imageUserAvatar.setOnClickListener(view -> {
                    // Avatar and name taps both open the profile and share the same debounce
                    // timestamp as the follow button.
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                        return;
                    }
                    myLastClickTime = SystemClock.elapsedRealtime();
                    listener.goToProfile(memberObj);
                });
                textUsername.setOnClickListener(view -> {
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)){
                        return;
                    }
                    myLastClickTime = SystemClock.elapsedRealtime();
                    listener.goToProfile(memberObj);
                });

            }

        }

        /**
         * Sends an unfollow request off the main thread and handles the result on it. On success
         * the local flag is cleared; on error a snack bar offers a retry that sends the same request
         * again.
         */
        public void postUnfollowMember(MemberObj memberObj) {
            //send post unfollow clicked member to server
             APIClient
                    .getInstance()
                    .postUnfollowMember(memberObj.getMemberId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostUnfollowMemberResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Unfollow Member subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostUnfollowMemberResponse apiPostUnfollowMemberResponse) {
                            //unfollow done, clear the follow state
                            Log.i("ServerRequest", " Post Unfollow Member responded");
                            // observeOn delivers this on the main thread, so the flag can be
                            // changed and the list redrawn here. notifyDataSetChanged rebinds
                            // every row, and bind then switches this row's label and colors.
                            memberObj.setFollowed(false);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {

                            // In RxJava onError ends the stream, so onComplete is not called after
                            // an error.
                            Log.e("ServerRequest", " Post Unfollow Member error: " + e);
                            new ErrorUtility(activity, e, anchorViewForSnack, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    // Retry starts a new subscription for the same member. The
                                    // follow flag stays unchanged until a reply arrives.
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
         * Follow counterpart of postUnfollowMember. It has the same threading, the same update of
         * the flag after the server answers, and the same retry on error.
         */
        public void postFollowMember(MemberObj memberObj) {
            //send post follow clicked member to server
            APIClient
                    .getInstance()
                    .postFollowMember(memberObj.getMemberId())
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
                            //follow done, set the follow state
                            Log.i("ServerRequest", " Post Follow Member responded");
                            // Same handling as the unfollow reply, with the flag set to true. The
                            // next tap on this row then sends an unfollow.
                            memberObj.setFollowed(true);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {

                            Log.e("ServerRequest", " Post Follow Member error: " + e);
                            new ErrorUtility(activity, e, anchorViewForSnack, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    // Resends the follow request for the same member as a new
                                    // subscription.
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

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The footer has no @BindView fields, so this bind has no views to look up.
            ButterKnife.bind(this, itemView);
        }
    }

    private FooterViewHolder footerViewHolder;

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // This adapter supplies no header view holder.
        return null;
    }

    //listener for opening a member's profile
    public interface OnItemClickListener {
        /**
         * Called with the row's member when its avatar or name is tapped.
         */
        void goToProfile(MemberObj member);
    }

}
