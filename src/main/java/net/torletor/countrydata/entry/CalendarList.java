/*
 * Holds the list of CalendarInfo it was given in a public field.
 */
package net.torletor.countrydata.entry;

import java.util.List;

import net.torletor.countrydata.model.CalendarInfo;

public class CalendarList {
	public List<CalendarInfo> calendars;

	public CalendarList(List<CalendarInfo> calendars)
	{
		this.calendars = calendars;
	}

}
