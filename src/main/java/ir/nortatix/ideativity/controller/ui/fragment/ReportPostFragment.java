/*
 * Shows a summary of a post and a form for reporting it, then sends the report to the server. The
 * post comes from the static item field, which a caller sets before the view exists. onCreateView
 * binds the views, and onViewCreated wires the toolbar and reason button and fills the preview
 * from item. Picking a reason in a bottom sheet stores its title and looks up the matching reason
 * row. Pressing send runs checkValidation, which also captures the typed detail; only if it passes
 * does postReport build the request from item, the reason row and that detail. The RxJava
 * subscription for the request is disposed when the view is destroyed.
 */
package ir.nortatix.ideativity.controller.ui.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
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
import ir.nortatix.ideativity.controller.ui.component.bottomSheet.RadioButtonBottomSheet;
import ir.nortatix.ideativity.controller.ui.component.customGlide.GlideApp;
import ir.nortatix.ideativity.controller.ui.component.snackBar.CustomSnackBar;
import ir.nortatix.ideativity.domParser.APIClient;
import ir.nortatix.ideativity.model.apiObject.APIPostReportPostRequest;
import ir.nortatix.ideativity.model.apiObject.APIPostReportPostResponse;
import ir.nortatix.ideativity.model.baseObject.PostFileObj;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.model.baseObject.ReportReasonObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.ErrorUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;
import ir.nortatix.ideativity.utility.constant.ServerConstants;
import ir.nortatix.ideativity.utility.sharedPreference.GetSharedPreference;

public class ReportPostFragment extends Fragment {

  // the fragment initialization parameters
  private static final String ARG_PARAM1 = "param1";
  /**
   * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
   * mParam1 and mParam2.
   */
  private static final String ARG_PARAM2 = "param2";
  /**
   * Static and shared by setPostInfo and postReport. It must be set before the view is created;
   * after process death it is null and setPostInfo leaves the post fields empty.
   */
  public static PostObj item;
  /**
   * Reason row found by title when the user picks a reason. It is null until then, and
   * checkValidation treats null as "no reason chosen", which keeps postReport from reading its id.
   */
  ReportReasonObj reportReasonObj;
  /**
   * selectedReasonValue is the picked reason's title, handed back to the bottom sheet each time it
   * opens. moreDetail is the text captured by the last checkValidation and sent by postReport.
   */
  String selectedReasonValue, moreDetail;
  /**
   * Elapsed-realtime of the last accepted tap on the reason button, starting at 0.
   * checkLastClickTimeStatus compares against it to drop taps that come too soon after the last
   * one.
   */
  long myLastClickTime = 0;
  /**
   * Subscription of the last report request. It stays null until a report is sent, and is disposed
   * in onDestroyView so the callbacks stop once the view is gone.
   */
  private Disposable reportDisposable;
  private String mParam1;
  private String mParam2;
  /**
   * Views filled in by ButterKnife.bind in onCreateView. They are null before that and must not be
   * touched earlier.
   */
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
   * The three previews are filled in reverse order: imageThird shows media file 0, imageSecond
   * file 1 and imageFirst file 2.
   */
  @BindView(R.id.imageFirst)
  RoundedImageView imageFirst;
  @BindView(R.id.imageSecond)
  RoundedImageView imageSecond;
  @BindView(R.id.imageThird)
  RoundedImageView imageThird;
  @BindView(R.id.layoutPostType)
  LinearLayoutCompat layoutPostType;
  @BindView(R.id.imagePostType)
  ImageView imagePostType;
  @BindView(R.id.textTitlePost)
  TextView textTitlePost;
  @BindView(R.id.textDescriptionPost)
  TextView textDescriptionPost;
  @BindView(R.id.buttonReportReason)
  MaterialRippleLayout buttonReportReason;
  @BindView(R.id.textReportReason)
  TextView textReportReason;
  @BindView(R.id.textErrorReportReason)
  TextView textErrorReportReason;
  @BindView(R.id.layoutButtonReportReason)
  ConstraintLayout layoutButtonReportReason;
  @BindView(R.id.layoutInputMoreDetail)
  LinearLayout layoutInputMoreDetail;
  @BindView(R.id.editTextMoreDetail)
  EditText editTextMoreDetail;
  @BindView(R.id.textErrorMoreDetail)
  TextView textErrorMoreDetail;

  public ReportPostFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param param1 Parameter 1.
   * @param param2 Parameter 2.
   * @return A new instance of fragment ReportPostFragment.
   */
  public static ReportPostFragment newInstance(String param1, String param2) {
    ReportPostFragment fragment = new ReportPostFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are null when the fragment is built with the plain constructor rather than
    // newInstance, so both params then stay null.
    if (getArguments() != null) {
      mParam1 = getArguments().getString(ARG_PARAM1);
      mParam2 = getArguments().getString(ARG_PARAM2);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_report_post, container, false);
    // Binding must happen here because onViewCreated, which runs next, reads the bound fields.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Both steps read the bound views, and prepareView also reads the static item.
    prepareToolbar();
    prepareView();
  }

  @Override
  public void onDestroyView() {
    if (reportDisposable != null) {
      reportDisposable.dispose();
    }
    super.onDestroyView();
  }

  private void prepareToolbar() {
    initializeToolbar();
    buttonBackToolbar.setVisibility(View.VISIBLE);
    layoutTextTitle.setVisibility(View.VISIBLE);
    buttonTextToolbar.setVisibility(View.VISIBLE);
    textButtonRightToolbar.setText(R.string.send);
    textTitleToolbar.setText(R.string.report_post);
  }

  private void prepareView() {
    initializeView();
    setPostInfo();
  }

  private void initializeToolbar() {
    // Send goes ahead only when checkValidation passes. That check both refreshes moreDetail from
    // the input and guarantees reportReasonObj is non-null, which postReport depends on.
    buttonTextToolbar.setOnClickListener(view -> {
      if (checkValidation()) {
        postReport();
      }
    });

    // Back goes through the activity's back handling rather than removing this fragment directly.
    buttonBackToolbar.setOnClickListener(view -> MainActivity.instance().onBackPressed());
  }

  private void initializeView() {
    buttonReportReason.setOnClickListener(view -> {
      // checkLastClickTimeStatus returning true means the tap came too close to the previous one,
      // so a double tap opens only one bottom sheet.
      if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
        return;
      }
      // The timestamp is updated only for taps that get through.
      myLastClickTime = SystemClock.elapsedRealtime();

      // The sheet receives this fragment, the current selection (null on first open) and the
      // post-report reason list type. Its callback delivers the chosen title.
      RadioButtonBottomSheet radioButtonBottomSheet = new RadioButtonBottomSheet(getContext(), this, selectedReasonValue, AppConstants.RadioButtonBottomSheet.SELECT_POST_REPORT_REASON, new RadioButtonBottomSheet.OnDismissCallBack() {
        @Override
        public void OnClicked(String ItemValue) {
          selectedReasonValue = ItemValue;
          // The reason row is looked up by the chosen title on the calling thread. If the lookup
          // yields null, checkValidation still reports a missing reason even though a title is
          // shown.
          reportReasonObj = MyApplication.getInstance().database.reportReasonDao().getReportReasonByTitle(selectedReasonValue);
          textReportReason.setText(selectedReasonValue);
        }

        @Override
        public void OnDismiss() {

        }
      });
      radioButtonBottomSheet.show(getParentFragmentManager(), "Report Reason BottomSheet");
    });
  }

  /**
   * Fills the preview from item: up to three media thumbnails, the type badge, the title and the
   * description. For each of files 0, 1 and 2, an image loads its file URL, and a video loads its
   * captured-frame URL. Any other type, or a missing file, shows the light or dark placeholder
   * according to the saved dark-mode setting. Example: files [video, image] put the video frame in
   * imageThird, the image in imageSecond and a placeholder in imageFirst.
   */
  public void setPostInfo() {
    // With no post set, nothing is filled and the layout keeps its defaults.
    if (item == null) {
      return;
    }
    // An empty media list falls to the outer else branch, which sets placeholders in all three
    // slots.
    if (item.getPostMediaFiles().size() > 0) {
      if (item.getPostMediaFiles().get(0).getFileTypeId() == ServerConstants.PostFileType.IMAGE) {
        // Glide applies the app's shared post request options to this load.
        GlideApp.with(this)
          .load(item.getPostMediaFiles().get(0).getFileUrl())
          .apply(MyApplication.getInstance().getPostPlaceHolder())
          .into(imageThird);
      } else if (item.getPostMediaFiles().get(0).getFileTypeId() == ServerConstants.PostFileType.VIDEO) {
        GlideApp.with(this)
          .load(item.getPostMediaFiles().get(0).getVideoCapturedImageUrl())
          .apply(MyApplication.getInstance().getPostPlaceHolder())
          .into(imageThird);
      } else {
        if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
          imageThird.setImageResource(R.drawable.ic_place_holder_post_dark);
        } else {
          imageThird.setImageResource(R.drawable.ic_place_holder_post);
        }
      }
      if (item.getPostMediaFiles().size() > 1) {
        if (item.getPostMediaFiles().get(1).getFileTypeId() == ServerConstants.PostFileType.IMAGE) {
          GlideApp.with(this)
            .load(item.getPostMediaFiles().get(1).getFileUrl())
            .apply(MyApplication.getInstance().getPostPlaceHolder())
            .into(imageSecond);
        } else if (item.getPostMediaFiles().get(1).getFileTypeId() == ServerConstants.PostFileType.VIDEO) {
          GlideApp.with(this)
            .load(item.getPostMediaFiles().get(1).getVideoCapturedImageUrl())
            .apply(MyApplication.getInstance().getPostPlaceHolder())
            .into(imageSecond);
        } else {
          if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
            imageSecond.setImageResource(R.drawable.ic_place_holder_post_dark);
          } else {
            imageSecond.setImageResource(R.drawable.ic_place_holder_post);
          }
        }
      } else {
        if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
          imageSecond.setImageResource(R.drawable.ic_place_holder_post_dark);
        } else {
          imageSecond.setImageResource(R.drawable.ic_place_holder_post);
        }
      }
      if (item.getPostMediaFiles().size() > 2) {
        if (item.getPostMediaFiles().get(2).getFileTypeId() == ServerConstants.PostFileType.IMAGE) {
          GlideApp.with(this)
            .load(item.getPostMediaFiles().get(2).getFileUrl())
            .apply(MyApplication.getInstance().getPostPlaceHolder())
            .into(imageFirst);
        } else if (item.getPostMediaFiles().get(2).getFileTypeId() == ServerConstants.PostFileType.VIDEO) {
          GlideApp.with(this)
            .load(item.getPostMediaFiles().get(2).getVideoCapturedImageUrl())
            .apply(MyApplication.getInstance().getPostPlaceHolder())
            .into(imageFirst);
        } else {
          if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
            imageFirst.setImageResource(R.drawable.ic_place_holder_post_dark);
          } else {
            imageFirst.setImageResource(R.drawable.ic_place_holder_post);
          }
        }
      } else {
        if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
          imageFirst.setImageResource(R.drawable.ic_place_holder_post_dark);
        } else {
          imageFirst.setImageResource(R.drawable.ic_place_holder_post);
        }
      }
    } else {
      if (GetSharedPreference.getInstance().isDarkMode(MyApplication.getInstance().getApplicationContext())) {
        imageThird.setImageResource(R.drawable.ic_place_holder_post_dark);
        imageSecond.setImageResource(R.drawable.ic_place_holder_post_dark);
        imageFirst.setImageResource(R.drawable.ic_place_holder_post_dark);
      } else {
        imageThird.setImageResource(R.drawable.ic_place_holder_post);
        imageSecond.setImageResource(R.drawable.ic_place_holder_post);
        imageFirst.setImageResource(R.drawable.ic_place_holder_post);
      }
    }

    // A type id matching no case leaves the badge background and icon as the layout had them.
    switch (item.getPostTypeId()) {
      case ServerConstants.PostType.IDEA:
        layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_idea));
        imagePostType.setImageResource(R.drawable.ic_post_type_idea);
        break;
      case ServerConstants.PostType.CONTENT:
        layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_content));
        imagePostType.setImageResource(R.drawable.ic_post_type_content);
        break;
      case ServerConstants.PostType.CONCERN:
        layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_concern));
        imagePostType.setImageResource(R.drawable.ic_post_type_concern);
        break;
      case ServerConstants.PostType.BOOK:
        layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_book));
        imagePostType.setImageResource(R.drawable.ic_post_type_book);
        break;
      case ServerConstants.PostType.ADVERTISEMENT:
        layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_advertise));
        imagePostType.setImageResource(R.drawable.ic_post_type_advertise);
        break;
      case ServerConstants.PostType.POLL:
        layoutPostType.setBackground(getResources().getDrawable(R.drawable.shape_background_post_type_poll));
        imagePostType.setImageResource(R.drawable.ic_post_type_poll);
        break;
    }
    textTitlePost.setText(item.getTitle());
    textDescriptionPost.setText(item.getDescription());
  }

  /**
   * Sends the report for item's id with the chosen reason id and moreDetail. It assumes item and
   * reportReasonObj are non-null and moreDetail is current. This holds when it is called after
   * checkValidation returns true, as both callers in this class do.
   */
  public void postReport() {
    APIPostReportPostRequest apiPostReportPostRequest = new APIPostReportPostRequest(item.getPostId(), reportReasonObj.getReportReasonId(), moreDetail);

    // The call runs on the io scheduler and delivers to the main thread, since the callbacks touch
    // views and the activity.
    APIClient.getInstance().postReportPost(apiPostReportPostRequest)
      .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<APIPostReportPostResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
          Log.i("ServerRequest", " Post Report Post subscribed");
          // The subscription is handed to APIClient and also kept here, so it is disposed when
          // this fragment's view is destroyed.
          APIClient.getInstance().setDisposable(d);
          reportDisposable = d;
        }

        @Override
        public void onNext(APIPostReportPostResponse apiPostReportPostResponse) {
          Log.i("ServerRequest", " Post Report Post responded");
          // On success the screen is left first, and the server's message is then shown as a
          // success snack bar on the activity.
          MainActivity.instance().onBackPressed();
          CustomSnackBar.getInstance().showSnack(MainActivity.instance(), AppConstants.SnackBarTypes.SUCCESS_TYPE, false, false, null, apiPostReportPostResponse.getMessage(), null, null);
        }

        @Override
        public void onError(Throwable e) {
          Log.e("ServerRequest", " Post Report Post error: " + e);
          // Error handling is passed to ErrorUtility with the activity and the throwable. Its
          // try-again action repeats the same validate-then-send path as the send button, so edits
          // made in the meantime are picked up.
          ErrorUtility errorUtility = new ErrorUtility(requireActivity(), e, null, new CustomSnackBar.onClickSnackListener() {
            @Override
            public void onTryAgain() {
              if (checkValidation()) {
                postReport();
              }
            }
          });
        }

        @Override
        public void onComplete() {
          // Completion only logs; the screen change already happened in onNext.
          Log.i("ServerRequest", " Post Report Post completed");
        }
      });
  }

  /**
   * Checks both inputs, updates their error views and returns true only when the detail text is
   * non-empty and a reason row is set. Both checks always run, so each field shows its own error.
   * Example: detail "spam" with no reason first sets isValidState to true, and the reason check
   * then sets it back to false. An empty detail with a reason leaves it false from the start.
   */
  public boolean checkValidation() {
    boolean isValidState = false;
    // Capturing the text here is what gives postReport its moreDetail. Only an empty string fails,
    // so text of spaces alone passes.
    moreDetail = editTextMoreDetail.getText().toString();
    if (moreDetail.length() == 0) {
      textErrorMoreDetail.setVisibility(View.VISIBLE);
      textErrorMoreDetail.setText(R.string.please_enter_more_detail_about_your_report);
      layoutInputMoreDetail.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
    } else {
      textErrorMoreDetail.setVisibility(View.GONE);
      layoutInputMoreDetail.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
      isValidState = true;
    }
    if (reportReasonObj == null) {
      textErrorReportReason.setVisibility(View.VISIBLE);
      textErrorReportReason.setText(R.string.please_choose_reason_for_your_report);
      layoutButtonReportReason.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs_error));
      // This overrides a true left by the detail check.
      isValidState = false;
    } else {
      textErrorReportReason.setVisibility(View.GONE);
      layoutButtonReportReason.setBackground(getResources().getDrawable(R.drawable.shape_background_inputs));
    }
    return isValidState;
  }
}
