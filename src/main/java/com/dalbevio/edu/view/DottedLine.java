/*
 * Draws a vertical dashed line: white bars as wide as the view and eachHeight tall, separated by
 * gaps of the same height, running from top to bottom.
 */
package com.dalbevio.edu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalbevio.edu.R;

public class DottedLine extends View {

	/**
	 * Dash and gap height in pixels, read once from dimension H5 when the view is constructed.
	 */
	private int eachHeight = getResources().getDimensionPixelSize(R.dimen.H5);
	private Paint mPaint = new Paint();

	public DottedLine(Context context) {
		super(context);
	}

	public DottedLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DottedLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DottedLine(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPaint.setColor(Color.WHITE);
		int eachWidth = getWidth();
		int maxHeight = getHeight();
		// The step is two dash heights. For example, with eachHeight 5 and height 22, bars start
		// at 0, 10 and 20, and the last one is clipped.
		for (int i = 0; i < maxHeight; i = i + eachHeight * 2) {
			canvas.drawRect(0, i, eachWidth, i + eachHeight, mPaint);
		}
	}
}
