/*
 * Shows one custom-styled Material snackbar at a time through a shared singleton. showSnack stores
 * its arguments in fields and dismisses any snackbar marked open by the global
 * AppConstants.IS_SNACK_BAR_OPEN flag. It then inflates layout_snackbar, lets initialize bind its
 * views and the try-again click handler, restyles the Snackbar container around that layout and
 * shows it. The flag is cleared by dismissSnackBar, by the try-again click and by the current
 * snackbar's dismiss callback. When the host is one of the listed activities, the instance
 * registers for fragment changes so that switching fragments dismisses the snackbar.
 */
package ir.nortatix.ideativity.controller.ui.component.snackBar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.ui.activity.AuthenticationActivity;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditFollowingsCollectionActivity;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditGroupOrPrivateChatActivity;
import ir.nortatix.ideativity.controller.ui.activity.CreateEditPostActivity;
import ir.nortatix.ideativity.controller.ui.activity.ForgetPasswordActivity;
import ir.nortatix.ideativity.controller.ui.activity.MainActivity;
import ir.nortatix.ideativity.controller.ui.activity.WelcomeActivity;
import ir.nortatix.ideativity.controller.ui.fragment.FragmentChangeListener;
import ir.nortatix.ideativity.utility.AppUtility;
import ir.nortatix.ideativity.utility.constant.AppConstants;

public class CustomSnackBar implements FragmentChangeListener {
    /**
     * Static, so the try-again click reaches the listener passed to the most recent showSnack
     * call.
     */
    private static onClickSnackListener onClickSnackListener;
    private static CustomSnackBar instance;
    LinearLayout buttonTryAgain;
    Snackbar snackbar;
    ImageView imageSnack;
    TextView textTitleSnack;
    TextView textDescriptionSnack;
    View anchorView;
    Context context;
    TextView textTryAgain;
    String title;
    String description;
    boolean longDuration;
    int snackBarType;
    boolean haveTryAgainButton;
    Activity activity;
    /**
     * Time of the last accepted try-again click, used to ignore rapid repeat clicks.
     */
    long myLastClickTime = 0;
    Fragment fragment;

    /**
     * Called by a host activity after showSnack registered this instance; it dismisses whatever
     * snackbar is showing.
     */
    @Override
    public void onFragmentChanged() {
        dismissSnackBar();
    }

    /**
     * Does nothing when no snackbar has been made yet or it is no longer shown; otherwise it
     * dismisses it and clears the global flag.
     */
    public void dismissSnackBar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
            AppConstants.IS_SNACK_BAR_OPEN = false;
        }
    }

    /**
     * Created on the first call and reused afterwards, so every caller shares the same fields and
     * the same current snackbar.
     */
    public static CustomSnackBar getInstance() {
        if (instance == null) {
            instance = new CustomSnackBar();
        }
        return instance;
    }

    /**
     * All arguments are stored before initialize runs, because initialize reads haveTryAgainButton
     * to decide the button's visibility.
     */
    public void showSnack(Activity activity, int snackBarType, boolean haveTryAgainButton, boolean longDuration, View anchorView, String Title, String Description, onClickSnackListener onClickSnackListener) {
        this.snackBarType = snackBarType;
        this.longDuration = longDuration;
        this.title = Title;
        this.anchorView = anchorView;
        this.description = Description;
        CustomSnackBar.onClickSnackListener = onClickSnackListener;
        this.haveTryAgainButton = haveTryAgainButton;
        this.activity = activity;

        // The flag is global, so a snackbar from an earlier call is replaced rather than stacked.
        if (snackbar != null && AppConstants.IS_SNACK_BAR_OPEN) {
            snackbar.dismiss();
            AppConstants.IS_SNACK_BAR_OPEN = false;
        }
        // Proceeds only when the flag is clear after the step above; if the flag is set while no
        // snackbar is held, nothing is shown.
        if (!AppConstants.IS_SNACK_BAR_OPEN) {
            AppConstants.IS_SNACK_BAR_OPEN = true;
            snackbar = null;
            final View contentView = activity.findViewById(android.R.id.content);
            LayoutInflater inflater = activity.getLayoutInflater();
            context = MyApplication.getInstance().getAppContext();
            // Inflated without a parent because it is added into the Snackbar's own layout below.
            @SuppressLint("InflateParams") View snackbarView = inflater.inflate(R.layout.layout_snackbar, null);
            initialize(snackbarView);

            if (longDuration) {
                snackbar = Snackbar.make(contentView, "", 214748364);
            } else {
                snackbar = Snackbar.make(contentView, "", Snackbar.LENGTH_LONG);
            }

            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
            layout.setPadding(0, 0, 0, 0);
            // The built-in message view is made invisible, so the custom view inserted at index 0
            // carries all the visible content.
            TextView tv = layout.findViewById(R.id.snackbar_text);
            tv.setVisibility(View.INVISIBLE);

            View view = snackbar.getView();
            view.getLayoutParams().width = MyApplication.getInstance().getScreenWidth();

            // Zero margins, a MATCH_PARENT width and a transparent background let the snackbar
            // span the width and show only the custom layout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.setMargins(0, 0, 0, 0);

            layout.setForegroundGravity(Gravity.CENTER);
            view.setLayoutParams(params);
            layout.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
            layout.setBackgroundColor(Color.TRANSPARENT);
            layout.addView(snackbarView, 0);
            // A null description hides its text view, while the title is set as given.
            if (description != null) {
                textDescriptionSnack.setText(description);
            } else {
                textDescriptionSnack.setVisibility(View.GONE);
            }
            textTitleSnack.setText(title);
            // Types other than the three listed keep the icon from the layout; DAPIT_TYPE also
            // relabels the button.
            switch (snackBarType) {
                case AppConstants.SnackBarTypes.ERROR_TYPE:
                    imageSnack.setImageResource(R.drawable.ic_snackbar_wrong);
                    break;
                case AppConstants.SnackBarTypes.SUCCESS_TYPE:
                    imageSnack.setImageResource(R.drawable.ic_snackbar_successfully);
                    break;
                case AppConstants.SnackBarTypes.DAPIT_TYPE:
                    imageSnack.setImageResource(R.drawable.ic_dapit_warning);
                    textTryAgain.setText(R.string.buy_dapit);
                    break;
            }

            // With an anchor view the snackbar is placed above that view instead of at the bottom
            // of the content view.
            if (anchorView != null) {
                snackbar.setAnchorView(anchorView);
            }
            snackbar.show();
            // onDismissed clears the flag when the current snackbar times out or is swiped away.
            // A replaced snackbar no longer owns the flag.
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    super.onDismissed(transientBottomBar, event);
                    if (transientBottomBar == snackbar) {
                        AppConstants.IS_SNACK_BAR_OPEN = false;
                    }
                }
            });
            // Only these activity types register the listener; for any other activity a fragment
            // change does not dismiss the snackbar.
            if (activity instanceof MainActivity) {
                MainActivity.instance().setOnFragmentChangeListener(this);
            } else if (activity instanceof AuthenticationActivity) {
                AuthenticationActivity.instance().setOnFragmentChangeListener(this);
            } else if (activity instanceof WelcomeActivity) {
                WelcomeActivity.instance().setOnFragmentChangeListener(this);
            } else if (activity instanceof CreateEditPostActivity) {
                CreateEditPostActivity.instance().setOnFragmentChangeListener(this);
            } else if (activity instanceof CreateEditFollowingsCollectionActivity) {
                CreateEditFollowingsCollectionActivity.instance().setOnFragmentChangeListener(this);
            } else if (activity instanceof ForgetPasswordActivity) {
                ForgetPasswordActivity.instance().setOnFragmentChangeListener(this);
            } else if (activity instanceof CreateEditGroupOrPrivateChatActivity) {
                CreateEditGroupOrPrivateChatActivity.instance().setOnFragmentChangeListener(this);
            }
        }
    }

    /**
     * Runs on each freshly inflated snackbar view and rebinds every view field, so only the latest
     * snackbar's views are referenced.
     */
    public void initialize(View view) {
        textTitleSnack = view.findViewById(R.id.textTitleSnack);
        textDescriptionSnack = view.findViewById(R.id.textDescriptionSnack);
        imageSnack = view.findViewById(R.id.imageSnack);
        buttonTryAgain = view.findViewById(R.id.buttonTryAgain);
        textTryAgain = view.findViewById(R.id.textTryAgain);
        if (haveTryAgainButton) {
            buttonTryAgain.setVisibility(View.VISIBLE);
        } else {
            buttonTryAgain.setVisibility(View.GONE);
        }
        buttonTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the click-time check reports true the click is ignored; otherwise the time
                // is recorded before acting.
                if (AppUtility.getInstance().checkLastClickTimeStatus(myLastClickTime)) {
                    return;
                }
                myLastClickTime = SystemClock.elapsedRealtime();
                snackbar.dismiss();
                AppConstants.IS_SNACK_BAR_OPEN = false;
                // For DAPIT_TYPE the button only dismisses the snackbar; other types also call
                // onTryAgain, which then needs a non-null listener.
                if (snackBarType != AppConstants.SnackBarTypes.DAPIT_TYPE) {
                    onClickSnackListener.onTryAgain();
                }
            }
        });
    }

    /**
     * Receives the try-again button press of the snackbar currently shown.
     */
    public interface onClickSnackListener {
        void onTryAgain();
    }
}
