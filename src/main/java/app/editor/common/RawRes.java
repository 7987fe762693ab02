package app.editor.common;

import app.sdk.core.R;

public final class RawRes {
   /**
    * Tone curve (.acv) read by the cartoon filter of EditMenus.
    */
   public static final int icon = R.raw.icon;
}
