// Stand-in for the NCalendar library: listener of the multiple selection mode (never used here).
package com.necer.listener;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

import java.util.List;

public interface OnCalendarMultipleChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currectPagerCheckDateList,
                          List<LocalDate> allSelectDateList, DateChangeBehavior dateChangeBehavior);
}
