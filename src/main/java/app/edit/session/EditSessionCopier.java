package app.edit.session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.editor.history.FilterModel;
import app.editor.history.FilterType;
import com.ixderix.common_sdk.tools.FilterFactory;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public final class EditSessionCopier {
  public static final EditSession copy(EditSession editSession) {
    // Mask 62 defaults everything but the type. Each field is overwritten below anyway.
    EditSession copySession = new EditSession(editSession.getType(), null, null, null, null, null, 62,
        null);
    List<FilterModel> filters = new ArrayList<>();
    // A null filter list would throw here.
    Iterator iterator = editSession.getFilters().iterator();
    while (iterator.hasNext()) {
      FilterModel model = (FilterModel) iterator.next();
      // The fields that matter are set explicitly below.
      FilterModel copyModel = new FilterModel(null, null, null, 0, null, false, 63, null);
      GPUImageFilter filter = model.getFilter();
      FilterProgressState progressState = model.getProgressState();
      // The filter is rebuilt from its progress values, or from null when the model has none.
      copyModel.setFilter(FilterFactory.copyFilter(filter, progressState != null ? progressState.getFloatArray() : null));
      copyModel.setType(model.getType());
      copyModel.setFilterId(model.getFilterId());
      copyModel.setHasProgress(model.isHasProgress());
      FilterProgressState progressState2 = model.getProgressState();
      if (progressState2 != null) {
        // A fresh progress state, so the copy does not share the original's state object.
        copyModel.setProgressState(new FilterProgressState(progressState2.getProgress(), progressState2.getFloatArray()));
      }
      copyModel.setPosition(model.getPosition());
      filters.add(copyModel);
    }
    // A new map, but the PositionInfo values are the same objects as in the original.
    HashMap positionInfos = new HashMap();
    iterator= editSession.getPositionMaps().entrySet().iterator();

    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      FilterType filterType = (FilterType) entry.getKey();
      PositionInfo positionInfo = (PositionInfo) entry.getValue();
      positionInfos.put(filterType, positionInfo);

    }
    copySession.setType(editSession.getType());
    copySession.setFilters(filters);
    // The bitmap, group and mask are shared by reference, not duplicated.
    copySession.setBitmap(editSession.getBitmap());
    copySession.setGroup(editSession.getGroup());
    copySession.setMaskBitmap(editSession.getMaskBitmap());
    copySession.setPositionMaps(positionInfos);
    return copySession;
  }
}
