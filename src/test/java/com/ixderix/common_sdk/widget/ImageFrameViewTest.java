/*
 * Uses Robolectric's native graphics so that real pixels and layout margins can be checked. The
 * first test draws a frame built from eight solid-colour piece files around a white picture in a
 * 100×100 view, then turns the frame off. The second test checks that ImageFrameLayout insets its
 * drawing view by the frame offset.
 */
package com.ixderix.common_sdk.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.edit.session.FilterState;
import app.editor.history.FilterType;
import app.sdk.core.R;
import com.ixderix.common_sdk.tools.AppContext;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFrameViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // leftTop, top, rightTop, left, right, leftBottom, bottom, rightBottom
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW,
            Color.CYAN, Color.MAGENTA, Color.BLACK, Color.GRAY};

    /**
     * Writes a 4×4 solid PNG to a temporary file and returns its path. This is the form in which
     * FilterState holds a piece and from which applyFrame decodes it.
     */
    private String piece(int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void applyFrameDrawsThePiecesAroundThePicture() throws IOException {
        FilterState state = new FilterState(FilterType.FRAME);
        state.setLeftTop(piece(COLORS[0]));
        state.setTop(piece(COLORS[1]));
        state.setRightTop(piece(COLORS[2]));
        state.setLeft(piece(COLORS[3]));
        state.setRight(piece(COLORS[4]));
        state.setLeftBottom(piece(COLORS[5]));
        state.setBottom(piece(COLORS[6]));
        state.setRightBottom(piece(COLORS[7]));
        Bitmap picture = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);

        ImageFrameView view = new ImageFrameView(RuntimeEnvironment.getApplication());
        view.setPetternBitmap(picture);
        view.applyFrame(state, true, 10);
        Bitmap shown = render(view);

        // With offset 10, the band covers x or y below 10 or from 90 up, so each point sits inside
        // its own piece. For example, (50,5) falls in the top rectangle (10,0)-(90,10) and (95,95)
        // in the corner (90,90)-(100,100).
        int[][] places = {{5, 5}, {50, 5}, {95, 5}, {5, 50}, {95, 50}, {5, 95}, {50, 95}, {95, 95}};
        for (int i = 0; i < places.length; i++) {
            assertEquals(COLORS[i], shown.getPixel(places[i][0], places[i][1]));
        }
        // The padding of 10 leaves an 80×80 area that the square picture fills, so both the centre
        // and (11,11), one pixel inside the band, stay white.
        assertEquals(Color.WHITE, shown.getPixel(50, 50));
        assertEquals(Color.WHITE, shown.getPixel(11, 11));
        assertEquals(10, view.getFrameOffset());
        assertEquals(state, view.getFrame());

        // Turning the frame off clears the pieces and the padding, so the picture spreads over the
        // former band.
        view.applyFrame(state, false, 10);
        assertEquals(Color.WHITE, render(view).getPixel(5, 5));
        assertEquals(0, view.getFrameOffset());
    }

    @Test
    public void theDrawingSitsInsideTheFrameBand() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppContext.init(activity, false);
        ImageFrameLayout layout = new ImageFrameLayout(activity, null);
        activity.setContentView(layout);
        // The state has no piece files. The main looper is idled before the margins are read, so
        // any work the layout posted has run.
        layout.applyFrame(new FilterState(FilterType.FRAME), true, 10);
        layout.setPetternBitmap(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.findViewById(R.id.frame_draw_view).getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(10, params.bottomMargin);
    }

    /**
     * Lays the view out at exactly 100×100 before drawing, because onDraw places the pieces from
     * width and height, which stay 0 until layout.
     */
    private static Bitmap render(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown;
    }
}
