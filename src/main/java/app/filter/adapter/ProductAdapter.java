/*
 * Shows a product list made of header rows (type 0) and product rows (type 1), and highlights one
 * product row as the current choice. Selection is tracked two ways: selectedPosition decides the
 * look whenever convert binds a row, and selectedView is the View to clear on the next tap.
 * setOnItemClick moves the highlight directly on the views and updates both fields. convert
 * restores or clears it as rows are rebound or recycled. Product rows show name, description,
 * struck-through original price and price from the row's ProductInfo.
 */
package app.filter.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import network.model.ProductInfo;
import app.filter.ColorRes;
import app.filter.LayoutRes;
import app.filter.ViewIds;
import app.edit.session.ToolItem;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProductAdapter extends BaseMultiItemQuickAdapter<ToolItem, BaseViewHolder> {
   public static final ProductAdapter.Companion companion = new ProductAdapter.Companion(null);
   private View selectedView;
   /**
    * Adapter position of the highlighted product row, compared with getAdapterPosition whenever a
    * row is bound.
    */
   private int selectedPosition;

   public ProductAdapter() {
      super();
      // Position 1 starts selected; position 0 is never selectable because setOnItemClick ignores it.
      this.selectedPosition = 1;
      this.addItemType(0, LayoutRes.item_header);
      this.addItemType(1, LayoutRes.item_product);
   }

   @Override
   protected void setOnItemClick(View v, int positon) {
      // Base click handling runs first, even for header taps and for taps on the already selected
      // row.
      super.setOnItemClick(v, positon);
      if (positon != 0) {
         // Tapping the current selection leaves both fields and every highlight as they are.
         if (this.selectedPosition == positon) {
            return;
         }

         int tipId = ViewIds.iv_select_tip;
         ImageView tipView;
         // The previous row's background and tip are cleared first, in two passes over the same
         // stored view, since a recycled view may be the one tapped now.
         View previousView = this.selectedView;
         if (previousView != null) {
            previousView.setBackground(null);
         }

         previousView = this.selectedView;
         if (previousView != null) {
            tipView = (ImageView)previousView.findViewById(tipId);
            if (tipView != null) {
               tipView.setBackground(null);
            }
         }

         // Then the new row and its tip are highlighted.
         v.setBackgroundResource(ColorRes.selectedBackgroundColor);
         tipView = (ImageView)v.findViewById(tipId);
         if (tipView != null) {
            tipView.setBackgroundResource(ColorRes.selectedShapeBackground);
         }

         this.selectedView = v;
         // For example, tapping position 3 while 1 is selected clears the stored row, highlights
         // row 3 and sets selectedPosition to 3.
         this.selectedPosition = positon;
      }

   }

   @Override
   protected void convert(BaseViewHolder holder, ToolItem item) {
      int type = item.getItemType();
      // Only types 0 and 1 are bound; any other item type leaves the row as it was.
      if (type != 0) {
         if (type == 1) {
            TextView originalPriceView = (TextView)holder.getView(ViewIds.tv_original_price);
            TextPaint paint = originalPriceView.getPaint();
            // Strike through the original price.
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ProductInfo product = item.getProduct();
            holder.setText(ViewIds.tv_title, product != null ? product.getName() : null);
            holder.setText(ViewIds.tv_description, product != null ? product.getDescription() : null);
            // When getProduct returns null, String.valueOf receives a null Integer and shows the
            // text "null"; the same applies to the price.
            holder.setText(ViewIds.tv_original_price, String.valueOf(product != null ? Integer.valueOf(product.getOriginalPrice()) : null));
            holder.setText(ViewIds.tv_price, String.valueOf(product != null ? Integer.valueOf(product.getPrice()) : null));
            // Both branches are needed because rows are recycled: without the else branch a reused
            // view would keep a highlight from another position.
            if (holder.getAdapterPosition() == this.selectedPosition) {
               holder.itemView.setBackgroundResource(ColorRes.selectedBackgroundColor);
               ((ImageView)holder.itemView.findViewById(ViewIds.iv_select_tip)).setBackgroundResource(ColorRes.selectedShapeBackground);
               // Refreshing selectedView during binding makes the next tap clear the view that
               // actually shows the selection now.
               this.selectedView = holder.itemView;
            } else {
               holder.itemView.setBackground(null);
               holder.itemView.findViewById(ViewIds.iv_select_tip).setBackground(null);
            }
         }
      } else {
         // Header rows only show the item's name.
         holder.setText(ViewIds.tv_title, item.getName());
      }

   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
