// Plain stand-in for the CSJ (bytedance) ad SDK (no real ads).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdViews;

/**
 * An express banner: render() hands its view to onRenderSuccess; its close control counts as a
 * dislike choice.
 */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context) {
        view = AdViews.create(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislikeCallback != null) {
                    dislikeCallback.onSelected(0, "关闭", false);
                }
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /**
     * A fixed value here; the CSJ SDK returns the interaction type of the ad it loaded.
     */
    public int getInteractionType() {
        return 2;
    }

    public void render() {
        AdViews.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The size is fixed here, while the CSJ SDK reports the size of the rendered
                    // view or calls onRenderFail.
                    listener.onRenderSuccess(view, 600, 50);
                }
            }
        });
    }

    public void destroy() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
