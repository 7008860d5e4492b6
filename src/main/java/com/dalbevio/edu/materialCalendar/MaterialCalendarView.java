/*
 * Self-built calendar widget: a top bar with arrows and a title, a row of week-day names, and a
 * six-by-seven grid of day cells. current holds the first day of the page shown, either a month
 * start or a week start. show sets it, and render redraws every cell from it, the min and max
 * dates, the display options and the decorators. Arrows, horizontal flings and StateBuilder.commit
 * move the page, and a tap on a shown cell selects that day and notifies the date listener; dates,
 * first day of week and mode take effect only on commit.
 */
package com.dalbevio.edu.materialCalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevio.edu.materialCalendar.format.DateFormatTitleFormatter;
import com.dalbevio.edu.materialCalendar.format.DayFormatter;
import com.dalbevio.edu.materialCalendar.format.TitleFormatter;
import com.dalbevio.edu.materialCalendar.format.WeekDayFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 月/周日历：顶栏（标题与左右箭头）、星期行和日期格，左右滑动翻页。
 * 日期格的文字带上各 Decorator 的 span，背景为其 selection drawable。
 */
public class MaterialCalendarView extends LinearLayout {

	/**
	 * When set, today's number is drawn in bold.
	 */
	public static boolean isShowTodayDate;
	/**
	 * Bit mask tested against showOtherDates in render.
	 */
	private static final int SHOW_OTHER_MONTHS = 1;

	private final TitleFormatter titleFormatter = new DateFormatTitleFormatter();
	private final List<DayViewDecorator> decorators = new ArrayList<>();
	/**
	 * Forty-two cells cover six weeks, the most a month can span.
	 */
	private final TextView[] cells = new TextView[42];
	/**
	 * The day shown in each cell, or null where the cell is blank; clicks on a null cell are
	 * ignored.
	 */
	private final CalendarDay[] cellDays = new CalendarDay[42];
	private final LinearLayout topBar, header, grid;
	private final TextView title;
	private final GestureDetector swipe;
	/**
	 * Left, top, right and bottom padding applied to every cell on each render.
	 */
	private final int[] paddings = new int[4];
	private OnDateSelectedListener onDateSelectedListener;
	private OnMonthChangedListener onMonthChangedListener;
	/**
	 * current is the first day of the page shown. selectedDate is set by a click or by
	 * setSelectedDate and picks the page that commit shows.
	 */
	private CalendarDay minDate, maxDate, selectedDate, current;
	/**
	 * firstDayOfWeek uses Calendar's numbering, where SUNDAY is 1.
	 */
	private int firstDayOfWeek = Calendar.SUNDAY, showOtherDates, dayViewGravity = Gravity.CENTER;
	private CalendarMode mode = CalendarMode.MONTHS;
	private boolean dynamicHeight;

	public MaterialCalendarView(Context context) {
		this(context, null);
	}

	public MaterialCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		topBar = new LinearLayout(context);
		topBar.addView(arrow("‹", -1));
		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		topBar.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		topBar.addView(arrow("›", 1));
		addView(topBar);
		header = new LinearLayout(context);
		addView(header);
		grid = new LinearLayout(context);
		grid.setOrientation(VERTICAL);
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		for (int i = 0; i < 7; i++) {
			TextView weekDay = new TextView(context);
			weekDay.setGravity(Gravity.CENTER);
			weekDay.setTextColor(Color.parseColor("#999999"));
			header.addView(weekDay, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		for (int r = 0; r < 6; r++) {
			LinearLayout row = new LinearLayout(context);
			for (int c = 0; c < 7; c++) {
				final int index = r * 7 + c;
				cells[index] = new TextView(context);
				cells[index].setTextColor(Color.parseColor("#cccccc"));
				// index is captured per cell, so each listener knows its slot in cells and
				// cellDays.
				cells[index].setOnClickListener(v -> onDayClick(index));
				row.addView(cells[index], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			}
			grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
		swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Mostly vertical flings are not handled, so only horizontal ones turn the page.
				if (Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				// A leftward fling (negative velocity) moves forward and a rightward one moves
				// back.
				page(velocityX < 0 ? 1 : -1);
				return true;
			}
		});
		// Sets current before anything reads it; page and render assume it is non-null.
		show(CalendarDay.today());
	}

	private TextView arrow(String text, int direction) {
		TextView arrow = new TextView(getContext());
		arrow.setText(text);
		arrow.setTextSize(22);
		arrow.setPadding(40, 0, 40, 0);
		arrow.setOnClickListener(v -> page(direction));
		return arrow;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to the detector before normal dispatch, so flings are seen even when a
		// day cell handles the touch.
		swipe.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Each call returns a new State; its edit() builder copies the settings as they are at that
	 * moment.
	 */
	public State state() {
		return new State();
	}

	public void setTopbarVisible(boolean visible) {
		topBar.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setDayViewGravity(int gravity) {
		dayViewGravity = gravity;
		render();
	}

	/**
	 * Padding of every day cell.
	 */
	public void setPaddings(int left, int top, int right, int bottom) {
		paddings[0] = left;
		paddings[1] = top;
		paddings[2] = right;
		paddings[3] = bottom;
		render();
	}

	/**
	 * Bit 1 shows the days of the previous and next month in MONTHS mode; other bits show nothing more.
	 */
	public void setShowOtherDates(int showOtherDates) {
		this.showOtherDates = showOtherDates;
		render();
	}

	/**
	 * When enabled, MONTHS mode shows only the weeks the month spans instead of always six.
	 */
	public void setDynamicHeightEnabled(boolean enabled) {
		dynamicHeight = enabled;
		render();
	}

	public void addDecorators(DayViewDecorator... decorators) {
		this.decorators.addAll(Arrays.asList(decorators));
		render();
	}

	public void invalidateDecorators() {
		render();
	}

	public void setOnMonthChangedListener(OnMonthChangedListener listener) {
		onMonthChangedListener = listener;
	}

	public void setOnDateChangedListener(OnDateSelectedListener listener) {
		onDateSelectedListener = listener;
	}

	/**
	 * The page moves to the selected date on the next state().edit()...commit().
	 */
	public void setSelectedDate(Date date) {
		selectedDate = CalendarDay.from(date);
	}

	private void onDayClick(int index) {
		CalendarDay day = cellDays[index];
		if (day == null) {
			return;
		}
		// A click never changes the page, even for a day from another month shown in the grid.
		selectedDate = day;
		render();
		if (onDateSelectedListener != null) {
			onDateSelectedListener.onDateSelected(this, day, true);
		}
	}

	private void page(int direction) {
		// Steps from the page start: one month in MONTHS mode, seven days in WEEKS mode. show then
		// realigns the result.
		Calendar c = CalendarUtils.getInstance(current.getDate());
		if (mode == CalendarMode.MONTHS) {
			c.add(Calendar.MONTH, direction);
		} else {
			c.add(Calendar.DATE, 7 * direction);
		}
		CalendarDay start = CalendarDay.from(c);
		// Going back is refused when the current page already starts on or before minDate, and
		// going forward is refused when the next page would start after maxDate. For example, with
		// minDate 10 March and the March page shown, 1 March is not after minDate, so the back
		// arrow does nothing.
		if (direction < 0 ? minDate != null && !current.isAfter(minDate) : maxDate != null && start.isAfter(maxDate)) {
			return;
		}
		show(start);
	}

	/**
	 * Shows the month (or week) holding day; tells the listener when the page changed.
	 */
	private void show(CalendarDay day) {
		Calendar c = CalendarUtils.getInstance(day.getDate());
		if (mode == CalendarMode.MONTHS) {
			// MONTHS pages start on the 1st.
			c.set(Calendar.DAY_OF_MONTH, 1);
		} else {
			// WEEKS pages start on the last firstDayOfWeek on or before day. With Monday first (2)
			// and a Thursday (5), (5-2+7)%7 = 3 days back.
			c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
		}
		CalendarDay start = CalendarDay.from(c);
		// Comparing before assigning stops redraws of the same page from firing the month
		// listener. A null current counts as changed, since equals(null) is false.
		boolean changed = !start.equals(current);
		current = start;
		render();
		if (changed && onMonthChangedListener != null) {
			onMonthChangedListener.onMonthChanged(this, start);
		}
	}

	private void render() {
		title.setText(titleFormatter.format(current));
		for (int i = 0; i < 7; i++) {
			((TextView) header.getChildAt(i)).setText(WeekDayFormatter.DEFAULT.format((firstDayOfWeek - 1 + i) % 7 + 1));
		}
		boolean months = mode == CalendarMode.MONTHS;
		Calendar c = CalendarUtils.getInstance(current.getDate());
		// Leading cells before the page start. In WEEKS mode current is already aligned, so this
		// is 0.
		int offset = (c.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
		// Dynamic height counts only the rows needed. A 31-day month with offset 5 needs
		// (5+31+6)/7 = 6 rows, and a 28-day month with offset 0 needs (0+28+6)/7 = 4.
		int rows = !months ? 1 : dynamicHeight ? (offset + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7 : 6;
		c.add(Calendar.DATE, -offset);
		CalendarDay today = CalendarDay.today();
		// All 42 cells are filled even when fewer rows show; hidden rows just keep their content.
		for (int i = 0; i < 42; i++, c.add(Calendar.DATE, 1)) {
			CalendarDay day = CalendarDay.from(c);
			// A day is shown when it lies within min and max and, in MONTHS mode, belongs to the
			// current month unless other-month days are allowed. WEEKS mode shows all seven days
			// whatever their month.
			boolean shown = (minDate == null || !day.isBefore(minDate)) && (maxDate == null || !day.isAfter(maxDate))
					&& (!months || day.getMonth() == current.getMonth() || (showOtherDates & SHOW_OTHER_MONTHS) != 0);
			TextView cell = cells[i];
			cellDays[i] = shown ? day : null;
			cell.setGravity(dayViewGravity);
			cell.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
			cell.setTypeface(null, isShowTodayDate && day.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
			// A new facade per cell keeps spans and backgrounds from leaking between days. Blank
			// cells get an empty facade, which clears any old background.
			DayViewFacade facade = new DayViewFacade();
			if (shown) {
				for (DayViewDecorator decorator : decorators) {
					if (decorator.shouldDecorate(day)) {
						decorator.decorate(facade);
					}
				}
			}
			cell.setText(shown ? facade.apply(DayFormatter.DEFAULT.format(day)) : null);
			cell.setBackground(facade.getSelectionDrawable());
		}
		// Rows past the needed count are GONE, so the layout weights share the full height among
		// the rows that remain.
		for (int r = 0; r < 6; r++) {
			grid.getChildAt(r).setVisibility(r < rows ? VISIBLE : GONE);
		}
	}

	/**
	 * Entry point for edit; it holds no state itself.
	 */
	public class State {

		public StateBuilder edit() {
			return new StateBuilder();
		}
	}

	public class StateBuilder {
		/**
		 * These initialisers copy the view's settings when edit() is called, so values left
		 * unchanged survive commit.
		 */
		private CalendarDay min = minDate, max = maxDate;
		private int firstDay = firstDayOfWeek;
		private CalendarMode calendarMode = mode;

		/**
		 * A null Calendar gives a null bound, which removes that limit; the same holds for the
		 * maximum.
		 */
		public StateBuilder setMinimumDate(Calendar calendar) {
			min = CalendarDay.from(calendar);
			return this;
		}

		public StateBuilder setMaximumDate(Calendar calendar) {
			max = CalendarDay.from(calendar);
			return this;
		}

		public StateBuilder setFirstDayOfWeek(int day) {
			firstDay = day;
			return this;
		}

		public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
			calendarMode = mode;
			return this;
		}

		/**
		 * Applies the state and shows the page holding the selected date (else today); a new mode always tells the listener.
		 */
		public void commit() {
			// Bounds are not checked against the day to show, so a selected date outside them
			// still opens its page, with its cell left blank.
			minDate = min;
			maxDate = max;
			firstDayOfWeek = firstDay;
			CalendarDay day = selectedDate != null ? selectedDate : CalendarDay.today();
			if (mode != calendarMode) current = null; // another mode's page is a new page, even one starting on the same day
			mode = calendarMode;
			show(day);
		}
	}
}
