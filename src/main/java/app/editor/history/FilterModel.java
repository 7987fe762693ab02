/*
 * Holds one applied image filter as a mutable value: the GPUImage filter instance, its FilterType
 * category, a string id, an integer position, an optional progress state and a flag telling
 * whether progress applies. The six-argument constructor stores each field exactly as given. The
 * masked constructor swaps chosen arguments for defaults before delegating to it. The no-argument
 * constructor uses that path with every default. equals, hashCode and toString all cover the same
 * six fields, so two models agree on equality exactly when all six match.
 */
package app.editor.history;

import app.edit.session.FilterProgressState;

import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FilterModel {
   private GPUImageFilter filter;
   private FilterType type;
   private String filterId;
   private int position;
   private FilterProgressState progressState;
   private boolean hasProgress;

   /**
    * Mask 63 sets bits 1 through 32, so the model gets a null filter, type NORMAL, an empty id,
    * position 0, a null progress state and hasProgress true.
    */
   public FilterModel() {
      this(null, null, null, 0, null, false, 63, null);
   }

   public final GPUImageFilter getFilter() {
      return this.filter;
   }

   public final void setFilter(GPUImageFilter filter) {
      this.filter = filter;
   }

   public final FilterType getType() {
      return this.type;
   }

   public final void setType(FilterType type) {
      this.type = type;
   }

   public final String getFilterId() {
      return this.filterId;
   }

   public final void setFilterId(String filterId) {
      this.filterId = filterId;
   }

   public final int getPosition() {
      return this.position;
   }

   public final void setPosition(int position) {
      this.position = position;
   }

   public final FilterProgressState getProgressState() {
      return this.progressState;
   }

   public final void setProgressState(FilterProgressState progressState) {
      this.progressState = progressState;
   }

   public final boolean isHasProgress() {
      return this.hasProgress;
   }

   public final void setHasProgress(boolean hasProgress) {
      this.hasProgress = hasProgress;
   }

   public FilterModel(GPUImageFilter filter, FilterType type, String filterId, int position, FilterProgressState progressState, boolean hasProgress) {
      this.filter = filter;
      this.type = type;
      this.filterId = filterId;
      this.position = position;
      this.progressState = progressState;
      this.hasProgress = hasProgress;
   }

   // Each set bit of mask replaces the matching argument with its default value.
   public FilterModel(GPUImageFilter filter, FilterType type, String filterId, int position, FilterProgressState progressState, boolean hasProgress, int mask, DefaultConstructorMarker marker) {
      // Bit 16 is tested the opposite way from the others but still yields null when set, and bit
      // 32 makes hasProgress true rather than false; for example mask 6 keeps filter, position,
      // state and flag but forces type NORMAL and an empty id.
      this((mask & 1) != 0 ? null : filter, (mask & 2) != 0 ? FilterType.NORMAL : type, (mask & 4) != 0 ? "" : filterId, (mask & 8) != 0 ? 0 : position,
            (mask & 16) == 0 ? progressState : null, (mask & 32) != 0 ? true : hasProgress);
   }

   @Override
   public boolean equals(Object other) {
      // The same reference short-circuits to true; null or any non-FilterModel argument falls
      // through to the final false.
      if (this != other) {
         if (other instanceof FilterModel) {
            FilterModel model = (FilterModel)other;
            // Objects.equals treats two null fields as equal, so two models built with the
            // no-argument constructor compare equal.
            if (Objects.equals(this.filter, model.filter) && Objects.equals(this.type, model.type) && Objects.equals(this.filterId, model.filterId) && this.position == model.position && Objects.equals(this.progressState, model.progressState) && this.hasProgress == model.hasProgress) {
               return true;
            }

            return false;
         }
      } else {
         return true;
      }

      return false;
   }

   @Override
   public int hashCode() {
      GPUImageFilter filter = this.filter;
      // Folds the fields with multiplier 31 in the same order equals checks them, using 0 for a
      // null field and 1 or 0 for the flag, so equal models always hash alike.
      int result = (filter != null ? filter.hashCode() : 0) * 31;
      FilterType type = this.type;
      result = (result + (type != null ? type.hashCode() : 0)) * 31;
      String filterId = this.filterId;
      // The position is added as its raw int before the next multiply; int arithmetic may overflow
      // here and simply wraps.
      result = ((result + (filterId != null ? filterId.hashCode() : 0)) * 31 + this.position) * 31;
      FilterProgressState progressState = this.progressState;
      result = (result + (progressState != null ? progressState.hashCode() : 0)) * 31;
      int progressHash = this.hasProgress ? 1 : 0;
      return result + progressHash;
   }

   @Override
   public String toString() {
      // The printed prefix is GPUImageModel, not the class name, so log lines for this type start
      // with that label.
      return "GPUImageModel(filter=" + this.filter + ", type=" + this.type + ", filterId=" + this.filterId + ", position=" + this.position + ", progressState=" + this.progressState + ", hasProgress=" + this.hasProgress + ")";
   }
}
