// Stand-in for the DatePickDialog library: a dialog built in code with a DatePicker, a 24-hour
// TimePicker, a message line with the picked value and the buttons 取消 / 确定.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickDialog extends Dialog {

    private Date mStartDate = new Date();
    private int mYearLimit = 10;
    private String mMessageFormat = "yyyy-MM-dd HH:mm";
    private OnChangeLisener mOnChangeLisener;
    private OnSureLisener mOnSureLisener;

    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private TextView mMessage;

    public DatePickDialog(Context context) {
        // The Holo dialog theme gives spinner-style pickers.
        super(context, android.R.style.Theme_Holo_Light_Dialog);
    }

    public void setStartDate(Date startDate) {
        mStartDate = startDate;
    }

    public void setYearLimt(int yearLimit) {
        mYearLimit = yearLimit;
    }

    // Only TYPE_ALL (date and time) exists.
    public void setType(DateType type) {
    }

    public void setMessageFormat(String messageFormat) {
        mMessageFormat = messageFormat;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        mOnChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        mOnSureLisener = onSureLisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        Calendar start = Calendar.getInstance();
        start.setTime(mStartDate);
        int year = start.get(Calendar.YEAR);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        layout.addView(mMessage);

        // Built from the framework DatePicker and TimePicker, where the library draws its own
        // wheel columns, so the pickers look and scroll differently.
        mDatePicker = new DatePicker(context);
        mDatePicker.setCalendarViewShown(false);
        Calendar limit = Calendar.getInstance();
        limit.clear();
        limit.set(year - mYearLimit, Calendar.JANUARY, 1);
        mDatePicker.setMinDate(limit.getTimeInMillis());
        limit.set(year + mYearLimit, Calendar.DECEMBER, 31);
        mDatePicker.setMaxDate(limit.getTimeInMillis());
        mDatePicker.init(year, start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        onPickerChanged();
                    }
                });
        layout.addView(mDatePicker);

        mTimePicker = new TimePicker(context);
        mTimePicker.setIs24HourView(true);
        mTimePicker.setCurrentHour(start.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setCurrentMinute(start.get(Calendar.MINUTE));
        mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                onPickerChanged();
            }
        });
        layout.addView(mTimePicker);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSureLisener != null) {
                    mOnSureLisener.onSure(getPickedDate());
                }
                dismiss();
            }
        });
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);

        setContentView(layout);
        mMessage.setText(new SimpleDateFormat(mMessageFormat).format(getPickedDate()));
    }

    private void onPickerChanged() {
        Date date = getPickedDate();
        mMessage.setText(new SimpleDateFormat(mMessageFormat).format(date));
        if (mOnChangeLisener != null) {
            mOnChangeLisener.onChanged(date);
        }
    }

    private Date getPickedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute(), 0);
        return calendar.getTime();
    }
}
