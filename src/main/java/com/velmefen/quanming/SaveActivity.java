/*
 * Reads the saved names once, in onCreate, from Tools.getName and passes them with this activity
 * to a SaveAdapter that fills the list.
 */
package com.velmefen.quanming;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.velmefen.quanming.adapter.SaveAdapter;

/**
 * The saved names. Unsaving a row there removes it.
 */
public class SaveActivity extends ActionBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        mTvTitle.setText("我的收藏");
        mIvBack.setVisibility(View.VISIBLE);
        ListView listView = findViewById(R.id.lv_save);
        listView.setAdapter(new SaveAdapter(this, Tools.getName(this)));
    }
}
