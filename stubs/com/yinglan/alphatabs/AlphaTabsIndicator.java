// Stand-in for the AlphaTabsIndicator library: a LinearLayout whose children (declared in the
// layout) are the tabs of a ViewPager. The selected child is marked with setSelected(true).
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class AlphaTabsIndicator extends LinearLayout {

    private ViewPager mViewPager;
    private OnTabChangedListner mListener;

    public AlphaTabsIndicator(Context context) {
        super(context);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(index, false);
                    select(index);
                    if (mListener != null) {
                        mListener.onTabSelected(index);
                    }
                }
            });
        }
        // Unlike the library, which fades the tab icons by alpha while the pager scrolls, this
        // stub reacts only when a page is selected, setting each child's selected state.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void setOnTabChangedListner(OnTabChangedListner listener) {
        mListener = listener;
    }

    public void setTabCurrenItem(int tabIndex) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(tabIndex, false);
        }
        select(tabIndex);
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
