/*
 * Consent dialog with the dialog_privacy layout; setCancelable(false) keeps the back key from
 * dismissing it.
 */
package com.velmefen.afujiaad;

import android.app.Dialog;
import android.content.Context;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
