/*
 * Collects a surname, an optional second text field, a gender and a date-time on one form, sends
 * them as a single GET request, and opens DetialActivity with the parsed reply. initView wires the
 * widgets once and seeds mDate with the current time. The date picker overwrites mDate, and
 * getName reads it at submit time to fill five date parameters. onClick is the single dispatcher
 * for the submit button, the date row and the two birth-state radios. The reply arrives
 * asynchronously, so onResponse checks isAdded before touching the fragment.
 */
package com.velmefen.quanming.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.velmefen.quanming.DetialActivity;
import com.velmefen.quanming.R;
import com.velmefen.quanming.Tools;
import com.velmefen.quanming.model.AddModel;
import com.velmefen.quanming.utils.LengthFilter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class QumingFragment extends ImmersionFragment implements View.OnClickListener {

    private View rootView;
    private EditText mEtName;
    private EditText mEtZiBei;
    private TextView mTvDate;
    private TextView mTvDaypicker;
    /**
     * Shared date-time: initView sets it to now, the picker's onSure replaces it, and getName
     * reads it. It is not null once initView has run.
     */
    private Date mDate;

    private RadioButton rbMan;
    private RadioButton rbWMan;

    private RadioButton rbBirth;
    private RadioButton rbUnBirth;


    /**
     * rootView outlives the view teardown, so a later call returns the same view with whatever the
     * user typed, and initView runs only on the first call. Android refuses to add a view that
     * still has a parent, which is why the old parent must drop it first.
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
            rootView = inflater.inflate(R.layout.fragment_quming, container, false);
            initView(rootView);
        }
        return rootView;
    }

    /**
     * Attaches an empty arguments Bundle; nothing in this class reads it.
     */
    public static QumingFragment newInstance() {
        Bundle args = new Bundle();
        QumingFragment fragment = new QumingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View root) {
        mEtName = root.findViewById(R.id.et_name);
        // setFilters replaces the whole filter array, so any length limit declared in the layout
        // is dropped in favor of these LengthFilter instances.
        mEtName.setFilters(new InputFilter[]{new LengthFilter(4)});
        mEtZiBei = root.findViewById(R.id.et_zhibei);
        mEtZiBei.setFilters(new InputFilter[]{new LengthFilter(2)});
        mTvDate = root.findViewById(R.id.tv_date);
        rbMan = root.findViewById(R.id.rb_man);
        rbWMan = root.findViewById(R.id.rb_wman);
        // Man and birth start checked, so a submit without touching the radios sends gender 1.
        rbMan.setChecked(true);

        rbBirth = root.findViewById(R.id.rb_birth);
        rbUnBirth = root.findViewById(R.id.rb_unbirth);
        rbBirth.setChecked(true);
        rbBirth.setOnClickListener(this);
        rbUnBirth.setOnClickListener(this);

        mTvDaypicker = root.findViewById(R.id.tv_daypicker);
        mTvDaypicker.setOnClickListener(this);
        // Seeding with the current time means getName always has a date, even if the picker is
        // never opened.
        mDate = new Date();
        String curFormatDate = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(mDate);
        mTvDaypicker.setText(curFormatDate);
        root.findViewById(R.id.fragment_quming_tv_quming).setOnClickListener(this);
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
        switch (view.getId()) {
            case R.id.fragment_quming_tv_quming:
                // Only the surname is required; an empty second field is still sent as an empty
                // parameter. Both values are URL-encoded here because getName concatenates them
                // into the query string as they are.
                String name = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Tools.showToast(getContext(), "请填写姓氏");
                    return;
                }
                String zibei = mEtZiBei.getText().toString().trim();
                // Gender is 1 when the man radio is checked, otherwise 2.
                int type = rbMan.isChecked() ? 1 : 2;
                getName(URLEncoder.encode(name), URLEncoder.encode(zibei), type);
                break;
            case R.id.tv_daypicker:
                DatePickDialog dialog = new DatePickDialog(getContext());
                // Opening at mDate shows the last confirmed choice rather than today.
                dialog.setStartDate(mDate);
                dialog.setYearLimt(20);
                //设置标题
                dialog.setTitle("选择时间");
                //设置类型
                dialog.setType(DateType.TYPE_ALL);
                //设置消息体的显示格式，日期格式
                dialog.setMessageFormat("yyyy-MM-dd HH:mm");
                //设置选择回调
                dialog.setOnChangeLisener(null);
                //设置点击确定按钮回调
                dialog.setOnSureLisener(new OnSureLisener() {
                    @Override
                    public void onSure(Date date) {
                        // Only confirming changes mDate; the change listener is null, so scrolling
                        // the wheels alone has no effect.
                        mDate = date;
                        String curFormatDate = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分").format(mDate);
                        mTvDaypicker.setText(curFormatDate);
                    }
                });
                dialog.show();
                break;
            // These two radios only relabel the date row; getName never reads them, so both
            // choices send the same request.
            case R.id.rb_birth:
                mTvDate.setText("出生日期(公历)：");
                break;
            case R.id.rb_unbirth:
                mTvDate.setText("预产日期(公历)：");
                break;
        }
    }

    /**
     * Shows a progress HUD, builds the query from the arguments plus five pieces cut from mDate,
     * and issues an async GET. Each pattern yields a zero-padded piece in 24-hour time: a picked
     * time of 8:05 PM gives birthtime=20 and birthmin=05. The HUD is dismissed on both the error
     * and the response path.
     */
    private void getName(String ming, String zibei, int gender) {
        final KProgressHUD hud = Tools.createProgress(getContext());
        hud.show();

        String url = "https://api.babynames.example/index.php/api/add?" +
                "name=" + ming +
                "&cszt=1" +
                "&zibei=" + zibei +
                "&gender=" + gender +
                "&b_input=0" +
                "&birthday=" + new SimpleDateFormat("yyyy").format(mDate) +
                "&birthm=" + new SimpleDateFormat("MM").format(mDate) +
                "&birthd=" + new SimpleDateFormat("dd").format(mDate) +
                "&birthtime=" + new SimpleDateFormat("HH").format(mDate) +
                "&birthmin=" + new SimpleDateFormat("mm").format(mDate);

        Log.d("url", url);
        OkHttpUtils.get().url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged; the user sees the HUD close with no message.
                        Log.d("onError", e.toString());
                        hud.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissed before the isAdded check so the HUD closes even when the reply
                        // is dropped.
                        hud.dismiss();
                        // A reply that arrives after the form has left its screen is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        AddModel addModel = Tools.parse(response, AddModel.class);
                        // A reply that is not JSON or has no data keeps the user on the form.
                        if (addModel == null || addModel.data == null) {
                            Tools.showToast(getContext(), "获取失败");
                            return;
                        }
                        Log.d("onResponse", addModel.data.ygod);
                        // The model goes inside a Bundle that is itself stored under ADDMODEL, so
                        // the receiver must read that Bundle extra first and then the Serializable
                        // from it; this relies on AddModel and its nested classes being
                        // Serializable.
                        Intent intent = new Intent(getContext(), DetialActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ADDMODEL", addModel);
                        intent.putExtra("ADDMODEL", bundle);
                        startActivity(intent);

                    }
                });
    }

    /**
     * Primary-colored status bar with light text, and a white navigation bar with dark icons so
     * they stay visible; fitsSystemWindows pads the content clear of both bars.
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
