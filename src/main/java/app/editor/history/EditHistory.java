/*
 * Keeps edit snapshots on two pairs of stacks. undoList and redoList hold committed steps.
 * secondUndoList and secondRedoList hold intermediate steps recorded while a step is still open.
 * current is the working session that addFilter, removePattern and the record methods change, and
 * every push or restore goes through EditSessionCopier.copy. recordUndoRedoState commits the
 * newest intermediate snapshot if there is one, otherwise current, and then empties both secondary
 * stacks.
 */
package app.editor.history;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import app.edit.session.EditSession;
import app.edit.session.EditSessionCopier;
import app.edit.session.FilterProgressState;
import app.edit.session.FilterState;
import app.edit.session.PositionInfo;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Stack for managing edit sessions for multi level redo / undo.
 */
public final class EditHistory implements UndoRedoListener {
    private final LinkedList<EditSession> undoList = new LinkedList<>();

    private final LinkedList<EditSession> redoList = new LinkedList<>();

    private final LinkedList<EditSession> secondUndoList = new LinkedList<>();

    private final LinkedList<EditSession> secondRedoList = new LinkedList<>();

    /**
     * Starts as an empty NORMAL session. Mask 62 sets bits 2 to 32, so the five arguments after
     * the type take their defaults.
     */
    private EditSession current = new EditSession(FilterType.NORMAL, null, null, null, null, null, 62, null);

    /**
     * Returns true when any entry's filter has the same simple class name as filterModel's filter.
     * TextUtils.equals treats two nulls as equal, so a null filter matches another null filter. An
     * empty list gives a last index of -1, which skips the loop and returns false.
     */
    private final boolean hasSameFilterType(List<FilterModel> list, FilterModel filterModel) {

        int j = CollectionsKt.getLastIndex(list);
        int i = 0;

        if (0 <= j) {
            while (true) {
                String str1;
                String str2;
                GPUImageFilter filterInterface = list.get(i).getFilter();
                if (filterInterface != null) {
                    str1 = filterInterface.getClass().getSimpleName();
                } else {
                    str1 = null;
                }
                GPUImageFilter filterInterface2 = filterModel.getFilter();
                if (filterInterface2 != null) {
                    str2 = filterInterface2.getClass().getSimpleName();
                } else {
                    str2 = null;
                }
                if (TextUtils.equals(str1, str2)) {
                    return true;
                } else if (i == j) {
                    break;
                } else {
                    i++;
                }
            }
        }
        return false;
    }

    @Override
    public void recordUndoRedoState(FilterType petternType, Bitmap b, FilterState f, Bitmap mask) {
        Intrinsics.checkNotNullParameter(petternType, "petternType");
        current.setType(petternType);
        current.setBitmap(b);
        current.setGroup(f);
        current.setMaskBitmap(mask);
        // When intermediate snapshots exist, the newest one is committed and current is reset from
        // it, replacing the fields just written above. Otherwise current itself, with those
        // fields, is committed.
        if (secondUndoList.size() > 0) {
            undoList.add(EditSessionCopier.copy(secondUndoList.getLast()));

            current = EditSessionCopier.copy(undoList.getLast());
        } else {
            EditSession copy = EditSessionCopier.copy(current);
            undoList.add(copy);
        }
        // A commit closes the intermediate run, so its snapshots must not survive into the next
        // step.
        clearSecondaryLists();
    }

    @Override
    public void recordSecondUndoRedoState(FilterType petternType, Bitmap b, FilterState f, Bitmap mask) {
        Intrinsics.checkNotNullParameter(petternType, "petternType");
        current.setType(petternType);
        current.setBitmap(b);
        current.setGroup(f);
        current.setMaskBitmap(mask);
        // Unlike a commit, this neither touches undoList nor clears anything. Snapshots build up
        // until recordUndoRedoState promotes the newest one.
        EditSession copy = EditSessionCopier.copy(current);
        secondUndoList.add(copy);
    }

    public void applyFilter(FilterModel filterModel, FilterType petternType, Integer num) {
        Intrinsics.checkNotNullParameter(filterModel, "filterModel");
        Intrinsics.checkNotNullParameter(petternType, "petternType");
        addFilter(filterModel, petternType, num);
        // A new change makes both redo stacks stale, so they are dropped before the intermediate
        // snapshot is taken.
        clearRedo();
        // Mask 15 flags all four arguments, so each one takes the default defined in
        // UndoRedoListener.
        UndoRedoListener.DefaultImpls.recordSecondUndoRedoState(this, null, null, null, null, 15, null);
    }

    public void addFilter(FilterModel filterModel, FilterType petternType, Integer num) {
        Intrinsics.checkNotNullParameter(filterModel, "filterModel");
        Intrinsics.checkNotNullParameter(petternType, "petternType");
        FilterType filterType = FilterType.FILTER;
        // For FILTER and TEXTURE, every existing entry of that type is removed first. Any
        // exception during removal is swallowed, leaving the list as far as removal got.
        if (petternType == filterType || petternType == FilterType.TEXTURE) {
            try {
                // Walks from the end, so a removal shifts only entries already checked.
                int j = CollectionsKt.getLastIndex(current.getFilters());
                int i = j;
                if (0 <= j) {
                    while (true) {
                        int i2 = i - 1;
                        if (current.getFilters().get(i).getType() == petternType) {
                            current.getFilters().remove(i);
                        }
                        if (i == 0)
                            break;
                        else
                            i = i2;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // If an entry's filter shares filterModel's filter class name, the first such entry is
        // replaced in place. Inserting at i1 pushes the old entry to i2, which is then removed.
        // Example: [A, B, C] with a new B2 becomes [A, B2, B, C] and then [A, B2, C]. With no
        // match, filterModel is appended instead.
        if (hasSameFilterType(current.getFilters(), filterModel)) {
            String str1;
            String str2;
            int j1 = CollectionsKt.getLastIndex(current.getFilters());
            int i1 = 0;
            if (0 <= j1) {
                while (true) {
                    int i2 = i1 + 1;
                    GPUImageFilter filterInterface = current.getFilters().get(i1).getFilter();
                    if (filterInterface != null) {
                        str1 = filterInterface.getClass().getSimpleName();
                    } else {
                        str1 = null;
                    }
                    GPUImageFilter filterInterface2 = filterModel.getFilter();
                    if (filterInterface2 != null) {
                        str2 = filterInterface2.getClass().getSimpleName();
                    } else str2 = null;
                    if (TextUtils.equals(str1, str2)) {
                        current.getFilters().add(i1, filterModel);
                        current.getFilters().remove(i2);
                        break;
                    } else if (i1 == j1) {
                        break;
                    } else {
                        i1 = i2;
                    }
                }
            }
        } else {
            current.getFilters().add(filterModel);
        }
        // Logs the whole session at error level on every call.
        Log.e("addFilter", current.toString());
    }

    public void restoreLastUndo() {
        // Throws away changes made to current since the last commit by copying the newest
        // committed entry. With an empty undo list, current is left as it is.
        if (undoList.size() > 0) {
            current = EditSessionCopier.copy(undoList.getLast());
        }
    }

    public void removePattern(FilterType petternType) {
        Intrinsics.checkNotNullParameter(petternType, "petternType");

        // Builds a new list instead of removing in place, keeping each filter whose type differs.
        // A null filter list ends up as an empty one.
        List<FilterModel> remaining = new ArrayList<>();
        List<FilterModel> filters = this.current.getFilters();
        if (filters != null) {
            for (FilterModel filterModel : filters) {
                if (filterModel.getType() != petternType) {
                    remaining.add(filterModel);
                }
            }
        }
        this.current.setFilters(remaining);

    }

    public void clearSecondaryLists() {
        secondUndoList.clear();
        secondRedoList.clear();
    }

    public GPUImageFilter currentFilter() {
        return current.toGpuFilter();
    }

    public FilterProgressState findProgressState(GPUImageFilter filter) {
        FilterProgressState filterProgressState=null;
        Intrinsics.checkNotNullParameter(filter, "filter");
        // 过滤filters
        for (FilterModel filterModel : current.getFilters()) {
            GPUImageFilter filterInterface = filterModel.getFilter();
            String str = null;
            String simpleName = null;
            if (filterInterface != null) {
                str = filterInterface.getClass().getSimpleName();
            }
            simpleName = filter.getClass().getSimpleName();

            // The loop does not stop at a match. With several entries of the same class, the last
            // one's state wins, and with no match the result is null.
            if (TextUtils.equals(str, simpleName)) {
                filterProgressState=filterModel.getProgressState();
            }
        }
        return filterProgressState;
    }

    public PositionInfo getPositionInfo(FilterType petternType) {
        Intrinsics.checkNotNullParameter(petternType, "petternType");
        return current.getPositionMaps().get(petternType);
    }

    public EditSession lastUndo() {
        if (undoList.size() > 0) {
            // Returns the stacked entry itself rather than a copy, so changing it changes the undo
            // history.
            return undoList.getLast();
        }
        return null;
    }

    public final GPUImageFilter findFilter(GPUImageFilter filter) {
        String str1;
        Intrinsics.checkNotNullParameter(filter, "filter");
        GPUImageFilter p = null;
        // 过滤filters
        for (FilterModel filterModel : current.getFilters()) {
            GPUImageFilter filterInterface = filterModel.getFilter();
            if (filterInterface != null) {
                str1 = filterInterface.getClass().getSimpleName();
            } else str1 = null;
            // As in findProgressState, the last entry whose class name matches wins. With no match
            // the result is null.
            if (TextUtils.equals(str1, filter.getClass().getSimpleName())) {
                p = filterModel.getFilter();
            }
        }
        return p;
    }


    public boolean canRedo() {
        return redoList.size() > 0;
    }

    public boolean canSecondRedo() {
        return secondRedoList.size() > 0;
    }

    public boolean canSecondUndo() {
        return secondUndoList.size() > 0;
    }

    public boolean canUndo() {
        return undoList.size() > 0;
    }

    public final boolean canRedoPattern(FilterType petternType) {
        Intrinsics.checkNotNullParameter(petternType, "petternType");
        // Only the newest redo entry is checked; older entries do not count.
        if (canRedo() && redoList.getLast().getType() == petternType) {
            return true;
        }
        return false;
    }

    public final boolean canUndoPattern(FilterType petternType) {
        Intrinsics.checkNotNullParameter(petternType, "petternType");
        if (canUndo() && undoList.getLast().getType() == petternType) {
            return true;
        }
        return false;
    }

    public EditSession redo() {
        if (canRedo()) {
            // The newest redo entry goes back onto undoList, and current becomes a copy of it.
            // With nothing to redo, current is returned unchanged.
            undoList.add(EditSessionCopier.copy(redoList.getLast()));
            current = EditSessionCopier.copy(undoList.getLast());
            redoList.removeLast();
        }
        return current;
    }

    public EditSession secondRedo() {
        if (canSecondRedo()) {
            // Mirrors redo on the secondary stacks, leaving undoList and redoList untouched.
            secondUndoList.add(EditSessionCopier.copy(secondRedoList.getLast()));
            secondRedoList.removeLast();
            return current = EditSessionCopier.copy(secondUndoList.getLast());
        }
        return current;
    }

    public void clearRedo() {
        this.secondRedoList.clear();
        this.redoList.clear();
    }

    public EditSession undo() {
        EditSession editSession;
        // With nothing to undo, a fresh NORMAL session is returned, but current is not reassigned.
        if (!canUndo()) {
            return new EditSession(FilterType.NORMAL, null, null, null, null, null, 62, null);

        } else {
            // The newest committed entry moves to redoList. current becomes a copy of the entry
            // now on top, or a fresh NORMAL session when none remains. Example: undo [S1, S2]
            // leaves undo [S1] and redo [S2], with current copied from S1.
            redoList.add(EditSessionCopier.copy(undoList.getLast()));
            undoList.removeLast();
            if (canUndo()) {
                editSession = EditSessionCopier.copy(undoList.getLast());
            } else {
                editSession = new EditSession(FilterType.NORMAL, null, null, null, null, null, 62, null);
            }
        }
        this.current = editSession;
        return editSession;
    }

    public EditSession secondUndo() {
        EditSession editSession;
        if (!canSecondUndo()) {
            return new EditSession(FilterType.NORMAL, null, null, null, null, null, 62, null);

        } else {
            secondRedoList.add(EditSessionCopier.copy(secondUndoList.getLast()));
            secondUndoList.removeLast();
            // Falls back in order to the newest remaining intermediate snapshot, then the newest
            // commit, then a fresh NORMAL session. Undoing the first intermediate step therefore
            // returns to the last commit.
            editSession = canSecondUndo()
                    ? EditSessionCopier.copy(secondUndoList.getLast())
                    : canUndo()
                    ? EditSessionCopier.copy(undoList.getLast())
                    : new EditSession(FilterType.NORMAL, null, null, null, null, null, 62, null);
        }
        current = editSession;
        return editSession;
    }
}
