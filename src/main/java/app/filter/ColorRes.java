/*
 * Re-exports resource ids from the module's R class, so code in this package names drawables and
 * colours through one class. Each constant holds whatever id R assigns at build time. Renaming or
 * removing a resource means changing its reference here too.
 */
package app.filter;

import app.sdk.core.R;

/**
 * Drawables and colours shown as images and backgrounds.
 */
public final class ColorRes {
   /**
    * Icons for the payment choices.
    */
   public static final int alipayIcon = R.drawable.alipay_icon;
   public static final int wechatIcon = R.drawable.wechat_icon;
   /**
    * Drawables whose names start with vip, used for the VIP badge and its offers.
    */
   public static final int vipBadge = R.drawable.vip_badge;
   public static final int vipQrCode = R.drawable.vip_qr_code;
   public static final int vipGallery = R.drawable.vip_gallery;
   public static final int vipFont = R.drawable.vip_font;
   public static final int vipTemplate = R.drawable.vip_template;
   public static final int vipSticker = R.drawable.vip_sticker;
   /**
    * Icon for the reset row.
    */
   public static final int ic_reset = R.drawable.ic_reset;
   /**
    * Crop ratio icons; the digits in each name give width then height, as in 16_9 for sixteen by
    * nine.
    */
   public static final int ic_crop_free = R.drawable.ic_crop_free;
   public static final int ic_crop_square = R.drawable.ic_crop_square;
   public static final int ic_crop_16_9 = R.drawable.ic_crop_16_9;
   public static final int ic_crop_9_16 = R.drawable.ic_crop_9_16;
   public static final int ic_crop_4_3 = R.drawable.ic_crop_4_3;
   public static final int ic_crop_3_4 = R.drawable.ic_crop_3_4;
   public static final int ic_crop_3_2 = R.drawable.ic_crop_3_2;
   public static final int ic_crop_2_3 = R.drawable.ic_crop_2_3;
   /**
    * Icons for the adjust rows, one per adjustment named.
    */
   public static final int ic_brightness = R.drawable.ic_brightness;
   public static final int ic_contrast = R.drawable.ic_contrast;
   public static final int ic_saturation = R.drawable.ic_saturation;
   public static final int ic_shadow = R.drawable.ic_shadow;
   public static final int ic_exposure = R.drawable.ic_exposure;
   public static final int ic_gamma = R.drawable.ic_gamma;
   public static final int ic_temperature = R.drawable.ic_temperature;
   public static final int ic_sharpness = R.drawable.ic_sharpness;
   /**
    * Icons for the focus rows: none and gaussian blur.
    */
   public static final int ic_focus_none = R.drawable.ic_focus_none;
   public static final int ic_gaussian_blur = R.drawable.ic_gaussian_blur;
   /**
    * Icons for the editor tabs: crop, filter, adjust, frame, texture, brush and AI filter.
    */
   public static final int ic_tab_crop = R.drawable.ic_tab_crop;
   public static final int ic_tab_filter = R.drawable.ic_tab_filter;
   public static final int ic_tab_adjust = R.drawable.ic_tab_adjust;
   public static final int ic_tab_frame = R.drawable.ic_tab_frame;
   public static final int ic_tab_texture = R.drawable.ic_tab_texture;
   public static final int ic_tab_brush = R.drawable.ic_tab_brush;
   public static final int ic_tab_ai_filter = R.drawable.ic_tab_ai_filter;
   /**
    * These four come from R.color, not R.drawable, so they are colour ids.
    */
   public static final int selected = R.color.selected;
   public static final int selectedBackground = R.color.selected_background;
   public static final int selectedBackgroundColor = R.color.selected_background_color;
   public static final int selectedShapeBackground = R.color.selected_shape_background;
}
