/*
 * Shows a list of members, each row with an avatar, a verified tick, an account name and an
 * options button, and runs add, edit and remove-manager requests for a row from its options. Rows
 * are built through BaseAdapter's create and bind hooks, and each MembersViewHolder wires its own
 * clicks. The avatar and name open the profile, and the options button opens ManagerOptionDialog,
 * whose choices call addManager, editManager or deleteManger. Each request runs on the io
 * scheduler, reports on the main thread, toggles the shared loading dialog and, on success, tells
 * the OnItemClickListener; only delete also removes the row from the adapter.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.dialog.ManagerOptionDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIDeleteManagerResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostAddManagerRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostAddManagerResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutEditManagerRequest;
import ir.nortatix.ideativity.model.apiObject.APIPutEditManagerResponse;
import ir.nortatix.ideativity.model.baseObject.MemberObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

public class ManagerSimpleInfoAdapter extends BaseAdapter<MemberObj> {

    /*************************************************************************
     * ...:::VARIABLE SECTION:::...
     ************************************************************************/

    public Fragment fragment;
    /**
     * Used as the host for ErrorUtility when a request fails; the context field drives the loading
     * dialog, Glide and ManagerOptionDialog instead.
     */
    public Activity activity;

    private FooterViewHolder footerViewHolder;
    /**
     * Forwarded unchanged to ManagerOptionDialog.showDialog on every options tap; the adapter
     * itself never branches on it.
     */
    public boolean isAddManger;


    /**
     * One timestamp for the whole adapter, shared by every row and by the avatar, name and options
     * clicks alike, so a tap on any of them counts against taps on all the others. It starts at 0,
     * which is the previous click time the first check sees.
     */
    long myLastClickTime = 0;

    /*************************************************************************
     * ...:::TOOL SECTION:::...
     ************************************************************************/

    private OnItemClickListener listener;

    /**
     * A single dialog shared by all rows. The isShow check before each request keeps a retry or an
     * overlapping request from showing it twice, and any response or error dismisses it, even
     * while another request is still running.
     */
    LoadingDialog loadingDialog = new LoadingDialog();
    public Context context;



    /************************************************************************
     * ...:::CONSTRUCTOR SECTION:::...
     * Constructor define here
     ***********************************************************************/

    public ManagerSimpleInfoAdapter(Context context, Fragment fragment, Activity activity, boolean isAddManger, OnItemClickListener listener) {
        super();
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        this.isAddManger = isAddManger;
        // This listener receives the profile and manager-change callbacks; it is separate from
        // BaseAdapter's onItemClickListener, which gets whole-row taps.
        this.listener = listener;
    }


    /*********************************************************************
     * ...:::OVERRIDE SECTION:::...
     * define override method or interface listener here
     *********************************************************************/

    @Override
    public int getItemViewType(int position) {
        // 2 = footer, 1 = regular item
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }


    /**
     * Rows of this list have no header, so header binding does nothing.
     */
    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder) {

    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Inflates item_manager_simple_info and makes the whole row report taps to BaseAdapter's
     * onItemClickListener, separately from the avatar, name and options listeners set in bind.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_simple_info, parent, false);
        final MembersViewHolder holder = new MembersViewHolder(view);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured here, because the same holder
            // is reused for different rows. NO_POSITION means the row is being removed or its
            // layout is pending, so the tap is dropped.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onItemClick(position, holder.itemView);
            }
        });
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        MembersViewHolder membersViewHolder = (MembersViewHolder) holder;

        MemberObj item = getItem(position);
        // A null item skips bind, so the recycled row keeps its previous views and listeners.
        if (item != null) {
            membersViewHolder.bind(item, context, position);
        }
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        // Keeps the footer holder; the two display*Footer hooks below are empty, so the footer
        // stays as inflated in every state.
        footerViewHolder = (FooterViewHolder) holder;
    }

    /**
     * The footer is an empty MemberObj appended to the data, so it counts as an item. With
     * isFooterAdded set, getItemViewType returns 2 for the position isLastPosition accepts.
     */
    @Override
    public void addFooter() {
        isFooterAdded = true;
        add(new MemberObj());
    }


    @Override
    protected void displayErrorFooter() {

    }

    @Override
    protected void displayLoadMoreFooter() {

    }

    /**
     * Callbacks to the hosting screen: goToProfile on avatar or name taps, and one call per
     * successful add, remove or edit request, each passing the row's MemberObj.
     */
    public interface OnItemClickListener {
        void goToProfile(MemberObj memberObj);
        void onManagerAdded(MemberObj memberObj);
        void onManagerRemoved(MemberObj memberObj);
        void onManagerEdited(MemberObj memberObj);
    }

    /**
     * Declared inner, not static, so its click handlers and requests can use the adapter's
     * listener, loadingDialog, myLastClickTime, isAddManger, activity and remove().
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

        @BindView(R.id.buttonOption)
        ConstraintLayout buttonOption;

        public MembersViewHolder(View view) {
            super(view);
            // Fills the @BindView fields above from view; they are null until this runs.
            ButterKnife.bind(this, view);
        }

        /**
         * The click lambdas read this field when they fire, so they act on whichever member this
         * holder was last bound to.
         */
        MemberObj memberItem;
        public void bind(MemberObj item, Context context, int pos){
            if (item != null){
                memberItem = item;

                // Only the first row hides the divider: pos 0 gives GONE, and pos 1 or later gives
                // VISIBLE. Both branches set it because holders move between positions.
                if (pos == 0){
                    line.setVisibility(View.GONE);
                }else{
                    line.setVisibility(View.VISIBLE);
                }
                textUsername.setText(memberItem.getAccountId());

                // Both branches set visibility, so a recycled holder that showed a tick for a
                // verified member hides it for an unverified one.
                if (memberItem.getVerified()){
                    iconBlueTick.setVisibility(View.VISIBLE);
                }else{
                    iconBlueTick.setVisibility(View.GONE);
                }


                GlideApp.with(context)
                        .load(memberItem.getProfileImageThumbUrl())
                        .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                        .into(imageUserAvatar);

                imageUserAvatar.setOnClickListener(view -> {
                    // When checkLastClickTimeStatus returns true for the stored time, the tap is
                    // ignored. Otherwise the time is stamped with elapsedRealtime, a monotonic
                    // clock unaffected by wall-clock changes, before the callback runs.
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;
                    myLastClickTime = SystemClock.elapsedRealtime();
                    listener.goToProfile(memberItem);
                });
                // Name taps lead to the same goToProfile call as avatar taps and go through the
                // same debounce.
                textUsername.setOnClickListener(view -> {
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;
                    myLastClickTime = SystemClock.elapsedRealtime();
                    listener.goToProfile(memberItem);
                });

                // Same debounce, then the options dialog opens for this member and reports back
                // the action chosen.
                buttonOption.setOnClickListener(view -> {
                    if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                        return;
                    myLastClickTime = SystemClock.elapsedRealtime();

                     // Of the callbacks, only add, remove and edit do work, each running the
                     // matching request on this holder; cancel and onDismiss are no-ops.
                     ManagerOptionDialog.getInstance().showDialog(context, isAddManger, memberItem, new ManagerOptionDialog.OnDismissCallBack() {
                         @Override
                         public void cancel() {

                         }


                         @Override
                         public void onAddManger(MemberObj memberObj) {
                             addManager(memberObj);
                         }

                         @Override
                         public void onRemoveManager(MemberObj memberObj) {
                             deleteManger(memberObj);
                         }

                         @Override
                         public void onEditManager(MemberObj memberObj) {
                            editManager(memberObj);
                         }

                         @Override
                         public void onDismiss() {

                         }

                     });
                });
            }
        }

        /**
         * Shows the loading dialog if it is not already up and sends the member id with its
         * accessibilities. On success it only notifies the listener, so the row stays in this
         * adapter.
         */
        public void addManager(MemberObj item){
            if (!loadingDialog.isShow())
                loadingDialog.showDialog(context);

            // The second argument is null here, where editManager passes getPageManagerId().
            final APIPostAddManagerRequest apiPostAddManagerRequest = new APIPostAddManagerRequest(item.getMemberId() ,null , item.getAccessibilities());

            // The network call runs on the io scheduler and its callbacks on the main thread,
            // since they dismiss a dialog and call UI listeners.
            APIClient.getInstance().postAddManager(apiPostAddManagerRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPostAddManagerResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Post Add Manager subscribed");
                            // The Disposable is handed to the APIClient singleton; this holder
                            // keeps no reference to it.
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPostAddManagerResponse apiPostAddManagerResponse) {
                            Log.i("ServerRequest", " Post Add Manager responded");
                            // The dialog is dismissed before the listener runs, in both the
                            // success and the error path.
                            loadingDialog.dismissDialog();

                            listener.onManagerAdded(item);

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Post Add Manager error: " + e);
                            loadingDialog.dismissDialog();
                            // ErrorUtility reports the failure against activity. Its try-again
                            // action calls addManager with the same item, which re-shows the
                            // loading dialog and builds a fresh request.
                            new ErrorUtility(activity,e, null, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    addManager(item);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Post Add Manager completed");
                        }
                    });
        }

        /**
         * Sends the item's member id, page manager id and accessibilities; on success the same
         * item goes to onManagerEdited and the list itself is not changed.
         */
        public void editManager(MemberObj item){
            if (!loadingDialog.isShow())
                loadingDialog.showDialog(context);

            final APIPutEditManagerRequest apiPutEditManagerRequest = new APIPutEditManagerRequest(item.getMemberId() ,item.getPageManagerId() , item.getAccessibilities());

            APIClient.getInstance().putEditManager(apiPutEditManagerRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIPutEditManagerResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Put Edit Manager subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIPutEditManagerResponse apiPutEditManagerResponse) {
                            Log.i("ServerRequest", " Put Edit Manager responded");
                            loadingDialog.dismissDialog();

                            // item is the row's own object, whose rights ManagerOptionDialog
                            // has already set.
                            listener.onManagerEdited(item);

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Put Edit Manager error: " + e);
                            loadingDialog.dismissDialog();
                            // Retry repeats editManager with the same item, so the same values are
                            // sent again.
                            new ErrorUtility(activity,e, null, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    editManager(item);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Put Edit Manager completed");
                        }
                    });
        }

        /**
         * The delete request is identified by the page manager id alone.
         */
        public void deleteManger(MemberObj item){
            if (!loadingDialog.isShow())
                loadingDialog.showDialog(context);


            APIClient.getInstance().deleteManager(item.getPageManagerId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIDeleteManagerResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Delete Manager subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIDeleteManagerResponse apiDeleteManagerResponse) {
                            Log.i("ServerRequest", " Delete Manager responded");
                            loadingDialog.dismissDialog();

                            // The row is removed from the adapter before the listener is told, so
                            // the listener already sees the list without it.
                            remove(item);
                            listener.onManagerRemoved(item);

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Delete Manager error: " + e);
                            loadingDialog.dismissDialog();
                            // Retry sends the delete again for the same item.
                            new ErrorUtility(activity,e, null, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    deleteManger(item);
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            Log.i("ServerRequest", " Delete Manager completed");
                        }
                    });
        }
    }


    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
