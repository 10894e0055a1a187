package ir.nortatix.ideativity.controller.ui.component.customTouchableImageView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that zooms with a pinch or a double tap and pans the zoomed image with a drag. At
 * scale 1 the drawable is fitted and centred. While zoomed it reports that it can scroll
 * horizontally until an image edge is reached, so a ViewPager around it changes page only from an
 * edge. A single tap is delivered as a click.
 */
public class ZoomableImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;
    private static final long ZOOM_ANIMATION_DURATION = 200;

    /**
     * Fits the drawable into the view; the user's zoom and pan are applied on top of it.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    private ValueAnimator zoomAnimator;

    public ZoomableImageView(Context context) {
        super(context);
        initialize(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        super.setScaleType(ScaleType.MATRIX);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = getScale() > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE;
                animateZoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() <= MIN_SCALE || scaleGestureDetector.isInProgress())
                    return false;
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // At an edge, a mostly horizontal drag toward it goes back to the parent, so a
                // ViewPager can move on to the next page.
                if (Math.abs(distanceX) > Math.abs(distanceY) && !canScrollHorizontally(distanceX > 0 ? 1 : -1))
                    disallowParentIntercept(false);
                return true;
            }
        });
    }

    /**
     * Only the matrix type works with the zoom, so a type set from a layout or by Glide is
     * replaced by it.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set a drawable before the matrices exist.
        if (zoomMatrix != null)
            resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null)
            return super.onTouchEvent(event);
        // A pinch, or a touch that starts on a zoomed image, stays with this view; at scale 1 a
        // one-finger drag is left to the parent (for example a ViewPager changing pages).
        int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_POINTER_DOWN
                || (actionMasked == MotionEvent.ACTION_DOWN && getScale() > MIN_SCALE))
            disallowParentIntercept(true);
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            disallowParentIntercept(false);
            // A pinch that ended below scale 1 springs back.
            if (getScale() < MIN_SCALE)
                animateZoomTo(MIN_SCALE, getWidth() / 2f, getHeight() / 2f);
        }
        return true;
    }

    /**
     * Used by ViewPager to decide whether a horizontal drag belongs to this page. Example: zoomed
     * in with the image's left edge 40 px off screen, canScrollHorizontally(-1) is true.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (getDrawable() == null || getScale() <= MIN_SCALE)
            return false;
        RectF rect = getDisplayRect();
        if (direction < 0)
            return rect.left < -1f;
        return rect.right > getWidth() + 1f;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(disallow);
    }

    /**
     * Fits the drawable into the view (like fitCenter) and drops any zoom.
     */
    private void resetZoom() {
        if (zoomAnimator != null)
            zoomAnimator.cancel();
        zoomMatrix.reset();
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF target = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + viewWidth, getPaddingTop() + viewHeight);
            baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getScale() {
        zoomMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Pinching may go a little below 1 for feedback; it springs back on release.
        float target = Math.max(MIN_SCALE * 0.75f, Math.min(MAX_SCALE, scale * factor));
        float applied = target / scale;
        zoomMatrix.postScale(applied, applied, focusX, focusY);
        applyMatrix();
    }

    private void animateZoomTo(float targetScale, float focusX, float focusY) {
        if (zoomAnimator != null)
            zoomAnimator.cancel();
        final float startScale = getScale();
        zoomAnimator = ValueAnimator.ofFloat(startScale, targetScale);
        zoomAnimator.setDuration(ZOOM_ANIMATION_DURATION);
        zoomAnimator.addUpdateListener(animation -> {
            float next = (float) animation.getAnimatedValue();
            float factor = next / getScale();
            zoomMatrix.postScale(factor, factor, focusX, focusY);
            applyMatrix();
        });
        zoomAnimator.start();
    }

    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            displayRect.setEmpty();
            return displayRect;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the image on screen: an image smaller than the view is centred on that axis, a larger
     * one may not leave a gap at either edge. Then shows the combined matrix.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        Drawable drawable = getDrawable();
        // Drawables without a size (such as a colour placeholder) simply fill the view.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            setImageMatrix(baseMatrix);
            return;
        }
        float dx = 0, dy = 0;
        int width = getWidth();
        int height = getHeight();
        if (rect.width() <= width)
            dx = (width - rect.width()) / 2f - rect.left;
        else if (rect.left > 0)
            dx = -rect.left;
        else if (rect.right < width)
            dx = width - rect.right;
        if (rect.height() <= height)
            dy = (height - rect.height()) / 2f - rect.top;
        else if (rect.top > 0)
            dy = -rect.top;
        else if (rect.bottom < height)
            dy = height - rect.bottom;
        zoomMatrix.postTranslate(dx, dy);

        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }
}
