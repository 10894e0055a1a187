package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.model.baseObject.PostObj;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

import java.util.Objects;

/**
 * Singleton: the one shared instance holds the context, post and dialog of the latest showDialog
 * call until that dialog closes, so each call overwrites the state of the previous dialog.
 */
public class AdvertiseReportDialog {

    //dialog
    Dialog dialog;
    int dialogWidth;
    @BindView(R.id.textViewCount)
    TextView textViewCount;
    @BindView(R.id.textSpentDapit)
    TextView textSpentDapit;
    @BindView(R.id.textAllDapit)
    TextView textAllDapit;
    @BindView(R.id.textExpireDate)
    TextView textExpireDate;
    @BindView(R.id.layoutExpireDate)
    LinearLayout layoutExpireDate;

    //Context
    Context context;

    //Variable
    PostObj postObj;
    Unbinder unbinder;
    private static AdvertiseReportDialog ourInstance = new AdvertiseReportDialog();
    //Last click time
    long myLastClickTime = 0L;

    //singleton instance
    public static AdvertiseReportDialog getInstance() {
        return ourInstance;
    }

    /**
     * Show dialog method
     **/
    public void showDialog(Context context, PostObj postObj) {
        //inflate dialog view
        View view = View.inflate(context, R.layout.dialog_advertise_reports, null);

        //Initialize value
        this.context = context;
        this.postObj = postObj;

        //Initialize dialog
        dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView, or Android throws once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(view);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        // getWindow() is checked once here, so the later call on it can skip the check.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(
                new ColorDrawable(0));

        //Initialize dialog size
        dialogWidth = (MyApplication.getInstance().getScreenWidth() * AppConstants.DIALOG_WIDTH_PERCENT) / 100;
        // Multiplying before dividing keeps integer division from cutting the percent to zero. For
        // example, a 1080 px screen at 90 percent gives 972 px. The height wraps the content.
        dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);

        //Bind butter knife
        unbinder = ButterKnife.bind(this, view);

        //Show dialog
        dialog.show();
        dialog.setOnDismissListener(dialogInterface -> {
            if (dialog == dialogInterface) {
                unbinder.unbind();
                dialog = null;
                this.context = null;
                this.postObj = null;
            }
        });

        //Do view preparation
        prepareView();
    }

    /**
     * Do view preparation
     **/
    private void prepareView() {
        //Set content to view
        bindView();

    }

    /**
     * Set content to view
     **/
    private void bindView() {

        //Set data to layout
        textViewCount.setText(String.valueOf(postObj.getDapitGetterUsersForAdOrPollCount()));
        // These views exist only after ButterKnife.bind in showDialog, so calling bindView earlier
        // would reach null fields.
        textAllDapit.setText(String.valueOf(postObj.getBlockedAwardTokenAmount()));
        textSpentDapit.setText(String.valueOf(postObj.getPaidAwardTokenAmount()));

        // With no auto-expire time, the whole expire-date row is hidden instead of being left
        // blank.
        if (postObj.getAutoExpireDatetime() != null) {
            textExpireDate.setText(AppUtility.getInstance().getJalaliDateTimeBasedOnLocalTimeZone(postObj.getAutoExpireDatetime()
                    , false, true));
        } else {
            layoutExpireDate.setVisibility(View.GONE);
        }
    }

}
