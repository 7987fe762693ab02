/*
 * Shows a dialog listing six member benefits in a three-column grid with a close button. The
 * constructor fills the item list, and onCreateDialog sets the content layout. onStart then makes
 * the window transparent, full width and wrap-content high, and wires up the RecyclerView and
 * close button. Views are looked up on the Dialog itself, so that setup waits for onStart, by
 * which point the dialog exists.
 */
package app.filter.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.ColorRes;
import app.filter.FilterStyles;
import app.filter.LayoutRes;
import app.filter.ViewIds;
import app.filter.adapter.MenuAdapter;
import app.edit.session.NamedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FilterDialogFragment extends DialogFragment {
   private final List<NamedItem> items = new ArrayList<>();
   private final MenuAdapter adapter = new MenuAdapter();
   private HashMap cache;

   private final void setupRecyclerView() {
      Dialog dialog = this.getDialog();
      // A null dialog skips all list and button setup.
      if (dialog != null) {
         RecyclerView recyclerView = (RecyclerView)dialog.findViewById(ViewIds.recycler_view);
         // Three columns lay the six items out in two rows.
         recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
         recyclerView.setAdapter(this.adapter);
         // onStart can run more than once, so the layout manager, adapter data and click listener
         // are assigned again each time, replacing the earlier ones instead of adding duplicates.
         this.adapter.setNewInstance(this.items);
         dialog.findViewById(ViewIds.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               FilterDialogFragment.this.dismiss();
            }
         });
      }

   }

   public void clearCache() {
      HashMap cache = this.cache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      AppCompatDialog dialog = new AppCompatDialog(this.getContext());
      dialog.setContentView(LayoutRes.dialog_vip_benefits);
      return dialog;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearCache();
   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width and content height.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            View decorView = window.getDecorView();
            // Zero decor padding lets the content reach both screen edges at MATCH_PARENT width.
            decorView.setPadding(0, 0, 0, 0);
            // The edited params take effect only once they are set back on the window.
            window.setAttributes(params);
         }
      }

      this.setupRecyclerView();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.setStyle(DialogFragment.STYLE_NO_TITLE, FilterStyles.backgroundRes);
   }

   public FilterDialogFragment() {
      // Each entry pairs an icon resource with the label shown in the grid, and the insertion
      // order here is the display order.
      this.items.add(new NamedItem(ColorRes.vipBadge, "会员标识"));
      this.items.add(new NamedItem(ColorRes.vipQrCode, "专属二维码"));
      this.items.add(new NamedItem(ColorRes.vipGallery, "专属高清图库"));
      this.items.add(new NamedItem(ColorRes.vipFont, "会员专属字体"));
      this.items.add(new NamedItem(ColorRes.vipTemplate, "会员专属模板"));
      this.items.add(new NamedItem(ColorRes.vipSticker, "会员专属贴纸"));
   }
}
