/*
 * Implements a splash-screen base that asks for privacy consent before the app goes on.
 * showPrivacy opens a PrivacyDialog and turns two key phrases in its tips text into blue, 18dp,
 * clickable links, each opening WebViewActivity with a page address under the "URL" extra.
 * Accepting stores PRIVACY=true through SPUtils, closes the dialog and calls the subclass's
 * next(). Declining ends the process. Subclasses choose when to call showPrivacy and what next()
 * does.
 */
package com.velmefen.afujiaad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public abstract class BaseSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the whole dialog on each call, so each call shows a new dialog with fresh listeners.
     */
    protected void showPrivacy() {
        final PrivacyDialog privacyDialog = new PrivacyDialog(this);
        TextView tv_privacy_tips = privacyDialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = privacyDialog.findViewById(R.id.btn_exit);
        TextView btn_enter = privacyDialog.findViewById(R.id.btn_enter);
        privacyDialog.show();
        String text = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // indexOf gives the first match, and both keys must occur in the tips text. Each span
        // covers start to start plus key length: for the text "Read Terms and Privacy" with key1
        // "Terms", start1 is 5 and the span is 5..10.
        int start1 = text.indexOf(key1);
        int start2 = text.indexOf(key2);

        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sel_color_blue)), start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.sel_color_blue)), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The true flag makes 18 a dip size, so the links scale with screen density.
        ss.setSpan(new AbsoluteSizeSpan(18, true), start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(18, true), start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The first key opens the service page and the second key opens the privacy page.
        // updateDrawState skips super, so ClickableSpan applies neither its link color nor its
        // underline, and the ForegroundColorSpan color stays.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(BaseSplashActivity.this, WebViewActivity.class);
                intent.putExtra("URL", "https://app.example/index.php/Index/service");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(BaseSplashActivity.this, WebViewActivity.class);
                intent.putExtra("URL", "https://app.example/index.php/Index/privacy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpans. The transparent highlight
        // hides the pressed-link background.
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(ss);
        // Only the width is changed, to 80% of the display width. For example, a 1080 px wide
        // display gives 864 px. The height is left to the dialog.
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = privacyDialog.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.8);
        privacyDialog.getWindow().setAttributes(p);
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the process without storing PRIVACY.
                System.exit(0);
            }
        });
        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before next() runs, so next() can already read the consent.
                SPUtils.put(BaseSplashActivity.this, "PRIVACY", true);
                privacyDialog.dismiss();
                next();
            }
        });
    }

    /**
     * Called only after the user accepts in showPrivacy.
     */
    public abstract void next();
}
