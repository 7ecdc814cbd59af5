package com.velmefen.quanming.view;

import android.content.Context;

import com.velmefen.quanming.R;
import com.zhl.cbdialog.CBDialogBuilder;

public class VideoDialog {
    /**
     * Builds and shows a new dialog on each call, titled with the given question; touching outside the
     * dialog cancels it.
     */
    public void showVideo(Context context,String title, CBDialogBuilder.onDialogbtnClickListener listener){
        CBDialogBuilder builder=new CBDialogBuilder(context,R.layout.dialog_layout,1.0f)
                .setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle(title)
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM);
        builder.setButtonClickListener(true,listener);
        builder.create().show();
    }

}
