/*
 * Base class that stores one DataCallback, which subclasses can invoke with a byte array, an
 * offset and a count.
 */
package app.filter.callback;

public abstract class OutputHolder {
   protected OutputHolder.DataCallback listener;

   public final void setListener(OutputHolder.DataCallback listener) {
      this.listener = listener;
   }

   public interface DataCallback {
      void onBytes(byte[] byteArray, int offset, int count);
   }
}
