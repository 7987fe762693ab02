/*
 * Draws a solid horizontal bar under each visible row of a RecyclerView. The constructor parses a
 * color string into the paint and converts a dp height to pixels. getItemOffsets reserves that
 * height below each item, and onDraw fills the reserved strip with the paint. The paint and height
 * are set once and reused on every draw.
 */
package app.editor.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixderix.common_sdk.tools.DisplayUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;

    /**
     * No member here changes this field, so onDraw also draws under the last child.
     */
    private boolean drawLastDivider = true;

    private Paint paint = new Paint();

    public DividerDecoration(String color, int height) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // color fails at construction.
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.FILL);
        // The height arrives in dp. dividerHeight keeps it in pixels, the unit that Rect and
        // Canvas use.
        dividerHeight = DisplayUtils.dpToPx(height);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(rect, view, recyclerView, state);
        // Only the bottom offset is set, so the gap opens below each item and the superclass's
        // other offsets are kept.
        rect.bottom = dividerHeight;
    }


    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {

        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDraw(canvas, recyclerView, state);
        int childCount = recyclerView.getChildCount();
        int i = (drawLastDivider ? 0 : 1);
        int lastIndex = childCount - i;
        // Bars go under every child, or all but the last without drawLastDivider. Example: 5
        // children draw 5 bars.
        for (int i3 = 0; i3 < lastIndex; i3++) {
            View view = recyclerView.getChildAt(i3);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            // Each bar starts at the child's bottom edge and extends down by dividerHeight,
            // filling exactly the space getItemOffsets reserved.
            float top = (float) view.getBottom();
            float bottom = (float) (view.getBottom() + dividerHeight);
            canvas.drawRect((float) view.getLeft(), top, (float) view.getRight(), bottom, paint);
        }
    }
}
