package com.ixderix.common_sdk.helper;

import com.luck.picture.lib.i1.j_2;

import java.util.List;

public final class PickResultListener implements j_2<com.luck.picture.lib.f1.a> {
    final ImagePicker.PickCallback callback;

    PickResultListener(ImagePicker.PickCallback callback) {
        this.callback = callback;
    }

    /**
     * A null list is ignored. Otherwise only the first entry's u() value goes to the callback, and
     * a cancel never calls it.
     */
    @Override
    public void a(List<com.luck.picture.lib.f1.a> mutableList) {
        if (mutableList != null) {
            callback.onPicked(mutableList.get(0).u());
        }
    }

    @Override
    public void onCancel() {
    }
}
