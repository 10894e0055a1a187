/*
 * Runs the identity verification screen. It loads the user's current verification request from the
 * server and, depending on whether a request was submitted and what status it has, shows either a
 * pending or accepted summary or a form for a selfie and an identity document. onViewCreated wires
 * the toolbar and image buttons, then prepareView either fetches the request state or redraws from
 * the cached response in data. Each image button opens PickCropActivity with its own request code,
 * and onActivityResult turns the returned file into a multipart part stored in a field. The
 * toolbar's apply button sends both stored parts in postVerificationRequest. Both network calls
 * share one loading dialog, and all buttons share one click timestamp for debouncing.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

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
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.PickCropActivity;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.dialog.LoadingDialog;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIGetVerificationRequestResponse;
import ir.nortatix.ideativity.model.apiObject.APIPostVerificationRequestResponse;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Screen fragment whose fields outlive its view: data, the two image parts and the dialog stay on
 * the instance, so a recreated view redraws from the cached response instead of fetching again.
 */
public class VerificationRequestFragment extends Fragment {
    @BindView(R.id.layoutDapit)
    LinearLayout layoutDapit;
    @BindView(R.id.layoutMain)
    ConstraintLayout layoutMain;
    @BindView(R.id.layoutSelfImage)
    ConstraintLayout layoutSelfImage;
    @BindView(R.id.layoutButtonEditSelf)
    ConstraintLayout layoutButtonEditSelf;
    @BindView(R.id.layoutDocumentImage)
    ConstraintLayout layoutDocumentImage;
    @BindView(R.id.layoutButtonEditDocument)
    ConstraintLayout layoutButtonEditDocument;
    @BindView(R.id.layoutPendingOrAccepted)
    ConstraintLayout layoutPendingOrAccepted;
    @BindView(R.id.layoutConnectionError)
    ConstraintLayout layoutConnectionError;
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
    @BindView(R.id.scrollViewVerificationRequest)
    ScrollView scrollViewVerificationRequest;
    @BindView(R.id.imageUserAvatar)
    RoundedImageView imageUserAvatar;
    @BindView(R.id.iconBlueTick)
    ImageView iconBlueTick;
    @BindView(R.id.textTitlePendingOrAccepted)
    TextView textTitlePendingOrAccepted;
    @BindView(R.id.textDescriptionPendingOrAccepted)
    TextView textDescriptionPendingOrAccepted;
    @BindView(R.id.textFirstTip)
    TextView textFirstTip;
    @BindView(R.id.textSecondTip)
    TextView textSecondTip;
    @BindView(R.id.textThirdTip)
    TextView textThirdTip;
    @BindView(R.id.textDapitCount)
    TextView textDapitCount;
    @BindView(R.id.textTitleSelfImage)
    TextView textTitleSelfImage;
    @BindView(R.id.imageSelf)
    RoundedImageView imageSelf;
    @BindView(R.id.buttonSelfImage)
    MaterialRippleLayout buttonSelfImage;
    @BindView(R.id.imageDocument)
    RoundedImageView imageDocument;
    @BindView(R.id.buttonDocumentImage)
    MaterialRippleLayout buttonDocumentImage;
    @BindView(R.id.textRejected)
    TextView textRejected;
    @BindView(R.id.textRejectedReason)
    TextView textRejectedReason;
    @BindView(R.id.imageConnectionError)
    ImageView imageConnectionError;
    /**
     * Bundle keys under which newInstance stores its two strings; onCreate reads them back into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Time of the last accepted click in SystemClock.elapsedRealtime units. Every click handler
     * returns early when checkLastClickTimeStatus reports true for it and otherwise overwrites it.
     * One field serves all six handlers, so a tap on any button counts against the others too.
     */
    long myLastClickTime;
    /**
     * One dialog shared by the get and post calls; each caller checks isShow first so a retry does
     * not open it a second time.
     */
    LoadingDialog loadingDialog;
    /**
     * Last response applied by setData; null until the first successful fetch, which is what
     * prepareView tests to decide whether to call the server.
     */
    APIGetVerificationRequestResponse data;
    /**
     * Upload parts built in onActivityResult. They stay null until the user picks an image in this
     * fragment instance and are passed to the post call as they are, null included; thumbnails
     * shown for a rejected request do not fill them.
     */
    MultipartBody.Part selfImagePart;
    MultipartBody.Part documentImagePart;
    /**
     * Request codes that let onActivityResult tell which of the two pickers returned; any other
     * code is ignored there.
     */
    private static final int PICK_AND_CROP_SELF_IMAGE = 651;
    private static final int PICK_AND_CROP_DOCUMENT_IMAGE = 987;
    private String mParam1;
    private String mParam2;

    /**
     * Starts with no click recorded and no images chosen; the dialog is created once per fragment
     * instance and reused by every request.
     */
    public VerificationRequestFragment() {
        loadingDialog = new LoadingDialog();
        myLastClickTime = 0;
        selfImagePart = null;
        documentImagePart = null;
    }

    /**
     * Builds the fragment with both strings stored in its arguments so they survive re-creation of
     * the fragment.
     */
    public static VerificationRequestFragment newInstance(String param1, String param2) {
        VerificationRequestFragment fragment = new VerificationRequestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflates without attaching (the container does that) and binds the view fields, which every
     * later method needs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification_request, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sets up the back and apply buttons and shows the title; the apply button's visibility is
     * decided later by setData.
     */
    private void prepareToolbar() {
        initializeToolbar();

        buttonBackToolbar.setVisibility(View.VISIBLE);
        layoutTextTitle.setVisibility(View.VISIBLE);

        textTitleToolbar.setText(R.string.verification_request);
        textButtonRightToolbar.setText(R.string.apply);
    }

    /**
     * Listeners are set first so the image buttons work whichever branch setData takes; the server
     * is only asked when no earlier response is cached.
     */
    private void prepareView() {
        initializeView();
        if (data == null) {
            getVerificationRequest();
        } else {
            setData(data);
        }
    }

    /**
     * Back defers to the activity's back handling; the right-hand text button is the submit action
     * and posts whatever image parts are currently held.
     */
    private void initializeToolbar() {
        buttonBackToolbar.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            MainActivity.instance().onBackPressed();
        });

        buttonTextToolbar.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();
            postVerificationRequest();
        });
    }

    /**
     * Two buttons per image (the empty slot and its edit overlay) start the same crop picker, and
     * they differ only in request code. Every picker is asked for the PROFILE_AVATAR_PICKER
     * cropper type, for the document too.
     */
    private void initializeView() {
        buttonDocumentImage.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();

            Intent i = new Intent(MainActivity.instance(), PickCropActivity.class);
            i.putExtra("fileType", AppConstants.CropperType.PROFILE_AVATAR_PICKER);
            startActivityForResult(i, PICK_AND_CROP_DOCUMENT_IMAGE);
        });

        layoutButtonEditDocument.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();

            Intent i = new Intent(MainActivity.instance(), PickCropActivity.class);
            i.putExtra("fileType", AppConstants.CropperType.PROFILE_AVATAR_PICKER);
            startActivityForResult(i, PICK_AND_CROP_DOCUMENT_IMAGE);
        });

        buttonSelfImage.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();

            Intent i = new Intent(MainActivity.instance(), PickCropActivity.class);
            i.putExtra("fileType", AppConstants.CropperType.PROFILE_AVATAR_PICKER);
            startActivityForResult(i, PICK_AND_CROP_SELF_IMAGE);
        });

        layoutButtonEditSelf.setOnClickListener(v -> {
            if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) return;
            myLastClickTime = SystemClock.elapsedRealtime();

            Intent i = new Intent(MainActivity.instance(), PickCropActivity.class);
            i.putExtra("fileType", AppConstants.CropperType.PROFILE_AVATAR_PICKER);
            startActivityForResult(i, PICK_AND_CROP_SELF_IMAGE);
        });
    }

    /**
     * Hides the activity's bottom navigation before building the screen; prepareToolbar and
     * prepareView both assume the bound views exist.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity.instance().dismissBottomNavigation();

        prepareToolbar();
        prepareView();
    }

    /**
     * Sends the user name from shared preferences with the selfie and document parts. The call
     * runs on the io scheduler and delivers results on the main thread. On success the dialog
     * closes, the stored count is updated, the screen is popped and the server's message is shown.
     * On failure ErrorUtility shows the error, and its try-again action calls this method again
     * with the same parts.
     */
    public void postVerificationRequest() {
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }
        //send verification request to server:
        APIClient.getInstance()
                .postVerificationRequest(GetSharedPreference.getInstance()
                        .getUserName(MyApplication.getInstance().getApplicationContext()),
                        selfImagePart, documentImagePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIPostVerificationRequestResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i("ServerRequest", " Post Verification Request subscribed");
                        // The subscription is handed to APIClient, which holds it; this class
                        // keeps no reference of its own.
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull APIPostVerificationRequestResponse apiPostVerificationRequestResponse) {
                        Log.i("ServerRequest", " Post Verification Request responded");
                        loadingDialog.dismissDialog();
                        // Stores the count returned by the server in the shared static so other
                        // screens read the new value.
                        ServerConstants.MEMBER_DAPIT_COUNT = apiPostVerificationRequestResponse.getResult()
                                .getYourNewDapitCount();
                        // Leaves this screen first; the snack is attached to the activity, so it
                        // still shows after the fragment is gone.
                        MainActivity.instance().onBackPressed();
                        CustomSnackBar.getInstance().showSnack(MainActivity.instance(),
                                AppConstants.SnackBarTypes.SUCCESS_TYPE, false,
                                false, null,
                                apiPostVerificationRequestResponse.getMessage(), null, null);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("ServerRequest", " Post Verification Request error: " + e);
                        loadingDialog.dismissDialog();
                        new ErrorUtility(MainActivity.instance(), e,
                                null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                postVerificationRequest();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Post Verification Request completed");
                    }
                });
    }

    /**
     * Hides both the content and the error layout while loading, so only the dialog is visible
     * until the response or failure arrives.
     */
    public void getVerificationRequest() {
        if (!loadingDialog.isShow()) {
            loadingDialog.showDialog(getContext());
        }
        scrollViewVerificationRequest.setVisibility(View.GONE);
        layoutConnectionError.setVisibility(View.GONE);

        //get verification request from server:
        APIClient.getInstance()
                .getVerificationRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIGetVerificationRequestResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i("ServerRequest", " Get Verification Request subscribed");
                        APIClient.getInstance().setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull APIGetVerificationRequestResponse apiGetVerificationRequestResponse) {
                        Log.i("ServerRequest", " Get Verification Request responded");
                        // setData makes the content visible and closes the dialog, so nothing else
                        // is needed on success.
                        setData(apiGetVerificationRequestResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("ServerRequest", " Get Verification Request error: " + e);
                        loadingDialog.dismissDialog();
                        // On failure the error layout replaces the still-hidden content, and the
                        // try-again action repeats the whole fetch.
                        layoutConnectionError.setVisibility(View.VISIBLE);
                        // getContext is null once the fragment is detached, so the icon is only
                        // loaded while it is still attached.
                        if (getContext() != null) {
                            GlideApp.with(getContext())
                                    .load(R.drawable.ic_connection_error)
                                    .into(imageConnectionError);
                        }
                        new ErrorUtility(MainActivity.instance(), e,
                                null, new CustomSnackBar.onClickSnackListener() {
                            @Override
                            public void onTryAgain() {
                                getVerificationRequest();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        Log.i("ServerRequest", " Get Verification Request completed");
                    }
                });
    }

    /**
     * Caches the response, records the server's image size limit, then picks a layout from the
     * submitted flag and the status. It ends by closing the loading dialog in every branch.
     */
    public void setData(APIGetVerificationRequestResponse d) {
        data = d;
        // A requirement of 0 hides the count row; for example 5 shows the row with the text "5".
        // The branches below can override this: REJECTED hides the row and the never-submitted
        // branch shows it.
        if (data.getResult().getRequireDapitForSendVerificationRequest() == 0) {
            layoutDapit.setVisibility(View.GONE);
        } else {
            layoutDapit.setVisibility(View.VISIBLE);
            textDapitCount.setText(String.valueOf(data.getResult().getRequireDapitForSendVerificationRequest()));
        }
        //set server's max size of images
        ServerConstants.MAX_SIZE_IMAGE = data.getResult().getImageMaxSizeInKb();

        if (data.getResult().getVerificationData().getRequestSubmited()) {
            scrollViewVerificationRequest.setVisibility(View.VISIBLE);
            int status = data.getResult().getVerificationData().getStatus();
            // A status not matched by any case leaves the scroll view visible with the other
            // layouts as the XML or an earlier call left them.
            switch (status) {
                // Unread and read requests both count as pending: the form and the apply button
                // are hidden and the summary shows the user's profile avatar without the tick.
                case ServerConstants.VerificationRequestStatusEnum.NOT_READ:
                case ServerConstants.VerificationRequestStatusEnum.READ:
                    layoutMain.setVisibility(View.GONE);
                    buttonTextToolbar.setVisibility(View.GONE);
                    layoutPendingOrAccepted.setVisibility(View.VISIBLE);
                    iconBlueTick.setVisibility(View.GONE);
                    textTitlePendingOrAccepted.setText(R.string.waiting_for_verification);
                    textFirstTip.setVisibility(View.GONE);
                    textSecondTip.setVisibility(View.GONE);
                    textThirdTip.setVisibility(View.GONE);
                    textDescriptionPendingOrAccepted.setText(R.string.your_request_is_being_considered);

                    GlideApp.with(MyApplication.getInstance().getAppContext())
                            .load(GetSharedPreference.getInstance().getUserProfileImageUrl(
                                    MyApplication.getInstance().getApplicationContext()))
                            .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                            .into(imageUserAvatar);
                    break;
                // Same summary as pending, but with the blue tick and the congratulation title;
                // the description text is not changed here.
                case ServerConstants.VerificationRequestStatusEnum.ACCEPTED:
                    layoutMain.setVisibility(View.GONE);
                    buttonTextToolbar.setVisibility(View.GONE);
                    layoutPendingOrAccepted.setVisibility(View.VISIBLE);
                    iconBlueTick.setVisibility(View.VISIBLE);
                    textTitlePendingOrAccepted.setText(R.string.congratulations_you_got_the_blue_check);
                    textFirstTip.setVisibility(View.GONE);
                    textSecondTip.setVisibility(View.GONE);
                    textThirdTip.setVisibility(View.GONE);

                    GlideApp.with(MyApplication.getInstance().getAppContext())
                            .load(GetSharedPreference.getInstance().getUserProfileImageUrl(
                                    MyApplication.getInstance().getApplicationContext()))
                            .apply(MyApplication.getInstance().getUserAvatarPlaceHolder())
                            .into(imageUserAvatar);
                    break;
                // A rejected request reopens the form with the apply button so the user can
                // resubmit, and puts the rejection notice above it.
                case ServerConstants.VerificationRequestStatusEnum.REJECTED:
                    layoutMain.setVisibility(View.VISIBLE);
                    textRejected.setVisibility(View.VISIBLE);
                    textRejectedReason.setVisibility(View.VISIBLE);
                    layoutPendingOrAccepted.setVisibility(View.GONE);
                    buttonTextToolbar.setVisibility(View.VISIBLE);
                    textFirstTip.setVisibility(View.GONE);
                    textSecondTip.setVisibility(View.GONE);
                    textThirdTip.setVisibility(View.GONE);
                    layoutDapit.setVisibility(View.GONE);
                    // With an admin reason the reason line shows it. Without one the reason line
                    // is hidden and the heading carries a generic refusal message.
                    if (data.getResult().getVerificationData().getAdminResponse() != null) {
                        textRejectedReason.setText(
                                data.getResult().getVerificationData().getAdminResponse());
                    } else {
                        textRejectedReason.setVisibility(View.GONE);
                        textRejected.setText(getResources()
                                .getString(R.string.sorry_your_request_was_not_approved));
                    }

                    // Thumbnails of the earlier submission are only previews: the edit overlay
                    // appears, but selfImagePart and documentImagePart keep their values until a
                    // new image is picked.
                    if (data.getResult().getVerificationData()
                            .getVerificationSelfiImageThumbUrl() != null) {
                        GlideApp.with(MyApplication.getInstance().getAppContext())
                                .load(data.getResult().getVerificationData().getVerificationSelfiImageThumbUrl())
                                .apply(MyApplication.getInstance().getImageMediaPlaceHolder())
                                .into(imageSelf);
                        layoutButtonEditSelf.setVisibility(View.VISIBLE);
                    }

                    if (data.getResult().getVerificationData()
                            .getIdentityCertificateImageThumbUrl() != null) {
                        GlideApp.with(MyApplication.getInstance().getAppContext())
                                .load(data.getResult().getVerificationData().getIdentityCertificateImageThumbUrl())
                                .apply(MyApplication.getInstance().getImageMediaPlaceHolder())
                                .into(imageDocument);
                        layoutButtonEditDocument.setVisibility(View.VISIBLE);
                    }

                    break;
            }

        } else {

            // No request submitted yet, so the empty form is shown with the apply button and the
            // count row, and the rejection texts are hidden.
            scrollViewVerificationRequest.setVisibility(View.VISIBLE);
            layoutMain.setVisibility(View.VISIBLE);
            textRejected.setVisibility(View.GONE);
            textRejectedReason.setVisibility(View.GONE);
            layoutPendingOrAccepted.setVisibility(View.GONE);
            buttonTextToolbar.setVisibility(View.VISIBLE);
            layoutDapit.setVisibility(View.VISIBLE);

        }
        // Reached after every branch, including an unmatched status, so the dialog opened by
        // getVerificationRequest always closes here.
        loadingDialog.dismissDialog();
    }

    /**
     * The picker returns the cropped file path in the "FilePath" extra. For each image the file is
     * decoded to show a preview and wrapped in a request body whose media type comes from the file
     * path. It then becomes a form part named IdentityCertificateImage or VerificationSelfiImage,
     * which postVerificationRequest sends. A result other than RESULT_OK keeps the part chosen
     * earlier.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_AND_CROP_DOCUMENT_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The whole file is decoded at full size for the preview; the upload itself
                // streams the file through the RequestBody.
                File file = new File(data.getStringExtra("FilePath"));
                Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
                imageDocument.setImageBitmap(bmp);

                RequestBody s = RequestBody.create(
                        MediaType.parse(AppUtility.getFileContentType(file.getAbsolutePath())),
                        file);
                // Cleared before building, so if creating the part throws, the field is null
                // rather than still pointing at the previous image.
                documentImagePart = null;
                try {
                    // The file name is URL-encoded as UTF-8, so a name like "my id.jpg" is sent as
                    // "my+id.jpg". UTF-8 is always supported by the Java platform, so the catch
                    // below should not run in practice.
                    documentImagePart = MultipartBody.Part.createFormData(
                            "IdentityCertificateImage",
                            URLEncoder.encode(file.getName().trim(), "utf-8"),
                            s);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        } else if (requestCode == PICK_AND_CROP_SELF_IMAGE) {
            if (resultCode == RESULT_OK) {
                File file = new File(data.getStringExtra("FilePath"));
                Bitmap bmp = BitmapFactory.decodeFile(file.getPath());
                imageSelf.setImageBitmap(bmp);

                RequestBody s = RequestBody.create(
                        MediaType.parse(AppUtility.getFileContentType(file.getAbsolutePath())),
                        file);
                // Cleared for the same reason as the document part, so a failed build never leaves
                // the old selfie attached.
                selfImagePart = null;
                try {
                    selfImagePart = MultipartBody.Part.createFormData(
                            "VerificationSelfiImage",
                            URLEncoder.encode(file.getName().trim(), "utf-8"),
                            s);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        }


    }
}
