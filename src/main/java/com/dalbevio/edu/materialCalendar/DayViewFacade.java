package com.dalbevio.edu.materialCalendar;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what the decorators set for one day cell.
 */
public class DayViewFacade {
	private final List<Object> spans = new ArrayList<>();
	private Drawable selectionDrawable;

	/**
	 * The span covers the whole day text. Spans added later win over earlier ones of the same kind.
	 */
	public void addSpan(Object span) {
		spans.add(span);
	}

	/**
	 * The cell background; the last decorator that sets one wins.
	 */
	public void setSelectionDrawable(Drawable drawable) {
		selectionDrawable = drawable;
	}

	Drawable getSelectionDrawable() {
		return selectionDrawable;
	}

	CharSequence apply(String text) {
		SpannableString s = new SpannableString(text);
		for (Object span : spans) {
			s.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return s;
	}
}
