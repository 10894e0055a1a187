/*
 * Shows a single shared, non-cancelable dialog with an update button and optional release notes.
 * showDialog stores the notes and listener, sizes the window to a share of the screen width, binds
 * three views and shows the dialog. prepareView then hides the notes block when the text is null,
 * or fills it and shows it otherwise. The update button only calls listener.update() and does not
 * dismiss, so the dialog stays open unless dismissed by other means. The fields are not cleared on
 * dismiss, so the instance keeps the last context and listener until the next show.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

import java.util.Objects;

public class UpdateAppDialog {

    Context context;
    Dialog dialog;
    OnDismissCallBack listener;
    private static UpdateAppDialog ourInstance = new UpdateAppDialog();
    @BindView(R.id.buttonUpdate)
    MaterialRippleLayout buttonUpdate;
    @BindView(R.id.textUpdates)
    TextView textUpdates;
    @BindView(R.id.layoutUpdates)
    LinearLayout layoutUpdates;
    String updates;
    public static UpdateAppDialog getInstance() {
        return ourInstance;
    }

    long myLastClickTime = 0;
    int dialogWidth;

    public void showDialog(final Context context,String updates, OnDismissCallBack listener) {

        final View view = View.inflate(context, R.layout.dialog_update_app, null);
        this.context = context;
        this.updates = updates;
        this.listener = listener;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close this dialog.
        dialog.setCancelable(false);
        dialog.setContentView(view);

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Integer math, multiplying first: 1080 px at 80 percent gives 864.
        dialogWidth = (MyApplication.getInstance().getScreenWidth() * AppConstants.DIALOG_WIDTH_PERCENT) / 100;

        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this, view);
        dialog.show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onDismiss();
            }
        });

        prepareView();
    }

    @SuppressLint("CheckResult")
    private void prepareView() {
        // Only null hides the block; an empty string still shows it, with no text.
        if (updates == null) {

            layoutUpdates.setVisibility(View.GONE);

        } else {
            textUpdates.setText(updates);
            layoutUpdates.setVisibility(View.VISIBLE);
        }
        initializeView();
    }

    private void initializeView() {

        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A true result from AppUtility's check against the stored time ignores the tap;
                // otherwise the time is stored, which limits repeated update calls.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                listener.update();
            }
        });
    }

    public interface OnDismissCallBack {
        void onDismiss();

        void update();

        void cancel();

    }
}
