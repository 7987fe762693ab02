/*
 * Builds and launches the pattern screen for picking or editing an image. A caller gets an
 * instance from companion.create(activity), may toggle cropping with enableCrop, then calls start
 * or startWithOptions. Those write the uri, tag, keep-original flag and export directory into the
 * picker's own PickerConfig before launch builds the Intent. The whole config travels as a
 * serializable extra, next to separate uri, exportDir and initTag extras added only when non-null.
 * The result returns to the activity under the stored request code.
 */
package app.editor.history;

import android.app.Activity;
import android.content.Intent;

import com.ixderix.common_sdk.activity.ImagePetternActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImagePicker {
   public static final ImagePicker.Companion companion = new ImagePicker.Companion(null);
   private final Activity activity;
   private final PickerConfig config;
   private int requestCode;

   private final void launch() {
      Intent intent = new Intent(this.activity, ImagePetternActivity.class);
      String uri = this.config.getUri();
      // Null values are skipped, so the receiving screen sees a missing key instead of a null
      // extra.
      if (uri != null) {
         intent.putExtra("uri", uri);
      }

      String exportDir = this.config.getExportDir();
      if (exportDir != null) {
         intent.putExtra("exportDir", exportDir);
      }

      if (this.config.getInitTag() != null) {
         intent.putExtra("initTag", this.config.getInitTag());
      }

      // The full config is attached as well, and it is the only carrier of cropEnabled and
      // keepOriginal.
      intent.putExtra("extra", this.config);
      this.activity.startActivityForResult(intent, this.requestCode);
   }

   public final ImagePicker enableCrop(boolean enabled) {
      this.config.setCropEnabled(enabled);
      return this;
   }

   public final void start(String uri, String exportDir) {
      // Shorthand for no initial tag and keepOriginal false.
      startWithOptions(uri, exportDir, null, false);
   }

   public final void startWithOptions(String uri, String exportDir, String initTag, boolean keepOriginal) {
      this.config.setUri(uri);
      this.config.setInitTag(initTag);
      this.config.setKeepOriginal(keepOriginal);
      // A null exportDir keeps whatever directory an earlier call on this picker set, whereas uri,
      // initTag and keepOriginal are overwritten on every call.
      if (exportDir != null) {
         this.config.setExportDir(exportDir);
      }

      this.launch();
   }

   /**
    * Private, so outside code obtains instances through Companion.create or the marker
    * constructor.
    */
   private ImagePicker(Activity activity) {
      this.activity = activity;
      this.config = new PickerConfig();
   }

   public ImagePicker(Activity activity, DefaultConstructorMarker marker) {
      this(activity);
   }

   public static final class Companion {
      public final ImagePicker create(Activity activity) {
         return new ImagePicker(activity, null);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   public static enum EditMode {
      EDIT,
      FILTER
   }
}
