/*
 * Stand-in for eightbitlab.com.blurview.BlurView (library not served): a FrameLayout that draws,
 * under its children, a blurred copy of what the given root view shows behind it. The root is
 * drawn at 1/8 scale into a small bitmap before each frame (or once per layout when auto update is
 * off), blurred by RenderScriptBlur and drawn back scaled up. When the content cannot be drawn in
 * software (hardware bitmaps), a plain translucent overlay hides it instead. Written from the app's
 * callers (PostAdapter, ProfileFragment), which chain the setters on setupWith.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    private static final String TAG = "BlurView";
    private static final float SCALE = 8f;
    private static final float DEFAULT_RADIUS = 16f;
    /** Largest radius, in pixels of the scaled-down bitmap. */
    private static final float MAX_RADIUS = 25f;
    private static final int FALLBACK_OVERLAY = 0xE09E9E9E;

    /** True while some BlurView draws its root, so that every BlurView leaves itself out. */
    private static boolean capturing;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] rootLocation = new int[2];
    private final int[] ownLocation = new int[2];

    private ViewGroup rootView;
    private Drawable frameClearDrawable;
    private RenderScriptBlur blurAlgorithm;
    private float blurRadius = DEFAULT_RADIUS;
    private boolean blurEnabled = true;
    private boolean autoUpdate = true;
    private boolean fixedTransformationMatrix;
    private boolean offsetKnown;
    private int offsetLeft;
    private int offsetTop;

    private Bitmap shown;
    private Bitmap drawing;
    private boolean captureFailed;
    private boolean listening;

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        if (autoUpdate && isShown()) updateBlur();
        return true;
    };

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Blurs what rootView draws behind this view; the setters chain on the returned view. */
    public BlurView setupWith(ViewGroup rootView) {
        stopListening();
        this.rootView = rootView;
        offsetKnown = false;
        if (isAttachedToWindow()) startListening();
        return this;
    }

    /** Drawn first in every blurred frame, under the root's content. */
    public BlurView setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return this;
    }

    public BlurView setBlurAlgorithm(RenderScriptBlur blurAlgorithm) {
        this.blurAlgorithm = blurAlgorithm;
        return this;
    }

    /** Re-blurs before every frame when true; otherwise only when the size changes. */
    public BlurView setBlurAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
        return this;
    }

    public BlurView setBlurRadius(float radius) {
        blurRadius = radius;
        return this;
    }

    public BlurView setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        invalidate();
        return this;
    }

    /** When true, the position of this view over the root is measured once instead of every frame. */
    public BlurView setHasFixedTransformationMatrix(boolean fixed) {
        fixedTransformationMatrix = fixed;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startListening();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopListening();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        offsetKnown = false;
        if (!autoUpdate) post(this::updateBlur);
    }

    private void startListening() {
        if (rootView == null || listening) return;
        rootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        listening = true;
    }

    private void stopListening() {
        if (rootView == null || !listening) return;
        rootView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        listening = false;
    }

    private void updateBlur() {
        if (!blurEnabled || rootView == null || getWidth() == 0 || getHeight() == 0 || capturing) return;
        int width = (int) Math.ceil(getWidth() / SCALE);
        int height = (int) Math.ceil(getHeight() / SCALE);
        if (drawing == null || drawing.getWidth() != width || drawing.getHeight() != height) {
            drawing = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            shown = null;
        }
        if (!offsetKnown || !fixedTransformationMatrix) {
            rootView.getLocationOnScreen(rootLocation);
            getLocationOnScreen(ownLocation);
            offsetLeft = ownLocation[0] - rootLocation[0];
            offsetTop = ownLocation[1] - rootLocation[1];
            offsetKnown = true;
        }

        drawing.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(drawing);
        canvas.scale(width / (float) getWidth(), height / (float) getHeight());
        canvas.translate(-offsetLeft, -offsetTop);
        capturing = true;
        try {
            if (frameClearDrawable != null) {
                frameClearDrawable.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
                frameClearDrawable.draw(canvas);
            }
            rootView.draw(canvas);
            captureFailed = false;
        } catch (RuntimeException e) {
            // Hardware bitmaps cannot be drawn into a software canvas.
            if (!captureFailed) Log.w(TAG, "Cannot draw the content behind the blur", e);
            captureFailed = true;
            invalidate();
            return;
        } finally {
            capturing = false;
        }
        if (blurAlgorithm == null) blurAlgorithm = new RenderScriptBlur(getContext());
        blurAlgorithm.blur(drawing, Math.min(MAX_RADIUS, Math.max(1f, blurRadius)));

        // Only a changed picture is redrawn, so an unchanged screen does not keep asking for frames.
        if (shown == null || !drawing.sameAs(shown)) {
            Bitmap previous = shown;
            shown = drawing;
            drawing = previous != null ? previous : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) return;
        if (blurEnabled) {
            if (captureFailed) {
                canvas.drawColor(FALLBACK_OVERLAY);
            } else if (shown != null) {
                canvas.save();
                canvas.scale(getWidth() / (float) shown.getWidth(), getHeight() / (float) shown.getHeight());
                canvas.drawBitmap(shown, 0, 0, bitmapPaint);
                canvas.restore();
            }
        }
        super.draw(canvas);
    }
}
