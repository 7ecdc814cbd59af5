/*
 * Reports a reward video's outcome: completed with its reward, or an error.
 */
package com.velmefen.afujiaad;

public interface AfujiaRewardVideoListener {
    void onAdComplete();

    void onAdError();
}
