/*
 * Receives a Date when a change of month is reported.
 */
package com.cymebex.materialcalendar.Interface;

import java.util.Date;

public interface OnMonthChangedListener {
	void onMonthChanged(Date date);
}
