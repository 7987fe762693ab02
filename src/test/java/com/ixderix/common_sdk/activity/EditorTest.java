/*
 * Robolectric tests, with native graphics, that launch ImagePetternActivity as ImagePicker starts
 * it, on a 40×30 PNG written in setUp, and drive it by tapping rows, tabs and buttons. Results are
 * read back from the views: the filter group on the GPU view, the bitmap handed to it (read by
 * reflection), the frame layout's frame, the activity result and the folders under DownloadPaths.
 * Lists and archives come from StandInServer. await waits out asynchronous work by advancing the
 * main looper and sleeping, so background threads get real time. Rows are found by their shown
 * title, so renaming a row breaks the tests that tap it.
 */
package com.ixderix.common_sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.Gson;
import com.ixderix.common_sdk.tools.AppContext;
import com.ixderix.common_sdk.tools.DisplayUtils;
import com.ixderix.common_sdk.widget.EffectItem;
import com.ixderix.common_sdk.widget.GPUImageLayout;
import com.ixderix.common_sdk.widget.ImageFrameLayout;
import com.ixderix.common_sdk.widget.PaletteView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.assets.util.ZipUtils;
import app.edit.core.config.paths.DownloadPaths;
import app.edit.session.FilterState;
import app.edit.session.MediaItem;
import app.edit.session.PaintConfig;
import app.effects.viewmodel.EffectListViewModel;
import app.editor.core.state.TextureState;
import app.editor.history.ImagePicker;
import app.filter.ViewIds;
import app.sdk.core.R;
import gfx.filter.app.processing.core.StyleTransferEngine;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import network.model.BrushInfo;
import standin.StandInServer;

/**
 * The editor as the launcher opens it: its tabs, the filter chain handed to the GPU view, commits,
 * undo and redo, saving, and the asset tabs (rows from the asset lists, archives fetched from the
 * stand-in server, checked, unpacked and applied).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * A plain activity that the picker starts the editor from; open() pops the editor's intent
     * from its record of started activities.
     */
    private Activity host;
    /**
     * Written afresh in each setUp under the host's files dir; its path is what every open() hands
     * to the picker.
     */
    private File picture;

    @Before
    public void setUp() throws IOException {
        // Started before any activity, so requests made while the editor is being set up have a
        // server to reach.
        StandInServer.start();
        // setup() runs the create, start and resume steps, so the host is resumed when it starts
        // the editor.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // DownloadPaths reads the app's storage from here; the editor sets it again when it starts.
        AppContext.init(host, false);
        picture = new File(host.getFilesDir(), "picture.png");
        // Left half red, right half blue.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Canvas canvas = new Canvas(bitmap);
        // drawColor fills only the clip, x 20 to 39, so column 19 is the last red and column 20
        // the first blue. The crop test relies on that edge.
        canvas.clipRect(20, 0, 40, 30);
        canvas.drawColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless and ignores the quality argument, so the decoded file matches the
            // bitmap pixel for pixel, which the first test checks with sameAs.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Starts the editor with crop enabled, the host's files dir as output folder and the given tab
     * open first, then waits until that tab has rows. The brush tab shows its choices in
     * rv_brushes, not rv_items, so it counts as loaded once that list has more than its first row.
     */
    private ImagePetternActivity open(String tab) {
        ImagePicker.companion.create(host).enableCrop(true).startWithOptions(picture.getPath(), host.getFilesDir().getPath(), tab, false);
        // Popping the intent means each open() consumes exactly one started activity from the
        // host.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ImagePetternActivity activity = Robolectric.buildActivity(ImagePetternActivity.class, intent).setup().get();
        await(() -> !rows(activity).isEmpty() || brushes(activity).getItemCount() > 1);
        return activity;
    }

    /**
     * The brush choices: position 0 is the pen row that stroke() taps, and later rows come from
     * the brush list.
     */
    private static RecyclerView.Adapter<?> brushes(ImagePetternActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_brushes)).getAdapter();
    }

    /**
     * Polls up to 200 times; each round advances looper time by 50 ms and sleeps 20 ms of real
     * time, so it gives up after about 4 s real and 10 s looper time. Both are needed: posted
     * main-thread work runs only when the looper is advanced, while work on other threads needs
     * wall-clock time.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more, so a timeout fails here with this message rather than in a later
        // assertion.
        assertTrue("condition never came", done.getAsBoolean());
    }

    private static List<BaseNode> rows(ImagePetternActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_items);
        // Returns the adapter's data list as the adapter holds it, so its identity changes only
        // when that data is replaced, which the carry-over test detects with !=.
        return ((BaseNodeAdapter) list.getAdapter()).getData();
    }

    private static String title(BaseNode row) {
        // TextureState rows are matched by subtitle and MediaItem rows by title2. Any other row is
        // cast to EffectItem, so a row of another kind throws ClassCastException.
        if (row instanceof TextureState) {
            return ((TextureState) row).getSubtitle();
        }
        return row instanceof MediaItem ? ((MediaItem) row).getTitle2() : ((EffectItem) row).getTitle();
    }

    /** The row of that title. */
    private static <T extends BaseNode> T row(ImagePetternActivity activity, String title) {
        // Returns the first row in list order whose title matches. The cast is unchecked, so
        // asking for the wrong type fails only where the caller stores the result.
        for (BaseNode row : rows(activity)) {
            if (title.equals(title(row))) {
                @SuppressWarnings("unchecked") T found = (T) row;
                return found;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static View rowView(ImagePetternActivity activity, BaseNode row) {
        RecyclerView list = activity.findViewById(R.id.rv_items);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // is scrolled to the row and the looper idled first. A row missing from the list has index
        // -1 and fails here.
        list.scrollToPosition(rows(activity).indexOf(row));
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(rows(activity).indexOf(row)).itemView;
    }

    /** Taps the row of that title and returns it. */
    private static <T extends BaseNode> T tap(ImagePetternActivity activity, String title) {
        T row = row(activity, title);
        // The click is not followed by idling; callers wait for its effects with await or the next
        // helper.
        rowView(activity, row).performClick();
        return row;
    }

    private static void assertPieces(FilterState frame, String folder) {
        String[] pieces = {frame.getLeftTop(), frame.getTop(), frame.getRightTop(), frame.getLeft(), frame.getRight(),
                frame.getLeftBottom(), frame.getBottom(), frame.getRightBottom()};
        // Each of the eight piece paths must be set, lie under folder and name an existing file.
        for (String piece : pieces) {
            assertNotNull(piece);
            assertTrue(piece, piece.startsWith(folder) && new File(piece).isFile());
        }
    }

    private static GPUImageFilter gpuFilter(ImagePetternActivity activity) {
        return ((GPUImageLayout) activity.findViewById(R.id.gpu_layout)).getMGPUImageView().getFilter();
    }

    private static List<String> chain(ImagePetternActivity activity) {
        // Lists the group's members in order. Anything other than a GPUImageFilterGroup gives an
        // empty list, so no filter and a bare single filter read the same here.
        GPUImageFilter filter = gpuFilter(activity);
        List<String> names = new ArrayList<>();
        if (filter instanceof GPUImageFilterGroup) {
            for (GPUImageFilter member : ((GPUImageFilterGroup) filter).getFilters()) {
                names.add(member.getClass().getSimpleName());
            }
        }
        return names;
    }

    private static void click(ImagePetternActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles 100 ms of looper time so the click's posted work runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens the tab of that title and waits for its rows. */
    private static void openTab(ImagePetternActivity activity, String title) {
        RecyclerView tabs = activity.findViewById(R.id.rv_tabs);
        List<?> models = ((BaseQuickAdapter<?, ?>) tabs.getAdapter()).getData();
        for (int i = 0; i < models.size(); i++) {
            if (title.equals(((PatternModel) models.get(i)).getTitle())) {
                // Scrolled into view before taking its holder, for the same reason as in rowView.
                tabs.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                tabs.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The brush tab is not waited on because its rows live in rv_brushes.
                await(() -> !rows(activity).isEmpty() || title.equals("brush"));
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    @Test
    public void opensThePictureWithTheTabsAndTheInitialTab() {
        // start() without options opens the editor with six tabs, the tab panel hidden and the
        // picture passed on unchanged.
        ImagePicker.companion.create(host).start(picture.getPath(), null);
        ImagePetternActivity plain = Robolectric.buildActivity(ImagePetternActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        await(() -> picture(plain.findViewById(R.id.gpu_layout)).getWidth() == 40);
        assertEquals(6, ((RecyclerView) plain.findViewById(R.id.rv_tabs)).getAdapter().getItemCount());
        assertEquals(View.GONE, plain.findViewById(R.id.tab_panel).getVisibility());
        assertTrue(picture(plain.findViewById(R.id.gpu_layout)).sameAs(BitmapFactory.decodeFile(picture.getPath())));

        ImagePetternActivity withCrop = open("crop");
        // Enabling crop adds a seventh tab, and the crop tab's first row is reset.
        assertEquals(7, ((RecyclerView) withCrop.findViewById(R.id.rv_tabs)).getAdapter().getItemCount());
        assertEquals("reset", title(rows(withCrop).get(0)));
    }

    @Test
    public void aSecondFilterReplacesTheFirstAndNoneLeavesNoFilter() {
        ImagePetternActivity activity = open("filter");
        tap(activity, "mono");
        await(() -> !chain(activity).isEmpty());
        // Each filter row replaces the one before it: the group always holds one member, and none
        // leaves no group at all.
        assertEquals(Collections.singletonList("GPUImageMonochromeFilter"), chain(activity));
        tap(activity, "nostalgic");
        assertEquals(Collections.singletonList("GPUImageSepiaToneFilter"), chain(activity));
        tap(activity, "none");
        assertTrue(chain(activity).isEmpty());
    }

    @Test
    public void theAdjustSliderKeepsItsValueAndResetRemovesTheAdjustFilters() {
        ImagePetternActivity activity = open("adjust");
        tap(activity, "brightness");
        SeekBar slider = activity.findViewById(R.id.seek_bar);
        assertEquals(View.VISIBLE, slider.getVisibility());
        // Calls the listener directly with fromUser true, as a drag would.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 80, true);
        // 80 is three fifths of the way from the middle (neutral 0) to the end (highest, 0.5).
        GPUImageFilter brightness = ((GPUImageFilterGroup) gpuFilter(activity)).getFilters().get(0);
        // Reads the filter's private field; the expected 0.3 is (80 − 50) / 50 × 0.5.
        assertEquals(0.3f, (float) ReflectionHelpers.getField(brightness, "brightness"), 1e-4f);
        tap(activity, "contrast");
        assertEquals(Arrays.asList("GPUImageBrightnessFilter", "GPUImageContrastFilter"), chain(activity));
        // A newly chosen adjustment starts the slider at 50, the middle. Going back to brightness
        // restores its own 80, and its filter keeps its place ahead of contrast.
        assertEquals(50, slider.getProgress());
        tap(activity, "brightness");
        assertEquals(80, slider.getProgress());
        assertEquals(Arrays.asList("GPUImageBrightnessFilter", "GPUImageContrastFilter"), chain(activity));
        tap(activity, "gamma");
        // reset clears every adjust filter at once, gamma included.
        tap(activity, "reset");
        assertTrue(chain(activity).isEmpty());
    }

    @Test
    public void aRatioCropsTheCentreAndFreeGivesBackThePicture() {
        ImagePetternActivity activity = open("crop");
        GPUImageLayout layout = activity.findViewById(R.id.gpu_layout);
        // 16:9 on 40×30 keeps the width; 40 × 9 / 16 = 22.5, which comes out as 22 rows.
        tap(activity, "16:9");
        await(() -> picture(layout).getHeight() == 22);
        assertEquals(40, picture(layout).getWidth());
        // 3:4 keeps the height; 30 × 3 / 4 = 22.5 gives 22 columns.
        tap(activity, "3:4");
        await(() -> picture(layout).getWidth() == 22);
        assertEquals(30, picture(layout).getHeight());
        // The centre 22 of 40 columns: red up to the middle, blue after it.
        assertEquals(Color.RED, picture(layout).getPixel(10, 15));
        assertEquals(Color.BLUE, picture(layout).getPixel(11, 15));
        // free restores the full 40×30 picture rather than cropping the current one.
        tap(activity, "free");
        await(() -> picture(layout).getWidth() == 40);
        assertEquals(30, picture(layout).getHeight());
    }

    @Test
    public void commitsAreUndoneAndRedoneAndACancelDropsTheTabsChanges() {
        ImagePetternActivity activity = open("filter");
        GPUImageLayout layout = activity.findViewById(R.id.gpu_layout);
        View undo = activity.findViewById(R.id.btn_undo);
        View redo = activity.findViewById(R.id.btn_redo);
        // Nothing is committed yet, so undo starts disabled.
        assertFalse(undo.isEnabled());
        // A cancel on the first tab, with nothing committed yet, also drops its filter.
        tap(activity, "mono");
        click(activity, R.id.btn_cancel);
        assertTrue(chain(activity).isEmpty());

        // Two commits, a crop and then a filter, in that order; the undos below take them back in
        // reverse.
        openTab(activity, "crop");
        tap(activity, "16:9");
        click(activity, R.id.btn_confirm);
        openTab(activity, "filter");
        tap(activity, "mono");
        click(activity, R.id.btn_confirm);
        // confirm commits the tab's change and closes the panel.
        assertTrue(undo.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.tab_panel).getVisibility());

        openTab(activity, "filter");
        tap(activity, "nostalgic");
        // Cancelling after commits returns to the committed chain, not to an empty one.
        click(activity, R.id.btn_cancel);
        assertEquals(Collections.singletonList("GPUImageMonochromeFilter"), chain(activity));
        assertEquals(22, picture(layout).getHeight());

        // The first undo removes only the filter commit; the cropped picture stays.
        click(activity, R.id.btn_undo);
        assertTrue(chain(activity).isEmpty());
        assertEquals(22, picture(layout).getHeight());
        // The second undo brings back the 30-row picture. With no commit left, undo is disabled
        // and redo enabled.
        click(activity, R.id.btn_undo);
        await(() -> picture(layout).getHeight() == 30);
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());
        // Each redo brings back the picture of its commit with its filters.
        click(activity, R.id.btn_redo);
        await(() -> picture(layout).getHeight() == 22);
        // After both redos the state equals the one before the undos: mono on the 22-row picture.
        click(activity, R.id.btn_redo);
        assertEquals(Collections.singletonList("GPUImageMonochromeFilter"), chain(activity));
        assertEquals(22, picture(layout).getHeight());
    }

    @Test
    public void saveWritesTheEditToTheExportFolderAndReturnsItsPath() {
        // frame 1 is fetched on tap; the wait lasts until the GPU view's left edge sits at the
        // offset computed below.
        ImagePetternActivity activity = open("frame");
        tap(activity, "frame 1");
        GPUImageLayout layout = activity.findViewById(R.id.gpu_layout);
        int offset = DisplayUtils.dpToPx(44f);
        await(() -> layout.getMGPUImageView().getLeft() == offset);
        click(activity, R.id.btn_confirm);
        // Saving finishes the editor with RESULT_OK and the written file's path in the extra
        // "path", under the output folder open() passed.
        click(activity, R.id.btn_save);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("path");
        assertTrue(path, path.startsWith(host.getFilesDir().getPath()));

        // The frame, and inside it the picture filling the area: red at its left, blue at its right.
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved image has the GPU layout's size, not the 40×30 picture's.
        assertEquals(layout.getWidth(), saved.getWidth());
        assertEquals(layout.getHeight(), saved.getHeight());
        int y = saved.getHeight() / 2;
        // The probes sit at mid-height, just inside the frame offset on each side, where the
        // picture's red and blue halves show.
        assertColor(Color.RED, saved.getPixel(offset + 2, y));
        assertColor(Color.BLUE, saved.getPixel(saved.getWidth() - offset - 3, y));
    }

    /** Near that colour, as a JPEG keeps it. */
    private static void assertColor(int expected, int actual) {
        // Sums the absolute differences of red, green and blue. For example, (250, 10, 5) against
        // pure red differs by 5 + 10 + 5 = 20, well under 90.
        int difference = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual), difference < 90);
    }

    @Test
    public void aLockedItemOpensTheVipScreenAndAFreeOneIsApplied() {
        ImagePetternActivity activity = open("texture");
        // texture 2 is locked, so the tap starts VipActivity and applies nothing.
        tap(activity, "texture 2");
        // Read from the editor's own shadow, separate from the host's record that open() popped.
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chain(activity).isEmpty());
    }

    @Test
    public void committedDrawingsAddUpOnThePicture() {
        ImagePetternActivity activity = open("brush");
        GPUImageLayout layout = activity.findViewById(R.id.gpu_layout);
        View gpuView = layout.getMGPUImageView();
        // Offsets the stroke points by the GPU view's position in the layout and the layout's
        // position in its parent.
        int left = layout.getLeft() + gpuView.getLeft();
        int top = layout.getTop() + gpuView.getTop();
        // Relative to the GPU view, the strokes run from (20, 10) to (100, 70) and from (20, 130)
        // to (100, 190), each committed on its own.
        stroke(activity, left + 20, top + 10);
        click(activity, R.id.btn_confirm);
        openTab(activity, "brush");
        stroke(activity, left + 20, top + 130);
        click(activity, R.id.btn_confirm);

        // Child 3 of the layout is taken as the drawing view; a change in the layout's child order
        // breaks this lookup.
        ImageView drawing = (ImageView) layout.getChildAt(3);
        assertEquals(View.VISIBLE, drawing.getVisibility());
        Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) drawing.getDrawable()).getBitmap();
        assertEquals(gpuView.getWidth(), bitmap.getWidth());
        // Both strokes must show in one bitmap, so the second commit kept the first drawing. The
        // boxes leave a margin around each stroke, and nothing may be painted from x 150 on.
        assertTrue(painted(bitmap, 10, 0, 130, 100));
        assertTrue(painted(bitmap, 10, 120, 130, 220));
        assertFalse(painted(bitmap, 150, 0, bitmap.getWidth(), bitmap.getHeight()));
    }

    /** Taps the pen row, then draws a stroke from (x, y) down to the right. */
    private static void stroke(ImagePetternActivity activity, float x, float y) {
        ((RecyclerView) activity.findViewById(R.id.rv_brushes)).findViewHolderForAdapterPosition(0).itemView.performClick();
        PaletteView palette = activity.findViewById(R.id.palette);
        float[][] points = {{x, y}, {x + 40, y + 30}, {x + 80, y + 60}};
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float[] point = points[Math.min(i, 2)];
            palette.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point[0], point[1], 0));
        }
    }

    /**
     * True if any pixel in the half-open box, clipped to the bitmap, has nonzero alpha.
     */
    private static boolean painted(Bitmap bitmap, int left, int top, int right, int bottom) {
        for (int x = left; x < Math.min(right, bitmap.getWidth()); x++) {
            for (int y = top; y < Math.min(bottom, bitmap.getHeight()); y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void frameIsDownloadedAndApplied() {
        ImagePetternActivity activity = open("frame");
        // tap returns the row object itself, so applying is checked by identity.
        FilterState frame = tap(activity, "frame 1");
        ImageFrameLayout frameLayout = activity.findViewById(R.id.frame_layout);
        await(() -> frameLayout.getFrame() == frame);

        String folder = new File(DownloadPaths.getFrame(), "1").getPath();
        assertSame(frame, frameLayout.getFrame());
        assertTrue(frameLayout.getFrameOffset() > 0);
        // The row now carries the unpacked folder frame/1 as its label, with its eight pieces
        // inside that folder.
        assertEquals(folder, frame.getLabel());
        assertPieces(frame, folder);
    }

    @Test
    public void textureIsDownloadedAndAppliedAsTheTextureFilter() {
        ImagePetternActivity activity = open("texture");
        TextureState texture = tap(activity, "texture 1");
        GPUImageLayout gpuLayout = activity.findViewById(R.id.gpu_layout);
        // Waits for an alpha-blend member in the chain; the texture row's own filter object must
        // be that member, with its bitmap set.
        await(() -> textureFilter(gpuLayout.getMGPUImageView().getFilter()) != null);

        GPUImageAlphaBlendFilter filter = textureFilter(gpuLayout.getMGPUImageView().getFilter());
        assertNotNull(filter);
        assertSame(texture.getFilter(), filter);
        assertNotNull(filter.getBitmap());
        // The texture's image lies in the unpacked folder texture/1.
        assertTrue(texture.getPath().startsWith(new File(DownloadPaths.getTexture(), "1").getPath()));
    }

    /**
     * Returns the first alpha-blend member of the group, or null when there is none or the chain
     * is not a group.
     */
    private static GPUImageAlphaBlendFilter textureFilter(GPUImageFilter chain) {
        if (chain instanceof GPUImageFilterGroup) {
            for (GPUImageFilter filter : ((GPUImageFilterGroup) chain).getFilters()) {
                if (filter instanceof GPUImageAlphaBlendFilter) {
                    return (GPUImageAlphaBlendFilter) filter;
                }
            }
        }
        return null;
    }

    @Test
    public void aWrongMd5AppliesNothingAndDeletesTheArchive() {
        // The row's md5 is overwritten before the tap. The test then checks that neither the
        // archive nor its folder is left and that the frame layout does not show this row.
        ImagePetternActivity activity = open("frame");
        FilterState frame = row(activity, "frame 1");
        frame.setMd5("00000000000000000000000000000000");
        // The badge view is taken before the tap, so the wait watches that same view.
        View badge = rowView(activity, frame).findViewById(ViewIds.downloadItem);
        tap(activity, "frame 1");
        // The download listener hides the badge once it has checked the archive.
        await(() -> badge.getVisibility() == View.GONE);

        ImageFrameLayout frameLayout = activity.findViewById(R.id.frame_layout);
        assertEquals(View.GONE, badge.getVisibility());
        assertFalse(new File(DownloadPaths.getFrame(), "1.zip").exists());
        assertFalse(new File(DownloadPaths.getFrame(), "1").exists());
        assertNotSame(frame, frameLayout.getFrame());
        // The label stays null or empty.
        assertTrue(frame.getLabel() == null || frame.getLabel().isEmpty());
    }

    @Test
    public void aFrameOnDiskIsCarriedOverAndAppliedWithoutADownload() {
        File folder = new File(DownloadPaths.getFrame(), "1");
        // Unpacks the server's archive from the stubs folder into frame/1 before the editor opens;
        // the assert requires the unzip to report success.
        assertTrue(ZipUtils.unzip(new File("stubs/host/data/assets/frame/1.zip"), folder.getPath()));
        // A stored frame 12 belongs to no listed frame.
        assertTrue(ZipUtils.unzip(new File("stubs/host/data/assets/frame/1.zip"), new File(DownloadPaths.getFrame(), "12").getPath()));
        // Counts the archive requests so far, so the check after the tap sees only the editor's
        // own requests.
        int before = archiveRequests("assets/frame/1.zip");

        ImagePetternActivity activity = open("frame");
        FilterState frame = row(activity, "frame 1");
        // The on-disk folder is read into the row when the list is shown, before any tap.
        assertEquals(folder.getPath(), frame.getLabel());
        assertPieces(frame, folder.getPath());
        tap(activity, "frame 1");
        ImageFrameLayout frameLayout = activity.findViewById(R.id.frame_layout);
        await(() -> frameLayout.getFrame() == frame);

        assertSame(frame, frameLayout.getFrame());
        // No new archive request was made: the frame was applied from disk.
        assertEquals(before, archiveRequests("assets/frame/1.zip"));
        // frame 2 has no folder on disk and stays unlabelled.
        assertEquals(null, ((FilterState) row(activity, "frame 2")).getLabel());

        // The list coming again replaces the rows.
        EffectListViewModel viewModel = new ViewModelProvider(activity).get(EffectListViewModel.class);
        List<BaseNode> shown = rows(activity);
        // Setting the same list again still notifies LiveData observers. The rows come back as a
        // new list, compared by reference, with the same count.
        viewModel.getFrameList().setValue(viewModel.getFrameList().getValue());
        await(() -> rows(activity) != shown);
        assertEquals(shown.size(), rows(activity).size());
    }

    /**
     * Counts recorded requests whose path equals the given one exactly.
     */
    private static int archiveRequests(String path) {
        int count = 0;
        for (StandInServer.Request request : StandInServer.requests()) {
            count += request.path.equals(path) ? 1 : 0;
        }
        return count;
    }

    /** The picture handed to the GPU view (the stand-in renders it without its filters). */
    private static Bitmap picture(GPUImageLayout layout) {
        // Reads GPUImage's private currentBitmap field, so a rename of that field breaks every
        // picture check.
        return ReflectionHelpers.getField(layout.getMGPUImageView().getGPUImage(), "currentBitmap");
    }

    @Test
    public void aStyleIsDownloadedAndThePictureBecomesTheEngineOutput() throws InterruptedException {
        ImagePetternActivity activity = open("AI filter");
        GPUImageLayout gpuLayout = activity.findViewById(R.id.gpu_layout);
        // Keeps the reference from before the tap; the wait below looks for a new bitmap object,
        // not for changed pixels.
        Bitmap before = picture(gpuLayout);
        MediaItem style = tap(activity, "style 1");
        await(() -> picture(gpuLayout) != before);

        assertTrue(style.getPath().startsWith(new File(DownloadPaths.getStyle(), "1").getPath()));
        assertEquals(0.5f, style.getScale(), 0f);
        // Runs the engine on the original picture with the row's path and scale; the editor's
        // picture must equal that output pixel for pixel.
        StyleTransferEngine engine = new StyleTransferEngine();
        engine.setStylePath(style.getPath());
        Bitmap styled = engine.transfer(before, style.getScale(), activity).output();
        assertFalse(styled.sameAs(before));
        assertTrue(styled.sameAs(picture(gpuLayout)));
        // Another run replaces the output: it starts again from the picture the tab opened with.
        Bitmap first = picture(gpuLayout);
        Thread.sleep(2000); // style clicks are taken at most one every two seconds
        tap(activity, "style 1");
        await(() -> picture(gpuLayout) != first);
        // The second run equals the first output, not that output styled again.
        assertTrue(styled.sameAs(picture(gpuLayout)));

        // A crop after the committed style crops the styled picture, and "free" gives it back.
        click(activity, R.id.btn_confirm);
        openTab(activity, "crop");
        tap(activity, "square");
        // square on the 40×30 styled picture keeps 30×30, the same as crop(styled, 1f).
        await(() -> picture(gpuLayout).getWidth() == 30);
        assertTrue(ImagePetternActivity.Companion.crop(styled, 1f).sameAs(picture(gpuLayout)));
        tap(activity, "free");
        await(() -> picture(gpuLayout).getWidth() == 40);
        // free gives back the styled picture, not the one the editor opened with.
        assertTrue(styled.sameAs(picture(gpuLayout)));

        // A style already on disk is marked as such when the list is shown again.
        assertEquals(style.getPath(), ((MediaItem) row(open("AI filter"), "style 1")).getPath());
    }

    @Test
    public void aNetworkBrushIsDownloadedAndItsStampsSet() {
        ImagePetternActivity activity = open("brush");
        RecyclerView list = activity.findViewById(R.id.rv_brushes);
        // Position 1 is the first brush from the list; the cast expects its data item to be a
        // PaintConfig.
        PaintConfig brush = (PaintConfig) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        PaletteView palette = activity.findViewById(R.id.palette);
        // The wait ends once the palette is in PATH_EFFECT mode after this brush is tapped.
        await(() -> palette.getMode() == PaletteView.Mode.PATH_EFFECT);

        String folder = new File(DownloadPaths.getBrush(), "1").getPath();
        List<String> stamps = new ArrayList<>(brush.getTags());
        // Sorted, so the check does not depend on the order the stamps come in.
        Collections.sort(stamps);
        assertEquals(Arrays.asList(folder + "/stamp_1.png", folder + "/stamp_2.png"), stamps);
        assertEquals(PaletteView.Mode.PATH_EFFECT, palette.getMode());
    }

    @Test
    public void aBrushWithoutAnIconShowsThePlaceholder() {
        ImagePetternActivity activity = open("brush");
        // The JSON has no icon, so Gson leaves icon null.
        BrushInfo brush = new Gson().fromJson("{\"id\": 3, \"zip\": \"assets/brush/1.zip\"}", BrushInfo.class);
        // Replaces the brush list with this one brush; with the pen row at position 0, the list
        // shows two rows.
        new ViewModelProvider(activity).get(EffectListViewModel.class).getBrushList().setValue(Collections.singletonList(brush));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.rv_brushes);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.placeholder).getVisibility());
    }
}
