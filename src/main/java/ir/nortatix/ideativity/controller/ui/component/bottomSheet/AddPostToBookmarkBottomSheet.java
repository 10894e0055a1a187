/*
 * Shows a post's title, description and thumbnail above the user's bookmark collections, which are
 * loaded from the server, and lets the user either pick a collection or enter a name for a new
 * one. Neither choice is carried out here: the sheet closes and hands the picked item or the typed
 * name to OnDismissCallBack, and that callback also hears about every dismissal. Only the
 * six-argument constructor supplies the context, host fragment, activity, snackbar anchor, post
 * and listener; the no-argument constructor leaves all of them null. The three buttons share one
 * click timestamp, so quick repeated taps on any of them are dropped together.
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
import ir.nortatix.ideativity.model.apiObject.APIGetAllPostCollectionListResponse;
import ir.nortatix.ideativity.model.baseObject.BookmarkCollectionObj;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

public class AddPostToBookmarkBottomSheet extends BottomSheetDialogFragment {

    /**
     * ButterKnife.bind fills these fields in onCreateView, and
     * AddPostToBookmarkBottomSheet_ViewBinding clears them again. They are null before binding and
     * after unbinding.
     */
    @BindView(R.id.imageTitleBottomSheet)
    RoundedImageView imageTitleBottomSheet;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textDescription)
    TextView textDescription;
    @BindView(R.id.buttonCreateBookmark)
    MaterialRippleLayout buttonCreateBookmark;
    @BindView(R.id.recyclerBookmark)
    RecyclerView recyclerBookmark;
    @BindView(R.id.layoutCreateCollection)
    ConstraintLayout layoutCreateCollection;
    @BindView(R.id.buttonBack)
    MaterialRippleLayout buttonBack;
    @BindView(R.id.buttonTextToolbar)
    LinearLayout buttonTextToolbar;
    @BindView(R.id.imageCollection)
    RoundedImageView imageCollection;
    @BindView(R.id.editTextCollectionName)
    EditText editTextCollectionName;
    @BindView(R.id.textErrorCollectionName)
    TextView textErrorCollectionName;
    @BindView(R.id.layoutInputCollection)
    LinearLayout layoutInputCollection;
    @BindView(R.id.layoutShimmer)
    LinearLayout layoutShimmer;
    /**
     * Created in prepareView, before the request starts. onNext of that request then fills it with
     * the loaded collections.
     */
    BookmarkAdapter bookmarkAdapter;
    /**
     * Written by checkVerification from the edit text and read right after it returns true. It
     * holds the name that is passed to createCollection.
     */
    String newCollectionName;
    /**
     * Set once a valid name has been submitted. Later toolbar taps then do nothing, so
     * createCollection is called at most once per sheet instance.
     */
    boolean isCreatedCollection = false;
    /**
     * Elapsed-realtime timestamp of the last accepted tap. All three buttons read and update it,
     * and 0 means no tap has been accepted yet.
     */
    long myLastClickTime = 0;
    OnDismissCallBack listener;
    Context context;
    Fragment fragment;
    Activity activity;
    PostObj postObj;
    View anchorViewForSnack;

    public AddPostToBookmarkBottomSheet() {
    }

    /**
     * Only stores references; the views do not exist until onCreateView. prepareView reads postObj
     * and its media list without null checks, so both must be non-null.
     */
    public AddPostToBookmarkBottomSheet(Context context, Activity activity, Fragment fragment, View anchorViewForSnack, PostObj postObj, OnDismissCallBack listener) {
        this.listener = listener;
        this.context = context;
        this.fragment = fragment;
        this.activity = activity;
        this.anchorViewForSnack = anchorViewForSnack;
        this.postObj = postObj;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Runs each time the dialog is shown. It switches the sheet's behaviour to expanded, so
        // the full layout opens instead of the collapsed peek height.
        dialog.setOnShowListener(di -> {
            BottomSheetDialog d = (BottomSheetDialog) di;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.bottomsheet_add_to_bookmark, container, false);
        // Must come before initializeView, which uses the bound fields straight away.
        ButterKnife.bind(this, view);
        // A sheet re-created by the system has no post or listener; onStart closes it.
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
        // The listener hears about every dismissal, including the ones started by picking or
        // creating a collection. It is null only for a sheet re-created by the system.
        if (listener != null) {
            listener.onDismiss();
        }
        // The listener is told first, and the framework's own dismissal handling runs after it.
        super.onDismiss(dialog);
    }

    private void initializeView() {
        // prepareView runs first, so the adapter and the text watcher exist before any button can
        // be tapped.
        prepareView();

        buttonCreateBookmark.setOnClickListener(view -> {
            // A tap is dropped when the helper returns true for the stored time. Otherwise the
            // time is updated, so each check compares against the last accepted tap, whichever
            // button took it.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // Shows the create-collection panel. The list underneath stays loaded.
            layoutCreateCollection.setVisibility(View.VISIBLE);
        });

        buttonBack.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            layoutCreateCollection.setVisibility(View.GONE);
            // Clearing the text also fires the TextWatcher, which hides any error left from an
            // earlier attempt.
            editTextCollectionName.setText("");
        });

        buttonTextToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // checkVerification runs on every tap, so a short name shows its error even after a
            // collection was already submitted. A valid name is handed over only the first time.
            if (checkVerification() && !isCreatedCollection) {
                isCreatedCollection = true;
                // The sheet is asked to close before the listener gets the name, matching the
                // order used for a picked collection.
                dismiss();
                listener.createCollection(newCollectionName);
            }
        });
    }

    private void prepareView() {
        recyclerBookmark.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A tap on a collection closes the sheet and passes that collection to the listener. The
        // anchor view and host fragment are shared with the adapter.
        bookmarkAdapter = new BookmarkAdapter(context, 1, anchorViewForSnack, fragment, new BookmarkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BookmarkCollectionObj item) {
                dismiss();
                listener.addToBookmark(item);
            }
        });
        recyclerBookmark.setAdapter(bookmarkAdapter);
        // The request starts before the post details are filled in. Its result arrives later on
        // the main thread, and the shimmer layout stays visible until then.
        getBookmarkList();

        // The thumbnail comes from the first media file: an image post uses its thumb URL and a
        // video post uses its captured frame. For any other file type the URL stays null and only
        // the title image is hidden, so imageCollection stays visible with nothing loaded into it.
        // With no media at all, both images are hidden.
        if (postObj.getPostMediaFiles().size() > 0) {
            imageTitleBottomSheet.setVisibility(View.VISIBLE);
            String imageUrl = null;
            if (postObj.getPostMediaFiles().get(0).getFileTypeId() == ServerConstants.PostFileType.IMAGE) // image post
                imageUrl = postObj.getPostMediaFiles().get(0).getFileThumbUrl();
            else if (postObj.getPostMediaFiles().get(0).getFileTypeId() == ServerConstants.PostFileType.VIDEO) // video post
                imageUrl = postObj.getPostMediaFiles().get(0).getVideoCapturedImageUrl();
            if (imageUrl != null) {
                // The same URL is loaded twice, once for the header image and once for the
                // create-collection preview, each with its own placeholder.
                GlideApp.with(context).load(imageUrl).apply(MyApplication.getInstance().getPostPlaceHolder()).into(imageTitleBottomSheet);
                GlideApp.with(context).load(imageUrl).apply(MyApplication.getInstance().getPostBookmarkPlaceHolder()).into(imageCollection);
            } else {
                imageTitleBottomSheet.setVisibility(View.GONE);
            }
        } else {
            imageTitleBottomSheet.setVisibility(View.GONE);
            imageCollection.setVisibility(View.GONE);
        }

        textTitle.setText(postObj.getTitle());
        textDescription.setText(postObj.getDescription());

        editTextCollectionName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                textErrorCollectionName.setVisibility(View.GONE);
                // Any edit removes the error text and puts back the normal input background set by
                // checkVerification.
                layoutInputCollection.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void getBookmarkList() {
        // The request is subscribed on the IO scheduler and delivers its result on the Android
        // main thread, so onNext and onError can touch views directly.
        APIClient.getInstance().
                getAllPostCollectionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetAllPostCollectionListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Get All Post Collection List subscribed");
                        // The subscription is handed to the shared client, which keeps it as its
                        // disposable.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIGetAllPostCollectionListResponse response) {
                        Log.i("ServerRequest", " Get All Post Collection List  responded");
                        // The whole result is appended to the adapter in one call, and the loading
                        // placeholder is hidden only after that.
                        bookmarkAdapter.addAll(response.getResult());
                        layoutShimmer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Get All Post Collection List : " + e);
                        // On failure the sheet closes, and the error is shown on the anchor view.
                        // Try again opens this same sheet again, which repeats the request. The
                        // failure may come while the app is in the background, after its state was
                        // saved.
                        dismissAllowingStateLoss();
                        new ErrorUtility(activity, e, anchorViewForSnack, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // This shows the same instance again, not a new one, and only
                                // while the host fragment is still attached. The parent fragment
                                // manager is used because that is the only one the host is known
                                // to offer here.
                                if (fragment.isAdded())
                                    show(fragment.getParentFragmentManager(), "Add To Bookmark BottomSheet");
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get All Post Collection List  completed");
                    }
                });
    }

    /**
     * Stores the current text and accepts it when it has at least two characters; whitespace
     * counts as characters. For example, "a" has length 1, so the error text and error background
     * are shown and false is returned, while "ab" clears the error and returns true.
     */
    private boolean checkVerification() {
        newCollectionName = editTextCollectionName.getText().toString();
        boolean result = false;
        if (newCollectionName.length() < 2) {
            textErrorCollectionName.setVisibility(View.VISIBLE);
            textErrorCollectionName.setText(R.string.COLLECTION_NAME_KEY_error);
            layoutInputCollection.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
        } else {
            textErrorCollectionName.setVisibility(View.GONE);
            layoutInputCollection.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            result = true;
        }
        return result;
    }

    /**
     * Contract with the host. onDismiss is called for every close, addToBookmark when a listed
     * collection is tapped, and createCollection with the typed name after it passes the length
     * check.
     */
    public interface OnDismissCallBack {
        void onDismiss();

        void addToBookmark(BookmarkCollectionObj bookmarkCollectionObj);

        void createCollection(String newCollectionName);
    }
}
