package unnamed;

import android.graphics.drawable.GradientDrawable;

import com.bumptech.glide.request.RequestOptions;

import java.util.Random;

public final class RandomColorDrawables {

    public static final RandomColorDrawables INSTANCE = new RandomColorDrawables();

    private static final int[] COLORS = new int[]{ -1052673, -135170, -66833, -1049602};

    private static final Random random = new Random();

    private RandomColorDrawables() {
    }

    private int pickColor() {
        // nextInt(4) yields 0..3, so every index stays in bounds.
        return COLORS[random.nextInt(COLORS.length)];
    }

    /**
     * Each call returns a new drawable, so callers never share one instance. Glide takes it as
     * the placeholder of a load.
     */
    public static RequestOptions createDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(INSTANCE.pickColor());
        return RequestOptions.placeholderOf(drawable);
    }
}
