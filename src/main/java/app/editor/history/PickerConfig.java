/*
 * Carries the options for one picker launch as a Serializable object sent through an Intent extra:
 * source uri, initial tag, keep-original and crop flags, export directory, an edit mode and
 * optional extra data. ImagePicker fills it through the setters just before launching, and the
 * receiving screen reads it back with the getters.
 */
package app.editor.history;

import network.model.MemberInfo;
import app.edit.session.Placeholder;

import java.io.Serializable;

/**
 * Being Serializable means every non-transient field, extraData included, must serialize when the
 * Intent extra is written.
 */
public final class PickerConfig implements Serializable {
   private String uri;
   private String initTag;
   private boolean keepOriginal;
   private boolean cropEnabled;
   private String exportDir;
   private ImagePicker.EditMode mode;
   private Placeholder extraData;

   public final String getUri() {
      return this.uri;
   }

   public final String getInitTag() {
      return this.initTag;
   }

   public final boolean isKeepOriginal() {
      return this.keepOriginal;
   }

   public final boolean isCropEnabled() {
      return this.cropEnabled;
   }

   public final String getExportDir() {
      return this.exportDir;
   }

   public final Placeholder getExtraData() {
      return this.extraData;
   }

   public PickerConfig() {
      // Only mode gets an explicit start value; the other fields keep Java defaults of null and
      // false until a setter runs.
      this.mode = ImagePicker.EditMode.EDIT;
   }

   public final void setUri(String uri) {
      this.uri = uri;
   }

   public final void setInitTag(String initTag) {
      this.initTag = initTag;
   }

   public final void setKeepOriginal(boolean keepOriginal) {
      this.keepOriginal = keepOriginal;
   }

   public final void setCropEnabled(boolean cropEnabled) {
      this.cropEnabled = cropEnabled;
   }

   public final void setExportDir(String exportDir) {
      this.exportDir = exportDir;
   }

   // Throws a NullPointerException whenever extra data is set.
   public final void setTrimFlag(boolean trimmed) {
      if (this.extraData != null) {
         throw null;
      }

   }

   // Throws a NullPointerException whenever extra data is set.
   public final boolean isTrimmed() {
      if (this.extraData != null) {
         throw null;
      }

      return false;
   }

   // Throws a NullPointerException whenever extra data is set.
   public final void dispatchTo(MemberInfo member) {
      Placeholder extra = this.extraData;
      if (extra != null) {
         member.isVip();
         throw null;
      }

      if (extra != null) {
         member.getVipLevel();
         throw null;
      }

   }
}
