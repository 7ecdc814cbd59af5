/*
 * Looks up a full name on the server and opens NameDetialActivity with the result. Input is capped
 * by LengthFilter(8), and after trimming it must be at least 3 characters before getName runs.
 * getName shows a progress dialog and sends the URL-encoded name as a GET query. If the response
 * parses to a SearchNameModel with data.fullnamearr set, that object is passed on; otherwise a
 * not-found toast appears. A banner is shown only when the stored SHENHE flag is 0.
 */
package com.velmefen.quanming;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.velmefen.afujiaad.AfujiaAd;
import com.velmefen.afujiaad.AfujiaBanner;
import com.velmefen.afujiaad.SPUtils;
import com.velmefen.quanming.model.NameModel;
import com.velmefen.quanming.model.SearchNameModel;
import com.velmefen.quanming.utils.LengthFilter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;

import okhttp3.Call;

public class NameActivity  extends ActionBaseActivity implements View.OnClickListener {
    private EditText etWord;

    private AfujiaBanner banner2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        mTvTitle.setText("名字");
        mIvBack.setVisibility(View.VISIBLE);

        etWord = findViewById(R.id.ac_search_edt);
        etWord.setFilters(new InputFilter[]{new LengthFilter(8)});

        findViewById(R.id.tv_search).setOnClickListener(this);

        //显示BANNER
        int shenhe = (int)SPUtils.get(NameActivity.this, "SHENHE", 1);
        if(shenhe == 0) {
            ViewGroup relativeLayout=findViewById(R.id.rl_content2);
            banner2 = AfujiaAd.shareInstance().showBanner(NameActivity.this,relativeLayout);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // banner2 is null unless the flag was 0.
        if (banner2!=null){
            banner2.destroy();
        }
    }

    @Override
    public void onClick(View view) {
        // This call keeps back clicks working, since the parent routes them to this override.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_search:
                // Trimming comes first, so a 3-character name padded with spaces passes, while a
                // 2-character name is rejected.
                String word = etWord.getText().toString().trim();
                if (TextUtils.isEmpty(word)) {
                    Tools.showToast(NameActivity.this, "请填汉字");
                    return;
                }
                if (word.length()<3) {
                    Tools.showToast(NameActivity.this, "暂时只支持3-4个字的姓名");
                    return;
                }

                getName(word);
                break;
        }
    }
    private void getName (String word) {
        final KProgressHUD progress = Tools.createProgress(NameActivity.this);
        progress.show();

        String key = URLEncoder.encode(word);

        String url = Config.HOST+"/getname?data="+key;

        Log.d("url",url);

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only dismisses the progress dialog and shows the user
                        // no message.
                        Log.d("onError",e.toString());
                        progress.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progress.dismiss();

                        SearchNameModel itemModel = Tools.parse(response, SearchNameModel.class);
                        // A null parse result, null data or null fullnamearr all fall through to
                        // the not-found toast.
                        if (itemModel!=null&&itemModel.data!=null&&itemModel.data.fullnamearr!=null) {
                            NameModel.Fullnamearr model = itemModel.data.fullnamearr;
                            // A score of 0 read from the info object is replaced with the text "无"
                            // on the model before it is sent.
                            if (model.getInfo().getScore() == 0) {
                                model.setScore("无");
                            }
                            Intent intent = new Intent(NameActivity.this, NameDetialActivity.class);
                            Bundle bundle = new Bundle();
                            // The model goes into a Bundle under "NAME", and that Bundle goes into
                            // the intent under "NAME" as well, so the receiver reads the Bundle
                            // extra first.
                            bundle.putSerializable("NAME", model);
                            intent.putExtra("NAME", bundle);
                            startActivity(intent);
                        } else {
                            Tools.showToast(NameActivity.this,"未找到");
                        }

                    }
                });
    }



}
