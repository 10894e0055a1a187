/*
 * Lists a group's members in a RecyclerView through BaseAdapter. Each row shows the member's
 * account id, a verified tick and an avatar loaded with Glide. A tap on the avatar or the name
 * goes to listener.goToProfile. The options button, hidden on the signed-in member's own row,
 * opens a bottom sheet: its private-chat choice goes to the listener, and its kick choice posts a
 * kick request and removes the member from the list on success. The footer works as in the files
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
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.GroupMemberOptionsBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostKickMemberRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostKickMemberResponse;
import ir.nortatix.ideativity.model.baseObject.GroupMemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

@SuppressWarnings({"BooleanMethodIsAlwaysInverted", "FieldCanBeLocal"})
public class GroupMembersAdapter extends BaseAdapter<GroupMemberObj> {

    // Shared by every row and by all three buttons, so one accepted tap blocks taps anywhere in
    // the list for the debounce window.
    long myLastClickTime = 0;

    public Context context;
    public Fragment fragment;
    public Activity activity;

    // Separate from the base class's onItemClickListener, which handles whole-row taps. It is
    // called without a null check, so it must be non-null.
    private OnItemClickListener listener;

    // groupId is sent with every kick request. isMyGroup is passed on to the options bottom sheet.
    long groupId;
    boolean isMyGroup;

    private FooterViewHolder footerViewHolder;

    public GroupMembersAdapter(Context context, Fragment fragment, Activity activity, long groupId, boolean isMyGroup, OnItemClickListener listener){

        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.groupId = groupId;
        this.isMyGroup = isMyGroup;
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onPrivateChat(GroupMemberObj member);
        void goToProfile(GroupMemberObj member);
    }

    @Override
    protected void bindHeaderViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder) {

    }

    // Only the last position can be a footer, and only after addFooter has run; every other
    // position is a member row.
    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = item
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(@NonNull final ViewGroup parent) {
        return null;
    }


    // Row taps are reported through the base class's listener with the position read at tap time;
    // NO_POSITION is ignored.
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(@NonNull final ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_member, parent, false);

        final MembersViewHolder holder = new MembersViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, holder.itemView);
                }
            }
        });
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(@NonNull ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        MembersViewHolder holder = (MembersViewHolder) viewHolder;
        GroupMemberObj item = getItem(position);
        if (item != null) {
            holder.bind(item, context, position);
        }
    }

    @Override
    protected void bindFooterViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder) {
        footerViewHolder = (FooterViewHolder) viewHolder;

    }

    // The flag is set first so that the appended blank GroupMemberObj is already treated as the
    // footer at the last position.
    @Override
    public void addFooter() {
        isFooterAdded = true;
        add(new GroupMemberObj());
    }

    @Override
    protected void displayErrorFooter() {

    }

    @Override
    protected void displayLoadMoreFooter() {

    }


    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    // A non-static inner class, so each holder uses the adapter's context, fragment, listener,
    // groupId and shared click timestamp.
    public class MembersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageUserAvatar)
        RoundedImageView imageUserAvatar;
        @BindView(R.id.iconBlueTick)
        ImageView iconBlueTick;
        @BindView(R.id.textUsername)
        TextView textUsername;
        @BindView(R.id.buttonOption)
        MaterialRippleLayout buttonOption;
        @BindView(R.id.line)
        View line;

        public MembersViewHolder(@NonNull final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The listeners are replaced on every bind and capture this call's member, so a reused row
         * always acts on the member it now shows.
         */
        public void bind(GroupMemberObj groupMemberObj, Context context, int position) {
            if (groupMemberObj != null) {

                // getMemberId must be non-null here. Options are hidden only on the row whose id
                // equals the one stored for the signed-in member.
                if (groupMemberObj.getMemberId().equals(GetSharedPreference.getInstance()
                        .getMemberId(MyApplication.getInstance().getApplicationContext()))){
                    buttonOption.setVisibility(View.GONE);
                } else {
                    buttonOption.setVisibility(View.VISIBLE);
                }

                // The account id, not a display name, is what the row shows as the user name.
                textUsername.setText(groupMemberObj.getAccountId());

                if (groupMemberObj.isVerified())
                    iconBlueTick.setVisibility(View.VISIBLE);
                else
                    iconBlueTick.setVisibility(View.GONE);

                // The load uses the context passed to bind and the shared avatar placeholder
                // options from MyApplication.
                GlideApp
                        .with(context)
                        .load(groupMemberObj.getProfileImageThumbUrl())
                        .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                        .into(imageUserAvatar);


                buttonOption.setOnClickListener(v -> {

                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;
                    myLastClickTime = SystemClock.elapsedRealtime();

                    // A new bottom sheet is built on each accepted tap, and its callbacks refer to
                    // the member this row was last bound to.
                    GroupMemberOptionsBottomSheet groupMemberOptionsBottomSheet
                            = new GroupMemberOptionsBottomSheet(context, fragment, isMyGroup
                            , new GroupMemberOptionsBottomSheet.OnDismissCallBack() {
                        @Override
                        public void onPrivateChat() {
                            listener.onPrivateChat(groupMemberObj);
                        }

                        @Override
                        public void onKickMember() {
                            postKickMember(groupMemberObj);
                        }

                        @Override
                        public void onDismiss() {

                        }

                    });

                    // The sheet is shown through the fragment's parent fragment manager under a
                    // fixed tag.
                    groupMemberOptionsBottomSheet.show(fragment.getParentFragmentManager(), "Group Member Options BottomSheet");

                });

                // The avatar and the name lead to the same profile call and share the same
                // debounce.
                imageUserAvatar.setOnClickListener(v -> {

                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;
                    myLastClickTime = SystemClock.elapsedRealtime();

                    listener.goToProfile(groupMemberObj);

                });

                textUsername.setOnClickListener(v -> {

                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;
                    myLastClickTime = SystemClock.elapsedRealtime();

                    listener.goToProfile(groupMemberObj);

                });

            }
        }


        /**
         * Posts a kick for the given member in this adapter's group. The request runs on the io
         * scheduler and its callbacks run on the main thread. On success the member is removed
         * from the list; on error ErrorUtility gets a retry action that repeats this call.
         */
        public void postKickMember(GroupMemberObj groupMemberObj) {
            APIClient.getInstance()
                    .postKickMember(new APIPostKickMemberRequest(groupId, groupMemberObj.getMemberId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostKickMemberResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Kick Member subscribed");
                            // The subscription is handed to APIClient as soon as it starts.
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostKickMemberResponse response) {
                            Log.i("ServerRequest", " Post Kick Member responded");

                            // The member is removed by object rather than by position, since rows
                            // may have shifted while the request was running.
                            remove(groupMemberObj);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Kick Member error: " + e);
                            // The retry calls this same method on this holder with the same
                            // member, so it resends the identical request.
                            new ErrorUtility(activity, e, null,
                                    () -> MembersViewHolder.this.postKickMember(groupMemberObj));
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Kick Member completed");
                        }
                    });
        }


    }
}
