// Helper of the plain ad SDK stand-ins (no real ads), shared by the CSJ and the GDT stand-in;
// neither real SDK has this class.
package com.qq.e.comm.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shared by both ad SDK stand-ins. Every stand-in ad is this view: a "广告" label (tag "ad" on the
 * whole) and a "关闭" close control (tag "ad_close"). A load with an empty posId fails (NO_POS_ID).
 */
public class AdViews {

    public static final AdError NO_POS_ID = new AdError(4001, "posId is empty");

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static View create(Context context, View.OnClickListener onClose) {
        LinearLayout layout = new LinearLayout(context);
        layout.setTag("ad");
        layout.setBackgroundColor(Color.WHITE);
        TextView label = new TextView(context);
        label.setText("广告");
        layout.addView(label);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTag("ad_close");
        close.setOnClickListener(onClose);
        layout.addView(close);
        return layout;
    }

    public static Dialog showDialog(Context context, final Runnable onClose) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(create(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClose != null) {
                    onClose.run();
                }
            }
        }));
        dialog.show();
        return dialog;
    }
}
