/*
 * Builds a custom action bar that its subclasses share. On creation it replaces the default title
 * with an inflated layout and exposes that layout's title, back and share views as public fields.
 * Subclasses call super.onCreate first, then set text and visibility on those fields. A click on
 * the back view finishes the activity.
 */
package com.velmefen.quanming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

public class ActionBaseActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 右侧控件
     */
    public ImageView mIvShare;
    public ImageView mIvBack;
    /**
     * 标题
     */
    public TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // getSupportActionBar returns null when the theme has no action bar, and the next line
        // would then throw.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(false);
        //设置开操作栏显示自定义视图
        ab.setDisplayShowCustomEnabled(true);
        //获取自定义布局
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.actionbar, null);
        ab.setCustomView(view, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT
        ));
        mTvTitle = view.findViewById(R.id.action_bar_title);
        mIvBack = view.findViewById(R.id.action_bar_back);
        mIvShare = view.findViewById(R.id.action_bar_share);
        // Only the back view gets a listener here, so subclasses that override onClick must call
        // super.onClick to keep back working.
        mIvBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            default:
                break;
        }
    }
}
