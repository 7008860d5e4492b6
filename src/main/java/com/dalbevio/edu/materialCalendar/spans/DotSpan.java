package com.dalbevio.edu.materialCalendar.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * Use this span to indicate different states of a selected date, like a 'dot'
 */
public class DotSpan implements LineBackgroundSpan {

	/**
	 * Use {@linkplain DotSpan#DEFAULT_RADIUS} as a default radius if {@linkplain DotSpan#radius} isn't set
	 */
	public static final float DEFAULT_RADIUS = 3;
	private final float radius;
	private final int color;

	public DotSpan() {
		this.radius = DEFAULT_RADIUS;
		this.color = 0;
	}

	/**
	 * Specify a dot color
	 *
	 * @param color dot color
	 */
	public DotSpan(int color) {
		this.radius = DEFAULT_RADIUS;
		this.color = color;
	}

	/**
	 * Specify the radius of the circle underneath the date.
	 *
	 * @param radius radius
	 */
	public DotSpan(float radius) {
		this.radius = radius;
		this.color = 0;
	}

	/**
	 * Specify the radius of the circle underneath the date and a color.
	 *
	 * @param radius radius radius
	 * @param color  dot color
	 */
	public DotSpan(float radius, int color) {
		this.radius = radius;
		this.color = color;
	}

	@Override
	public void drawBackground(
			Canvas canvas, Paint paint,
			int left, int right, int top, int baseline, int bottom,
			CharSequence text, int start, int end, int lnum
	) {
		int previousColor = paint.getColor();

		// A color of 0 means the paint's current color is kept, so a fully transparent dot cannot
		// be requested.
		if (color != 0) {
			paint.setColor(color);
		}

		// Centered horizontally. The center sits radius below bottom, so the circle's top just
		// touches the line's bottom edge.
		canvas.drawCircle((left + right) / 2, bottom + radius, radius, paint);
		// Restores the shared paint so that text drawn afterwards keeps its own color.
		paint.setColor(previousColor);
	}
}
