package com.velmefen.quanming.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velmefen.quanming.fragment.DetialFragment;
import com.velmefen.quanming.fragment.NameFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The analysis page and the name list, both built from the same "ADDMODEL" bundle. DetialActivity
 * reaches them through fragments to unlock them after a reward video.
 */
public class DetialAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    public List<Fragment> fragments = new ArrayList<>();

    public DetialAdapter(FragmentManager fm, Bundle b) {
        super(fm);
        fragments.add(DetialFragment.newInstance(b));
        fragments.add(NameFragment.newInstance(b));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** After a recreation the pager shows the restored fragments, so fragments points at those. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
