// Stand-in for the DatePickDialog library: told each change of the pickers.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
