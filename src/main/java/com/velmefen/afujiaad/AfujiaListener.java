/*
 * Callback GdtSplash runs on the UI thread once its splash ad is dismissed.
 */
package com.velmefen.afujiaad;

public interface AfujiaListener {
    void onAdDismiss();
}
