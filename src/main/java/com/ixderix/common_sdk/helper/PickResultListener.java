package com.ixderix.common_sdk.helper;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public final class PickResultListener implements OnResultCallbackListener<LocalMedia> {
    final ImagePicker.PickCallback callback;

    PickResultListener(ImagePicker.PickCallback callback) {
        this.callback = callback;
    }

    /**
     * A null list is ignored. Otherwise only the first entry's path goes to the callback, and
     * a cancel never calls it.
     */
    @Override
    public void onResult(List<LocalMedia> mutableList) {
        if (mutableList != null) {
            callback.onPicked(mutableList.get(0).getPath());
        }
    }

    @Override
    public void onCancel() {
    }
}
