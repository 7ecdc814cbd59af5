// Stand-in for the NCalendar library: the lunar date strings of one day.
package com.necer.entity;

public class Lunar {
    public String chineseEra;
    public String animals;
    public String lunarMonthStr;
    public String lunarDayStr;
}
