/*
 * Opens the gallery picker limited to one image, with thumbnails loaded by GlideImageLoader. The
 * chosen file's path reaches the caller's PickCallback through PickResultListener.
 */
package com.ixderix.common_sdk.helper;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import app.editor.history.GlideImageLoader;

public final class ImagePicker {
    public static final ImagePicker INSTANCE = new ImagePicker();

    private ImagePicker() {
    }

    public final void pickImage(Activity context, PickCallback call) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(new GlideImageLoader())
                .maxSelectNum(1)
                .forResult(new PickResultListener(call));
    }

    public interface PickCallback {
        void onPicked(String path);
    }
}
