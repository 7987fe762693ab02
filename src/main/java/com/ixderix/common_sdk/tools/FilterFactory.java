/*
 * Static helpers that build GPUImage filters. One builds a single-input filter from a FilterKind.
 * One builds a two-input filter by reflection from its class and attaches a bitmap as its second
 * input. One rebuilds a filter from its stored values. The class holds no state. Both createFilter
 * overloads return a new filter on every call; copyFilter returns the filter it was given when it
 * has no values or no branch for its class.
 */
package com.ixderix.common_sdk.tools;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * Builds the editor's GPUImage filters by kind, the two-input (texture) filters, and the copies an
 * undo snapshot keeps.
 */
public final class FilterFactory {
    /**
     * Every constant except GAUSSIAN_BLUR has its own case in createFilter; GAUSSIAN_BLUR is
     * reached through the default branch.
     */
    public enum FilterKind {
        SWIRL, SPHERE_REFRACTION, TOON, BULGE_DISTORTION, LAPLACIAN, COLOR_BALANCE, LEVELS_FILTER_MIN, HAZE,
        BRIGHTNESS, CONTRAST, SATURATION, HIGHLIGHT_SHADOW, EXPOSURE, GAMMA, HUE, SHARPEN, GAUSSIAN_BLUR
    }

    /**
     * Only static methods, so no instances are made.
     */
    private FilterFactory() {
    }

    /**
     * Each call builds a new filter with the library's default parameters, except
     * LEVELS_FILTER_MIN. A null kind makes the switch throw NullPointerException.
     */
    public static GPUImageFilter createFilter(Context context, FilterKind kind) {
        switch (kind) {
            case SWIRL:
                return new GPUImageSwirlFilter();
            case SPHERE_REFRACTION:
                return new GPUImageSphereRefractionFilter();
            case TOON:
                return new GPUImageToonFilter();
            case BULGE_DISTORTION:
                return new GPUImageBulgeDistortionFilter();
            case LAPLACIAN:
                return new GPUImageLaplacianFilter();
            case COLOR_BALANCE:
                return new GPUImageColorBalanceFilter();
            case LEVELS_FILTER_MIN:
                // Input range 0..1 with the middle (gamma) at 3, which lifts the midtones.
                GPUImageLevelsFilter levels = new GPUImageLevelsFilter();
                // The three-argument setMin sets the same input levels on red, green and blue and
                // leaves the output range at 0 to 1.
                levels.setMin(0.0f, 3.0f, 1.0f);
                return levels;
            case HAZE:
                return new GPUImageHazeFilter();
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter();
            case CONTRAST:
                return new GPUImageContrastFilter();
            case SATURATION:
                return new GPUImageSaturationFilter();
            case HIGHLIGHT_SHADOW:
                return new GPUImageHighlightShadowFilter();
            case EXPOSURE:
                return new GPUImageExposureFilter();
            case GAMMA:
                return new GPUImageGammaFilter();
            case HUE:
                return new GPUImageHueFilter();
            case SHARPEN:
                return new GPUImageSharpenFilter();
            // GAUSSIAN_BLUR, the one kind without a case of its own, ends here.
            default:
                return new GPUImageGaussianBlurFilter();
        }
    }

    /**
     * A two-input filter of the given class whose second input is bitmap.
     */
    public static GPUImageFilter createFilter(Context context, Class<? extends GPUImageTwoInputFilter> cls, Bitmap bitmap) {
        try {
            // newInstance needs an accessible no-argument constructor on the concrete class.
            GPUImageTwoInputFilter filter = cls.newInstance();
            // The bitmap becomes the filter's second input texture.
            filter.setBitmap(bitmap);
            return filter;
        } catch (ReflectiveOperationException e) {
            // A reflective failure is rethrown unchecked, with the class name as message and the
            // original exception as cause.
            throw new IllegalArgumentException(cls.getName(), e);
        }
    }

    /**
     * A filter equal to the given one, rebuilt from its values (the first value is the one a
     * slider sets). A filter without values never changes, so it is kept as it is.
     */
    public static GPUImageFilter copyFilter(GPUImageFilter filter, float[] values) {
        // With no values there is nothing to rebuild from, so the caller gets the same instance
        // back and shares it with whatever already holds it.
        if (values == null || values.length == 0) {
            return filter;
        }
        // Only values[0] is read. For example, {0.3f, 0.9f} on a brightness filter gives a new
        // brightness filter at 0.3, and 0.9 is ignored.
        float value = values[0];
        if (filter instanceof GPUImageBrightnessFilter) {
            return new GPUImageBrightnessFilter(value);
        } else if (filter instanceof GPUImageContrastFilter) {
            return new GPUImageContrastFilter(value);
        } else if (filter instanceof GPUImageSaturationFilter) {
            return new GPUImageSaturationFilter(value);
        } else if (filter instanceof GPUImageHighlightShadowFilter) {
            // The value becomes the shadows setting; highlights is fixed at 1.0 whatever the
            // original filter had.
            return new GPUImageHighlightShadowFilter(value, 1.0f);
        } else if (filter instanceof GPUImageExposureFilter) {
            return new GPUImageExposureFilter(value);
        } else if (filter instanceof GPUImageGammaFilter) {
            return new GPUImageGammaFilter(value);
        } else if (filter instanceof GPUImageHueFilter) {
            return new GPUImageHueFilter(value);
        } else if (filter instanceof GPUImageSharpenFilter) {
            return new GPUImageSharpenFilter(value);
        } else if (filter instanceof GPUImageGaussianBlurFilter) {
            return new GPUImageGaussianBlurFilter(value);
        }
        // A class without a branch, such as the swirl or levels filters from createFilter, comes
        // back as the same instance even when values are given. Because the checks use instanceof,
        // a subclass of a listed filter is rebuilt as that base class.
        return filter;
    }
}
