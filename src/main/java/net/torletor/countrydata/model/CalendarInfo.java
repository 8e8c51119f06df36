/*
 * One calendar entry parsed from the calendarinfo_by_day response; the public field names,
 * capitals included, are what map to the JSON keys.
 */
package net.torletor.countrydata.model;

import net.torletor.base.model.BaseBean;

public class CalendarInfo extends BaseBean {
    private static final long serialVersionUID = 5893616480347697242L;

    public String Country;
    public String Date;
    public String CNCountryName;
    public int Importance;
    public String LastUpdate;
    public String Forecast;
    public String Previous;
    public String Event;
    public String Actual;
}
