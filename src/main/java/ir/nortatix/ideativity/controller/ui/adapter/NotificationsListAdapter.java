/*
 * Feeds notification rows into a RecyclerView through BaseAdapter, which calls the create and bind
 * hooks here by view type. Each row shows a title, message, description, date, avatar and verified
 * tick, and for new-follower notifications a follow or unfollow button. The holder sends follow
 * and unfollow requests through APIClient, flips the item's following flag on success and redraws
 * the whole list. Row taps go to the OnItemClickListener given to the constructor, and a single
 * click timestamp shared by all rows and buttons throttles taps. A footer is marked by appending
 * an empty NotificationObj and is reported as view type 2.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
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
import ir.nortatix.ideativity.model.baseObject.NotificationObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class NotificationsListAdapter extends BaseAdapter<NotificationObj> {
    /**
     * Time of the last accepted tap, read and written by the follow and row listeners of every
     * holder, so a tap on one row also throttles taps on other rows while checkLastClickTimeStatus
     * keeps returning true.
     */
    long myLastClickTime = 0;
    public Context context;
    public Activity activity;
    public Fragment fragment;
    /**
     * View that the ErrorUtility snackbar is anchored to when a follow or unfollow request fails.
     */
    public View anchorViewForSnack;
    private FooterViewHolder footerViewHolder;
    private OnItemClickListener listener;


    public NotificationsListAdapter(Context context, Fragment fragment, Activity activity, View anchorViewForSnack,
                                    OnItemClickListener listener) {
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.anchorViewForSnack = anchorViewForSnack;
        this.listener = listener;

    }

    // To verify which item is footer
    @Override
    public int getItemViewType(int position) {
        // A row gets type 2 only when isLastPosition is true for it and isFooterAdded is set;
        // without a footer every position is type 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_list, parent, false);
        final MembersViewHolder holder = new MembersViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of being captured here, because the
                // holder is reused for other rows; taps that arrive while the position is
                // NO_POSITION are dropped.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null)
                    onItemClickListener.onItemClick(position, holder.itemView);
            }
        });
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // No header holder is built; getItemViewType here only returns types 1 and 2.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        final MembersViewHolder holder = (MembersViewHolder) viewHolder;
        final NotificationObj item = getItem(position);
        if (item == null) return;
        holder.bind(item, context, position);
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        footerViewHolder = (FooterViewHolder) viewHolder;
    }

    @Override
    protected void displayLoadMoreFooter() {
    }

    @Override
    public void addFooter() {
        // The blank NotificationObj only reserves the last slot; getItemViewType reads
        // isFooterAdded to render that slot with the footer layout instead of as a notification.
        isFooterAdded = true;
        add(new NotificationObj());
    }

    @Override
    protected void displayErrorFooter() {
    }

    /**
     * Being an inner class, the holder reaches the adapter's fragment, activity, snackbar anchor,
     * listener and click timestamp, and calls notifyDataSetChanged on the adapter after a follow
     * change.
     */
    public class MembersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.buttonItem)
        ConstraintLayout buttonItem;
        @BindView(R.id.line)
        LinearLayout line;
        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;
        @BindView(R.id.iconBlueTick)
        ImageView iconBlueTick;
        @BindView(R.id.textTitle)
        TextView textTitle;
        @BindView(R.id.textMessage)
        TextView textMessage;
        @BindView(R.id.textDescription)
        TextView textDescription;
        @BindView(R.id.textDateTime)
        TextView textDateTime;
        @BindView(R.id.buttonFollow)
        MaterialRippleLayout buttonFollow;
        @BindView(R.id.layoutButtonFollow)
        LinearLayout layoutButtonFollow;
        @BindView(R.id.textButtonFollow)
        TextView textButtonFollow;

        /**
         * Notification this holder currently shows; replaced on every bind and read by the follow
         * button when it is tapped.
         */
        NotificationObj item;

        public MembersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final NotificationObj notificationObj, Context context, int position) {
            if (notificationObj == null)
                return;

            // The divider is hidden above the first row only.
            if (position == 0)
                line.setVisibility(View.GONE);
            else
                line.setVisibility(View.VISIBLE);
            item = notificationObj;
            textDateTime.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(item.getDropDatetime(),true,true));
            // Null texts become an empty string so that a recycled holder never keeps text from
            // the notification it showed before.
            if (item.getNotifMainTitle() != null)
                textTitle.setText(item.getNotifMainTitle());
            else
                textTitle.setText("");
            if (item.getNotifTitle() != null) {
                textMessage.setText(item.getNotifTitle());
            } else {
                textMessage.setText("");
            }
            if (item.getNotifText() != null) {
                textDescription.setText(item.getNotifText());
            } else {
                textDescription.setText("");
            }
            RequestOptions requestOptions;
            // The button starts hidden on every bind and is shown only for a new-follower
            // notification whose member ID differs from ServerConstants.ADMIN_MEMBER_ID; every
            // other type leaves it hidden. Both branches pick the same avatar placeholder.
            buttonFollow.setVisibility(View.GONE);
            switch (item.getNotificationTypeId()) {
                case ServerConstants.NotificationTypeId.NEW_FOLLOWER:
                    if (item.getMemberId().equals(ServerConstants.ADMIN_MEMBER_ID))
                        buttonFollow.setVisibility(View.GONE);
                    else
                        buttonFollow.setVisibility(View.VISIBLE);
                    requestOptions = MyApplication.getInstance().getUserAvatarPlaceHolder();
                    break;
                default:
                    requestOptions = MyApplication.getInstance().getUserAvatarPlaceHolder();
                    break;
            }
            // Loads the notification image into the avatar, cropped to fill, using the placeholder
            // options chosen above.
            GlideApp.with(context)
                    .load(item.getNotifImageUrl())
                    .apply(requestOptions)
                    .centerCrop().
                    into(imageUserAvatar);
            if (item.isVerified())
                iconBlueTick.setVisibility(View.VISIBLE);
            else
                iconBlueTick.setVisibility(View.GONE);
            // The label, text colour and background follow the item's following flag, and the
            // colour and background are read through the fragment passed to the adapter.
            if (item.isFollowing()) {
                textButtonFollow.setText(R.string.following);
                textButtonFollow.setTextColor(fragment.getResources().getColor(R.color.textView_Button_following));
                layoutButtonFollow.setBackground(fragment.getResources().getDrawable(R.drawable.shape_background_button_following));
            } else {
                textButtonFollow.setText(R.string.follow);
                textButtonFollow.setTextColor(fragment.getResources().getColor(R.color.textView_Button_follow));
                layoutButtonFollow.setBackground(fragment.getResources().getDrawable(R.drawable.shape_background_button_follow));
            }
            // Listeners are set again on every bind so they act on the current notification; the
            // follow button reads the item field at tap time and chooses unfollow or follow from
            // the flag at that moment.
            buttonFollow.setOnClickListener((v) -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                if (item.isFollowing())
                    postUnfollowMember(item);
                else
                    postFollowMember(item);
            });
            // A row tap stamps the same shared timestamp as the follow button, then passes the
            // notification bound here to the constructor's listener.
            buttonItem.setOnClickListener((v) -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                    return;
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.onItemClicked(notificationObj);
            });
        }

        public void postFollowMember(final NotificationObj target) {
            // The request runs on the io scheduler and its callbacks on the main thread, so onNext
            // can change the item and the adapter directly.
            APIClient.getInstance().postFollowMember(target.getMemberId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostFollowMemberResponse>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Follow Member subscribed");
                            // The subscription goes to APIClient through setDisposable; this
                            // holder keeps no reference to it.
                            APIClient.getInstance().setDisposable(d);

                        }

                        @Override
                        public void onNext(APIPostFollowMemberResponse apiPostFollowMemberResponse) {
                            Log.i("ServerRequest", " Post Follow Member responded");
                            // The flag is flipped rather than set to true, and
                            // notifyDataSetChanged rebinds every row, which restyles this row's
                            // button from the new flag.
                            target.setFollowing(!target.isFollowing());
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Follow Member error: " + e);
                            // ErrorUtility gets the activity, the error and the snackbar anchor;
                            // its retry callback sends the same request again for the same
                            // notification.
                            new ErrorUtility(activity, e, anchorViewForSnack,
                                    new CustomSnackBar.onClickSnackListener() {
                                        @Override
                                        public void onTryAgain() {
                                            postFollowMember(target);
                                        }
                                    });

                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Follow Member completed");
                        }
                    });
        }

        /**
         * Mirrors postFollowMember for unfollow. On success it flips the item bound when the request
         * was sent the same way.
         */
        public void postUnfollowMember(final NotificationObj target) {
            APIClient.getInstance().postUnfollowMember(target.getMemberId())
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
                            Log.i("ServerRequest", " Post Unfollow Member responded");
                            target.setFollowing(!target.isFollowing());
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Unfollow Member error: " + e);
                            new ErrorUtility(activity, e, anchorViewForSnack,
                                    new CustomSnackBar.onClickSnackListener() {
                                        @Override
                                        public void onTryAgain() {
                                            postUnfollowMember(target);
                                        }
                                    });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Unfollow Member completed");
                        }
                    });
        }

    }

    /**
     * Footer rows have no fields of their own; the adapter_footer layout is only inflated and
     * shown.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * Called with the notification of a tapped row, once the shared click throttle lets the
         * tap through.
         */
        void onItemClicked(NotificationObj notification);
    }
}
