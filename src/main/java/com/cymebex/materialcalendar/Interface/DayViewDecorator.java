/*
 * Pairs a test of whether a day qualifies with a change applied to that day's view.
 */
package com.cymebex.materialcalendar.Interface;

import com.cymebex.materialcalendar.DayView;
import com.cymebex.materialcalendar.Util.CalendarDay;

public interface DayViewDecorator {
	public boolean shouldDecorate(CalendarDay day);
	public void decorate(DayView view);
}
