/*
 * Shows a list of members, each with a mute toggle, on top of the shared BaseAdapter paging list.
 * Rows are created by createItemViewHolder and filled by MembersViewHolder.bind, which sets the
 * username, verified tick, avatar and mute button from the member's flags. Tapping the button
 * sends a toggle-block request of type MUTE_MEMBER. The response's four block and mute flags are
 * written back into the same MemberObj, and the whole list is redrawn. Avatar and username taps go
 * to the listener's goToProfile, and all three tap handlers share one last-click time kept on the
 * adapter.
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
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostToggleBlockMemberResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class MutedUsersAdapter extends BaseAdapter<MemberObj> {

    /**
     * Source of the colors, drawables and Glide requests used when binding rows.
     */
    public Context context;
    /**
     * Handed to ErrorUtility when a mute request fails.
     */
    public Activity activity;

    private FooterViewHolder footerViewHolder;

    /**
     * Elapsed-realtime of the last accepted tap; since the field is on the adapter, a tap in any
     * row updates the time that every row checks.
     */
    long myLastClickTime = 0;

    //    listener for opening a member's profile
    private OnItemClickListener listener;
    public interface OnItemClickListener {
        void goToProfile(MemberObj memberObj);
    }

    /**
     * The listener is called without a null check on avatar and username taps, so callers pass a
     * non-null one.
     */
    public MutedUsersAdapter(Context context ,Activity activity, OnItemClickListener listener){
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Footer state changes are ignored here, and the footer row keeps its inflated layout as is.
     */
    @Override
    protected void displayErrorFooter() {

    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Returns 2 only when the footer flag from BaseAdapter is set and isLastPosition reports true,
     * for example position 10 of an 11-entry list after addFooter. Every other position, including
     * the last one when no footer was added, is an item row.
     */
    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = item
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // attachToRoot is false so the RecyclerView itself adds the row later.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_muted_users, parent, false);
        final MembersViewHolder holder = new MembersViewHolder(itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at creation, because the
                // holder is reused for other positions; NO_POSITION covers a row that is being
                // removed or not yet laid out.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });
        return holder;

    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(footerView);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder,
                                      final int position) {
        // A null entry leaves the holder showing whatever it last bound.
        MemberObj memberObj = getItem(position);
        final MembersViewHolder itemViewHolder = (MembersViewHolder) holder;
        if (memberObj != null) {
            itemViewHolder.bind(memberObj, context, position);
        }
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        // Keeps a reference to the most recently bound footer holder.
        footerViewHolder = (FooterViewHolder) holder;
    }

    @Override
    public void addFooter() {
        // The flag is set before adding so the new last position already reports the footer view
        // type; the empty MemberObj only fills that slot.
        isFooterAdded = true;
        add(new MemberObj());
    }

    /**
     * viewHolder class for adding and manage data ui
     */
    public class MembersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;
        @BindView(R.id.iconBlueTick)
        ImageView iconBlueTick;
        @BindView(R.id.textUsername)
        TextView textUsername;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.buttonMute)
        MaterialRippleLayout buttonMute;
        @BindView(R.id.layoutButtonMute)
        LinearLayout layoutButtonMute;
        @BindView(R.id.textButtonMute)
        TextView textButtonMute;

        public MembersViewHolder (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * initialize item views  and set data
         */
        public void bind(final MemberObj memberObj , Context context , int position){

            // Each visibility and style is set in both branches because a recycled holder may
            // still carry the other state from a previous row.
            if (memberObj != null) {

                //hide line in first item
                if (position == 0)
                    line.setVisibility(View.GONE);
                else
                    line.setVisibility(View.VISIBLE);

                //set username
                textUsername.setText(memberObj.getAccountId());

                //change mute button
                if (memberObj.getMuteMember()) {
                    // A muted member gets the unMute label with the following-style color and
                    // background; the else branch gives the mute label with the follow-style ones.
                    textButtonMute.setText(R.string.unMute);
                    textButtonMute.setTextColor(context.getResources().getColor(R.color.textView_Button_following));
                    layoutButtonMute.setBackground(context.getResources().getDrawable(R.drawable.shape_background_button_following));
                } else {
                    textButtonMute.setText(R.string.mute);
                    textButtonMute.setTextColor(context.getResources().getColor(R.color.textView_Button_follow));
                    layoutButtonMute.setBackground(context.getResources().getDrawable(R.drawable.shape_background_button_follow));
                }

                //visible blue tick if user is verified
                if (memberObj.getVerified()) {
                    iconBlueTick.setVisibility(View.VISIBLE);
                } else {
                    iconBlueTick.setVisibility(View.GONE);
                }

                // The placeholder options from MyApplication are applied while the thumbnail
                // loads.
                GlideApp
                        .with(context)
                        .load(memberObj.getProfileImageThumbUrl())
                        .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                        .into(imageUserAvatar);

                //---------------------------------------------- onclick listeners ----------------------------------------------//

                //for buttonMute
                buttonMute.setOnClickListener(view -> {
                    // Listeners are set anew on each bind so they capture this row's MemberObj
                    // rather than the one a recycled holder showed before. A tap is ignored when
                    // checkLastClickTimeStatus returns true for the stored time; otherwise the
                    // time is refreshed first.
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;

                    myLastClickTime = SystemClock.elapsedRealtime();
                    // The button's look changes only after the response updates memberObj, not at
                    // tap time.
                    postToggleBlockMember(memberObj, ServerConstants.BlockType.MUTE_MEMBER);
                });

                //for userAvatar
                imageUserAvatar.setOnClickListener(view -> {
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;

                    myLastClickTime = SystemClock.elapsedRealtime();
                    // Uses the same shared time check as the mute button before opening the
                    // profile.
                    listener.goToProfile(memberObj);
                });

                //for username
                textUsername.setOnClickListener(view -> {
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;

                    myLastClickTime = SystemClock.elapsedRealtime();
                    // Opens the same profile as the avatar tap, behind the same shared time check.
                    listener.goToProfile(memberObj);
                });

            }
        }

        /**
         * Sends memberId and blockType, runs the call on the io scheduler and delivers the
         * callbacks on the main thread, where the views can be touched.
         */
        public void postToggleBlockMember(MemberObj memberObj , Integer blockType) {

            APIPostToggleBlockMemberRequest postToggleBlockMemberRequest = new APIPostToggleBlockMemberRequest(
                    memberObj.getMemberId(),
                    blockType
            );

            APIClient.getInstance().postToggleBlockMember(postToggleBlockMemberRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostToggleBlockMemberResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest"," Post Toggle Block Member subscribed");
                            // The subscription is handed to APIClient rather than kept by the
                            // holder.
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostToggleBlockMemberResponse apiPostToggleBlockMemberResponse) {
                            Log.i("ServerRequest"," Post Toggle Block Member responded");
                            // All four flags are copied from the server result, not just the mute
                            // flag, so the local MemberObj matches the server after the toggle.
                            memberObj.setBlockMember(apiPostToggleBlockMemberResponse.getResult().isBlockMember());
                            memberObj.setBlockPost(apiPostToggleBlockMemberResponse.getResult().isBlockPost());
                            memberObj.setBlockMessage(apiPostToggleBlockMemberResponse.getResult().isBlockMessage());
                            memberObj.setMuteMember(apiPostToggleBlockMemberResponse.getResult().isMuteMember());

                            // Redraws every row; bind then reads the new mute flag and switches
                            // the button's label, color and background.
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest"," Post Toggle Block Member error: " + e);
                            // The try-again callback reissues the same request with the same
                            // member and block type, and each retry starts a new subscription.
                            new ErrorUtility(activity , e , null , new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postToggleBlockMember(memberObj , blockType);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest"," Post Toggle Block Member completed");
                        }
                    });
        }

    }

    /**
     * Holds the adapter_footer layout and declares no bound views of its own.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
