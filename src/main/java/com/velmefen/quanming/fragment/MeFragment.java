/*
 * Builds a menu page from five rows in the inflated layout and routes each tap in onClick to one
 * of four places: a saved-items screen, an in-app web view loaded with one of two fixed page
 * addresses, a feedback screen, or an about dialog that shows the installed version name from
 * getAppVersionName. The root view is inflated once and reused, and initImmersionBar sets the
 * system bar styling for the page.
 */
package com.velmefen.quanming.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.velmefen.quanming.FankuiActivity;
import com.velmefen.quanming.R;
import com.velmefen.quanming.SaveActivity;
import com.velmefen.afujiaad.WebViewActivity;
import com.zhl.cbdialog.CBDialogBuilder;

public class MeFragment extends ImmersionFragment implements View.OnClickListener {
    /**
     * Kept across view recreation, so initView and its listeners run only once per fragment
     * instance.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Detaching the cached root from its old parent first avoids IllegalStateException when
        // the container adds it again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_me, container, false);
            initView(rootView);
        }
        return rootView;
    }

    public MeFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle is empty; setting it only makes getArguments() return a bundle instead of null.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void initView(View view) {
        view.findViewById(R.id.ll_mysave).setOnClickListener(this);
        view.findViewById(R.id.ll_privacy).setOnClickListener(this);
        view.findViewById(R.id.ll_service).setOnClickListener(this);
        view.findViewById(R.id.ll_about).setOnClickListener(this);
        view.findViewById(R.id.ll_fankui).setOnClickListener(this);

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
        // Only the two web-view branches use intent; the other branches start or show what they
        // need directly.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_mysave:
                startActivity(new Intent(getContext(), SaveActivity.class));
                break;
            case R.id.ll_privacy:
                // The page address travels as the "URL" extra, with a different fixed address for
                // each of the two rows.
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("URL", "https://app.example/index.php//Index/privacy");
                startActivity(intent);
                break;
            case R.id.ll_service:
                intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("URL", "https://app.example/index.php//Index/service");
                startActivity(intent);
                break;
            case R.id.ll_about:

                // Tapping outside dismisses the dialog. Neither button gets a listener here, and
                // the message appends whatever getAppVersionName returns, which can be empty.
                new CBDialogBuilder(getContext(), CBDialogBuilder.DIALOG_STYLE_NORMAL).setTouchOutSideCancelable(true)
                        .showCancelButton(true).setTitle("萌宝宝取名")
                        .setMessage("版本：" + getAppVersionName(getContext()))
                        .setConfirmButtonText("确定").setCancelButtonText("取消")
                        .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM).create().show();

                break;
            case R.id.ll_fankui:
                startActivity(new Intent(getContext(), FankuiActivity.class));
                break;
        }
    }

    /**
     * Asks PackageManager for this app's own package with no flags. A null or empty versionName
     * and any exception both end in an empty string, and the exception is also logged, so callers
     * never get null.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    @Override
    public void initImmersionBar() {

        // The navigation bar gets a white color with dark icons, and the status bar keeps light
        // text; fitsSystemWindows(false) leaves the content unpadded beneath the bars.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();
    }
}
