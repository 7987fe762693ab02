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
 * host. The capture is a copy of the picture set on the view (its GPUImage's currentBitmap),
 * unrendered; with no picture set it is the blank surface of the view's size.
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
        return ShadowGPUImage.copyOf(current);
    }

    @Implementation
    protected Bitmap capture(int width, int height) {
        Bitmap current = ReflectionHelpers.getField(realView.getGPUImage(), "currentBitmap");
        if (current == null) {
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return Bitmap.createScaledBitmap(current, width, height, true);
    }
}
