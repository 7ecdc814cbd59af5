// Stand-in for the DatePickDialog library: told the confirmed date.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
