/*
 * Acts as the home screen: it hides the action bar, keeps the screen on and sets up a tabbed pager
 * driven by TabAdapter. It also prepares the interstitial and reward video ads on the AfujiaAd
 * singleton, and it destroys the interstitial when the activity goes away. Back works as
 * press-twice-to-exit.
 */
package com.velmefen.quanming;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.yinglan.alphatabs.OnTabChangedListner;
import com.velmefen.afujiaad.AfujiaAd;
import com.velmefen.quanming.adapter.TabAdapter;

public class MainActivity extends BaseActivity implements OnTabChangedListner, ViewPager.OnPageChangeListener {

    /**
     * Holds the time of the last back press that showed the exit hint; it starts at 0.
     */
    private long mExitTime;

    private ViewPager mViewPage = null ;
    private AlphaTabsIndicator alphaTabsIndicator ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
    }

    private void initView(){

        mViewPage = findViewById(R.id.activity_main_vp);

        mViewPage.addOnPageChangeListener(this);

        TabAdapter mTabAdapter = new TabAdapter(getSupportFragmentManager());

        mViewPage.setAdapter(mTabAdapter);

        // TabAdapter is registered as both the pager's adapter and a page-change listener,
        // alongside this activity.
        mViewPage.addOnPageChangeListener(mTabAdapter);

        alphaTabsIndicator = findViewById(R.id.alphaIndicator);
        alphaTabsIndicator.setViewPager(mViewPage);
        alphaTabsIndicator.setOnTabChangedListner(this);
        alphaTabsIndicator.setTabCurrenItem(0);

        AfujiaAd.shareInstance().initInterstitial(MainActivity.this);
        AfujiaAd.shareInstance().initRewardVideo(MainActivity.this);
    }

    @Override
    public void onPageSelected(int position) {
        // Page swipes are forwarded to the tab callback, which is empty.
        onTabSelected(position);
    }

    @Override
    public void onPageScrolled(int pos, float percent, int pxOffset) {}

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onTabSelected(int position) {}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Because mExitTime starts at 0, the first press always shows the hint. If the hint
            // shows at t, a press at t+1500 exits, while a press at t+2500 shows the hint again
            // and restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                //关闭所有Activity
                System.exit(0);
            }
            // Returning true consumes the back key, so the default finish does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //销毁插页广告
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AfujiaAd.shareInstance().interstitialDestroy();
    }
}
