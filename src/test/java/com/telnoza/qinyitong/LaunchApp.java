/*
 * Runs the app from its launcher activity under Robolectric and follows each screen it starts. The
 * main looper advances in 100 ms steps, and every step checks the currently shown activity for a
 * newly started one, which is then built and becomes the shown screen. When the steps run out, the
 * last screen's decor view is drawn into a bitmap and saved as a PNG.
 */
package com.telnoza.qinyitong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.telnoza.qinyitong.activity.CommingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its launcher does, under Robolectric, against the backend at api.base.url,
 * follows the screens it opens for launch.seconds (default 4), and writes a PNG of the screen it
 * shows to launch.png (default target/screens/launch.png). Not part of the test run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Activity shown = Robolectric.buildActivity(CommingActivity.class).setup().get();
        // Integer.getInteger reads a system property. The default of 4 gives 40 steps of 100 ms
        // each.
        int seconds = Integer.getInteger("launch.seconds", 4);
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Only the newest screen is checked, and getNextStartedActivity consumes the intent. A
            // start made by an earlier screen after it was replaced is never followed.
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next != null) {
                ActivityController<? extends Activity> controller =
                        Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                shown = controller.setup().get();
            }
        }
        View root = shown.getWindow().getDecorView();
        // Each size is at least 1 because createBitmap rejects a zero width or height, which is
        // what an unlaid-out decor view would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("launch.png", "target/screens/launch.png"));
        // Taking the absolute file first gives a parent even for a bare relative name such as
        // "launch.png".
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + shown.getClass().getName() + " against " + Api.BASE_URL + "; screen written to " + png.getAbsolutePath());
    }
}
