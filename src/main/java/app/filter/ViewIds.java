/*
 * Re-exports view ids from the module's R class for code in this package. Each field holds the id
 * R assigns at build time, so it matches the view declared under that id in any inflated layout.
 */
package app.filter;

import app.sdk.core.R;

public final class ViewIds {
   public static final int btn_pay = R.id.btn_pay;
   /**
    * The editing screen looks up a row's DownloadItem by this id to show a frame, style or brush
    * download.
    */
   public static final int downloadItem = R.id.downloadItem;
   public static final int frame_draw_view = R.id.frame_draw_view;
   public static final int frame_view = R.id.frame_view;
   /**
    * Distinct from iv_icon; the two names refer to different ids.
    */
   public static final int icon = R.id.icon;
   public static final int image = R.id.image;
   public static final int iv_close = R.id.iv_close;
   public static final int iv_icon = R.id.iv_icon;
   public static final int iv_pattern_icon = R.id.iv_pattern_icon;
   public static final int iv_select = R.id.iv_select;
   public static final int iv_select_tip = R.id.iv_select_tip;
   public static final int layoutBack = R.id.layoutBack;
   public static final int loading_view = R.id.loading_view;
   public static final int lockIcon = R.id.lockIcon;
   public static final int placeholder = R.id.placeholder;
   public static final int recycler_view = R.id.recycler_view;
   public static final int rv_pay_type = R.id.rv_pay_type;
   public static final int rv_vip_type = R.id.rv_vip_type;
   public static final int title = R.id.title;
   public static final int tv_count = R.id.tv_count;
   public static final int tv_description = R.id.tv_description;
   public static final int tv_filter = R.id.tv_filter;
   public static final int tv_original_price = R.id.tv_original_price;
   public static final int tv_pattern_name = R.id.tv_pattern_name;
   public static final int tv_price = R.id.tv_price;
   public static final int tv_title = R.id.tv_title;
   public static final int vipBadge = R.id.vipBadge;
}
