/*
 * Receives the new Date when a date change is reported.
 */
package com.cymebex.materialcalendar.Interface;

import java.util.Date;

public interface OnDateChangedListener {
	void onDateChanged(Date date);
}
