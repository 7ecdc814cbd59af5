/*
 * Sends user feedback text to the server. The submit view calls updata, which rejects empty input,
 * shows a progress dialog and issues a GET request with the text URL-encoded into the query. Both
 * callbacks dismiss the dialog.
 */
package com.velmefen.quanming;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;

import okhttp3.Call;

public class FankuiActivity extends ActionBaseActivity implements View.OnClickListener {
    private EditText etWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fankui);
        mTvTitle.setText("用户反馈");
        mIvBack.setVisibility(View.VISIBLE);

        etWord = findViewById(R.id.ac_search_edt);


        findViewById(R.id.tv_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The parent registers this activity as the back view's listener, so this override also
        // receives back clicks, and calling super keeps them finishing the page.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_search:
                updata();
                break;
        }
    }
    /**
     * 提交反馈
     */
    private void updata(){
        String feed = etWord.getText().toString();
        // TextUtils.isEmpty catches only zero-length text, so whitespace-only feedback is still
        // sent.
        if (TextUtils.isEmpty(feed)) {
            Tools.showToast(FankuiActivity.this, "反馈内容不能为空");
            return;
        }

        final KProgressHUD progress = Tools.createProgress(FankuiActivity.this);
        progress.show();

        // Encoding stops spaces, '&' and non-ASCII text from breaking the query string; a space,
        // for example, becomes "+".
        String key = URLEncoder.encode(feed);

        String url = Config.SERVICE+"Index/feedback?content="+key;

        Log.d("url",url);

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error the page stays open with the text kept and says so; on success
                        // it closes.
                        Log.d("onError",e.toString());
                        progress.dismiss();
                        Tools.showToast(FankuiActivity.this, "反馈失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progress.dismiss();
                        Tools.showToast(FankuiActivity.this, "反馈成功");
                        finish();
                    }
                });

    }
}
