/*
 * Builds the fixed option lists of an image editor: crop ratios, filter effects, adjustments,
 * focus blurs and the edit tabs. Each list method keeps no state and makes a new list with new
 * filter objects on every call, so a caller can change what it gets without affecting later
 * results. Every item carries a FilterType, and the tab models from editTabItems reuse the EDIT,
 * FILTER and ADJUST values that the item lists carry. Most GPU filters come from FilterFactory by
 * FilterKind. filterItems also needs a Context and an image path, because its sphere entry is
 * built from a blurred copy of that picture.
 */
package com.ixderix.common_sdk.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.ixderix.common_sdk.activity.PatternModel;
import com.ixderix.common_sdk.tools.FilterFactory;
import com.ixderix.common_sdk.tools.FilterFactory.FilterKind;
import com.ixderix.common_sdk.widget.CropRatioItem;
import com.ixderix.common_sdk.widget.EffectItem;

import app.filter.ColorRes;
import app.editor.common.RawRes;
import app.editor.history.FilterType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kotlin.collections.ArraysKt;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;

public final class EditMenus {
    /**
     * Single shared instance. The private constructor keeps other code from making more.
     */
    public static final EditMenus INSTANCE = new EditMenus();

    private EditMenus() {
    }

    /**
     * Returns nine crop entries in label order, all typed EDIT. Both reset and free carry the -1
     * ratio.
     */
    public final List<CropRatioItem> cropRatioItems() {
        List<CropRatioItem> crops = new ArrayList<>();
        // labels, ratios and icons are parallel arrays. Entry i of each makes one item, so the
        // three must stay the same length and in the same order.
        String[] labels = {"reset", "free", "square", "16:9", "9:16", "4:3", "3:4", "3:2", "2:3"};
        // -1 marks entries without a fixed aspect ratio
        Float[] ratios = {-1f, -1f, 1f, 16f / 9f, 9f / 16f, 4f / 3f, 3f / 4f, 3f / 2f, 2f / 3f};
        Integer[] icons = {ColorRes.ic_reset, ColorRes.ic_crop_free, ColorRes.ic_crop_square, ColorRes.ic_crop_16_9,
                ColorRes.ic_crop_9_16, ColorRes.ic_crop_4_3, ColorRes.ic_crop_3_4, ColorRes.ic_crop_3_2,
                ColorRes.ic_crop_2_3};
        // getLastIndex(labels) is labels.length - 1, so with nine labels i runs from 0 to 8. The
        // bound comes from labels alone, so a shorter ratios or icons array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i <= ArraysKt.getLastIndex(labels); i++) {
            // Each ratio is width over height. For example, "16:9" stores 16/9 ≈ 1.778 and "9:16"
            // stores its inverse ≈ 0.5625.
            crops.add(new CropRatioItem(labels[i], ratios[i], icons[i], FilterType.EDIT));
        }
        return crops;
    }

    /**
     * Builds the filter entries, each typed FILTER and with a null icon. Every call loads the
     * picture at path again and runs a GPU blur over it for the sphere entry, so this costs more
     * than the other list methods.
     */
    public final List<EffectItem> filterItems(Context context, String path) {
        List<EffectItem> items = new ArrayList<>();
        // The none entry has no filter at all, so code reading these items must allow a null
        // filter.
        items.add(new EffectItem("none", null, null, FilterType.FILTER));
        // The monochrome tint color is given as RGBA components in the 0..1 range.
        items.add(new EffectItem("mono", new GPUImageMonochromeFilter(0, new float[]{0.6f, 0.45f, 0.3f, 1.0f}), null, FilterType.FILTER));
        items.add(new EffectItem("vortex", FilterFactory.createFilter(context, FilterKind.SWIRL), null, FilterType.FILTER));
        // The sphere entry combines two filters. The refraction filter goes in first and the
        // lookup filter second, and the group receives the list in that order.
        List<GPUImageFilter> sphereFilters = new LinkedList<>();
        GPUImageFilter sphereRefractionFilter = FilterFactory.createFilter(context, FilterKind.SPHERE_REFRACTION);
        sphereFilters.add(sphereRefractionFilter);
        GPUImageTwoInputFilter lookup = new GPUImageOverlayBlendFilter();
        // The picture at path is blurred through gpuImage (blur size 5). The filtered bitmap
        // becomes lookup's image, so this must finish before lookup is added.
        Bitmap bitmap = com.xinlan.imageeditlibrary.editimage.f.a.e(context, path);
        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setImage(bitmap);
        gpuImage.setFilter(new GPUImageGaussianBlurFilter(5f));
        // getBitmapWithFilterApplied renders the blurred copy synchronously. Inside the group the
        // refracted image feeds the blend's first input, and this blurred picture is laid over it
        // as the second.
        lookup.setBitmap(gpuImage.getBitmapWithFilterApplied());
        sphereFilters.add(lookup);
        items.add(new EffectItem("sphere", new GPUImageFilterGroup(sphereFilters), null, FilterType.FILTER));
        items.add(new EffectItem("nostalgic", new GPUImageSepiaToneFilter(), null, FilterType.FILTER));
        GPUImage3x3ConvolutionFilter emboss = new GPUImage3x3ConvolutionFilter();
        float[] matrix = {-1f, 0f, 1f, -2f, 0f, 2f, -1f, 0f, 1f};
        emboss.setConvolutionKernel(matrix);
        // The relief entry uses the emboss filter with its default intensity.
        items.add(new EffectItem("relief", new GPUImageEmbossFilter(), null, FilterType.FILTER));
        items.add(new EffectItem("posterize", new GPUImagePosterizeFilter(), null, FilterType.FILTER));
        List<GPUImageFilter> filterList = new LinkedList();
        filterList.add(new GPUImageContrastFilter());
        filterList.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
        filterList.add(new GPUImageGrayscaleFilter());
        items.add(new EffectItem("RGB", new GPUImageRGBFilter(1, 1, 1), null, FilterType.FILTER));
        // White balance with temperature 5000 and tint 0.
        items.add(new EffectItem("white", new GPUImageWhiteBalanceFilter(5000f, 0), null, FilterType.FILTER));
        PointF center = new PointF();
        center.x = 0.5f;
        center.y = 0.5f;
        // The vignette is centered at (0.5, 0.5), the middle of the image in normalized
        // coordinates, and uses black. Darkening starts at distance 0.3 from the center and is
        // full at 0.75.
        items.add(new EffectItem("halation", new GPUImageVignetteFilter(center, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f), null, FilterType.FILTER));
        GPUImageToneCurveFilter selfFilter = new GPUImageToneCurveFilter();
        selfFilter.setFromCurveFileInputStream(context.getResources().openRawResource(RawRes.icon));
        // The remaining entries take all their parameters from FilterFactory.
        items.add(new EffectItem("cartoon", FilterFactory.createFilter(context, FilterKind.TOON), null, FilterType.FILTER));
        items.add(new EffectItem("fisheye", FilterFactory.createFilter(context, FilterKind.BULGE_DISTORTION), null, FilterType.FILTER));
        items.add(new EffectItem("laplace", FilterFactory.createFilter(context, FilterKind.LAPLACIAN), null, FilterType.FILTER));
        items.add(new EffectItem("balance", FilterFactory.createFilter(context, FilterKind.COLOR_BALANCE), null, FilterType.FILTER));
        items.add(new EffectItem("gradation", FilterFactory.createFilter(context, FilterKind.LEVELS_FILTER_MIN), null, FilterType.FILTER));
        items.add(new EffectItem("mist", FilterFactory.createFilter(context, FilterKind.HAZE), null, FilterType.FILTER));
        return items;
    }

    /**
     * Builds the adjustment entries. Each pairs a FilterFactory filter with an icon and the ADJUST
     * type.
     */
    public final List<EffectItem> adjustItems(Context context) {
        List<EffectItem> items = new ArrayList<>();
        // Reset carries neither a filter nor a type and uses the longer constructor, unlike the
        // other adjustment entries.
        items.add(new EffectItem("reset", null, ColorRes.ic_reset, null, 8, null));
        items.add(new EffectItem("brightness", FilterFactory.createFilter(context, FilterKind.BRIGHTNESS), ColorRes.ic_brightness, FilterType.ADJUST));
        items.add(new EffectItem("contrast", FilterFactory.createFilter(context, FilterKind.CONTRAST), ColorRes.ic_contrast, FilterType.ADJUST));
        items.add(new EffectItem("saturation", FilterFactory.createFilter(context, FilterKind.SATURATION), ColorRes.ic_saturation, FilterType.ADJUST));
        items.add(new EffectItem("shadow", FilterFactory.createFilter(context, FilterKind.HIGHLIGHT_SHADOW), ColorRes.ic_shadow, FilterType.ADJUST));
        items.add(new EffectItem("exposure", FilterFactory.createFilter(context, FilterKind.EXPOSURE), ColorRes.ic_exposure, FilterType.ADJUST));
        items.add(new EffectItem("gamma", FilterFactory.createFilter(context, FilterKind.GAMMA), ColorRes.ic_gamma, FilterType.ADJUST));
        // The temperature entry is built from FilterKind.HUE.
        items.add(new EffectItem("temperature", FilterFactory.createFilter(context, FilterKind.HUE), ColorRes.ic_temperature, FilterType.ADJUST));
        items.add(new EffectItem("Sharpness", FilterFactory.createFilter(context, FilterKind.SHARPEN), ColorRes.ic_sharpness, FilterType.ADJUST));
        return items;
    }

    /**
     * Returns two focus entries, both typed FOCUS: one with no filter and one Gaussian blur from
     * FilterFactory. Their labels are written in Chinese, unlike the other lists.
     */
    public final List<EffectItem> focusItems(Context context) {
        List<EffectItem> items = new ArrayList<>();
        items.add(new EffectItem("无", null, ColorRes.ic_focus_none, FilterType.FOCUS));
        items.add(new EffectItem("高斯模糊", FilterFactory.createFilter(context, FilterKind.GAUSSIAN_BLUR), ColorRes.ic_gaussian_blur, FilterType.FOCUS));
        return items;
    }

    /**
     * Returns seven tab models, each pairing an icon, a label and a FilterType. The brush tab maps
     * to DOODLE and the AI filter tab to STYLE_TRANSFER. No tab uses FOCUS.
     */
    public final List<PatternModel> editTabItems() {
        List<PatternModel> items = new ArrayList<>();
        items.add(new PatternModel(ColorRes.ic_tab_crop, "crop", FilterType.EDIT, null, 8, null));
        items.add(new PatternModel(ColorRes.ic_tab_filter, "filter", FilterType.FILTER, null, 8, null));
        items.add(new PatternModel(ColorRes.ic_tab_adjust, "adjust", FilterType.ADJUST, null, 8, null));
        items.add(new PatternModel(ColorRes.ic_tab_frame, "frame", FilterType.FRAME, null, 8, null));
        items.add(new PatternModel(ColorRes.ic_tab_texture, "texture", FilterType.TEXTURE, null, 8, null));
        items.add(new PatternModel(ColorRes.ic_tab_brush, "brush", FilterType.DOODLE, null, 8, null));
        items.add(new PatternModel(ColorRes.ic_tab_ai_filter, "AI filter", FilterType.STYLE_TRANSFER, null, 8, null));
        return items;
    }
}
