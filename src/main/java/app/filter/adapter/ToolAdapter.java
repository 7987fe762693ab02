/*
 * Shows tool rows (type 1) with a title and icon, plus header rows (type 0) with a label. One tool
 * row is marked as chosen through the selected state of its iv_select image. A click flips that
 * marker on the old and new views directly and records the new position. convert re-applies the
 * marker from selectedPosition each time a row is bound.
 */
package app.filter.adapter;

import android.view.View;
import android.widget.ImageView;

import app.filter.LayoutRes;
import app.filter.ViewIds;
import app.edit.session.LayerData;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ToolAdapter extends BaseMultiItemQuickAdapter<LayerData, BaseViewHolder> {
   public static final ToolAdapter.Companion companion = new ToolAdapter.Companion(null);
   private View selectedView;
   private int selectedPosition;

   public ToolAdapter() {
      super();
      // Position 1 starts selected, and position 0 can never be selected because setOnItemClick ignores it.
      this.selectedPosition = 1;
      this.addItemType(0, LayoutRes.item_header);
      this.addItemType(1, LayoutRes.item_tool);
   }

   @Override
   protected void setOnItemClick(View v, int positon) {
      // Base handling runs before the checks, so header taps and repeat taps still go through it.
      super.setOnItemClick(v, positon);
      if (positon != 0) {
         // A repeat tap on the selected row changes no marker or field.
         if (this.selectedPosition == positon) {
            return;
         }

         int selected = ViewIds.iv_select;
         // The old marker is cleared first, since a recycled view may be the one tapped now.
         View previousView = this.selectedView;
         if (previousView != null) {
            ImageView icSelectTip = (ImageView)previousView.findViewById(selected);
            if (icSelectTip != null) {
               icSelectTip.setSelected(false);
            }
         }

         ImageView selectView = (ImageView)v.findViewById(selected);
         if (selectView != null) {
            selectView.setSelected(true);
         }

         // The view is kept so the next click can clear its marker; convert re-syncs it by position when
         // views are reused.
         this.selectedView = v;
         this.selectedPosition = positon;
      }

   }

   @Override
   protected void convert(BaseViewHolder holder, LayerData item) {
      int type = item.getItemType();
      if (type != 0) {
         if (type == 1) {
            holder.setText(ViewIds.tv_title, item.getLabel());
            holder.setImageResource(ViewIds.iv_icon, item.getIconRes());
            ImageView selectTip = (ImageView)holder.itemView.findViewById(ViewIds.iv_select);
            // Both branches are needed because a recycled view may still carry the selected marker
            // of another position.
            if (holder.getAdapterPosition() == this.selectedPosition) {
               this.selectedView = holder.itemView;
               if (selectTip != null) {
                  selectTip.setSelected(true);
               }
            } else if (selectTip != null) {
               selectTip.setSelected(false);
            }
         }
      } else {
         // Header rows show only the label; no icon is set for them.
         holder.setText(ViewIds.tv_title, item.getLabel());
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
