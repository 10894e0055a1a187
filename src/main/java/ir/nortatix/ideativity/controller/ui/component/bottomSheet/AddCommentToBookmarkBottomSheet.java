/*
 * Bottom sheet for saving a comment into a bookmark collection. It shows the comment author's
 * avatar, account id and comment text, loads the user's comment collections from the server into a
 * BookmarkAdapter, and lets the user pick one or create a new one in a second panel. A new name is
 * checked for length before it is passed on. Results go back through OnDismissCallBack:
 * addToBookmark for a picked collection, createCollection with the typed name, and onDismiss on
 * each close.
 */
package ir.nortatix.ideativity.controller.ui.component.bottomSheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.adapter.BookmarkAdapter;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetAllCommentCollectionListResponse;
import ir.nortatix.ideativity.model.baseObject.BookmarkCollectionObj;
import ir.nortatix.ideativity.model.baseObject.CommentObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

public class AddCommentToBookmarkBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.editTextCollectionName)
    EditText editTextCollectionName;
    @BindView(R.id.buttonTextToolbar)
    LinearLayout buttonTextToolbar;
    @BindView(R.id.recyclerBookmark)
    RecyclerView recyclerBookmark;
    @BindView(R.id.layoutShimmer)
    LinearLayout layoutShimmer;
    @BindView(R.id.imageTitleBottomSheet)
    RoundedImageView imageTitleBottomSheet;
    @BindView(R.id.imageCollection)
    RoundedImageView imageCollection;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textDescription)
    TextView textDescription;
    @BindView(R.id.buttonCreateBookmark)
    MaterialRippleLayout buttonCreateBookmark;
    @BindView(R.id.buttonBack)
    MaterialRippleLayout buttonBack;
    @BindView(R.id.layoutCreateCollection)
    ConstraintLayout layoutCreateCollection;
    @BindView(R.id.textErrorCollectionName)
    TextView textErrorCollectionName;
    @BindView(R.id.layoutInputCollection)
    LinearLayout layoutInputCollection;

    /**
     * Set by checkVerification every time it runs; the create handler reads it right after a
     * passing check.
     */
    String newCollectionName;

    BookmarkAdapter bookmarkAdapter;

    /**
     * Stops createCollection from being sent twice from the same sheet. Once set to true it is
     * never reset.
     */
    boolean isCreatedCollection = false;
    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime, and 0 before any tap. All
     * three buttons share it, so a tap on one also holds off taps on the others.
     */
    long myLastClickTime = 0;

    /**
     * Implemented by the owner to receive the outcome: addToBookmark or createCollection after a
     * choice, and onDismiss whenever the sheet closes.
     */
    public interface OnDismissCallBack {
        void onDismiss();

        void createCollection(String text);

        void addToBookmark(BookmarkCollectionObj bookmarkCollectionObj);
    }

    OnDismissCallBack listener;

    Context context;
    Fragment fragment;
    Activity activity;

    View anchorViewForSnack;

    CommentObj commentObj;

    /**
     * Needed so the fragment framework can re-create the sheet; it leaves every field null.
     */
    public AddCommentToBookmarkBottomSheet() {
    }

    /**
     * The host fragment is later used to reopen the sheet on retry, the activity and anchor view
     * to show errors, and the context to build the list and load the avatar.
     */
    public AddCommentToBookmarkBottomSheet(Context context, Activity activity, Fragment fragment, View anchorViewForSnack, CommentObj commentObj,
                                           OnDismissCallBack listener) {
        this.listener = listener;
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.anchorViewForSnack = anchorViewForSnack;
        this.commentObj = commentObj;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener((shownDialog) -> {
            // open the sheet fully expanded
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) shownDialog;
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });


        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_add_to_bookmark, container, false);
        ButterKnife.bind(this, view);
        // A sheet re-created by the system has no comment or listener; onStart closes it.
        if (listener != null) {
            initializeView();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal reaches the listener, including those caused by picking or creating a
        // collection. The listener is null only for a sheet re-created by the system.
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    private void initializeView() {
        prepareView();
        // Opening the create panel only changes its visibility; the collection list stays loaded
        // underneath.
        buttonCreateBookmark.setOnClickListener(v -> {
            // mis-clicking prevention
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            layoutCreateCollection.setVisibility(View.VISIBLE);

        });
        buttonBack.setOnClickListener(v -> {
            // mis-clicking prevention
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            layoutCreateCollection.setVisibility(View.GONE);
            // Clearing the text also triggers the TextWatcher, which hides any length error, so
            // the panel starts clean when reopened.
            editTextCollectionName.setText("");

        });
        buttonTextToolbar.setOnClickListener(v -> {
            // mis-clicking prevention
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // Validation runs first so an invalid name shows its error. The flag then blocks a
            // second submission even if another tap gets past the time check.
            if (checkVerification() && !isCreatedCollection) {
                isCreatedCollection = true;
                dismiss();
                // dismiss is called before the callback, so the owner receives the name from a
                // sheet that is already closing.
                listener.createCollection(newCollectionName);

            }

        });


    }

    private void prepareView() {


        recyclerBookmark.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A picked collection follows the same order as the create path: the sheet is dismissed
        // first, then the collection is passed to the listener.
        bookmarkAdapter = new BookmarkAdapter(context, 0, anchorViewForSnack, fragment, new BookmarkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BookmarkCollectionObj object) {
                dismiss();
                listener.addToBookmark(object);

            }
        });
        recyclerBookmark.setAdapter(bookmarkAdapter);
        // The request starts only after the adapter is attached, so onNext always has a list to
        // fill; the shimmer stays visible until a response arrives.
        getBookmarkList();

        // Requires commentObj and its member to be non-null. The avatar request uses the app-wide
        // user avatar options from MyApplication.
        GlideApp.with(context)
                .load(commentObj.getMember().getProfileImageThumbUrl())
                .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                .into(imageTitleBottomSheet);
        imageCollection.setVisibility(View.GONE);
        textTitle.setText(commentObj.getMember().getAccountId());
        textDescription.setText(commentObj.getText());


        editTextCollectionName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides the length error and restores the normal input background, so the
                // error stays only until the user types again.
                textErrorCollectionName.setVisibility(View.GONE);
                layoutInputCollection.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }


    private void getBookmarkList() {
        // The request runs on the IO scheduler and results are observed on the main thread, which
        // the view updates in onNext and onError need.
        APIClient.getInstance().getAllCommentCollectionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetAllCommentCollectionListResponse>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   Log.i("ServerRequest", " Get All Comment Collection List subscribed");
                                   // The subscription is handed to APIClient; the sheet keeps no
                                   // reference to it.
                                   APIClient.getInstance().setDisposable(d);
                               }

                               @Override
                               public void onNext(APIGetAllCommentCollectionListResponse response) {
                                   Log.i("ServerRequest", " Get All Comment Collection List  responded");
                                   // The response's result list is appended to the adapter, so any
                                   // further onNext would add to the list rather than replace it.
                                   bookmarkAdapter.addAll(response.getResult());
                                   layoutShimmer.setVisibility(View.GONE);


                               }

                               @Override
                               public void onError(Throwable e) {
                                   Log.e("ServerRequest", " Get All Comment Collection List : " + e);
                                   // The sheet closes and the error is shown against the caller's
                                   // anchor view. Try again opens this same sheet again, which
                                   // repeats the request. The failure may come while the app is
                                   // in the background, after its state was saved.
                                   dismissAllowingStateLoss();
                                   new ErrorUtility(activity, e, anchorViewForSnack, new CustomSnackBar.onClickSnackListener() {
                                       @Override
                                       public void onTryAgain() {
                                           // Reopening is skipped when the host fragment is no
                                           // longer added, since its parent fragment manager would
                                           // not be available.
                                           if (fragment.isAdded())
                                               show(fragment.getParentFragmentManager(), "Add To Bookmark BottomSheet");
                                       }
                                   });
                               }

                               @Override
                               public void onComplete() {
                                   Log.i("ServerRequest", " Get All Comment Collection List  completed");

                               }
                           }
                );
    }

    /**
     * Rejects names shorter than two characters: "a" fails and shows the error, while "ab" passes.
     * Whitespace counts toward the length, so two spaces also pass. The text read here is stored
     * in newCollectionName for the create handler.
     */
    private boolean checkVerification() {

        newCollectionName = editTextCollectionName.getText().toString();
        if (newCollectionName.length() < 2) {
            textErrorCollectionName.setVisibility(View.VISIBLE);
            textErrorCollectionName.setText(R.string.COLLECTION_NAME_KEY_error);
            layoutInputCollection.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
            return false;
        } else {
            textErrorCollectionName.setVisibility(View.GONE);
            layoutInputCollection.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            return true;
        }
    }
}
