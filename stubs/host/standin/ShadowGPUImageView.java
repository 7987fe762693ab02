package standin;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for GPUImageView's capture, which waits for a GL render pass that never comes on the
 * host. The capture is the picture set on the view (its GPUImage's currentBitmap), unrendered and
 * scaled to the view's size as the real capture gives it; with no picture set it is the blank
 * surface of the view's size.
 */
@Implements(GPUImageView.class)
public class ShadowGPUImageView extends ShadowViewGroup {

    @RealObject
    private GPUImageView realView;

    @Implementation
    protected Bitmap capture() {
        Bitmap current = ReflectionHelpers.getField(realView.getGPUImage(), "currentBitmap");
        if (current == null) {
            return Bitmap.createBitmap(realView.getWidth(), realView.getHeight(), Bitmap.Config.ARGB_8888);
        }
        return Bitmap.createScaledBitmap(current, realView.getWidth(), realView.getHeight(), true);
    }
}
