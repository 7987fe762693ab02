/*
 * Declares the callback an editor uses to record a state for undo and redo, plus a second variant
 * for a separate record. Each call carries a FilterType, a bitmap, a FilterState and a second
 * bitmap. DefaultImpls holds static helpers that fill omitted arguments before forwarding to the
 * listener. With them, an omitted type becomes FILTER and the other three become null.
 */
package app.editor.history;

import android.graphics.Bitmap;

import app.edit.session.FilterState;

public interface UndoRedoListener {
   void recordUndoRedoState(FilterType type, Bitmap bitmap, FilterState state, Bitmap secondBitmap);

   void recordSecondUndoRedoState(FilterType type, Bitmap bitmap, FilterState state, Bitmap secondBitmap);

   final class DefaultImpls {
      // Each set bit of mask replaces the matching argument with its default value.
      public static void recordSecondUndoRedoState(UndoRedoListener listener, FilterType type, Bitmap bitmap, FilterState state, Bitmap secondBitmap, int mask, Object superCall) {
         // A non-null superCall marks a super call with default arguments, which these helpers
         // reject; ordinary calls pass null here.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recordSecondUndoRedoState");
         } else {
            // For example mask 14 keeps the caller's type but clears bitmap, state and second
            // bitmap, and mask 0 forwards every argument unchanged.
            if ((mask & 1) != 0) {
               type = FilterType.FILTER;
            }

            if ((mask & 2) != 0) {
               bitmap = null;
            }

            if ((mask & 4) != 0) {
               state = null;
            }

            if ((mask & 8) != 0) {
               secondBitmap = null;
            }

            listener.recordSecondUndoRedoState(type, bitmap, state, secondBitmap);
         }
      }

      public static void recordUndoRedoState(UndoRedoListener listener, FilterType type, Bitmap bitmap, FilterState state, Bitmap secondBitmap, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recordUndoRedoState");
         } else {
            // Same defaults as the second-record helper; mask 1 alone turns the type into FILTER
            // and keeps the other three arguments.
            if ((mask & 1) != 0) {
               type = FilterType.FILTER;
            }

            if ((mask & 2) != 0) {
               bitmap = null;
            }

            if ((mask & 4) != 0) {
               state = null;
            }

            if ((mask & 8) != 0) {
               secondBitmap = null;
            }

            listener.recordUndoRedoState(type, bitmap, state, secondBitmap);
         }
      }
   }
}
