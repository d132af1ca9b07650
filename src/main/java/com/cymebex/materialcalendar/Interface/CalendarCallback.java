/*
 * Declares what a calendar asks its host for: days with events, whether indicators show, and the
 * selected date.
 */
package com.cymebex.materialcalendar.Interface;

import com.cymebex.materialcalendar.Util.CalendarDay;

import java.util.ArrayList;
import java.util.Date;

public interface CalendarCallback {
	public ArrayList<CalendarDay> getEvents();
	public boolean getIndicatorsVisible();
	public Date getDateSelected();
}
