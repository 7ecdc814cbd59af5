/*
 * Gates app launch on privacy consent, then goes to MainActivity either at once or after a splash
 * ad. onCreate reads the PRIVACY flag: when it is set it calls next(), and otherwise showPrivacy()
 * opens a dialog. The dialog's enter button initializes the application, stores the flag and then
 * calls next(). next() waits one second and calls showAd(), which uses the SHENHE flag to choose
 * between starting MainActivity directly and showing the ad in frameLayout. Both routes finish
 * this activity.
 */
package com.velmefen.quanming;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.velmefen.afujiaad.AfujiaAd;
import com.velmefen.afujiaad.AfujiaListener;
import com.velmefen.afujiaad.SPUtils;
import com.velmefen.afujiaad.PrivacyDialog;
import com.velmefen.afujiaad.WebViewActivity;

public class SplashActivity extends Activity {
    /**
     * Container the splash ad is drawn into. It is assigned in onCreate before next() or
     * showPrivacy() can run, so showAd always finds it set.
     */
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .init();
        frameLayout = findViewById(R.id.framelayout);
        // The flag defaults to false, so a first launch, or storage without the key, shows the
        // dialog. Only the enter button writes true.
        if ((boolean) SPUtils.get(this, "PRIVACY", false)) {
            next();
        } else {
            showPrivacy();
        }
    }

    private void showPrivacy() {
        final PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tvPrivacyTips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);
        dialog.show();
        String tips = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // Both keys must occur in tips: indexOf returns -1 for a missing key, and a span starting
        // at -1 makes setSpan throw. Each key gets a color, an 18dp size and a click target over
        // the same range.
        int start1 = tips.indexOf(key1);
        int start2 = tips.indexOf(key2);
        SpannableString spannableString = new SpannableString(tips);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sel_color_blue)), start1, start1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sel_color_blue)), start2, start2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), start1, start1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), start2, start2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Opens the service page in WebViewActivity through the URL extra. updateDrawState drops
        // the default link underline, so only the color marks the link.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("URL", "https://app.example/index.php//Index/service");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start1, start1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Works the same as the first link, but covers the second key and opens the privacy page.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("URL", "https://app.example/index.php//Index/privacy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start2, start2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpans. The transparent highlight
        // hides the tint a tapped span would otherwise show.
        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(spannableString);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog is sized to 80% of the display width: for example, 1080 px gives 864 px, and
        // the int cast drops any fraction.
        params.width = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(params);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.exit(0);
            }
        });
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application's init runs only once consent is given, and the flag is saved
                // after it, so later launches go straight to next().
                QuanmingApplication.shareInstance().init();
                SPUtils.put(SplashActivity.this, "PRIVACY", true);
                dialog.dismiss();
                next();
            }
        });
    }

    private void next() {
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so showAd runs there one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        }, 1000);
    }

    private void showAd() {
        // SHENHE defaults to 1, and 1 skips the ad; any other stored value shows it.
        if ((int) SPUtils.get(this, "SHENHE", 1) == 1) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            AfujiaAd.shareInstance().showSplash(this, R.mipmap.gdt_splash_logo, R.mipmap.splash_holder, frameLayout, new AfujiaListener() {
                @Override
                public void onAdDismiss() {
                    // Posting with zero delay defers navigation until after the ad callback has
                    // returned, running it from frameLayout's UI queue.
                    frameLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("111222", "onAdDismiss");
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 0);
                }

            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so pressing back does nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to the analytics agent in matching pairs.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
