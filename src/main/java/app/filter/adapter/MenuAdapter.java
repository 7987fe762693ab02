/*
 * Binds NamedItem entries into benefit rows, putting the title in tv_title and using the item's
 * code as the image resource for iv_icon.
 */
package app.filter.adapter;

import app.filter.LayoutRes;
import app.filter.ViewIds;
import app.edit.session.NamedItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class MenuAdapter extends BaseQuickAdapter<NamedItem, BaseViewHolder> {
   public MenuAdapter() {
      super(LayoutRes.item_benefit);
   }

   @Override
   protected void convert(BaseViewHolder holder, NamedItem item) {
      holder.setText(ViewIds.tv_title, item.getTitle());
      holder.setImageResource(ViewIds.iv_icon, item.getCode());
   }
}
