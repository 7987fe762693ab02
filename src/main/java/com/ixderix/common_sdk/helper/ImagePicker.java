package com.ixderix.common_sdk.helper;

import android.app.Activity;

import com.luck.picture.lib.l0;

import app.editor.history.GlideImageLoader;

public final class ImagePicker {
    public static final ImagePicker INSTANCE = new ImagePicker();

    private ImagePicker() {
    }

    /**
     * Opens the picker from context. The result reaches call through PickResultListener, which
     * passes on only the first picked item.
     */
    public final void pickImage(Activity context, PickCallback call) {
        l0.a(context)
                .e(com.luck.picture.lib.c1.a.q())
                .b(new GlideImageLoader())
                .c(1)
                .a(new PickResultListener(call));
    }

    public interface PickCallback {
        void onPicked(String path);
    }
}
