/*
 * Draws a rounded-rectangle outline whose visible portion grows with progress. The constructor
 * picks color, stroke width and corner radius from progressType. onSizeChanged builds the outline
 * path for the current size, measures its length and installs a dash pattern. setProgress replaces
 * only the dash phase and redraws, so it depends on the length found by the last size change.
 */
package ir.nortatix.ideativity.controller.ui.component.progressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.View;

import ir.nortatix.ideativity.R;

public class CustomProgressBar extends View {
	int progressType;
	Path path = new Path();
	Paint paint;
	float[] intervals = {0, 0};
	float length;
	float radius;

	/**
	 * progressType 0, 1 or 2 selects a style; any other value keeps the Paint defaults and leaves
	 * radius at 0, which gives square corners.
	 */
	public CustomProgressBar(Context context, int progressType) {
		super(context);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.progressType = progressType;
		switch (progressType) {
			case 0:
				paint.setColor(context.getResources().getColor(R.color.Component_Custom_ProgressBar_Progress_Color));
				paint.setStrokeWidth(getResources().getDimension(R.dimen.size_2_dp));
				radius = context.getResources().getDimension(R.dimen.size_25_dp);
				break;
			case 1:
				paint.setColor(context.getResources().getColor(R.color.iconTint_download_comment_file));
				paint.setStrokeWidth(getResources().getDimension(R.dimen.size_4_dp));
				radius = context.getResources().getDimension(R.dimen.radius_UserAvatar);
				break;
			case 2:
				paint.setColor(context.getResources().getColor(R.color.textView_Selectable));
				paint.setStrokeWidth(getResources().getDimension(R.dimen.size_4_dp));
				radius = context.getResources().getDimension(R.dimen.radius_UserAvatar);
				break;
		}
		paint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		path.reset();
		// The rectangle starts 2 px outside the view and is then inset by the stroke width, so
		// with a 4 px stroke on a 100 px wide view its left and right edges sit at 2 and 98.
		float outset = -2;
		RectF rectF = new RectF(outset, outset, w + 2, h + 2);
		float strokeWidth = paint.getStrokeWidth();
		rectF.inset(strokeWidth, strokeWidth);

		path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
		PathMeasure pathMeasure = new PathMeasure(path, false);
		length = pathMeasure.getLength();
		// One dash and one gap, each as long as the whole outline, so the phase alone decides how
		// much is drawn; the initial phase of 90 percent of the length leaves 10 percent visible,
		// for example 40 of 400.
		intervals[0] = length;
		intervals[1] = length;
		DashPathEffect dashPathEffect = new DashPathEffect(intervals, length - 10 * length / 100);
		paint.setPathEffect(dashPathEffect);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawPath(path, paint);
	}

	public void setProgress(int progress) {
		// The dash phase reveals only the given percentage of the outline
		DashPathEffect dashPathEffect = new DashPathEffect(intervals, length - progress * length / 100);
		paint.setPathEffect(dashPathEffect);
		invalidate();
	}
}
