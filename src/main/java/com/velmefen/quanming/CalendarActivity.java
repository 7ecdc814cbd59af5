/*
 * Shows a month calendar along with the selected date in both Gregorian and lunar form. The title
 * and back view come from ActionBaseActivity, so super.onCreate has to run before they are
 * touched. A banner ad is added only when the stored SHENHE flag is 0, and it is destroyed with
 * the activity. Two listeners on the calendar feed the text views: one for a single selected date,
 * and one for the counts in multiple selection.
 */
package com.velmefen.quanming;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.entity.Lunar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.utils.CalendarUtil;
import com.velmefen.afujiaad.AfujiaAd;
import com.velmefen.afujiaad.AfujiaBanner;
import com.velmefen.afujiaad.SPUtils;

import java.util.List;

import org.joda.time.LocalDate;

public class CalendarActivity extends ActionBaseActivity {

    private Miui10Calendar miui10Calendar;

    private TextView tv_result;
    private TextView tv_data;
    private TextView tv_desc;

    private AfujiaBanner banner2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        mTvTitle.setText("万年历");
        mIvBack.setVisibility(View.VISIBLE);


        //显示BANNER
        int shenhe = (int)SPUtils.get(CalendarActivity.this, "SHENHE", 1);
        if(shenhe == 0) {
            ViewGroup relativeLayout=findViewById(R.id.rl_content2);
            banner2 = AfujiaAd.shareInstance().showBanner(CalendarActivity.this,relativeLayout);
        }

        tv_result = findViewById(R.id.tv_result);
        tv_data = findViewById(R.id.tv_data);
        tv_desc = findViewById(R.id.tv_desc);


        miui10Calendar = findViewById(R.id.miui10Calendar);
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                // The summary line is written on every change, while the date and lunar lines
                // depend on whether localDate is set.
                tv_result.setText(year + "年" + month +  "月" + "   当前页面选中 " + localDate);

                // When no date is selected, both detail lines are cleared instead of keeping the
                // previous date's text.
                if (localDate!=null) {

                    Lunar lunar = CalendarUtil.getCalendarDate(localDate).lunar;

                    // The Joda pattern pads month and day to two digits, so March 5 renders as
                    // 03月05日.
                    tv_data.setText(localDate.toString("yyyy年MM月dd日"));
                    // The lunar line joins the era, the zodiac animal, "年", then the lunar month
                    // and day strings taken from CalendarUtil.
                    tv_desc.setText(lunar.chineseEra + lunar.animals + "年" + lunar.lunarMonthStr + lunar.lunarDayStr);

                } else {
                    tv_data.setText("");
                    tv_desc.setText("");
                }

            }
        });


        miui10Calendar.setOnCalendarMultipleChangedListener(new OnCalendarMultipleChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currectPagerCheckDateList, List<LocalDate> allSelectDateList, DateChangeBehavior dateChangeBehavior) {
                // The counts are list sizes: 2 checked on this page out of 5 overall gives "当前页面选中
                // 2个  总共选中5个".
                tv_result.setText(year + "年" + month +  "月 当前页面选中 "+currectPagerCheckDateList.size()+"个  总共选中" + allSelectDateList.size() + "个");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // banner2 stays null unless the flag was 0, hence the check.
        if (banner2!=null){
            banner2.destroy();
        }
    }
}
