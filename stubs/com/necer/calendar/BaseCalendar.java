// Stand-in for the NCalendar library: a vertical view showing one month (header with controls for
// the previous and the next month, week-day labels, rows of 7 day cells). Tapping a day selects it
// and reports it to the listener; moving to another month selects the same day of that month (its
// last day when it is shorter) and reports it as a page change.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;

import org.joda.time.LocalDate;

public class BaseCalendar extends LinearLayout {

    private static final String WEEK_DAYS = "日一二三四五六";

    private LocalDate mSelectDate = new LocalDate();
    private TextView mSelectView;
    private TextView mTitleView;
    private OnCalendarChangedListener mOnCalendarChangedListener;
    private OnCalendarMultipleChangedListener mOnCalendarMultipleChangedListener;

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = newRow();
        newMonthControl(row, "‹", -1);
        mTitleView = newCell(row);
        newMonthControl(row, "›", 1);
        row = newRow();
        for (int i = 0; i < 7; i++) {
            newCell(row).setText(WEEK_DAYS.substring(i, i + 1));
        }
        showMonth();
    }

    /** Rebuilds the day rows below the header and the week-day labels for the selected month. */
    private void showMonth() {
        removeViews(2, getChildCount() - 2);
        mSelectView = null;
        mTitleView.setText(mSelectDate.toString("yyyy年MM月"));
        LinearLayout row = null;
        LocalDate first = mSelectDate.withDayOfMonth(1);
        // Sunday is the first column; joda numbers Monday 1 .. Sunday 7.
        int offset = first.getDayOfWeek() % 7;
        int days = first.dayOfMonth().getMaximumValue();
        int cells = (offset + days + 6) / 7 * 7;
        for (int i = 0; i < cells; i++) {
            if (i % 7 == 0) {
                row = newRow();
            }
            TextView cell = newCell(row);
            int day = i - offset + 1;
            if (day < 1 || day > days) {
                continue;
            }
            final LocalDate date = first.withDayOfMonth(day);
            cell.setText(String.valueOf(day));
            if (date.equals(mSelectDate)) {
                select(cell);
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectDate = date;
                    select((TextView) v);
                    if (mOnCalendarChangedListener != null) {
                        mOnCalendarChangedListener.onCalendarChange(BaseCalendar.this, date.getYear(),
                                date.getMonthOfYear(), date, DateChangeBehavior.CLICK);
                    }
                }
            });
        }
    }

    private void newMonthControl(LinearLayout row, String text, final int months) {
        TextView control = newCell(row);
        control.setText(text);
        control.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // joda keeps the day of the month, or takes the month's last day when it is shorter
                mSelectDate = mSelectDate.plusMonths(months);
                showMonth();
                if (mOnCalendarChangedListener != null) {
                    mOnCalendarChangedListener.onCalendarChange(BaseCalendar.this, mSelectDate.getYear(),
                            mSelectDate.getMonthOfYear(), mSelectDate, DateChangeBehavior.PAGE);
                }
            }
        });
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(LinearLayout parent) {
        TextView cell = new TextView(getContext());
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, pad, 0, pad);
        cell.setGravity(Gravity.CENTER);
        parent.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    private void select(TextView cell) {
        if (mSelectView != null) {
            mSelectView.setBackgroundColor(Color.TRANSPARENT);
            mSelectView.setSelected(false);
        }
        mSelectView = cell;
        cell.setBackgroundColor(0xFFFFC0C0);
        cell.setSelected(true);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mOnCalendarChangedListener = listener;
        listener.onCalendarChange(this, mSelectDate.getYear(), mSelectDate.getMonthOfYear(), mSelectDate,
                DateChangeBehavior.INITIALIZE);
    }

    // Only stored: the multiple selection mode is not offered.
    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        mOnCalendarMultipleChangedListener = listener;
    }
}
