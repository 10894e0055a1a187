/*
 * Stand-in for org.neshan.mapsdk.MapView (library not served): the map is a renderer of remote
 * tiles, which cannot be had here, so this view draws a plain Web Mercator grid around its camera
 * and the markers on it. It keeps the camera target and zoom (moves animate over the given seconds),
 * the markers (fading and growing in and out by their AnimationStyle), pans on drag and reports
 * taps as coordinates to the click listener. Written from the app's caller (MapFragment).
 */
package org.neshan.mapsdk;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.carto.styles.AnimationStyle;
import com.carto.styles.AnimationType;

import org.neshan.common.model.LatLng;
import org.neshan.mapsdk.model.Marker;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapView extends View {

    private static final float TILE_SIZE_DP = 256f;
    private static final float MIN_ZOOM = 0f;
    private static final float MAX_ZOOM = 20f;
    private static final double MAX_LATITUDE = 85.05112878;

    /** Camera target in world units: x and y run from 0 to 1 over the whole Mercator square. */
    private double centerX = 0.5;
    private double centerY = 0.5;
    private float zoom = 2f;
    private boolean trafficEnabled;

    /** Markers on the map, with the time each was added. */
    private final Map<Marker, Long> markers = new LinkedHashMap<>();
    /** Removed markers still fading out, with the time each was removed. */
    private final Map<Marker, Long> leavingMarkers = new LinkedHashMap<>();

    private OnMapClickListener onMapClickListener;
    private ValueAnimator cameraAnimator;
    private ValueAnimator zoomAnimator;

    private final float density;
    private final Paint gridPaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF markerRect = new RectF();
    private final GestureDetector gestureDetector;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setBackgroundColor(0xFFF2EFE9);
        gridPaint.setColor(0xFFD8D3CA);
        gridPaint.setStrokeWidth(density);
        // This stub reads only drags, which pan the map, and single taps. The library's map also
        // zooms with a pinch gesture, which this stub does not handle.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                stopCameraAnimation();
                double worldSize = worldSize();
                centerX = wrap(centerX + distanceX / worldSize);
                centerY = clamp(centerY + distanceY / worldSize, 0, 1);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onMapClickListener != null) onMapClickListener.onMapClick(screenToLatLng(e.getX(), e.getY()));
                performClick();
                return true;
            }
        });
    }

    /** No traffic data reaches this offline map, so the flag only records the choice. */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    /** duration in seconds; 0 changes the zoom at once. */
    public void setZoom(float zoom, float duration) {
        float target = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        if (zoomAnimator != null) zoomAnimator.cancel();
        if (duration <= 0) {
            this.zoom = target;
            invalidate();
            return;
        }
        zoomAnimator = ValueAnimator.ofFloat(this.zoom, target);
        zoomAnimator.setDuration((long) (duration * 1000));
        zoomAnimator.addUpdateListener(animation -> {
            this.zoom = (float) animation.getAnimatedValue();
            invalidate();
        });
        zoomAnimator.start();
    }

    /** Moves the camera target to latLng over duration seconds (0: at once). */
    public void moveCamera(LatLng latLng, float duration) {
        stopCameraAnimation();
        final double fromX = centerX;
        final double fromY = centerY;
        double toX = longitudeToX(latLng.getLongitude());
        // Go the short way round the date line.
        if (toX - fromX > 0.5) toX -= 1;
        else if (fromX - toX > 0.5) toX += 1;
        final double targetX = toX;
        final double targetY = latitudeToY(latLng.getLatitude());
        if (duration <= 0) {
            centerX = wrap(targetX);
            centerY = targetY;
            invalidate();
            return;
        }
        cameraAnimator = ValueAnimator.ofFloat(0f, 1f);
        cameraAnimator.setDuration((long) (duration * 1000));
        cameraAnimator.addUpdateListener(animation -> {
            float f = animation.getAnimatedFraction();
            centerX = wrap(fromX + (targetX - fromX) * f);
            centerY = fromY + (targetY - fromY) * f;
            invalidate();
        });
        cameraAnimator.start();
    }

    public LatLng getCameraTargetPosition() {
        return new LatLng(yToLatitude(centerY), xToLongitude(centerX));
    }

    public void addMarker(Marker marker) {
        leavingMarkers.remove(marker);
        markers.put(marker, AnimationUtils.currentAnimationTimeMillis());
        invalidate();
    }

    public void removeMarker(Marker marker) {
        if (markers.remove(marker) == null) return;
        AnimationStyle animation = marker.getStyle() != null ? marker.getStyle().getAnimationStyle() : null;
        if (animation != null && animation.getPhaseOutDuration() > 0) {
            leavingMarkers.put(marker, AnimationUtils.currentAnimationTimeMillis());
        }
        invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCameraAnimation();
        if (zoomAnimator != null) zoomAnimator.cancel();
        super.onDetachedFromWindow();
    }

    private void stopCameraAnimation() {
        if (cameraAnimator != null) {
            cameraAnimator.cancel();
            cameraAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        long now = AnimationUtils.currentAnimationTimeMillis();
        boolean animating = false;
        for (Map.Entry<Marker, Long> entry : markers.entrySet()) {
            animating |= drawMarker(canvas, entry.getKey(), now - entry.getValue(), true);
        }
        Iterator<Map.Entry<Marker, Long>> leaving = leavingMarkers.entrySet().iterator();
        while (leaving.hasNext()) {
            Map.Entry<Marker, Long> entry = leaving.next();
            if (drawMarker(canvas, entry.getKey(), now - entry.getValue(), false)) animating = true;
            else leaving.remove();
        }
        if (animating) postInvalidateOnAnimation();
    }

    /** Lines on the tile borders of the nearest whole zoom level. */
    private void drawGrid(Canvas canvas) {
        double worldSize = worldSize();
        double tiles = Math.pow(2, Math.round(zoom));
        double tileSize = worldSize / tiles;
        double left = centerX * worldSize - getWidth() / 2.0;
        double top = centerY * worldSize - getHeight() / 2.0;
        for (double x = -((left % tileSize) + tileSize) % tileSize; x < getWidth(); x += tileSize) {
            canvas.drawLine((float) x, 0, (float) x, getHeight(), gridPaint);
        }
        double firstRow = Math.max(0, -top);
        double y = firstRow + ((tileSize - ((top + firstRow) % tileSize)) % tileSize);
        double bottom = Math.min(getHeight(), worldSize - top);
        for (; y <= bottom; y += tileSize) {
            canvas.drawLine(0, (float) y, getWidth(), (float) y, gridPaint);
        }
    }

    /** Draws one marker, its foot on its point; returns whether it is still animating. */
    private boolean drawMarker(Canvas canvas, Marker marker, long elapsedMillis, boolean entering) {
        AnimationStyle animation = marker.getStyle() != null ? marker.getStyle().getAnimationStyle() : null;
        float phase = animation == null ? 0 : (entering ? animation.getPhaseInDuration() : animation.getPhaseOutDuration());
        float t = phase <= 0 ? 1f : Math.min(1f, elapsedMillis / (phase * 1000f));
        float alpha = 1f;
        float scale = 1f;
        if (animation != null && t < 1f) {
            float progress = entering ? t : 1f - t;
            AnimationType fade = animation.getFadeAnimationType();
            AnimationType size = animation.getSizeAnimationType();
            if (fade != null) alpha = clamp(fade.apply(progress), 0f, 1f);
            if (size != null) scale = Math.max(0f, size.apply(progress));
        } else if (!entering) {
            return false;
        }

        float[] point = latLngToScreen(marker.getLatLng());
        float width = (marker.getStyle() != null ? marker.getStyle().getSize() : 20f) * density * scale;
        Bitmap bitmap = marker.getStyle() != null && marker.getStyle().getBitmap() != null
                ? marker.getStyle().getBitmap().getAndroidBitmap() : null;
        markerPaint.setAlpha(Math.round(alpha * 255));
        if (bitmap != null) {
            float height = width * bitmap.getHeight() / Math.max(1, bitmap.getWidth());
            markerRect.set(point[0] - width / 2f, point[1] - height, point[0] + width / 2f, point[1]);
            canvas.drawBitmap(bitmap, null, markerRect, markerPaint);
        } else {
            // Without an image the marker is a dot with its centre on the point.
            markerPaint.setColor(Color.RED);
            markerPaint.setAlpha(Math.round(alpha * 255));
            canvas.drawCircle(point[0], point[1], width / 4f, markerPaint);
        }
        return t < 1f;
    }

    private double worldSize() {
        return TILE_SIZE_DP * density * Math.pow(2, zoom);
    }

    private float[] latLngToScreen(LatLng latLng) {
        double worldSize = worldSize();
        double dx = longitudeToX(latLng.getLongitude()) - centerX;
        if (dx > 0.5) dx -= 1;
        else if (dx < -0.5) dx += 1;
        double dy = latitudeToY(latLng.getLatitude()) - centerY;
        return new float[]{(float) (getWidth() / 2.0 + dx * worldSize), (float) (getHeight() / 2.0 + dy * worldSize)};
    }

    private LatLng screenToLatLng(float x, float y) {
        double worldSize = worldSize();
        double worldX = wrap(centerX + (x - getWidth() / 2.0) / worldSize);
        double worldY = clamp(centerY + (y - getHeight() / 2.0) / worldSize, 0, 1);
        return new LatLng(yToLatitude(worldY), xToLongitude(worldX));
    }

    private static double longitudeToX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double latitudeToY(double latitude) {
        double phi = Math.toRadians(clamp(latitude, -MAX_LATITUDE, MAX_LATITUDE));
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2;
    }

    private static double xToLongitude(double x) {
        return x * 360.0 - 180.0;
    }

    private static double yToLatitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    private static double wrap(double x) {
        return x - Math.floor(x);
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng location);
    }
}
