/*
 * Stand-in for me.toptas.fancyshowcase.FancyShowCaseView (library not served): show() lays a dim
 * overlay over the whole activity window with a clear circle around the focused view and the custom
 * layout on top; a tap removes it and tells the dismiss listener. Written from MainActivity's
 * create-post guide (Builder(activity).focusOn(view).customView(layout, listener)
 * .dismissListener(listener).build().show()).
 */
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

public class FancyShowCaseView extends FrameLayout {

    private static final int DIM_COLOR = 0xCC000000;

    private final Activity activity;
    private final View focusView;
    private final int customViewRes;
    private final OnViewInflateListener viewInflateListener;
    private final DismissListener dismissListener;

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    private final int[] focusLocation = new int[2];
    private final int[] ownLocation = new int[2];
    private final float focusPadding;

    private FancyShowCaseView(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        focusView = builder.focusView;
        customViewRes = builder.customViewRes;
        viewInflateListener = builder.viewInflateListener;
        dismissListener = builder.dismissListener;
        focusPadding = 8 * getResources().getDisplayMetrics().density;
        dimPaint.setColor(DIM_COLOR);
        setClickable(true);
        setOnClickListener(v -> dismiss());
    }

    /**
     * The overlay is added at once, whereas the library shows it with an enter animation by
     * default.
     */
    public void show() {
        ViewGroup decor = activity.isFinishing() ? null : (ViewGroup) activity.getWindow().peekDecorView();
        if (decor == null) {
            if (dismissListener != null) dismissListener.onSkipped(null);
            return;
        }
        if (customViewRes != 0) {
            View custom = LayoutInflater.from(activity).inflate(customViewRes, this, false);
            addView(custom);
            if (viewInflateListener != null) viewInflateListener.onViewInflated(custom);
        }
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The overlay is removed at once, whereas the library plays an exit animation first by
     * default.
     */
    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        parent.removeView(this);
        if (dismissListener != null) dismissListener.onDismiss(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The dim covers everything but a circle around the focused view, wherever it now is.
        dimPath.reset();
        dimPath.setFillType(Path.FillType.INVERSE_WINDING);
        if (focusView != null && focusView.isShown() && focusView.getWidth() > 0) {
            focusView.getLocationInWindow(focusLocation);
            getLocationInWindow(ownLocation);
            float cx = focusLocation[0] - ownLocation[0] + focusView.getWidth() / 2f;
            float cy = focusLocation[1] - ownLocation[1] + focusView.getHeight() / 2f;
            float radius = (float) Math.hypot(focusView.getWidth(), focusView.getHeight()) / 2f + focusPadding;
            dimPath.addCircle(cx, cy, radius, Path.Direction.CW);
        }
        canvas.drawPath(dimPath, dimPaint);
        super.dispatchDraw(canvas);
    }

    public static class Builder {

        private final Activity activity;
        private View focusView;
        private int customViewRes;
        private OnViewInflateListener viewInflateListener;
        private DismissListener dismissListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder focusOn(View view) {
            focusView = view;
            return this;
        }

        /** The layout is inflated over the dim when shown, then handed to the listener. */
        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            customViewRes = layoutResource;
            viewInflateListener = listener;
            return this;
        }

        public Builder dismissListener(DismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
