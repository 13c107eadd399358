/*
 * Starts the app's launcher activity under Robolectric, just as a device would. It then runs the
 * main looper until every visible thumbnail has an image, or until the poll limit is reached.
 * Finally it prints a summary and renders the window into a PNG. The native graphics mode is what
 * makes the drawn bitmap contain real pixels.
 */
package com.mivorio.dev677622.app704912;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in Robolectric (README): opens the manifest's launcher screen, lets the
 * thumbnails load, prints what the screen shows and writes target/gallery.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name comes from the manifest. asSubclass throws ClassCastException if it is
        // not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        int loaded = 0;
        // Polls up to 500 rounds of 10 ms, so about five seconds plus idle time. Only attached
        // children are counted, so if the grid holds more items than children, every round runs.
        for (int i = 0; i < 500 && loaded < grid.getAdapter().getItemCount(); i++) {
            Thread.sleep(10);
            // Runs the main-thread callbacks that hand decoded thumbnails to their views.
            shadowOf(Looper.getMainLooper()).idle();
            // Resets the count each round, so a view that was recycled is not counted twice.
            loaded = 0;
            for (int j = 0; j < grid.getChildCount(); j++) {
                if (((ImageView) grid.getChildAt(j).findViewById(R.id.thumbnail)).getDrawable() != null) loaded++;
            }
        }

        System.out.println("Screen:     " + launcher.getSimpleName());
        System.out.println("Title:      " + activity.getTitle());
        System.out.println("Photos:     " + grid.getAdapter().getItemCount() + " in the grid, " + loaded + " thumbnails shown");

        View window = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws if the decor view was never laid out and has zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If target does not exist,
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/gallery.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
