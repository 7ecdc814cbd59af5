// Stand-in for the CBDialog library: builds a dialog from a layout holding dialog_title,
// dialog_message, dialog_posi_btn and dialog_neg_btn. Confirm reports 0, cancel reports 1.
package com.zhl.cbdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Both buttons are wired in the constructor to onButtonClick, which calls the listener first and
 * only then dismisses when auto-dismiss is on. The setters act on the dialog at once, so their
 * order does not matter. create() only sizes the window to the width ratio of the screen and
 * returns the dialog without showing it.
 */
public class CBDialogBuilder {

    public static final int DIALOG_STYLE_NORMAL = 0;
    public static final int DIALOG_ANIM_SLID_BOTTOM = 1;

    public interface onDialogbtnClickListener {
        void onDialogbtnClick(Context context, Dialog dialog, int whichBtn);
    }

    private Context mContext;
    private Dialog mDialog;
    private float mWidthRatio;
    private TextView mTitle;
    private TextView mMessage;
    private TextView mConfirmButton;
    private TextView mCancelButton;
    private boolean mAutoDismiss = true;
    private onDialogbtnClickListener mListener;

    public CBDialogBuilder(Context context, int style) {
        this(context, R.layout.dialog_layout, 0.8f);
    }

    public CBDialogBuilder(Context context, int layoutId, float widthRatio) {
        mContext = context;
        mWidthRatio = widthRatio;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(layoutId);
        mTitle = (TextView) mDialog.findViewById(R.id.dialog_title);
        mMessage = (TextView) mDialog.findViewById(R.id.dialog_message);
        mConfirmButton = (TextView) mDialog.findViewById(R.id.dialog_posi_btn);
        mCancelButton = (TextView) mDialog.findViewById(R.id.dialog_neg_btn);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(0);
            }
        });
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(1);
            }
        });
    }

    private void onButtonClick(int whichBtn) {
        if (mListener != null) {
            mListener.onDialogbtnClick(mContext, mDialog, whichBtn);
        }
        if (mAutoDismiss) {
            mDialog.dismiss();
        }
    }

    public CBDialogBuilder setTouchOutSideCancelable(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public CBDialogBuilder showCancelButton(boolean show) {
        mCancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public CBDialogBuilder setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public CBDialogBuilder setMessage(String message) {
        mMessage.setText(message);
        mMessage.setVisibility(View.VISIBLE);
        return this;
    }

    public CBDialogBuilder setConfirmButtonText(String text) {
        mConfirmButton.setText(text);
        return this;
    }

    public CBDialogBuilder setCancelButtonText(String text) {
        mCancelButton.setText(text);
        return this;
    }

    // Any animation given slides in from the bottom.
    public CBDialogBuilder setDialogAnimation(int animation) {
        mDialog.getWindow().setWindowAnimations(android.R.style.Animation_InputMethod);
        return this;
    }

    public CBDialogBuilder setButtonClickListener(boolean autoDismiss, onDialogbtnClickListener listener) {
        mAutoDismiss = autoDismiss;
        mListener = listener;
        return this;
    }

    public Dialog create() {
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * mWidthRatio);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        return mDialog;
    }
}
