// Stand-in for the NCalendar library: a day with its lunar date.
package com.necer.entity;

import org.joda.time.LocalDate;

public class NDate {
    public LocalDate localDate;
    public Lunar lunar;
}
