package com.velmefen.quanming.adapter;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

/**
 * The same two pages in review mode, where DetialActivity has no reward video to unlock them
 * with.
 */
public class DetialShenheAdapter extends DetialAdapter {

    public DetialShenheAdapter(FragmentManager fm, Bundle b) {
        super(fm, b);
    }
}
