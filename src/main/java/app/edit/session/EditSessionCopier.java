/*
 * Makes a copy of an EditSession whose filter list can be changed without touching the original.
 * Each FilterModel is rebuilt with a filter recreated by FilterFactory.copyFilter from the source
 * filter and its progress floats, plus a new FilterProgressState. The position map is new, but its
 * PositionInfo values are shared. The bitmaps and group are carried over by reference.
 */
package app.edit.session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.editor.history.FilterModel;
import app.editor.history.FilterType;
import com.ixderix.common_sdk.tools.FilterFactory;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class EditSessionCopier {
  public static final EditSession copy(EditSession editSession) {
    // Mask 62 defaults every argument but the type. The setters below then overwrite each field.
    EditSession copySession = new EditSession(editSession.getType(), null, null, null, null, null, 62,
        null);
    List<FilterModel> filters = new ArrayList<>();
    for (FilterModel model : editSession.getFilters()) {
      FilterModel copyModel = new FilterModel(null, null, null, 0, null, false, 63, null);
      GPUImageFilter filter = model.getFilter();
      FilterProgressState progressState = model.getProgressState();
      // A model without a progress state passes null as the float array.
      copyModel.setFilter(FilterFactory.copyFilter(filter, progressState != null ? progressState.getFloatArray() : null));
      copyModel.setType(model.getType());
      copyModel.setFilterId(model.getFilterId());
      copyModel.setHasProgress(model.isHasProgress());
      if (progressState != null) {
        copyModel.setProgressState(new FilterProgressState(progressState.getProgress(), progressState.getFloatArray()));
      }
      copyModel.setPosition(model.getPosition());
      filters.add(copyModel);
    }
    HashMap<FilterType, PositionInfo> positionInfos = new HashMap<>();
    for (Map.Entry<FilterType, PositionInfo> entry : editSession.getPositionMaps().entrySet()) {
      // Only the map is new. Keys and PositionInfo values are the same objects as in the source.
      positionInfos.put(entry.getKey(), entry.getValue());
    }
    copySession.setType(editSession.getType());
    copySession.setFilters(filters);
    // Bitmaps are shared, not duplicated, so recycling one affects both sessions.
    copySession.setBitmap(editSession.getBitmap());
    copySession.setGroup(editSession.getGroup());
    copySession.setMaskBitmap(editSession.getMaskBitmap());
    copySession.setPositionMaps(positionInfos);
    return copySession;
  }
}
