/*
 * Finds the launcher activity through the package manager, runs it through its lifecycle and lets
 * time pass. It then gathers the visible texts and draws the window into a PNG before asserting.
 * Printing and the picture come first so both are produced even when an assertion fails. Native
 * graphics mode makes the drawing produce real pixels.
 */
package com.stock.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a device does: the manifest's launcher activity, with its application class.
 * Prints the texts the first screen shows and writes a picture of it to target/first-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTest {

    @Test
    public void launcherShowsSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component names the class, so the test checks the manifest rather
        // than assuming which activity comes first.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        // Nine seconds of idling lets delayed work posted by the first screen run before the
        // screen is read.
        idle(Duration.ofSeconds(9));

        View screen = first.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        System.out.println("First screen (" + launcher.getSimpleName() + ") shows: " + texts);
        writePicture(screen, "target/first-screen.png");

        assertEquals(MainActivity.class, launcher);
        assertTrue(texts.contains(context.getString(com.product.manager.R.string.app_name)));
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not visible is skipped along with all its children, so hidden text is
        // never reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void writePicture(View view, String path) throws IOException {
        // The bitmap takes the view's laid-out size. PNG ignores the quality value of 100.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
