/*
 * Drives PaletteView with synthetic touch events on a 200×200 view and counts painted pixels of
 * getDrawingBitmap. This checks brush stamping, undo and redo, a tap without movement, replaying
 * strokes into a fresh view, and stamp loading that skips a missing file. The @Before method gives
 * each test a newly laid-out view.
 */
package com.ixderix.common_sdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.sdk.core.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PaletteView view;

    @Before
    public void setUp() {
        view = laidOut();
    }

    /**
     * Lays the view out at exactly 200×200 so it has its size before the first touch. The restore
     * test builds its second view the same way.
     */
    private static PaletteView laidOut() {
        PaletteView view = new PaletteView(RuntimeEnvironment.getApplication(), null);
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        return view;
    }

    /**
     * Each stroke is a down, a move to the midpoint, a move to the end point and an up.
     */
    private void stroke(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        touch(MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(MotionEvent.ACTION_MOVE, x1, y1);
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are both 0. The event goes straight to onTouchEvent and is
        // recycled afterwards.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    /**
     * Counts pixels with nonzero alpha in the half-open box [left,right)×[top,bottom), so a mark
     * counts whatever its colour.
     */
    private static int painted(Bitmap drawing, int left, int top, int right, int bottom) {
        int count = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                if (Color.alpha(drawing.getPixel(x, y)) != 0) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void nativeBrushStrokeStampsTheDrawing() {
        view.setPattern(R.drawable.bifeng, false, 0);
        stroke(20, 20, 160, 140);

        Bitmap drawing = view.getDrawingBitmap();
        // The stroke ends at (160,140), and the checked box reaches 20 pixels past that point. The
        // strip with y of 180 or more must stay empty.
        assertTrue(painted(drawing, 20, 20, 180, 160) > 0);
        assertEquals(0, painted(drawing, 0, 180, 200, 200));
        assertTrue(view.canUndo());
    }

    @Test
    public void undoAndRedoStepThroughStrokes() {
        view.setPenColor(Color.RED);
        stroke(10, 10, 190, 30);
        stroke(10, 170, 190, 190);

        // Undo removes only the later stroke in the bottom band, so the top band stays painted and
        // a redo is available. Redo brings the stroke back and leaves nothing to redo.
        view.undo();
        Bitmap drawing = view.getDrawingBitmap();
        assertTrue(painted(drawing, 0, 0, 200, 50) > 0);
        assertEquals(0, painted(drawing, 0, 150, 200, 200));
        assertTrue(view.canRedo());

        view.redo();
        assertTrue(painted(view.getDrawingBitmap(), 0, 150, 200, 200) > 0);
        assertFalse(view.canRedo());
    }

    @Test
    public void aTapAndARestoreWorkBeforeTheFirstMove() {
        // A down and an up at one point, with no move, still counts as an undoable drawing.
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_UP, 50, 50);
        assertTrue(view.canUndo());

        view.setPenColor(Color.RED);
        stroke(10, 10, 190, 30);
        PaletteView restored = laidOut();
        // A view that was never touched replays the strokes from getMDrawingList and paints the
        // same top band.
        restored.restoreDrawings(view.getMDrawingList());
        assertTrue(painted(restored.getDrawingBitmap(), 0, 0, 200, 50) > 0);
    }

    @Test
    public void anUnreadableStampIsSkippedAndTheOthersAreUsed() throws Exception {
        Bitmap stamp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        stamp.eraseColor(Color.GREEN);
        File file = folder.newFile("stamp.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            stamp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first path names a file that does not exist. Loading is asynchronous, so the test
        // idles the main looper every 10 ms, up to 200 times, until something is logged under the
        // images tag. After that, a stroke must still paint using the readable stamp.
        view.setPatternAssets(Arrays.asList(new File(folder.getRoot(), "missing.png").getPath(), file.getPath()), 0, 0);
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("images").isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("the stamps were never loaded", ShadowLog.getLogsForTag("images").isEmpty());

        stroke(20, 20, 160, 140);
        assertTrue(painted(view.getDrawingBitmap(), 0, 0, 200, 200) > 0);
    }
}
