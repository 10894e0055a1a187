/*
 * Shows a one-field form that either creates a new bookmark collection or renames an existing one,
 * for posts or for comments, and sends the name to the server. onViewCreated hides the bottom
 * navigation. prepareToolbar then sets the title and wires the back and done buttons, and
 * prepareView fills the field when renaming. Tapping done runs checkValidation, which copies the
 * field text into collectionName; on success it picks one of four request methods from the
 * IsCreateCollection and IsPostType arguments. Each request shows the shared loadingDialog, runs
 * on the io scheduler, and on a response dismisses the dialog and goes back; on error it offers a
 * retry through ErrorUtility.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostCreateCommentCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostCreateCommentCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostCreatePostCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostCreatePostCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutEditCommentCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPutEditCommentCollectionResponse;
import ir.nortatix.ideativity.model.apiObject.APIPutEditPostCollectionRequest;
import ir.nortatix.ideativity.model.apiObject.APIPutEditPostCollectionResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;

public class CreateEditBookmarkCollectionFragment extends Fragment {
    /**
     * Bundle keys for the two strings stored by newInstance and read back in onCreate. The other
     * argument keys used below are separate string literals, not these constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.layoutInputName)
    LinearLayout layoutInputName;
    @BindView(R.id.editTextName)
    EditText editTextName;
    @BindView(R.id.textErrorName)
    TextView textErrorName;
    @BindView(R.id.buttonBackToolbar)
    MaterialRippleLayout buttonBackToolbar;
    @BindView(R.id.layoutTextTitle)
    LinearLayout layoutTextTitle;
    @BindView(R.id.textTitleToolbar)
    TextView textTitleToolbar;
    @BindView(R.id.buttonTextToolbar)
    LinearLayout buttonTextToolbar;
    @BindView(R.id.textButtonRightToolbar)
    TextView textButtonRightToolbar;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CreateEditBookmarkCollectionFragment.
     */
    public static CreateEditBookmarkCollectionFragment newInstance(String param1, String param2) {
        // Only the two string params go into the Bundle. IsCreateCollection, IsPostType,
        // CollectionName and CollectionID are not put here, so a fragment built only by this
        // factory reads both flags as false (the rename-comment path), the id as 0 and the name as
        // null.
        CreateEditBookmarkCollectionFragment fragment = new CreateEditBookmarkCollectionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; data
     * comes through the arguments Bundle instead.
     */
    public CreateEditBookmarkCollectionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when no Bundle was set, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_create_edit_bookmark_collection,
                container, false);
        // Binding fills the @BindView fields from the inflated view. They are null before this, so
        // prepareToolbar and prepareView must run later, which onViewCreated ensures.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * One dialog instance is shared by all four request methods; each checks isShow first, so a
     * retry does not open a second dialog.
     */
    LoadingDialog loadingDialog = new LoadingDialog();
    /**
     * Elapsed-realtime of the last accepted toolbar tap, shared by the back and done buttons, so a
     * tap on one also counts against the other; 0 means no tap yet.
     */
    long myLastClickTime = 0;
    /**
     * Read from the arguments in rename mode, then overwritten by checkValidation with the current
     * field text before any request, so requests send what the user typed.
     */
    String collectionName;
    /**
     * Read from the arguments only in rename mode; in create mode it stays 0 and the create
     * requests do not use it.
     */
    int collectionID;

    /**
     * Attaches the listeners first, then shows the back button, done button and title.
     * getArguments() must be non-null here; a missing IsCreateCollection reads as false and gives
     * the rename title.
     */
    private void prepareToolbar() {
        initializeToolbar();
        buttonBackToolbar.setVisibility(View.VISIBLE);
        buttonTextToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);
        textButtonRightToolbar.setText(R.string.done_toolbar);
        if (getArguments().getBoolean("IsCreateCollection"))
            textTitleToolbar.setText(R.string.create_collection);
        else
            textTitleToolbar.setText(R.string.rename_collection_toolbar);
    }

    private void prepareView() {
        // In rename mode the current name prefills the field and the id is kept for the edit
        // request. The text is set before the watcher is attached, so the prefill does not run the
        // watcher.
        if (!getArguments().getBoolean("IsCreateCollection")) {
            collectionName = getArguments().getString("CollectionName");
            collectionID = getArguments().getInt("CollectionID");
            editTextName.setText(collectionName);
        }
        editTextName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit clears a shown validation error, hiding the message and restoring the
                // normal background that checkValidation swapped out.
                textErrorName.setVisibility(View.GONE);
                layoutInputName.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(view -> {
            // The tap is ignored when AppUtility.checkLastClickTimeStatus returns true for the
            // stored time; otherwise the stored time is updated before going back.
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().onBackPressed();
        });
        buttonTextToolbar.setOnClickListener(view -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime))
                return;
            myLastClickTime = SystemClock.elapsedRealtime();
            // An empty name sends nothing. Otherwise create with posts calls createPostCollection,
            // create with comments calls createCommentCollection, rename with posts calls
            // editPostCollection, and rename with comments calls editCommentCollection.
            if (checkValidation()) {
                if (getArguments().getBoolean("IsCreateCollection")) {
                    if (getArguments().getBoolean("IsPostType"))
                        createPostCollection();
                    else
                        createCommentCollection();
                } else {
                    if (getArguments().getBoolean("IsPostType"))
                        editPostCollection();
                    else
                        editCommentCollection();
                }
            }
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the bottom navigation for this form before setup; both setup steps need the views
        // bound in onCreateView.
        MainActivity.instance().dismissBottomNavigation();
        prepareToolbar();
        prepareView();
    }

    public void createPostCollection() {
        // The dialog is shown only if not already visible, which matters when this runs again from
        // a retry.
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }
        // Only collectionName is sent. It holds the text checked by the last done tap, and a retry
        // reuses it unchanged.
        APIPostCreatePostCollectionRequest request = new APIPostCreatePostCollectionRequest(collectionName);
        // The request runs on the io scheduler, and observeOn(mainThread) is what lets the
        // callbacks below touch the dialog and views.
        APIClient.getInstance().postCreatePostCollection(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostCreatePostCollectionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Create Post Collection subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostCreatePostCollectionResponse apiPostCreatePostCollectionResponse) {
                        Log.i("ServerRequest", " Post Create Post Collection responded");
                        loadingDialog.dismissDialog();
                        // Success closes the form by going back through MainActivity; the response
                        // object is not read.
                        MainActivity.instance().onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Create Post Collection error: " + e);
                        loadingDialog.dismissDialog();
                        // The dialog is dismissed first. If the fragment is no longer attached to
                        // an activity, no error UI is shown and no retry is offered.
                        if (getActivity() == null) return;
                        new ErrorUtility(getActivity(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Retry calls this method again, which reshows the dialog and
                                // resends the same collectionName.
                                createPostCollection();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        // Only logs; the dialog was already dismissed in onNext.
                        Log.i("ServerRequest", " Post Create Post Collection completed");
                    }
                });

    }

    /**
     * Same flow as createPostCollection, against APIClient's comment-collection create call.
     */
    public void createCommentCollection() {
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }
        APIPostCreateCommentCollectionRequest request = new APIPostCreateCommentCollectionRequest(collectionName);
        APIClient.getInstance().postCreateCommentCollection(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostCreateCommentCollectionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Create Comment Collection subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPostCreateCommentCollectionResponse apiPostCreateCommentCollectionResponse) {
                        Log.i("ServerRequest", " Post Create Comment Collection responded");
                        loadingDialog.dismissDialog();
                        MainActivity.instance().onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Create Comment Collection error: " + e);
                        loadingDialog.dismissDialog();
                        if (getActivity() == null) return;
                        new ErrorUtility(getActivity(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Retry resends the same name to the comment-collection endpoint.
                                createCommentCollection();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Create Comment Collection completed");
                    }
                });

    }

    /**
     * Rename request: sends the id taken from the arguments together with the new name from the
     * field. Success and error handling match the create methods.
     */
    public void editPostCollection() {
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }
        // In rename mode collectionID came from the CollectionID argument; a missing key gives 0.
        APIPutEditPostCollectionRequest request = new APIPutEditPostCollectionRequest(collectionID, collectionName);
        APIClient.getInstance().putEditPostCollection(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPutEditPostCollectionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Edit Post Collection subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPutEditPostCollectionResponse apiPutEditPostCollectionResponse) {
                        Log.i("ServerRequest", " Post Edit Post Collection responded");
                        loadingDialog.dismissDialog();
                        MainActivity.instance().onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Edit Post Collection error: " + e);
                        loadingDialog.dismissDialog();
                        if (getActivity() == null) return;
                        new ErrorUtility(getActivity(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Retry resends the same id and name.
                                editPostCollection();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Edit Post Collection completed");
                    }
                });

    }


    /**
     * Comment-collection counterpart of editPostCollection, with the same id and name handling.
     */
    public void editCommentCollection() {
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }
        APIPutEditCommentCollectionRequest request = new APIPutEditCommentCollectionRequest(collectionID, collectionName);
        APIClient.getInstance().putEditCommentCollection(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPutEditCommentCollectionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("ServerRequest", " Post Edit Comment Collection subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(APIPutEditCommentCollectionResponse apiPutEditCommentCollectionResponse) {
                        Log.i("ServerRequest", " Post Edit Comment Collection responded");
                        loadingDialog.dismissDialog();
                        MainActivity.instance().onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("ServerRequest", " Post Edit Comment Collection error: " + e);
                        loadingDialog.dismissDialog();
                        if (getActivity() == null) return;
                        new ErrorUtility(getActivity(), e, null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                // Retry resends the same id and name to the comment endpoint.
                                editCommentCollection();
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Edit Comment Collection completed");
                    }
                });

    }


    /**
     * Returns true when the field has at least one character, so whitespace counts and "  "
     * passes. As a side effect it copies the text into collectionName, which every request method
     * reads, and shows or clears the error state.
     */
    public boolean checkValidation() {
        boolean notError = true;
        collectionName = editTextName.getText().toString();
        // Empty field: the message is shown and the input switches to the error background until
        // the user types again or validation passes.
        if (collectionName.length() == 0) {
            textErrorName.setVisibility(View.VISIBLE);
            textErrorName.setText(R.string.please_enter_COLLECTION_NAME_KEY);
            layoutInputName.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));

            notError = false;
        } else {
            textErrorName.setVisibility(View.GONE);
            layoutInputName.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
        }
        return notError;
    }


}
