/*
 * Lists name suggestions fetched page by page for the AddModel passed in the arguments. initView
 * sets up a ListView over the names list, which the adapter and the network callback share, and
 * requests page 1 at once. A tap on the row just past the last name either loads the next page
 * directly or, depending on the "SHENHE" preference, offers a video through the host activity;
 * onAdComplete is the call that asks for page + 1. Each usable reply replaces the list for page 1
 * or appends to it for later pages, and then shows or hides the empty-data view.
 */
package com.velmefen.quanming.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.velmefen.afujiaad.SPUtils;
import com.velmefen.quanming.DetialActivity;
import com.velmefen.quanming.R;
import com.velmefen.quanming.Tools;
import com.velmefen.quanming.adapter.NameAdapter;
import com.velmefen.quanming.model.AddModel;
import com.velmefen.quanming.model.NameModel;
import com.velmefen.quanming.view.VideoDialog;
import com.zhl.cbdialog.CBDialogBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NameFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    /**
     * The adapter is given this same list object, so it must be changed in place and followed by
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private List<NameModel.Fullnamearr> names = new ArrayList<>();
    private NameAdapter adapter;
    private AddModel model;
    private ListView mListView;
    private View tvNodata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The reused root is detached from its old parent; initView, and with it the page 1
        // request, runs only on the first call.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_name, container, false);
            initView(rootView);
        }
        return rootView;
    }

    public NameFragment() {
        // Required empty public constructor
    }

    public static NameFragment newInstance(Bundle bundle) {
        NameFragment fragment = new NameFragment();
        fragment.model = (AddModel) bundle.getSerializable("ADDMODEL");
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view) {
        mListView = view.findViewById(R.id.fragment_lv);
        tvNodata = view.findViewById(R.id.tv_nodata);
        adapter = new NameAdapter(getContext(), names);
        mListView.setAdapter(adapter);
        // The request returns at once and the names arrive later through the callback, so the list
        // starts out empty.
        setData(1);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the item after the last name unlocks the next page
                if (position == names.size()) {
                    // Read at tap time: 1 or missing loads the next page straight away. Any other
                    // value asks first, and only button 0 starts the video via showVideo(2) on the
                    // host, which must be a DetialActivity or the cast throws.
                    int shenhe = (int) SPUtils.get(getContext(), "SHENHE", 1);
                    if (shenhe == 1) {
                        onAdComplete();
                    } else {
                        new VideoDialog().showVideo(getContext(), "是否观看一段视频解锁更多推荐？", new CBDialogBuilder.onDialogbtnClickListener() {
                            @Override
                            public void onDialogbtnClick(Context context, Dialog dialog, int whichBtn) {
                                if (whichBtn == 0) {
                                    DetialActivity activity = (DetialActivity) getActivity();
                                    activity.showVideo(2);
                                }
                            }
                        });
                    }

                }
            }
        });
    }

    private void setData(int page) {
        // Each request gets its own progress dialog, dismissed in both the error and the success
        // callback.
        KProgressHUD progress = Tools.createProgress(getContext());
        progress.show();
        // Text values are URL-encoded, but sex and page are appended as they are; ys must hold at
        // least two entries, sent as wx1 and wx2.
        String url = "https://app.example/index.php/api/getnamelist?name=" + URLEncoder.encode(model.data.info.name)
                + "&gender=" + model.data.info.sex + "&zibei=" + URLEncoder.encode(model.data.info.zibei)
                + "&page=" + page + "&wx1=" + URLEncoder.encode(model.data.info.ys.get(0))
                + "&wx2=" + URLEncoder.encode(model.data.info.ys.get(1));
        Log.d("url", url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("onError", e.toString());
                progress.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                progress.dismiss();
                // Inside this callback the local NameModel shadows the model field.
                NameModel model = Tools.parse(response, NameModel.class);
                // A reply that is not JSON or has no data is dropped like a failed request.
                if (model == null || model.data == null) {
                    return;
                }
                // The page parameter shadows the field, so NameFragment.this is needed to store
                // it.
                NameFragment.this.page=page;
                // Page 1 replaces the list and later pages append to it. With 10 names on each of
                // pages 1 and 2 the list holds 20, and a tap at position 20 then asks for page 3.
                if(page==1){
                    names.clear();
                }
                names.addAll(model.data.getFullnamearr());
                Tools.checkName(getContext(), names);
                adapter.notifyDataSetChanged();
                // The empty view depends on the list after checkName has run, not on the reply's
                // own count.
                if(names.size()==0){
                    tvNodata.setVisibility(View.VISIBLE);
                }else {
                    tvNodata.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null if the fragment was made without newInstance, and this line then
        // throws; with newInstance it re-reads the same model.
        model = (AddModel) getArguments().getSerializable("ADDMODEL");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts at 1 to match the first request in initView; onAdComplete adds one to it.
     */
    private int page = 1;

    /**
     * Requests the page after the last one loaded; page moves on only when that page arrives, so a
     * failed load is asked for again on the next call.
     */
    public void onAdComplete() {
        setData(page + 1);
    }

    @Override
    public void onClick(View v) {

    }
}
