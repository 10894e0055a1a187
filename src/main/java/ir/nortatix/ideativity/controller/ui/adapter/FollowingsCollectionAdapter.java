/*
 * Feeds a RecyclerView with followings collections: each row shows a collection's title, member
 * count and up to three member avatars, and lets the user open, edit or delete it. Rows are built
 * on BaseAdapter, with an optional footer placeholder and no header. Opening and editing go to the
 * OnItemClickListener given in the constructor, while deletion happens here. The options bottom
 * sheet calls the holder's delete, which sends the request off the main thread and removes the
 * item once the server answers. All rows share one last-click time, so each tap is checked against
 * the previous tap on any row.
 */
package ir.nortatix.ideativity.controller.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.baseAdapter.BaseAdapter;
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.FollowingsCollectionOptionsBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIDeleteFollowingsCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIDeleteFollowingsCollectionResponse;
import ir.nortatix.ideativity.model.baseObject.FollowingCollectionObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class FollowingsCollectionAdapter extends BaseAdapter<FollowingCollectionObj> {

    public Context context;
    /**
     * Passed to ErrorUtility when a delete fails.
     */
    public Activity activity;
    /**
     * Supplies the parent fragment manager that shows the options bottom sheet.
     */
    Fragment fragment;
    /**
     * Receives open and edit requests; it is called without a null check, so it must be non-null
     * whenever a row button is tapped.
     */
    private OnItemClickListener listener;
    /**
     * Footer holder most recently bound by bindFooterViewHolder.
     */
    private FooterViewHolder footerViewHolder;
    /**
     * Elapsed-realtime of the last accepted button tap on any row, shared by every holder; it
     * stays zero until the first tap.
     */
    long myLastClickTime = 0;


    public FollowingsCollectionAdapter(Context context, Fragment fragment, Activity activity, OnItemClickListener listener) {
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;


    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 marks the footer, and only when a footer was added and the position is the last;
        // every other row, including the last row when there is no footer, is type 1.
        return (isLastPosition(position) && isFooterAdded) ? 2 : 1;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(final ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_followings_collection, parent, false);
        final MembersViewHolder holder = new MembersViewHolder(view);
        // This whole-row listener reports to the inherited onItemClickListener, which is separate
        // from the listener passed to the constructor.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a row that has moved reports its current
                // index; NO_POSITION, as for a row being removed, is ignored.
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
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // No header is used, so no header holder is built.
        return null;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MembersViewHolder holder = (MembersViewHolder) viewHolder;
        // A null item leaves the recycled row showing whatever it last displayed.
        FollowingCollectionObj postObj = getItem(position);
        if (postObj != null) {
            holder.bind(postObj, context, position);
        }
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Only the reference is kept, because the footer layout needs no data.
        footerViewHolder = (FooterViewHolder) viewHolder;
    }


    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
    }

    /**
     * Left empty, so the footer keeps its inflated layout in every state.
     */
    @Override
    protected void displayLoadMoreFooter() {

    }

    @Override
    protected void displayErrorFooter() {

    }

    @Override
    public void addFooter() {
        // The flag is set before the blank FollowingCollectionObj is added, so getItemViewType
        // treats that placeholder as the footer while it is in the last position.
        isFooterAdded = true;
        add(new FollowingCollectionObj());
    }

    public interface OnItemClickListener {
        /**
         * Opens the given collection; called from the row's main button.
         */
        void goToCollection(FollowingCollectionObj followingCollectionObj);

        /**
         * Starts editing the given collection; called from the options bottom sheet.
         */
        void onEditCollection(FollowingCollectionObj followingCollectionObj);
    }

    /**
     * footer view
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(FooterViewHolder.this, itemView);
        }
    }

    /**
     * Row holder, declared as an inner class so it can use the adapter's context, activity,
     * fragment, listener and shared last-click time, and can call remove.
     */
    public class MembersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line)
        LinearLayout line;
        @BindView(R.id.buttonCollection)
        MaterialRippleLayout buttonCollection;
        @BindView(R.id.layoutCollection)
        ConstraintLayout layoutCollection;
        @BindView(R.id.layoutFirstImage)
        LinearLayout layoutFirstImage;
        @BindView(R.id.imageFirst)
        RoundedImageView imageFirst;
        @BindView(R.id.layoutSecondImage)
        LinearLayout layoutSecondImage;
        @BindView(R.id.imageSecond)
        RoundedImageView imageSecond;
        @BindView(R.id.layoutThirdImage)
        LinearLayout layoutThirdImage;
        @BindView(R.id.imageThird)
        RoundedImageView imageThird;
        @BindView(R.id.textCollectionTitle)
        TextView textCollectionTitle;
        @BindView(R.id.textCollectionMemberCount)
        TextView textCollectionMemberCount;
        @BindView(R.id.buttonOptionToolbar)
        MaterialRippleLayout buttonOptionToolbar;

        /**
         * Item bound most recently; the click handlers and the delete read it when they run, not
         * when they are set.
         */
        FollowingCollectionObj followingCollectionObj;

        public MembersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(MembersViewHolder.this, itemView);
        }

        public void bind(FollowingCollectionObj put, Context context, int position) {
            if (put != null) {
                this.followingCollectionObj = put;
                // The divider line is hidden only above the first row.
                if (position == 0) {
                    // first item
                    line.setVisibility(View.GONE);

                } else {
                    line.setVisibility(View.VISIBLE);
                }
                // A collection id of 0 gets no options button, so such a row cannot be edited or
                // deleted through this adapter.
                if (put.getCollectionId() == 0){
                    buttonOptionToolbar.setVisibility(View.GONE);
                } else {
                    buttonOptionToolbar.setVisibility(View.VISIBLE);
                }
                textCollectionTitle.setText(put.getCategoryTitle());
                textCollectionMemberCount.setText(String.valueOf(put.getUserCount()));
                // Avatars fill the slots in reverse order: URL 0 goes to imageThird, URL 1 to
                // imageSecond and URL 2 to imageFirst. With two URLs, for example, imageThird and
                // imageSecond load them and imageFirst gets the placeholder. Each slot without a
                // URL is set explicitly, because a recycled row would otherwise keep the previous
                // collection's avatars. The URL list must be non-null.
                if (put.getMembersImageThumbUrl().size() > 0) {
                    GlideApp.with(context)
                            .load(put.getMembersImageThumbUrl().get(0))
                            .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                            .into(imageThird);
                    if (put.getMembersImageThumbUrl().size() > 1) {
                        GlideApp.with(context)
                                .load(put.getMembersImageThumbUrl().get(1))
                                .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                                .into(imageSecond);
                    } else {
                        // The placeholder drawable is chosen by the stored dark-mode preference.
                        if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
                            imageSecond.setImageResource(R.drawable.ic_place_holder_user_avatar_dark);
                        } else {
                            imageSecond.setImageResource(R.drawable.ic_place_holder_user_avatar);
                        }
                    }
                    if (put.getMembersImageThumbUrl().size() > 2) {
                        GlideApp.with(context)
                                .load(put.getMembersImageThumbUrl().get(2))
                                .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                                .into(imageFirst);
                    } else {
                        if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
                            imageFirst.setImageResource(R.drawable.ic_place_holder_user_avatar_dark);
                        } else {
                            imageFirst.setImageResource(R.drawable.ic_place_holder_user_avatar);
                        }
                    }

                } else {
                    if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
                        imageFirst.setImageResource(R.drawable.ic_place_holder_user_avatar_dark);
                        imageSecond.setImageResource(R.drawable.ic_place_holder_user_avatar_dark);
                        imageThird.setImageResource(R.drawable.ic_place_holder_user_avatar_dark);
                    } else {
                        imageFirst.setImageResource(R.drawable.ic_place_holder_user_avatar);
                        imageSecond.setImageResource(R.drawable.ic_place_holder_user_avatar);
                        imageThird.setImageResource(R.drawable.ic_place_holder_user_avatar);
                    }
                }

                // Listeners are set again on every bind, replacing the ones set for the row's
                // earlier item.
                initializeView();

            }
        }

        public void initializeView() {
            buttonCollection.setOnClickListener(view -> {
                // A tap counts only when checkLastClickTimeStatus returns false for the shared
                // time; an accepted tap resets that time, which also blocks quick taps on other
                // rows.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();

                listener.goToCollection(followingCollectionObj);
            });

            buttonOptionToolbar.setOnClickListener(view -> {
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                // The sheet's edit choice goes to the listener and its delete choice goes to this
                // holder; dismissing the sheet does nothing.
                FollowingsCollectionOptionsBottomSheet followingsCollectionOptionsBottomSheet = new FollowingsCollectionOptionsBottomSheet(context, new FollowingsCollectionOptionsBottomSheet.OnDismissCallBack() {
                    @Override
                    public void editCollection() {
                        listener.onEditCollection(followingCollectionObj);
                    }

                    @Override
                    public void deleteCollection() {
                        deleteFollowingsCollection();
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                // Shown through the fragment's parent fragment manager, so the fragment must still
                // be attached when the button is tapped.
                followingsCollectionOptionsBottomSheet.show(fragment.getParentFragmentManager(), "Followings Collection Option Bottomsheet");
            });
        }


        /**
         * delete Followings Collection request
         */
        public void deleteFollowingsCollection() {
            // Deletes whichever item is bound at the moment of the call.
            deleteFollowingsCollection(followingCollectionObj);
        }

        /**
         * Sends the delete request for the target's collection id. The request runs on the io
         * scheduler and its results arrive on the main thread, so remove updates the adapter on
         * the UI thread.
         */
        private void deleteFollowingsCollection(FollowingCollectionObj target) {
            APIDeleteFollowingsCollectionRequest apiDeleteFollowingsCollectionRequest = new APIDeleteFollowingsCollectionRequest(
                    target.getCollectionId());
            Observable<APIDeleteFollowingsCollectionResponse> call = APIClient.getInstance().deleteFollowingsCollection(apiDeleteFollowingsCollectionRequest);
            call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<APIDeleteFollowingsCollectionResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Log.i("ServerRequest", " Delete Followings Collection subscribed");
                            APIClient.getInstance().setDisposable(d);
                        }

                        @Override
                        public void onNext(APIDeleteFollowingsCollectionResponse apiDeleteFollowingsCollectionResponse) {
                            Log.i("ServerRequest", " Delete Followings Collection responded");
                            // Removal uses the captured object rather than a position, so rows
                            // that shifted while the request was pending do not change which item
                            // is removed.
                            remove(target);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("ServerRequest", " Delete Followings Collection error: " + e);
                            // ErrorUtility reports the failure; its try-again action repeats the
                            // delete for the same item, even if this holder has since been bound
                            // to another one.
                            new ErrorUtility(activity, e, null, new CustomSnackBar.onClickSnackListener() {
                                @Override
                                public void onTryAgain() {
                                    deleteFollowingsCollection(target);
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

}
