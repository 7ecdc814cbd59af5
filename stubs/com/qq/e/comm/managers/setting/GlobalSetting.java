// Plain stand-in for the GDT (com.qq.e) ad SDK (no real ads).
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    /**
     * The stand-in collects nothing, so the setting has no effect.
     */
    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}
