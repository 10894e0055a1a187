/*
 * Stand-in for com.masoudss.lib.WaveformSeekBar (library not served): a seek bar drawn as vertical
 * bars from amplitude samples (given as int[] or read from a file's bytes), coloured up to the
 * progress, with touch to seek. The progress listener hears every change and whether the user
 * made it. Written from the app's callers (PickCropActivity, GroupVoicesAdapter, MessagesAdapter,
 * PostMediaPagerAdapter).
 */
package com.masoudss.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WaveformSeekBar extends View {

    private static final String TAG = "WaveformSeekBar";
    /** Number of samples made from a file. */
    private static final int FILE_SAMPLE_COUNT = 100;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final float barWidth;
    private final float barGap;
    private final float barRadius;

    private int[] sample = new int[0];
    /** Bumped by every setSampleFrom, so a file read that finishes late cannot overwrite a newer sample. */
    private int sampleGeneration;
    private float progress;
    private float maxProgress = 100f;
    private OnProgressChanged onProgressChanged;

    public WaveformSeekBar(Context context) {
        this(context, null);
    }

    /**
     * This stub hands attrs only to View and uses a fixed bar width, gap and radius, with grey and
     * accent colours, whereas the library reads its wave XML attributes for these.
     */
    public WaveformSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barWidth = 2 * density;
        barGap = 2 * density;
        barRadius = density;
        backgroundPaint.setColor(Color.LTGRAY);
        TypedValue value = new TypedValue();
        boolean hasAccent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
        progressPaint.setColor(hasAccent ? value.data : Color.DKGRAY);
    }

    public void setSampleFrom(int[] samples) {
        sampleGeneration++;
        sample = samples == null ? new int[0] : samples.clone();
        invalidate();
    }

    /** Reads the file off the main thread; each sample is the mean byte magnitude of one slice. */
    public void setSampleFrom(File file) {
        // Unlike the library, which decodes the audio into amplitudes, this stub averages the
        // file's raw byte values, so the bars follow the bytes rather than loudness.
        final int generation = ++sampleGeneration;
        new Thread(() -> {
            int[] result;
            try {
                result = readSamples(file);
            } catch (IOException e) {
                Log.e(TAG, "Cannot read " + file, e);
                return;
            }
            mainHandler.post(() -> {
                if (generation != sampleGeneration) return;
                sample = result;
                invalidate();
            });
        }, TAG).start();
    }

    private static int[] readSamples(File file) throws IOException {
        long length = file.length();
        int count = (int) Math.max(1, Math.min(FILE_SAMPLE_COUNT, length));
        long[] sums = new long[count];
        long[] sizes = new long[count];
        byte[] buffer = new byte[8192];
        long position = 0;
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                for (int i = 0; i < read; i++, position++) {
                    int slice = (int) Math.min(count - 1, position * count / Math.max(1, length));
                    sums[slice] += Math.abs((int) buffer[i]);
                    sizes[slice]++;
                }
            }
        }
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            result[i] = sizes[i] == 0 ? 0 : (int) (sums[i] / sizes[i]);
        }
        return result;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = Math.max(0f, maxProgress);
        progress = Math.min(progress, this.maxProgress);
        invalidate();
    }

    public void setProgress(float progress) {
        changeProgress(progress, false);
    }

    public void setOnProgressChanged(OnProgressChanged onProgressChanged) {
        this.onProgressChanged = onProgressChanged;
    }

    private void changeProgress(float value, boolean fromUser) {
        progress = Math.max(0f, Math.min(maxProgress, value));
        invalidate();
        if (onProgressChanged != null) onProgressChanged.onProgressChanged(this, progress, fromUser);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (32 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        int bars = (int) ((width + barGap) / (barWidth + barGap));
        if (bars <= 0 || sample.length == 0) return;
        // Each bar shows the loudest sample of its share of the samples.
        int peak = 1;
        for (int s : sample) peak = Math.max(peak, Math.abs(s));
        float progressX = left + (maxProgress == 0 ? 0 : width * progress / maxProgress);
        float centerY = getPaddingTop() + height / 2f;
        for (int bar = 0; bar < bars; bar++) {
            int from = bar * sample.length / bars;
            int to = Math.max(from + 1, (bar + 1) * sample.length / bars);
            int value = 0;
            for (int i = from; i < to && i < sample.length; i++) value = Math.max(value, Math.abs(sample[i]));
            float barHeight = Math.max(barWidth, height * value / peak);
            float x = left + bar * (barWidth + barGap);
            barRect.set(x, centerY - barHeight / 2f, x + barWidth, centerY + barHeight / 2f);
            canvas.drawRoundRect(barRect, barRadius, barRadius, x < progressX ? progressPaint : backgroundPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: a tap seeks as well
            case MotionEvent.ACTION_MOVE:
                if (width > 0) changeProgress((event.getX() - getPaddingLeft()) / width * maxProgress, true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The view's own handling still runs, so long clicks set by the callers keep working.
        super.onTouchEvent(event);
        return true;
    }

    public interface OnProgressChanged {
        void onProgressChanged(WaveformSeekBar waveformSeekBar, float progress, boolean fromUser);
    }
}
