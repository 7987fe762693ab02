/*
 * Robolectric tests of host-facing helpers. ImagePicker.pickImage must open the gallery screen set
 * up for one image and pass on only the first chosen path. HelpUtils.getUid must create one id and
 * keep it in shared preferences. HelpUtils.hit must deliver a hit that carries that uid to the
 * server that StandInServer.start brings up. Only the last test needs that server.
 */
package com.ixderix.common_sdk.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import app.editor.history.GlideImageLoader;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HostCallsTest {
    private static LocalMedia media(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        return media;
    }

    @Test
    public void pickImageOpensTheGalleryAndHandsOnTheFirstPath() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[] picked = new String[1];
        ImagePicker.INSTANCE.pickImage(host, path -> picked[0] = path);

        Intent gallery = shadowOf(host).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        assertEquals(PictureMimeType.ofImage(), config.chooseMode);
        assertEquals(1, config.maxSelectNum);
        assertTrue(PictureSelectionConfig.imageEngine instanceof GlideImageLoader);

        // Cancelling must leave the callback uncalled, so picked[0] stays null. With two results,
        // only the first path, a.jpg, comes through.
        PictureSelectionConfig.listener.onCancel();
        assertNull(picked[0]);
        PictureSelectionConfig.listener.onResult(Arrays.asList(media("/sdcard/DCIM/a.jpg"), media("/sdcard/DCIM/b.jpg")));
        assertEquals("/sdcard/DCIM/a.jpg", picked[0]);
    }

    @Test
    public void uidIsMadeOnceAndKept() {
        Context context = RuntimeEnvironment.getApplication();
        String uid = HelpUtils.getUid(context);
        assertFalse(uid.isEmpty());
        // A second call returns the same id, and it matches the value stored under
        // key_settings_info_local_uuid in the setting_s preferences.
        assertEquals(uid, HelpUtils.getUid(context));
        assertEquals(uid, context.getSharedPreferences("setting_s", 0).getString("key_settings_info_local_uuid", null));
    }

    @Test
    public void signedHitReachesTheServer() throws Exception {
        StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        // The location ends in a surrogate pair, so the check also covers a character outside the
        // basic plane arriving unchanged.
        HelpUtils.hit(context, "editor-save \uD83D\uDE00");
        Map<String, String> hit = null;
        // The hit arrives asynchronously, so the server's hits are polled every 20 ms, at most 250
        // times (about 5 seconds), until one carries this location.
        for (int i = 0; i < 250 && hit == null; i++) {
            Thread.sleep(20);
            for (Map<String, String> each : StandInServer.hits()) {
                if ("editor-save \uD83D\uDE00".equals(each.get("location"))) {
                    hit = each;
                }
            }
        }
        assertNotNull("no signed hit for editor-save reached the server", hit);
        assertEquals(HelpUtils.getUid(context), hit.get("uid"));
    }
}
