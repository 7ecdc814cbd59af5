/*
 * Looks up a single entry by the text the user types and opens WordDetialActivity with the result.
 * Tapping search trims the input and rejects empty text with a toast. getWord then shows a
 * progress HUD and sends a GET request. The reply is parsed into a WordModel and passed on in a
 * Bundle, or a toast reports that nothing was found. A banner is shown when SHENHE is 0 and
 * released in onDestroy.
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
import com.velmefen.quanming.model.WordModel;
import com.velmefen.quanming.utils.LengthFilter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;

import okhttp3.Call;

public class ZidianActivity extends ActionBaseActivity implements View.OnClickListener {
    private EditText etWord;
    private AfujiaBanner banner2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zidian);
        mTvTitle.setText("字典");
        mIvBack.setVisibility(View.VISIBLE);
        etWord = findViewById(R.id.ac_search_edt);
        etWord.setFilters(new InputFilter[]{new LengthFilter(2)});
        findViewById(R.id.tv_search).setOnClickListener(this);
        if ((int) SPUtils.get(this, "SHENHE", 1) == 0) {
            ViewGroup viewGroup2 = findViewById(R.id.rl_content2);
            banner2 = AfujiaAd.shareInstance().showBanner(this, viewGroup2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (banner2 != null) {
            banner2.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_search) {
            // Trimming means input made only of spaces counts as empty and sends no request.
            String word = etWord.getText().toString().trim();
            if (TextUtils.isEmpty(word)) {
                Tools.showToast(this, "请填汉字");
                return;
            }
            getWord(word);
        }
    }

    private void getWord(String word) {
        final KProgressHUD kProgressHUD = Tools.createProgress(this);
        kProgressHUD.show();
        // The word is percent-encoded with the platform default charset before it joins the query;
        // for example, a space becomes +. The trim above leaves spaces only between characters.
        String url = "https://app.example/index.php/api/getword?word=" + URLEncoder.encode(word);
        Log.d("url", url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("onError", e.toString());
                        kProgressHUD.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The HUD is dismissed before parsing, so it closes on every reply,
                        // whether or not an entry was found.
                        kProgressHUD.dismiss();
                        WordModel wordModel = Tools.parse(response, WordModel.class);
                        // A null data field, or a reply that is not JSON, means no entry was found.
                        // The screen stays open with a toast.
                        if (wordModel == null || wordModel.data == null) {
                            Tools.showToast(ZidianActivity.this, "未找到");
                            return;
                        }
                        // The model is wrapped in a Bundle under WORD, and that Bundle is put
                        // under the extra WORD. WordDetialActivity unpacks the same two keys.
                        Intent intent = new Intent(ZidianActivity.this, WordDetialActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("WORD", wordModel);
                        intent.putExtra("WORD", bundle);
                        startActivity(intent);
                    }
                });
    }
}
