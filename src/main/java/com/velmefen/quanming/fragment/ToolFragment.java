/*
 * A menu screen whose three rows, ll_zidian, ll_mingzi and ll_calendar, each start one activity:
 * ZidianActivity, NameActivity and CalendarActivity in that order. The view is inflated once and
 * reused on later onCreateView calls, so the listeners set in initView stay attached. System bar
 * styling matches QumingFragment.
 */
package com.velmefen.quanming.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.velmefen.quanming.CalendarActivity;
import com.velmefen.quanming.NameActivity;
import com.velmefen.quanming.R;
import com.velmefen.quanming.ZidianActivity;

public class ToolFragment extends ImmersionFragment implements View.OnClickListener {

    private View rootView;
    private TextView mTvName;
    private TextView mTvNumber;
    private TextView mTvScore;
    private ImageView mIvImg;


    /**
     * As in QumingFragment, the cached rootView is detached from any previous parent before being
     * returned, since a view may have only one parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the already inflated view, detaching it from its old parent first
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_tool, container, false);
            initView(rootView);
        }
        return rootView;
    }

    /**
     * The arguments Bundle is empty and never read.
     */
    public static ToolFragment newInstance() {
        Bundle args = new Bundle();
        ToolFragment fragment = new ToolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All three rows share this fragment as listener; onClick tells them apart by id.
     */
    private void initView(View root) {
        root.findViewById(R.id.ll_zidian).setOnClickListener(this);
        root.findViewById(R.id.ll_mingzi).setOnClickListener(this);
        root.findViewById(R.id.ll_calendar).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {

        // Each click builds a fresh explicit Intent with no extras; an id outside the three cases
        // does nothing.
        switch (view.getId()) {
            case R.id.ll_zidian:
                startActivity(new Intent(getContext(), ZidianActivity.class));
                break;
            case R.id.ll_mingzi:
                startActivity(new Intent(getContext(), NameActivity.class));
                break;
            case R.id.ll_calendar:
                startActivity(new Intent(getContext(), CalendarActivity.class));
                break;
        }
    }


    /**
     * Same bar colors as QumingFragment: primary status bar with light text, white navigation bar
     * with dark icons.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .navigationBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();
    }
}
