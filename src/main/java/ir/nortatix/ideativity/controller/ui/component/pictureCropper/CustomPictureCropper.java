package ir.nortatix.ideativity.controller.ui.component.pictureCropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;
import androidx.exifinterface.media.ExifInterface;

import ir.nortatix.ideativity.controller.ui.component.pictureCropper.listeners.GestureDetector;
import ir.nortatix.ideativity.controller.ui.component.pictureCropper.listeners.OnGestureListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crop view: a fixed frame of the requested aspect sits over the picture, and the user moves and
 * zooms the picture under it (drag, fling, pinch). The picture always covers the frame. getOutput
 * returns what is inside the frame at the requested output size.
 * Usage: of(uri, rectangleFrame).withAspect(x, y).withOutputSize(w, h).initialize(context).
 */
public class CustomPictureCropper extends View implements OnGestureListener {

    private static final String TAG = "CustomPictureCropper";
    /**
     * Largest zoom, relative to the smallest scale at which the picture covers the frame.
     */
    private static final float MAX_ZOOM = 5f;
    private static final float FRAME_MARGIN_DP = 16f;
    private static final float FRAME_STROKE_DP = 1.5f;
    /**
     * Pictures are decoded at most about this long on their longer side, to bound memory use.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private Bitmap bitmap;
    private final Matrix imageMatrix = new Matrix();
    private final RectF frameRect = new RectF();
    private final RectF imageRect = new RectF();
    private final float[] matrixValues = new float[9];
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();

    private GestureDetector gestureDetector;
    private OverScroller scroller;
    private int lastFlingX, lastFlingY;

    private boolean rectangleFrame;
    private int aspectX = 1, aspectY = 1;
    private int outputWidth, outputHeight;
    private float minScale = 1f;
    private float frameMargin;

    public CustomPictureCropper(Context context) {
        super(context);
        initialize(context);
    }

    public CustomPictureCropper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public CustomPictureCropper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        frameMargin = FRAME_MARGIN_DP * density;
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(Color.argb(0x99, 0, 0, 0));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(FRAME_STROKE_DP * density);
        framePaint.setColor(Color.WHITE);
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        scroller = new OverScroller(context);
        gestureDetector = new CropGestureDetector(context);
        gestureDetector.setOnGestureListener(this);
    }

    /**
     * Starts loading a picture. rectangleFrame false draws a round guide in the frame (avatars);
     * the output is the frame's rectangle either way.
     */
    public LoadRequest of(Uri uri, boolean rectangleFrame) {
        return new LoadRequest(uri, rectangleFrame);
    }

    public class LoadRequest {
        private final Uri uri;
        private final boolean rectangleFrame;
        private int aspectX = 1, aspectY = 1;
        private int outputWidth, outputHeight;

        LoadRequest(Uri uri, boolean rectangleFrame) {
            this.uri = uri;
            this.rectangleFrame = rectangleFrame;
        }

        public LoadRequest withAspect(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        public LoadRequest withOutputSize(int outputWidth, int outputHeight) {
            this.outputWidth = outputWidth;
            this.outputHeight = outputHeight;
            return this;
        }

        /**
         * Decodes the picture (sampled down, turned upright by its EXIF orientation) and shows it
         * fitted to the frame.
         */
        public void initialize(Context context) {
            CustomPictureCropper.this.rectangleFrame = rectangleFrame;
            CustomPictureCropper.this.aspectX = aspectX;
            CustomPictureCropper.this.aspectY = aspectY;
            CustomPictureCropper.this.outputWidth = outputWidth;
            CustomPictureCropper.this.outputHeight = outputHeight;
            setBitmap(decode(context, uri));
        }
    }

    /**
     * The part of the picture inside the frame, scaled to the output size, or null when no picture
     * could be loaded. Without an output size, the frame's size in picture pixels is used.
     */
    public Bitmap getOutput() {
        if (bitmap == null || frameRect.isEmpty())
            return null;
        int width = outputWidth;
        int height = outputHeight;
        if (width <= 0 || height <= 0) {
            width = Math.max(1, Math.round(frameRect.width() / getScale()));
            height = Math.max(1, Math.round(frameRect.height() / getScale()));
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Matrix outputMatrix = new Matrix(imageMatrix);
        outputMatrix.postTranslate(-frameRect.left, -frameRect.top);
        outputMatrix.postScale(width / frameRect.width(), height / frameRect.height());
        new Canvas(output).drawBitmap(bitmap, outputMatrix, bitmapPaint);
        return output;
    }

    private void setBitmap(Bitmap bitmap) {
        scroller.forceFinished(true);
        this.bitmap = bitmap;
        layoutFrameAndPicture();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrameAndPicture();
    }

    /**
     * Places the largest frame of the aspect that fits inside the margins, centred, and fits the
     * picture so that it just covers the frame.
     */
    private void layoutFrameAndPicture() {
        float availableWidth = getWidth() - 2 * frameMargin;
        float availableHeight = getHeight() - 2 * frameMargin;
        if (availableWidth <= 0 || availableHeight <= 0) {
            frameRect.setEmpty();
            return;
        }
        float frameWidth = availableWidth;
        float frameHeight = frameWidth * aspectY / aspectX;
        if (frameHeight > availableHeight) {
            frameHeight = availableHeight;
            frameWidth = frameHeight * aspectX / aspectY;
        }
        float left = (getWidth() - frameWidth) / 2f;
        float top = (getHeight() - frameHeight) / 2f;
        frameRect.set(left, top, left + frameWidth, top + frameHeight);

        imageMatrix.reset();
        if (bitmap == null)
            return;
        minScale = Math.max(frameWidth / bitmap.getWidth(), frameHeight / bitmap.getHeight());
        imageMatrix.setScale(minScale, minScale);
        imageMatrix.postTranslate(frameRect.centerX() - bitmap.getWidth() * minScale / 2f,
                frameRect.centerY() - bitmap.getHeight() * minScale / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frameRect.isEmpty())
            return;
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);

        overlayPath.reset();
        overlayPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (rectangleFrame)
            overlayPath.addRect(frameRect, Path.Direction.CW);
        else
            overlayPath.addOval(frameRect, Path.Direction.CW);
        canvas.drawPath(overlayPath, overlayPaint);
        if (rectangleFrame)
            canvas.drawRect(frameRect, framePaint);
        else
            canvas.drawOval(frameRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null)
            return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch stops a running fling.
            scroller.forceFinished(true);
            if (getParent() != null)
                getParent().requestDisallowInterceptTouchEvent(true);
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onDrag(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);
        keepFrameCovered();
        invalidate();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        RectF rect = getImageRect();
        // The picture may travel until one of its edges meets the frame.
        int minX = Math.round(frameRect.right - rect.right);
        int maxX = Math.round(frameRect.left - rect.left);
        int minY = Math.round(frameRect.bottom - rect.bottom);
        int maxY = Math.round(frameRect.top - rect.top);
        lastFlingX = 0;
        lastFlingY = 0;
        scroller.fling(0, 0, Math.round(velocityX), Math.round(velocityY), minX, maxX, minY, maxY);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, scale * scaleFactor));
        float applied = target / scale;
        imageMatrix.postScale(applied, applied, focusX, focusY);
        keepFrameCovered();
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (bitmap != null && scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            imageMatrix.postTranslate(x - lastFlingX, y - lastFlingY);
            lastFlingX = x;
            lastFlingY = y;
            keepFrameCovered();
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private float getScale() {
        imageMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private RectF getImageRect() {
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(imageRect);
        return imageRect;
    }

    /**
     * Moves the picture back so that no part of the frame is left uncovered. The scale never goes
     * below minScale, so the picture is always at least as large as the frame.
     */
    private void keepFrameCovered() {
        RectF rect = getImageRect();
        float dx = 0, dy = 0;
        if (rect.left > frameRect.left)
            dx = frameRect.left - rect.left;
        else if (rect.right < frameRect.right)
            dx = frameRect.right - rect.right;
        if (rect.top > frameRect.top)
            dy = frameRect.top - rect.top;
        else if (rect.bottom < frameRect.bottom)
            dy = frameRect.bottom - rect.bottom;
        imageMatrix.postTranslate(dx, dy);
    }

    private static Bitmap decode(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream stream = openStream(context, uri)) {
                BitmapFactory.decodeStream(stream, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0)
                return null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (bounds.outWidth / options.inSampleSize > MAX_DECODE_SIZE
                    || bounds.outHeight / options.inSampleSize > MAX_DECODE_SIZE)
                options.inSampleSize *= 2;
            Bitmap decoded;
            try (InputStream stream = openStream(context, uri)) {
                decoded = BitmapFactory.decodeStream(stream, null, options);
            }
            if (decoded == null)
                return null;
            int rotation;
            try (InputStream stream = openStream(context, uri)) {
                rotation = new ExifInterface(stream).getRotationDegrees();
            }
            if (rotation == 0)
                return decoded;
            Matrix rotate = new Matrix();
            rotate.postRotate(rotation);
            Bitmap upright = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotate, true);
            if (upright != decoded)
                decoded.recycle();
            return upright;
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "Cannot load " + uri + ": " + e);
            return null;
        }
    }

    /**
     * Plain paths (as PickCropActivity passes them) and file URIs are read from disk, anything
     * else through the content resolver.
     */
    private static InputStream openStream(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme))
            return new FileInputStream(uri.getPath());
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null)
            throw new IOException("No stream for " + uri);
        return stream;
    }

    /**
     * Turns raw touches into drag, fling and pinch callbacks. Drags start after the touch slop and
     * pause while a pinch is in progress; a fast enough release after a drag becomes a fling.
     */
    private static class CropGestureDetector implements GestureDetector {
        private static final int INVALID_POINTER_ID = -1;

        private final ScaleGestureDetector scaleGestureDetector;
        private final float touchSlop;
        private final float minimumFlingVelocity;
        private OnGestureListener listener;
        private VelocityTracker velocityTracker;
        private int activePointerId = INVALID_POINTER_ID;
        private float lastX, lastY;
        private boolean dragging;

        CropGestureDetector(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float factor = detector.getScaleFactor();
                    if (Float.isNaN(factor) || Float.isInfinite(factor))
                        return false;
                    if (listener != null)
                        listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            scaleGestureDetector.onTouchEvent(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    activePointerId = ev.getPointerId(0);
                    lastX = ev.getX();
                    lastY = ev.getY();
                    dragging = false;
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                    break;
                case MotionEvent.ACTION_MOVE: {
                    int index = ev.findPointerIndex(activePointerId);
                    if (index < 0)
                        break;
                    float x = ev.getX(index);
                    float y = ev.getY(index);
                    float dx = x - lastX;
                    float dy = y - lastY;
                    if (!dragging)
                        dragging = Math.hypot(dx, dy) >= touchSlop;
                    if (dragging) {
                        if (!scaleGestureDetector.isInProgress() && listener != null)
                            listener.onDrag(dx, dy);
                        lastX = x;
                        lastY = y;
                        if (velocityTracker != null)
                            velocityTracker.addMovement(ev);
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // When the tracked finger lifts, follow one of the others from where it is.
                    int index = ev.getActionIndex();
                    if (ev.getPointerId(index) == activePointerId) {
                        int newIndex = index == 0 ? 1 : 0;
                        activePointerId = ev.getPointerId(newIndex);
                        lastX = ev.getX(newIndex);
                        lastY = ev.getY(newIndex);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                    if (dragging && velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                        velocityTracker.computeCurrentVelocity(1000);
                        float velocityX = velocityTracker.getXVelocity();
                        float velocityY = velocityTracker.getYVelocity();
                        if (Math.max(Math.abs(velocityX), Math.abs(velocityY)) >= minimumFlingVelocity && listener != null)
                            listener.onFling(lastX, lastY, velocityX, velocityY);
                    }
                    releaseTracking();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    releaseTracking();
                    break;
            }
            return true;
        }

        private void releaseTracking() {
            activePointerId = INVALID_POINTER_ID;
            dragging = false;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }

        @Override
        public boolean isScaling() {
            return scaleGestureDetector.isInProgress();
        }

        @Override
        public boolean isDragging() {
            return dragging;
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            this.listener = listener;
        }
    }
}
