/*
 * Re-exports layout ids from the module's R class for code in this package.
 */
package app.filter;

import app.sdk.core.R;

public final class LayoutRes {
   /**
    * Some field names are camel case while their layouts are snake case, so search by the layout
    * name in R.
    */
   public static final int activityVip = R.layout.activity_vip;
   public static final int dialog_vip_benefits = R.layout.dialog_vip_benefits;
   public static final int download_item = R.layout.download_item;
   public static final int image_frame_layout = R.layout.image_frame_layout;
   public static final int itemImageSelect = R.layout.item_image_select;
   public static final int itemLayout = R.layout.item_layout;
   public static final int item_benefit = R.layout.item_benefit;
   public static final int item_header = R.layout.item_header;
   public static final int item_pattern = R.layout.item_pattern;
   public static final int item_product = R.layout.item_product;
   public static final int item_tool = R.layout.item_tool;
}
