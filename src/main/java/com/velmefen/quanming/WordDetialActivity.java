/*
 * Shows the details of one dictionary entry passed in by the lookup screen and, when SHENHE is 0,
 * an interstitial plus two banners. onCreate unpacks the WordModel, fills the text views from its
 * data and loads the ads. onDestroy releases whichever banners were created.
 */
package com.velmefen.quanming;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmefen.afujiaad.AfujiaAd;
import com.velmefen.afujiaad.AfujiaBanner;
import com.velmefen.afujiaad.SPUtils;
import com.velmefen.quanming.model.WordModel;

public class WordDetialActivity extends ActionBaseActivity {
    private TextView tvPinyin;
    private TextView tvBihua;
    private TextView tvBusou;
    private TextView tvContent;
    private TextView tvDetial;
    private TextView tvName;
    private TextView tvFanti;
    private AfujiaBanner banner;
    private AfujiaBanner banner2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worddetial);
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("解析");
        // Expects the extra WORD to be a Bundle holding the serialized WordModel under the same
        // key, as ZidianActivity packs it. Without it, bundle is null and getSerializable throws.
        Bundle bundle = getIntent().getBundleExtra("WORD");
        WordModel wordModel = (WordModel) bundle.getSerializable("WORD");
        tvPinyin = findViewById(R.id.tv_pingyin);
        tvBihua = findViewById(R.id.tv_bihua);
        tvBusou = findViewById(R.id.tv_busou);
        tvFanti = findViewById(R.id.tv_fanti);
        tvContent = findViewById(R.id.tv_content);
        tvDetial = findViewById(R.id.tv_detial);
        tvName = findViewById(R.id.tv_name1);
        // With a null model or null data, the views keep their layout text.
        if (wordModel != null && wordModel.data != null) {
            tvPinyin.setText(wordModel.data.pinyin);
            tvBihua.setText(wordModel.data.strokes);
            tvName.setText(wordModel.data.word);
            tvFanti.setText(wordModel.data.oldword);
            tvBusou.setText(wordModel.data.radicals);
            tvContent.setText(wordModel.data.explanation);
            tvDetial.setText(wordModel.data.more);
        }
        // Ads appear only when SHENHE is exactly 0. With the default 1, both banners stay null,
        // which onDestroy checks for. A stored value other than 0 or 1 shows the splash ad but no
        // ads here.
        if ((int) SPUtils.get(this, "SHENHE", 1) == 0) {
            AfujiaAd.shareInstance().showInterstitial(this);
            ViewGroup viewGroup = findViewById(R.id.rl_content);
            banner = AfujiaAd.shareInstance().showBanner(this, viewGroup);
            ViewGroup viewGroup2 = findViewById(R.id.rl_content2);
            banner2 = AfujiaAd.shareInstance().showBanner(this, viewGroup2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            banner.destroy();
        }
        if (banner2 != null) {
            banner2.destroy();
        }
    }
}
