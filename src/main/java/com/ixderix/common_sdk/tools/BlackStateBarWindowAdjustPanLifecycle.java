package com.ixderix.common_sdk.tools;

import androidx.lifecycle.h_2;
import androidx.lifecycle.k;
import androidx.lifecycle.s;

import unnamed.BaseActivity;

/**
 * Observes one activity's lifecycle. On destroy it drops the activity reference so the observer no
 * longer holds it.
 */
public final class BlackStateBarWindowAdjustPanLifecycle implements k {
    private BaseActivity activity;

    public BlackStateBarWindowAdjustPanLifecycle(BaseActivity activity) {
        this.activity = activity;
    }

    @s(h_2.b.ON_CREATE)
    public final void onCreate() {
        // Once onDestroy has run, activity is null and this does nothing.
        if (activity != null) {
            g.e.a.h_2.e0(activity).b0().Y(true).B();
        }
    }

    @s(h_2.b.ON_DESTROY)
    public final void onDestroy() {
        activity = null;
    }
}
