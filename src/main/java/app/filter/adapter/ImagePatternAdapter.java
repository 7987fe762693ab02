/*
 * Binds PatternModel rows into a list, showing a title and an icon, and highlights the row tapped
 * last. Only one row keeps the highlight, because the adapter remembers the tapped View and clears
 * its background before marking the new one.
 */
package app.filter.adapter;

import android.view.View;

import app.filter.ColorRes;
import app.filter.LayoutRes;
import app.filter.ViewIds;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixderix.common_sdk.activity.PatternModel;

public final class ImagePatternAdapter extends BaseQuickAdapter<PatternModel, BaseViewHolder> {
   private View selectedView;

   public ImagePatternAdapter() {
      super(LayoutRes.item_pattern);
   }

   @Override
   protected void setOnItemClick(View v, int positon) {
      View previousView = this.selectedView;
      if (previousView != null) {
         previousView.setBackground(null);
      }

      v.setBackgroundResource(ColorRes.selectedBackground);
      this.selectedView = v;
      super.setOnItemClick(v, positon);
   }

   @Override
   protected void convert(BaseViewHolder holder, PatternModel item) {
      holder.setText(ViewIds.tv_pattern_name, item.getTitle());
      Integer iconRes = item.getIcon();
      if (iconRes != null) {
         // An icon resource id takes precedence; only when it is null does the row fall back to
         // the model's drawable.
         if (holder.setImageResource(ViewIds.iv_pattern_icon, iconRes) != null) {
            return;
         }
      }

      holder.setImageDrawable(ViewIds.iv_pattern_icon, item.getDrawable());
   }
}
