/*
 * Lifecycle observer for an activity. When the owner is created, it makes the status bar
 * transparent with dark icons through ImmersionBar. On destroy it drops the activity reference so
 * it stops holding it.
 */
package com.ixderix.common_sdk.tools;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.gyf.immersionbar.ImmersionBar;

import unnamed.BaseActivity;

public final class BlackStateBarWindowAdjustPanLifecycle implements LifecycleObserver {
    private BaseActivity activity;

    public BlackStateBarWindowAdjustPanLifecycle(BaseActivity activity) {
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        if (activity != null) {
            ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        activity = null;
    }
}
