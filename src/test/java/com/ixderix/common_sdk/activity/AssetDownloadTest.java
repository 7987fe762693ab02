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
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.ixderix.common_sdk.tools.AppContext;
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
import app.editor.core.state.TextureState;
import app.editor.history.ImagePicker;
import app.filter.ViewIds;
import app.sdk.core.R;
import gfx.filter.app.processing.core.StyleTransferEngine;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import standin.StandInServer;

/**
 * The editor's asset tabs as the launcher opens them: rows from the asset lists, archives fetched
 * from the stand-in server, checked, unpacked and applied.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetDownloadTest {
    private Activity host;
    private File picture;

    @Before
    public void setUp() throws IOException {
        StandInServer.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // DownloadPaths reads the app's storage from here; the editor sets it again when it starts.
        AppContext.init(host, false);
        picture = new File(host.getFilesDir(), "picture.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private ImagePetternActivity open(String tab) {
        ImagePicker.companion.create(host).startWithOptions(picture.getPath(), host.getFilesDir().getPath(), tab, false);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ImagePetternActivity activity = Robolectric.buildActivity(ImagePetternActivity.class, intent).setup().get();
        await(() -> !rows(activity).isEmpty() || brushes(activity).getItemCount() > 1);
        return activity;
    }

    private static RecyclerView.Adapter<?> brushes(ImagePetternActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_brushes)).getAdapter();
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static List<BaseNode> rows(ImagePetternActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_items);
        return ((BaseNodeAdapter) list.getAdapter()).getData();
    }

    private static String title(BaseNode row) {
        if (row instanceof TextureState) {
            return ((TextureState) row).getSubtitle();
        }
        return row instanceof MediaItem ? ((MediaItem) row).getTitle2() : ((EffectItem) row).getTitle();
    }

    /** The row of that title. */
    private static <T extends BaseNode> T row(ImagePetternActivity activity, String title) {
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
        return list.findViewHolderForAdapterPosition(rows(activity).indexOf(row)).itemView;
    }

    /** Taps the row of that title and returns it. */
    private static <T extends BaseNode> T tap(ImagePetternActivity activity, String title) {
        T row = row(activity, title);
        rowView(activity, row).performClick();
        return row;
    }

    private static void assertPieces(FilterState frame, String folder) {
        String[] pieces = {frame.getLeftTop(), frame.getTop(), frame.getRightTop(), frame.getLeft(), frame.getRight(),
                frame.getLeftBottom(), frame.getBottom(), frame.getRightBottom()};
        for (String piece : pieces) {
            assertNotNull(piece);
            assertTrue(piece, piece.startsWith(folder) && new File(piece).isFile());
        }
    }

    @Test
    public void frameIsDownloadedAndApplied() {
        ImagePetternActivity activity = open("frame");
        FilterState frame = tap(activity, "frame 1");
        ImageFrameLayout frameLayout = activity.findViewById(R.id.frame_layout);
        await(() -> frameLayout.getFrame() == frame);

        String folder = new File(DownloadPaths.getFrame(), "1").getPath();
        assertSame(frame, frameLayout.getFrame());
        assertTrue(frameLayout.getFrameOffset() > 0);
        assertEquals(folder, frame.getLabel());
        assertPieces(frame, folder);
    }

    @Test
    public void textureIsDownloadedAndAppliedAsTheTextureFilter() {
        ImagePetternActivity activity = open("texture");
        TextureState texture = tap(activity, "texture 1");
        GPUImageLayout gpuLayout = activity.findViewById(R.id.gpu_layout);
        await(() -> textureFilter(gpuLayout.getMGPUImageView().getFilter()) != null);

        GPUImageAlphaBlendFilter filter = textureFilter(gpuLayout.getMGPUImageView().getFilter());
        assertNotNull(filter);
        assertSame(texture.getFilter(), filter);
        assertNotNull(filter.getBitmap());
        assertTrue(texture.getPath().startsWith(new File(DownloadPaths.getTexture(), "1").getPath()));
    }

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
        ImagePetternActivity activity = open("frame");
        FilterState frame = row(activity, "frame 1");
        frame.setMd5("00000000000000000000000000000000");
        View badge = rowView(activity, frame).findViewById(ViewIds.downloadItem);
        tap(activity, "frame 1");
        // The download listener hides the badge once it has checked the archive.
        await(() -> badge.getVisibility() == View.GONE);

        ImageFrameLayout frameLayout = activity.findViewById(R.id.frame_layout);
        assertEquals(View.GONE, badge.getVisibility());
        assertFalse(new File(DownloadPaths.getFrame(), "1.zip").exists());
        assertFalse(new File(DownloadPaths.getFrame(), "1").exists());
        assertNotSame(frame, frameLayout.getFrame());
        assertTrue(frame.getLabel() == null || frame.getLabel().isEmpty());
    }

    @Test
    public void aFrameOnDiskIsCarriedOverAndAppliedWithoutADownload() {
        File folder = new File(DownloadPaths.getFrame(), "1");
        assertTrue(ZipUtils.unzip(new File("stubs/host/data/assets/frame/1.zip"), folder.getPath()));
        int before = StandInServer.requests().size();

        ImagePetternActivity activity = open("frame");
        FilterState frame = row(activity, "frame 1");
        assertEquals(folder.getPath(), frame.getLabel());
        assertPieces(frame, folder.getPath());
        tap(activity, "frame 1");
        ImageFrameLayout frameLayout = activity.findViewById(R.id.frame_layout);
        await(() -> frameLayout.getFrame() == frame);

        assertSame(frame, frameLayout.getFrame());
        assertEquals(before, StandInServer.requests().size());
    }

    /** The picture the GPU view shows (the stand-in's capture gives it back unrendered). */
    private static Bitmap shown(GPUImageLayout layout) {
        try {
            return layout.getMGPUImageView().capture();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aStyleIsDownloadedAndThePictureBecomesTheEngineOutput() {
        ImagePetternActivity activity = open("AI filter");
        GPUImageLayout gpuLayout = activity.findViewById(R.id.gpu_layout);
        Bitmap before = shown(gpuLayout);
        MediaItem style = tap(activity, "style 1");
        await(() -> !before.sameAs(shown(gpuLayout)));

        assertTrue(style.getPath().startsWith(new File(DownloadPaths.getStyle(), "1").getPath()));
        StyleTransferEngine engine = new StyleTransferEngine();
        engine.setStylePath(style.getPath());
        Bitmap expected = engine.transfer(before, style.getScale(), activity).output();
        assertTrue(expected.sameAs(shown(gpuLayout)));

        // A style already on disk is marked as such when the list is shown again.
        assertEquals(style.getPath(), ((MediaItem) row(open("AI filter"), "style 1")).getPath());
    }

    @Test
    public void aNetworkBrushIsDownloadedAndItsStampsSet() {
        ImagePetternActivity activity = open("brush");
        RecyclerView list = activity.findViewById(R.id.rv_brushes);
        PaintConfig brush = (PaintConfig) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        PaletteView palette = activity.findViewById(R.id.palette);
        await(() -> palette.getMode() == PaletteView.Mode.PATH_EFFECT);

        String folder = new File(DownloadPaths.getBrush(), "1").getPath();
        List<String> stamps = new ArrayList<>(brush.getTags());
        Collections.sort(stamps);
        assertEquals(Arrays.asList(folder + "/stamp_1.png", folder + "/stamp_2.png"), stamps);
        assertEquals(PaletteView.Mode.PATH_EFFECT, palette.getMode());
    }
}
