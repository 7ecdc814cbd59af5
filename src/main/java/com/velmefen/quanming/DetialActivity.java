/*
 * Hosts a tabbed pager for baby naming and picks its layout and adapter from the stored SHENHE
 * flag. The Bundle from the "ADDMODEL" intent extra is handed to whichever adapter is built.
 * Fragments unlock content through showVideo, which remembers a type and plays a reward video.
 * When the video completes, onAdComplete routes the result to the fragment for that type.
 */
package com.velmefen.quanming;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.yinglan.alphatabs.OnTabChangedListner;
import com.velmefen.afujiaad.AfujiaAd;
import com.velmefen.afujiaad.AfujiaRewardVideoListener;
import com.velmefen.afujiaad.SPUtils;
import com.velmefen.quanming.adapter.DetialAdapter;
import com.velmefen.quanming.adapter.DetialShenheAdapter;
import com.velmefen.quanming.fragment.DetialFragment;
import com.velmefen.quanming.fragment.NameFragment;

public class DetialActivity extends ActionBaseActivity implements OnTabChangedListner, ViewPager.OnPageChangeListener,AfujiaRewardVideoListener {

    private ViewPager mViewPage = null ;
    private AlphaTabsIndicator alphaTabsIndicator ;
    private DetialAdapter mTabAdapter ;
    private DetialShenheAdapter mTabShenheAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int shenhe = (int)SPUtils.get(DetialActivity.this, "SHENHE", 1);
        // Flag 1, which is also the default when nothing is stored, selects the shenhe layout and
        // DetialShenheAdapter; any other value selects DetialAdapter.
        if (shenhe==1) {
            setContentView(R.layout.activity_shenhedetial);
        } else {
            setContentView(R.layout.activity_detial);
        }
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("宝宝起名");
        // This is null if the starting intent lacks the extra, and it is passed to the adapter as
        // is.
        Bundle b = getIntent().getBundleExtra("ADDMODEL");

        mViewPage = findViewById(R.id.activity_main_vp);

        mViewPage.addOnPageChangeListener(this);

        if (shenhe==1) {
            mTabShenheAdapter = new DetialShenheAdapter(getSupportFragmentManager(),b);
            mViewPage.setAdapter(mTabShenheAdapter);
        } else {
            mTabAdapter = new DetialAdapter(getSupportFragmentManager(),b);
            mViewPage.setAdapter(mTabAdapter);
        }


        mViewPage.addOnPageChangeListener(mTabAdapter);

        alphaTabsIndicator = findViewById(R.id.alphaIndicator);
        alphaTabsIndicator.setViewPager(mViewPage);
        alphaTabsIndicator.setOnTabChangedListner(this);
        alphaTabsIndicator.setTabCurrenItem(0);

    }


    //激励视频的回调
    private int type;
    /**
     * type is kept in a field because the reward callbacks take no parameters. A second call
     * before the first video completes overwrites it, so the later type wins.
     */
    public void showVideo(int type) {
        this.type = type;
        //展示激励视频
        AfujiaAd.shareInstance().showRewardVideo(this, this);
    }

    @Override
    public void onAdComplete() {
        Tools.showToast(this,"成功解锁");
        // Type 1 goes to the DetialFragment at index 0 and type 2 to the NameFragment at index 1;
        // any other value only shows the toast. Both branches need mTabAdapter, which is set only
        // when the flag is not 1, so under flag 1 nothing is forwarded.
        switch (type) {
            case 1 :{
                if (mTabAdapter!=null){
                    DetialFragment fragment =(DetialFragment) mTabAdapter.fragments.get(0);
                    fragment.onAdComplete();
                }
                break;
            }
            case 2 :{
                if (mTabAdapter!=null){
                    NameFragment fragment =(NameFragment) mTabAdapter.fragments.get(1);
                    fragment.onAdComplete();
                }
                break;
            }
            default:break;
        }
    }

    @Override
    public void onAdError() {
        Toast.makeText(this,"广告加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageSelected(int position) {}
    @Override
    public void onPageScrolled(int pos, float percent, int pxOffset) {}
    @Override
    public void onPageScrollStateChanged(int state) {}
    @Override
    public void onTabSelected(int position) {}

}
