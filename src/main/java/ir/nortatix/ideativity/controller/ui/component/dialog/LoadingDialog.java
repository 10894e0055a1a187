/*
 * Shows a full-screen, non-cancelable loading overlay with a pulsing loader image and an optional
 * progress bar with a percent label. showDialog inflates and binds the views. prepareView then
 * sizes the loader and starts a fade loop that alternates two animations, each started when the
 * other ends. showProgressBar, setMax and setProgress use the bound views, so showDialog has to
 * run first. dismissDialog and isShow also work when no dialog was ever shown.
 */
package ir.nortatix.ideativity.controller.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.R;

import java.util.Objects;

public class LoadingDialog {

    private static LoadingDialog ourInstance = new LoadingDialog();

    public static LoadingDialog getInstance() {
        return ourInstance;
    }

    Context context;
    Dialog dialog;
    Animation fadeOut, fadeIn;
    /**
     * Holds the latest value given to setProgress, or the max once snapped; the posted update
     * reads this field rather than its argument.
     */
    int progress;

    @BindView(R.id.imageLoader)
    ImageView imageLoader;
    @BindView(R.id.layoutProgressBar)
    CardView layoutProgressBar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textProgress)
    TextView textProgress;

    public void showDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_loading, null);
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back and outside taps don't close the overlay; dismissDialog does.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, view);
        // Match-parent in both directions makes the overlay cover the whole window.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        prepareView();
    }


    public void showProgressBar() {
        textProgress.setVisibility(View.VISIBLE);
        layoutProgressBar.setVisibility(View.VISIBLE);
        // Starting at 0 shows 0% unless the max is 15 or less, where the snap rule shows 100% at
        // once.
        setProgress(0);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Posting to the main looper lets callers report progress from a background thread.
        // Because the runnable reads the field when it runs, several calls made before it runs all
        // show the latest value.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            // Snap to 100% once the progress is close to the maximum
            if (progressBar.getMax() - this.progress <= 15) {
                // Close means within 15 units of the max: with max 200, progress 185 shows 100%
                // while 184 shows 92%.
                this.progress = progressBar.getMax();
                textProgress.setText("100%");
                progressBar.setProgress(progressBar.getMax());
            } else {
                progressBar.setProgress(this.progress);
                // Integer division rounds down; for example, 37 of 120 gives 3700 / 120 = 30%.
                int percentage = this.progress * 100 / progressBar.getMax();
                textProgress.setText(percentage + "%");
            }
            // The log line divides by the max, so it is skipped when the max is 0.
            if (progressBar.getMax() != 0)
                Log.i("LoadingProgressBar : ", this.progress + " / " + progressBar.getMax() + " - " + this.progress * 100 / progressBar.getMax() + "%");
        });
    }

    /**
     * Needs the views bound; set it before setProgress so the percent and the snap rule use this
     * max.
     */
    public void setMax(int max) {
        progressBar.setMax(max);
    }


    private void prepareView() {
        // The loader is a square 20% of the screen width, so a 1080-pixel screen gives 216 by 216
        // pixels.
        int screenWidth = MyApplication.getInstance().getScreenWidth(), loaderWidth = 20 * screenWidth / 100;
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(loaderWidth, loaderWidth);
        imageLoader.setLayoutParams(layoutParams);
        initializeView();
    }

    private void initializeView() {
        fadeViewOut();
    }

    /**
     * Fade-out and fade-in each last 800 ms and each starts the other when it ends, giving a
     * 1.6-second pulse.
     */
    private void fadeViewOut() {
        fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(800);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {
                fadeViewIn();
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        imageLoader.startAnimation(fadeOut);
    }

    private void fadeViewIn() {
        // Both directions store their animation in fadeOut, so that field holds whichever fade is
        // running.
        fadeOut = new AlphaAnimation(0, 1);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(800);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {
                fadeViewOut();
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        imageLoader.startAnimation(fadeOut);
    }

    public void dismissDialog() {
        // Does nothing when no dialog was ever shown or it is already closed.
        if (isShow()) dialog.dismiss();
    }

    public boolean isShow() {
        if (dialog == null)
            return false;
        return dialog.isShowing();
    }

}
