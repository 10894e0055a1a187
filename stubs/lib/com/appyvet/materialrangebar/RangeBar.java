/*
 * Stand-in for com.appyvet.materialrangebar.RangeBar (library not served): a horizontal bar of
 * whole-number ticks from 0 to a settable end, with a left and a right thumb that are dragged by
 * touch; the value of each pin is its index. Written from the app's callers
 * (AgeRangeBottomSheet, SendDapitBottomSheet, SetGiftBottomSheet).
 */
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    /** The layout cannot set the end (no attributes are declared), so bars start as 0..100. */
    private static final int DEFAULT_TICK_END = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;

    private int tickEnd = DEFAULT_TICK_END;
    private int leftIndex = 0;
    private int rightIndex = DEFAULT_TICK_END;
    /** 0 while no thumb is held, 1 for the left thumb, 2 for the right one. */
    private int draggedThumb = 0;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackHeight = 3 * density;
        int accent = resolveAccentColor(context);
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(trackHeight);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        selectedPaint.setColor(accent);
        selectedPaint.setStrokeWidth(trackHeight);
        selectedPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(accent);
        textPaint.setColor(accent);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    private static int resolveAccentColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.DKGRAY;
    }

    /** Sets the last tick (the first is 0) and moves the thumbs to the two ends. */
    public void setTickEnd(float tickEnd) {
        this.tickEnd = Math.max(0, Math.round(tickEnd));
        setIndices(0, this.tickEnd);
        invalidate();
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    /** Moves the thumbs to the two given ticks. */
    public void setRangePinsByIndices(int left, int right) {
        // No range check: indices outside 0..tickEnd, or a left index above the right one, are
        // stored as given; the library instead throws IllegalArgumentException for pins out of
        // range.
        setIndices(left, right);
        invalidate();
    }

    public String getLeftPinValue() {
        // Gives the index as text; the library gives the tick's value, which equals the index only
        // with a start of 0 and an interval of 1.
        return String.valueOf(leftIndex);
    }

    public String getRightPinValue() {
        return String.valueOf(rightIndex);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    private void setIndices(int left, int right) {
        if (left == leftIndex && right == rightIndex) return;
        leftIndex = left;
        rightIndex = right;
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex,
                    String.valueOf(leftIndex), String.valueOf(rightIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (thumbRadius * 2 + textPaint.getTextSize() * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackLength() {
        return Math.max(1f, getWidth() - getPaddingLeft() - getPaddingRight() - thumbRadius * 2);
    }

    private float xOf(int index) {
        return tickEnd == 0 ? trackStart() : trackStart() + trackLength() * index / tickEnd;
    }

    private int indexAt(float x) {
        int index = Math.round((x - trackStart()) / trackLength() * tickEnd);
        return Math.max(0, Math.min(tickEnd, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + textPaint.getTextSize() * 1.5f
                + (getHeight() - getPaddingTop() - getPaddingBottom() - textPaint.getTextSize() * 1.5f) / 2f;
        float left = xOf(leftIndex);
        float right = xOf(rightIndex);
        canvas.drawLine(trackStart(), centerY, trackStart() + trackLength(), centerY, trackPaint);
        canvas.drawLine(left, centerY, right, centerY, selectedPaint);
        canvas.drawCircle(left, centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(right, centerY, thumbRadius, thumbPaint);
        float textY = centerY - thumbRadius - textPaint.descent() - thumbRadius / 2f;
        if (leftIndex != rightIndex) {
            canvas.drawText(String.valueOf(leftIndex), left, textY, textPaint);
        }
        canvas.drawText(String.valueOf(rightIndex), right, textY, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; on a tie the one that can move towards the touch.
                float toLeft = Math.abs(x - xOf(leftIndex));
                float toRight = Math.abs(x - xOf(rightIndex));
                if (toLeft < toRight || (toLeft == toRight && x < xOf(leftIndex))) draggedThumb = 1;
                else draggedThumb = 2;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onTouchStarted(this);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedThumb != 0) {
                    moveThumb(x);
                    draggedThumb = 0;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) listener.onTouchEnded(this);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveThumb(float x) {
        int index = indexAt(x);
        if (draggedThumb == 1) setIndices(Math.min(index, rightIndex), rightIndex);
        else if (draggedThumb == 2) setIndices(leftIndex, Math.max(index, leftIndex));
        invalidate();
    }

    public interface OnRangeBarChangeListener {
        void onTouchStarted(RangeBar rangeBar);

        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);

        void onTouchEnded(RangeBar rangeBar);
    }
}
