/*
 * Shows a paged list of members, each row with a name, post and follower counts, a verified mark,
 * an avatar and a notification toggle. Rows come from the BaseAdapter item list. A trailing footer
 * row is represented by an empty MemberObj that addFooter appends, and getItemViewType reports it
 * as type 2. Taps on the avatar or the name go to listener.goToProfile. A tap on the notification
 * button sends a request, and on a response the member's flag is inverted locally and every row is
 * rebound. All these handlers share one click timestamp kept on the adapter.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import ir.nortatix.ideativity.model.apiObject.APIPostToggleMemberNotifyRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleMemberNotifyResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

public class MembersThreadsAdapter extends BaseAdapter<MemberObj> {

    /**
     * Holds SystemClock.elapsedRealtime of the last accepted tap; every row's handlers read and
     * write this one field, so a tap on any row is checked against taps on all rows.
     */
    long myLastClickTime = 0;
    public Context context;
    public Activity activity;
    public Fragment fragment;
    private OnItemClickListener listener;

    private FooterViewHolder footerViewHolder;

    /**
     * context is used to load avatars, activity to report request errors, and listener to receive
     * profile navigation.
     */
    public MembersThreadsAdapter(Context context, Fragment fragment, Activity activity, OnItemClickListener listener) {
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * Type 2 is returned only when isFooterAdded is set and isLastPosition reports the slot as
     * last; every other position is a member row. No header type is ever returned.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = member item
        return ((isLastPosition(position) && isFooterAdded) ? 2 : 1);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // The list has no header layout, so no header holder is built.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        // The row is inflated against the parent with attachToRoot false, so it gets the
        // RecyclerView's layout params while the RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_members_threads, parent, false);
        final MembersViewHolder holder = new MembersViewHolder(view);
        // The listener is set once per holder and reads the position at tap time, so it stays
        // right after rows move or the holder is recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an adapter position, for
                // example mid-removal, so the tap is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });
        return holder;
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        // Only the last bound footer holder is kept.
        footerViewHolder = (FooterViewHolder) holder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MembersViewHolder holder = (MembersViewHolder) viewHolder;
        MemberObj member = getItem(position);
        // A null item is left unbound rather than passed to bind.
        if (member == null) return;

        holder.bind(member, context, position);
    }

    @Override
    protected void displayLoadMoreFooter() {
    }

    @Override
    protected void displayErrorFooter() {
    }

    @Override
    public void addFooter() {
        isFooterAdded = true;
        // The empty MemberObj only takes up the footer's slot in the item list, so the count
        // includes one extra row.
        add(new MemberObj());
    }

    /**
     * Inner rather than static, so rows can use the adapter's shared click time, listener,
     * activity and notifyDataSetChanged.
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
        @BindView(R.id.buttonToggleNotification)
        MaterialRippleLayout buttonToggleNotification;
        @BindView(R.id.imageNotification)
        ImageView imageNotification;
        @BindView(R.id.line)
        View line;

        /**
         * The member from the latest bind; the public postToggleMemberNotify acts on it, so bind
         * must have run first.
         */
        public MemberObj memberObj;

        public MembersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final MemberObj memberObj, final Context context, int position) {
            if (memberObj == null) return;
            this.memberObj = memberObj;

            // The first row hides its divider, so no line is drawn above the list; recycled
            // holders must reset visibility either way.
            if (position == 0) line.setVisibility(View.GONE);
            else line.setVisibility(View.VISIBLE);

            textUsername.setText(memberObj.getAccountId());

            // The counts are turned into strings because TextView.setText(int) would treat a
            // number as a string resource id.
            textUserPosts.setText(String.valueOf((memberObj.getPostCount())));
            textUserFollowers.setText(String.valueOf((memberObj.getFollowerCount())));

            if (memberObj.getVerified()) {
                iconBlueTick.setVisibility(View.VISIBLE);
            } else {
                iconBlueTick.setVisibility(View.GONE);
            }

            // Glide loads the thumbnail asynchronously into the avatar view, using the
            // application's placeholder options while it loads.
            GlideApp.with(context)
                    .load(memberObj.getProfileImageThumbUrl())
                    .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                    .into(imageUserAvatar);

            // The icon follows the current flag; after a successful toggle the flag is flipped and
            // the rebind repaints it.
            if (memberObj.getNotificationEnabled()) {
                imageNotification.setImageResource(R.drawable.ic_enabled_notification);
            } else {
                imageNotification.setImageResource(R.drawable.ic_disabled_notification);
            }

            // Listeners are replaced on every bind, so they capture the member bound now and not
            // one from an earlier use of this holder.
            buttonToggleNotification.setOnClickListener(view -> {
                // A tap is dropped when checkLastClickTimeStatus rejects it; otherwise the time is
                // recorded before acting, which blocks a fast double tap from sending two
                // requests.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                postToggleMemberNotify();
            });

            imageUserAvatar.setOnClickListener(v -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.goToProfile(memberObj);
            });

            textUsername.setOnClickListener(v -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.goToProfile(memberObj);
            });
        }

        public void postToggleMemberNotify() {
            postToggleMemberNotify(memberObj);
        }

        private void postToggleMemberNotify(final MemberObj memberObj) {
            // The request runs on the io scheduler and results come back on the main thread, so
            // onNext and onError can touch views.
            APIClient.getInstance().postToggleMemberNotify(new APIPostToggleMemberNotifyRequest(memberObj.getMemberId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostToggleMemberNotifyResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Toggle Member Notify subscribed");
                            // The subscription's Disposable is handed to the shared APIClient.
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostToggleMemberNotifyResponse response) {
                            Log.i("ServerRequest", " Post Toggle Member Notify responded");
                            // The response body is not read; any response counts as success and
                            // the local flag is inverted, e.g. true becomes false and the disabled
                            // icon shows after the rebind.
                            memberObj.setNotificationEnabled(!memberObj.getNotificationEnabled());
                            // Rebinds every row, not only this one.
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Toggle Member Notify error: " + e);
                            // On failure the error is shown through the activity, and "try again"
                            // resends the request for the same member.
                            new ErrorUtility(activity, e, null, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postToggleMemberNotify(memberObj);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Toggle Member Notify completed");
                        }
                    });
        }
    }

    public interface OnItemClickListener {
        void onReportMember(final MemberObj memberObj);

        /**
         * Called from avatar and username taps with the bound member.
         */
        void goToProfile(final MemberObj memberObj);
    }

    /**
     * The footer binds no views and needs no adapter state, so it is static.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
