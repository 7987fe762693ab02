package app.editor.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixderix.common_sdk.tools.DisplayUtils;

import h.c0.d.k;

public final class DividerDecoration extends RecyclerView.n {
    private int dividerHeight;

    private boolean drawLastDivider = true;

    private Paint paint = new Paint();

    public DividerDecoration(String color, int height) {
        // Color.parseColor throws IllegalArgumentException for an unrecognised color string.
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.FILL);
        // height is given in dp and converted before use.
        dividerHeight = DisplayUtils.dpToPx(height);
    }

    @Override
    public void e(Rect rect, View view, RecyclerView recyclerView, RecyclerView.a0 state) {
        k.e(rect, "outRect");
        k.e(view, "view");
        k.e(recyclerView, "parent");
        k.e(state, "state");
        super.e(rect, view, recyclerView, state);
        // Every item reserves space below it, the last one included.
        rect.bottom = dividerHeight;
    }


    @Override
    public void g(Canvas canvas, RecyclerView recyclerView, RecyclerView.a0 state) {

        k.e(canvas, "c");
        k.e(recyclerView, "parent");
        k.e(state, "state");
        super.g(canvas, recyclerView, state);
        int childCount = recyclerView.getChildCount();
        // drawLastDivider is always true here, so i is 0.
        int i = (drawLastDivider || childCount <= 1 ? 0 : 1);
        int lastIndex = (childCount - 1) - i;
        // Bars go under children 0 to childCount - 2. Example: 5 children draw 4 bars, and the
        // last child gets none.
        for (int i3 = 0; i3 < lastIndex; i3++) {
            View view = recyclerView.getChildAt(i3);
            k.d(view, "view");
            float top = (float) view.getBottom();
            float bottom = (float) (view.getBottom() + dividerHeight);
            canvas.drawRect((float) view.getLeft(), top, (float) view.getRight(), bottom, paint);
        }
    }
}
