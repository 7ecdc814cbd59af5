// Plain stand-in for the GDT (com.qq.e) ad SDK (no real ads).
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    /**
     * Nothing to set up in the stand-in.
     */
    public static void init(Context context, String appId) {
    }
}
