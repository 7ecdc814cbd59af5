/*
 * Shows one stored reading held in an AddModel passed in the fragment's arguments under
 * "ADDMODEL": a header, four-column rows of text, five progress bars with percentage labels and a
 * long HTML-formatted detail block. onCreate reads the model, and the first onCreateView inflates
 * the layout once and fills every view from it in initView. The stored "SHENHE" preference picks
 * the mode. At 0 a banner ad and an unlock button are shown, and the detail needs the host
 * activity's video flow; otherwise the unlock section is hidden. onAdComplete swaps the unlock
 * button for the detail view.
 */
package com.velmefen.quanming.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velmefen.afujiaad.AfujiaAd;
import com.velmefen.afujiaad.AfujiaBanner;
import com.velmefen.afujiaad.SPUtils;
import com.velmefen.quanming.DetialActivity;
import com.velmefen.quanming.R;
import com.velmefen.quanming.model.AddModel;
import com.velmefen.quanming.view.VideoDialog;
import com.zhl.cbdialog.CBDialogBuilder;

public class DetialFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated once and kept for the fragment's life, so the views below, and the data set on
     * them, survive the view being detached and reattached.
     */
    private View rootView;
    /**
     * Set both by newInstance and again in onCreate from the arguments; the onCreate read is what
     * restores it when the system recreates the fragment through the empty constructor.
     */
    private AddModel model;
    private TextView mTv;
    private TextView mTvSC1;
    private TextView mTvSC2;
    private TextView mTvSC3;
    private TextView mTvSC4;

    private TextView mTvWX1;
    private TextView mTvWX2;
    private TextView mTvWX3;
    private TextView mTvWX4;

    private TextView mTvNY1;
    private TextView mTvNY2;
    private TextView mTvNY3;
    private TextView mTvNY4;

    private TextView mTvDetial;

    private ProgressBar pb1;
    private ProgressBar pb2;
    private ProgressBar pb3;
    private ProgressBar pb4;
    private ProgressBar pb5;

    private TextView mTvPect1;
    private TextView mTvPect2;
    private TextView mTvPect3;
    private TextView mTvPect4;
    private TextView mTvPect5;
    /**
     * Created only in the SHENHE == 0 branch of initView, so it stays null otherwise and onDestroy
     * checks for that.
     */
    private AfujiaBanner banner2;
    /**
     * The unlock button, hidden again by onAdComplete.
     */
    private View viewBtn;
    private View viewDetial;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On a later onCreateView the cached root is still attached to the old container, and
        // adding a view that already has a parent throws IllegalStateException, so it is detached
        // first; initView is not run again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_detial, container, false);
            initView(rootView);
        }
        return rootView;
    }

    public DetialFragment() {
        // Required empty public constructor
    }

        public static DetialFragment newInstance(Bundle bundle) {
        DetialFragment fragment = new DetialFragment();
        // A bundle without "ADDMODEL" leaves model null, and initView then fails with
        // NullPointerException on its first read of model.data.
        fragment.model = (AddModel) bundle.getSerializable("ADDMODEL");
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView(View view) {
        mTv = view.findViewById(R.id.activity_detial_tv);
        mTvDetial = view.findViewById(R.id.tv_detial);

        mTvSC1 = view.findViewById(R.id.tv_shengchen1);
        mTvSC2 = view.findViewById(R.id.tv_shengchen2);
        mTvSC3 = view.findViewById(R.id.tv_shengchen3);
        mTvSC4 = view.findViewById(R.id.tv_shengchen4);

        mTvWX1 = view.findViewById(R.id.tv_wuxing1);
        mTvWX2 = view.findViewById(R.id.tv_wuxing2);
        mTvWX3 = view.findViewById(R.id.tv_wuxing3);
        mTvWX4 = view.findViewById(R.id.tv_wuxing4);

        mTvNY1 = view.findViewById(R.id.tv_nayin1);
        mTvNY2 = view.findViewById(R.id.tv_nayin2);
        mTvNY3 = view.findViewById(R.id.tv_nayin3);
        mTvNY4 = view.findViewById(R.id.tv_nayin4);

        pb1 = view.findViewById(R.id.pb_1);
        pb2 = view.findViewById(R.id.pb_2);
        pb3 = view.findViewById(R.id.pb_3);
        pb4 = view.findViewById(R.id.pb_4);
        pb5 = view.findViewById(R.id.pb_5);


        mTvPect1 = view.findViewById(R.id.tv_pecent1);
        mTvPect2 = view.findViewById(R.id.tv_pecent2);
        mTvPect3 = view.findViewById(R.id.tv_pecent3);
        mTvPect4 = view.findViewById(R.id.tv_pecent4);
        mTvPect5 = view.findViewById(R.id.tv_pecent5);


        // The header reads nongli by fixed positions 6, 3, 1, 2 and 8, so that list needs at least
        // nine entries; a shorter list makes get throw IndexOutOfBoundsException. The \n breaks
        // split it into three lines.
        String s = "姓氏：" + model.data.info.name + "  /  " +
                "性别：" + model.data.info.gender + "  /  "
                + "生肖：" + model.data.nongli.get(6) +
                "\n生日：（公历）" + model.data.info.birthdayy + "年" + model.data.info.birthdaym + "月" +
                model.data.info.birthdayd + "日 " + model.data.info.birthdayh + "时" + model.data.info.birthdayi + "分"
                + "\n生辰：（农历）" + model.data.nongli.get(3) + "年" + model.data.nongli.get(1) + model.data.nongli.get(2)
                + model.data.nongli.get(8);
        mTv.setText(s);
        // bazi, wuxingt and nayin must each hold at least four entries, one per column.
        mTvSC1.setText(model.data.bazi.get(0));
        mTvSC2.setText(model.data.bazi.get(1));
        mTvSC3.setText(model.data.bazi.get(2));
        mTvSC4.setText(model.data.bazi.get(3));

        mTvWX1.setText(model.data.wuxingt.get(0));
        mTvWX2.setText(model.data.wuxingt.get(1));
        mTvWX3.setText(model.data.wuxingt.get(2));
        mTvWX4.setText(model.data.wuxingt.get(3));

        mTvNY1.setText(model.data.nayin.get(0));
        mTvNY2.setText(model.data.nayin.get(1));
        mTvNY3.setText(model.data.nayin.get(2));
        mTvNY4.setText(model.data.nayin.get(3));

        // The second entry of each of the first five qr rows is parsed as a float. A non-numeric
        // value throws NumberFormatException and a missing row or entry throws
        // IndexOutOfBoundsException, either one stopping initView before the detail text and ad
        // setup.
        float p1 = Float.parseFloat(model.data.qr.get(0).get(1));
        float p2 = Float.parseFloat(model.data.qr.get(1).get(1));
        float p3 = Float.parseFloat(model.data.qr.get(2).get(1));
        float p4 = Float.parseFloat(model.data.qr.get(3).get(1));
        float p5 = Float.parseFloat(model.data.qr.get(4).get(1));

        // The cast truncates toward zero, so a value of "37.8" fills the bar to 37 while its label
        // below shows 37.8%.
        pb1.setProgress((int) p1);
        pb2.setProgress((int) p2);
        pb3.setProgress((int) p3);
        pb4.setProgress((int) p4);
        pb5.setProgress((int) p5);


        // Concatenation uses Java's float form, so "40" is shown as 40.0% and a value as small as
        // 0.0001 as 1.0E-4%.
        mTvPect1.setText(p1 + "%");
        mTvPect2.setText(p2 + "%");
        mTvPect3.setText(p3 + "%");
        mTvPect4.setText(p4 + "%");
        mTvPect5.setText(p5 + "%");

        // Each section is a bold heading followed by the model text in a font tag; the model
        // values are inserted as they are, so any markup they hold is interpreted by
        // Html.fromHtml.
        String s1 = "<strong>八字五行个数</strong><br/><font size=\"3\" color=\"black\">" + model.data.bzwxgs + "</font>";
        String s2 = "<br/><br/><strong>五气成分指数</strong><br/><font size=\"3\" color=\"black\">" + model.data.wqcfzs + "</font>";
        String s3 = "<br/><br/><strong>命局分析</strong><br/><font size=\"3\" color=\"black\">" + model.data.ygod + "</font>";
        String s4 = "<br/><br/><strong>功名富贵</strong><br/><font size=\"3\" color=\"black\">" + model.data.gmfg + "</font>";
        String s5 = "<br/><br/><strong>适合事业</strong><br/><font size=\"3\" color=\"black\">" + model.data.hy + "</font>";
        String s6 = "<br/><br/><strong>人生贵人</strong><br/><font size=\"3\" color=\"black\">" + model.data.rsgr + "</font>";
        String s7 = "<br/><br/><strong>文昌位</strong><br/><font size=\"3\" color=\"black\">" + model.data.wcw + "</font>";
        String s8 = "<br/><br/><strong>幸运色彩</strong><br/><font size=\"3\" color=\"black\">" + model.data.jxs + "</font>";
        String s9 = "<br/><br/><strong>幸运数字</strong><br/><font size=\"3\" color=\"black\">" + model.data.lucknum + "</font>";

        // All nine sections go into one TextView; s2 to s9 each begin with two breaks to space the
        // sections apart.
        mTvDetial.setText(Html.fromHtml(
                s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9));


        // The listener is set on the same iv_jiesou view, and onClick tells it apart by id.
        viewBtn = view.findViewById(R.id.iv_jiesou);
        view.findViewById(R.id.iv_jiesou).setOnClickListener(this);
        viewDetial = view.findViewById(R.id.ll_detial);

        // A missing "SHENHE" entry reads as the default 1, which hides the unlock button and the
        // ll_content1 section and skips the banner; only a stored 0 shows them.
        int shenHe = (int) SPUtils.get(getContext(), "SHENHE", 1);
        View ll1 = view.findViewById(R.id.ll_content1);
        if (shenHe == 0) {
            ViewGroup rl_content = view.findViewById(R.id.rl_content2);
            // The banner goes into rl_content2 and is kept so onDestroy can release it.
            banner2 = AfujiaAd.shareInstance().showBanner(getActivity(), rl_content);
            viewBtn.setVisibility(View.VISIBLE);
            ll1.setVisibility(View.VISIBLE);
        } else {
            viewBtn.setVisibility(View.GONE);
            ll1.setVisibility(View.GONE);
        }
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
        // Released here, at the end of the fragment's life, because the view holding it is kept
        // across onDestroyView.
        if (banner2 != null) {
            banner2.destroy();
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_jiesou) {
            // The preference is read again at click time, so a value changed since initView
            // decides the path: 1 or missing unlocks at once, and any other value asks first.
            int shenhe = (int) SPUtils.get(getContext(), "SHENHE", 1);
            if (shenhe == 1) {
                onAdComplete();
            } else {
                new VideoDialog().showVideo(getContext(), "是否观看一段视频解锁详细解析？", new CBDialogBuilder.onDialogbtnClickListener() {
                    @Override
                    public void onDialogbtnClick(Context context, Dialog dialog, int whichBtn) {
                        // Only button index 0 starts the video, through showVideo(1) on the host;
                        // any other button closes without unlocking. The cast throws
                        // ClassCastException if the host is not a DetialActivity, and
                        // getActivity() is null once the fragment is detached.
                        if (whichBtn == 0) {
                            DetialActivity activity = (DetialActivity) getActivity();
                            activity.showVideo(1);
                        }
                    }
                });
            }
        }
    }

    /**
     * Swaps the unlock button for the ll_detial section. It uses fields set in initView, so it
     * must not run before onCreateView.
     */
    public void onAdComplete() {
        viewBtn.setVisibility(View.GONE);
        viewDetial.setVisibility(View.VISIBLE);
    }
}
