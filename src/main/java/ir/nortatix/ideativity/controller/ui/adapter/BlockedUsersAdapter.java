/*
 * Shows members in a RecyclerView, each row with an avatar, a verified tick, the account id and a
 * block/unblock button. bindItemViewHolder hands each MemberObj to MembersViewHolder.bind, which
 * styles the button from getBlockMember and attaches click handlers. A button tap sends a toggle
 * request through APIClient on the io scheduler. The reply's block and mute flags are written back
 * into the same MemberObj on the main thread, and every row is redrawn. Avatar and name taps go to
 * OnItemClickListener.goToProfile, and all these taps share the adapter-wide myLastClickTime
 * debounce.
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

public class BlockedUsersAdapter extends BaseAdapter<MemberObj> {

    /**
     * Used for resources and Glide when rows are bound.
     */
    public Context context;
    /**
     * Passed to ErrorUtility so a failed toggle request can be reported and retried.
     */
    public Activity activity;
    private OnItemClickListener listener;
    /**
     * Holds the last footer holder that was bound.
     */
    private FooterViewHolder footerViewHolder;
    /**
     * Shared by every row: each accepted tap stores SystemClock.elapsedRealtime here, and the next
     * tap in any row is dropped when checkLastClickTimeStatus judges it too soon.
     */
    long myLastClickTime = 0;

    //  footer view
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public BlockedUsersAdapter(Context context, Activity activity, OnItemClickListener listener) {
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Inner rather than static so its handlers can use the adapter's listener, activity,
     * myLastClickTime and notifyDataSetChanged.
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
        @BindView(R.id.buttonBlock)
        MaterialRippleLayout buttonBlock;
        @BindView(R.id.layoutButtonBlock)
        LinearLayout layoutButtonBlock;
        @BindView(R.id.textButtonBlock)
        TextView textButtonBlock;

        public MembersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MemberObj memberObj, Context context, int position) {
            if (memberObj != null) {
                // The divider is hidden only above the first row, so the list does not open with a
                // line.
                if (position == 0) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                textUsername.setText(memberObj.getAccountId());
                // true gives the unblock label with the "following" colour and background; false
                // gives the block label with the "follow" styles.
                if (memberObj.getBlockMember()){
                    textButtonBlock.setText(R.string.unblock);
                    textButtonBlock.setTextColor(context.getResources().getColor(R.color.textView_Button_following));
                    layoutButtonBlock.setBackground(context.getResources().getDrawable(R.drawable.shape_background_button_following));
                } else {
                    textButtonBlock.setText(R.string.block_text);
                    textButtonBlock.setTextColor(context.getResources().getColor(R.color.textView_Button_follow));
                    layoutButtonBlock.setBackground(context.getResources().getDrawable(R.drawable.shape_background_button_follow));
                }
                if (memberObj.getVerified()) {
                    iconBlueTick.setVisibility(View.VISIBLE);
                } else {
                    iconBlueTick.setVisibility(View.GONE);
                }
                // Loads the thumbnail with the app-wide avatar placeholder applied.
                GlideApp.with(context).load(memberObj.getProfileImageThumbUrl()).apply(MyApplication.getInstance().getUserAvatarPlaceHolder()).into(imageUserAvatar);
                // Handlers are set again on every bind, so a recycled holder always acts on the
                // MemberObj it currently shows.
                buttonBlock.setOnClickListener(view -> {
                    // A tap judged too soon returns without touching myLastClickTime, so the
                    // debounce window is measured from the last accepted tap.
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;
                    myLastClickTime = SystemClock.elapsedRealtime();
                    // The same BLOCK_MEMBER type is sent whether the member is shown as blocked or
                    // not, and the new state is taken from the reply.
                    postToggleBlockMember(memberObj, ServerConstants.BlockType.BLOCK_MEMBER);
                });

                imageUserAvatar.setOnClickListener(view -> {
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;
                    myLastClickTime = SystemClock.elapsedRealtime();
                    listener.goToProfile(memberObj);
                });

                textUsername.setOnClickListener(view -> {
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;
                    myLastClickTime = SystemClock.elapsedRealtime();
                    listener.goToProfile(memberObj);
                });
            }
        }

        public void postToggleBlockMember(MemberObj memberObj, Integer blockType) {
            APIPostToggleBlockMemberRequest apiPostToggleBlockMemberRequest = new APIPostToggleBlockMemberRequest(
                    memberObj.getMemberId(),
                    blockType
            );
            // Work runs on the io scheduler and results are observed on the main thread, so onNext
            // can safely change views and the adapter.
            APIClient.getInstance().postToggleBlockMember(apiPostToggleBlockMemberRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostToggleBlockMemberResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Toggle Block Member subscribed");
                            // The subscription is handed to APIClient, which keeps it.
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostToggleBlockMemberResponse apiPostToggleBlockMemberResponse) {
                            Log.i("ServerRequest", " Post Toggle Block Member responded");
                            // The result's flags overwrite memberObj in place, and the list item
                            // is that same object, so the change survives rebinding.
                            memberObj.setBlockMember(apiPostToggleBlockMemberResponse.getResult().isBlockMember());
                            memberObj.setBlockPost(apiPostToggleBlockMemberResponse.getResult().isBlockPost());
                            memberObj.setBlockMessage(apiPostToggleBlockMemberResponse.getResult().isBlockMessage());
                            memberObj.setMuteMember(apiPostToggleBlockMemberResponse.getResult().isMuteMember());
                            // Rebinds all rows so the button picks up the new getBlockMember
                            // value.
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Toggle Block Member error: " + e);
                            // The retry callback sends the same request again with the same
                            // memberObj and blockType.
                            new ErrorUtility(activity, e, null, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    postToggleBlockMember(memberObj, blockType);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Toggle Block Member completed");
                        }
                    });
        }
    }

    public interface OnItemClickListener {
        void goToProfile(MemberObj memberObj);
    }

    // 2: footer, 1: regular item
    @Override
    public int getItemViewType(int position) {
        // Type 2 is returned only for the last position when a footer has been added. For example,
        // with four members plus a footer, position 4 gives 2 and positions 0 to 3 give 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blocked_users, parent, false);
        MembersViewHolder holder = new MembersViewHolder(itemView);
        // A whole-row tap reports the holder's current adapter position to BaseAdapter's
        // onItemClickListener. NO_POSITION is skipped, because it means the holder is not tied to
        // a row at the moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, holder.itemView);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // This adapter has no header row.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent,
                false);
        return new FooterViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MembersViewHolder holderDesc = (MembersViewHolder) holder;
        // A null item is skipped, so its holder keeps whatever it showed before.
        MemberObj model = getItem(position);
        if (model != null) {
            holderDesc.bind(model, context, position);
        }
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        // The footer layout needs no data, so binding only keeps a reference to the holder.
        footerViewHolder = (FooterViewHolder) holder;
    }

    @Override
    protected void displayLoadMoreFooter() {
    }

    @Override
    protected void displayErrorFooter() {
    }

    @Override
    public void addFooter() {
        // The flag is set before the empty MemberObj is appended, so getItemViewType treats that
        // last item as the footer.
        isFooterAdded = true;
        add(new MemberObj());
    }
}
