/*
 * A base list-node provider that can hold one bitmap, loaded from a file path through a helper in
 * com.xinlan.imageeditlibrary.
 */
package app.editor.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.chad.library.adapter.base.provider.BaseNodeProvider;

import kotlin.jvm.internal.Intrinsics;

public abstract class ImageItem extends BaseNodeProvider {

    private Bitmap bitmap;

    /**
     * 通过path加载到内存里面
     */
    public final void loadBitmap(Context context,String path) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null path leaves any earlier bitmap in place, and getBitmap returns null before the
        // first load.
        if (path != null) {
            this.bitmap = com.xinlan.imageeditlibrary.editimage.f.a.e(context, path);
        }

    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }
}
