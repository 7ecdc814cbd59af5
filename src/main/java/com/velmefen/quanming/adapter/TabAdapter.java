/*
 * Supplies the main screen's three pages to a ViewPager by position. getItem makes a new fragment
 * each time it is called. FragmentPagerAdapter calls it only when the FragmentManager holds no
 * fragment for that position. The page-change callbacks are empty, so registering this adapter as
 * a listener has no effect.
 */
package com.velmefen.quanming.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmefen.quanming.fragment.MeFragment;
import com.velmefen.quanming.fragment.QumingFragment;
import com.velmefen.quanming.fragment.ToolFragment;

/**
 * The three main pages in tab order: 起名, 工具, 我的.
 */
public class TabAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return ToolFragment.newInstance();
            case 2:
                return MeFragment.newInstance();
            // Any position other than 1 or 2, including 0, gives the 起名 page.
            default:
                return QumingFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
