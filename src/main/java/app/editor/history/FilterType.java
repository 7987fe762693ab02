/*
 * Lists the categories of edit that a FilterModel or an undo record carries.
 */
package app.editor.history;

public enum FilterType {
   NORMAL,
   EDIT,
   FILTER,
   ADJUST,
   FRAME,
   TEXTURE,
   DOODLE,
   FOCUS,
   STYLE_TRANSFER,
   DOODLE_COLOR,
   DOODLE_SIZE,
   DOODLE_MASK
}
