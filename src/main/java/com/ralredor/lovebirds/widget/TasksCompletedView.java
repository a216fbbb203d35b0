/*
 * Circular progress ring. The constructor reads the ring radius, stroke width and arc color once
 * from the styleable attributes and builds a stroke Paint from them. onDraw draws a clockwise arc
 * centered in the view whose sweep is progress out of maxProgress, and setProgress stores the
 * value and schedules a redraw.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralredor.lovebirds.R;

/**
 * 带进度的圆形View
 * 
 */
public class TasksCompletedView extends View
{

	private int centerX;
	private int centerY;

	private float ringRadius;
	private float strokeWidth;
	private int maxProgress = 100;
	private int progress;

	// 圆弧所在的半径(环半径加上一半的线宽)
	private float arcRadius;

	private Paint paint;
	private int arcColor;

	public TasksCompletedView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		initAttributes(context, attrs);

		initPaint();
	}

	private void initAttributes(Context context, AttributeSet attrs)
	{
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.TasksCompletedView, 0, 0);
		// Attributes are read by index, in pixels: radius defaults to 80 and stroke width to 10,
		// and the color at index 3 defaults to white.
		ringRadius = typedArray.getDimension(0, 80);
		strokeWidth = typedArray.getDimension(1, 10);
		arcColor = typedArray.getColor(3, Color.WHITE);

		// The arc runs along the middle of the stroke. Radius 80 and stroke 10 give 85.
		arcRadius = ringRadius + strokeWidth / 2;
	}

	private void initPaint()
	{
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(arcColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;
		// Zero or negative progress draws nothing.
		if (progress > 0)
		{
			RectF oval = new RectF();
			oval.left = (centerX - arcRadius);
			oval.top = (centerY - arcRadius);
			// The bounding square is the center plus or minus arcRadius, so an arcRadius of 85
			// gives a 170 px oval.
			oval.right = arcRadius * 2 + (centerX - arcRadius);
			oval.bottom = arcRadius * 2 + (centerY - arcRadius);
			// Starts at -90 degrees, the top of the circle. Progress 25 of 100 sweeps 90 degrees,
			// a quarter ring.
			canvas.drawArc(oval, -90, 360 * ((float) progress / maxProgress),
					false, paint);
		}
	}

	public void setProgress(int progress)
	{
		this.progress = progress;
		// postInvalidate allows calls from a thread other than the UI thread.
		postInvalidate();
	}
}
