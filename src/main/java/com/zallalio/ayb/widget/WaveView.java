/*
 * Draws two white fills, one opaque and one semi-transparent, from a sine curve near the top down
 * to the bottom edge, and redraws every 20 ms with the phase advanced. The second curve mirrors
 * the first about y = amplitude, so the two cross as they move.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View{

	/**
	 * 控制曲线的初相,某种程度上可以理解为曲线的移动
	 */
	private float phase;

	/**
	 * 角频率, 控制曲线的疏密程度
	 */
	private double waveFrequency;

	/**
	 * 振幅
	 */
	private int amplitude;

	/**
	 * 上下波浪的路径和画笔
	 */
	private Path topPath, bottomPath;
	private Paint topPaint, bottomPaint;

	/**
	 * 波浪基线(参考点),在amplitude上下波动
	 */
	private int baseline;

	/**
	 * 绘制时开启抗锯齿和位图过滤
	 */
	private DrawFilter drawFilter;

	public WaveView(Context context) {
		this(context, null);
	}

	public WaveView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	private void initPaints(){
		topPath = new Path();
		bottomPath = new Path();

		topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		topPaint.setAntiAlias(true);
		topPaint.setStyle(Paint.Style.FILL);
		topPaint.setColor(Color.WHITE);

		bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bottomPaint.setAntiAlias(true);
		bottomPaint.setStyle(Paint.Style.FILL);
		bottomPaint.setColor(Color.WHITE);
		// Alpha 120 of 255 lets the first wave show through the second.
		bottomPaint.setAlpha(120);

		// Sets anti-aliasing and bitmap filtering on each paint drawn through the canvas, clearing
		// no flags.
		drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.setDrawFilter(drawFilter);

		//重置路径
		topPath.reset();
		bottomPath.reset();

		// Reset every frame; baseline = amplitude keeps the curve between 0 and 24 px from the
		// top.
		amplitude = 12;
		// 0.05 radians per frame, about 2.5 radians a second at one frame per 20 ms.
		phase += 0.05f;

		// One full sine period per view width: at width 600, x = 300 adds π.
		waveFrequency =  2 * Math.PI / getWidth();
		baseline = amplitude;

		topPath.moveTo(0, getHeight());
		bottomPath.moveTo(0, getHeight());

		float topY, bottomY;

		for (float x = 0; x <= getWidth(); x += 20){

			topY = (float) (amplitude * Math.sin(waveFrequency * x + phase) + baseline);
			// Mirror about y = amplitude: topY 5 with amplitude 12 gives bottomY 19.
			bottomY = amplitude * 2 - topY;

			topPath.lineTo(x, topY);
			bottomPath.lineTo(x, bottomY);
		}

		// Starting at the bottom-left and closing at the bottom-right makes each fill cover from
		// the curve to the bottom edge.
		topPath.lineTo(getWidth(), getHeight());
		bottomPath.lineTo(getWidth(), getHeight());

		canvas.drawPath(topPath, topPaint);
		canvas.drawPath(bottomPath, bottomPaint);

		//20毫秒后重新绘制视图
		postInvalidateDelayed(20);
	}
}
