package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixderix.common_sdk.activity.ImagePetternActivity;
import com.ixderix.common_sdk.activity.PayResultActivity;
import com.ixderix.common_sdk.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.editor.history.ImagePicker;
import standin.StandInServer;

/**
 * The start: opens the module's screens the way a hosting app does, against the stand-in server,
 * prints each screen's visible texts and writes a PNG of it under target/screens/.
 * Run: mvn -q test -Dtest=ActivityLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityLauncher {
    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + StandInServer.start());
        show("VipActivity", Robolectric.buildActivity(VipActivity.class).setup().get());
        Intent pay = new Intent().putExtra("orderId", "order-1").putExtra("tradeNo", "trade-1");
        show("PayResultActivity", Robolectric.buildActivity(PayResultActivity.class, pay).setup().get());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(host.getFilesDir(), "picture.png");
        try (InputStream in = ActivityLauncher.class.getResourceAsStream("/launcher/picture.png")) {
            Files.copy(in, picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ImagePicker.companion.create(host).enableCrop(true).start(picture.getPath(), new File(host.getFilesDir(), "export").getPath());
        Intent editor = shadowOf(host).getNextStartedActivityForResult().intent;
        show("ImagePetternActivity", Robolectric.buildActivity(ImagePetternActivity.class, editor).setup().get());
    }

    private static void show(String name, Activity activity) throws Exception {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   png: " + out.getPath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
