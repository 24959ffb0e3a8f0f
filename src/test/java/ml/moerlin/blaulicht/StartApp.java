/*
 * Launches the app's launcher activity inside Robolectric with native graphics, lets the main
 * thread finish its queued startup work, then draws the window into a bitmap and writes it to a
 * PNG file. Control runs in one line: it resolves the launcher intent for the app's own package,
 * takes the first matching activity class, builds and sets it up, idles the looper, renders the
 * decor view and saves the picture.
 */
package ml.moerlin.blaulicht;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host here, Robolectric, the way the launcher does, and saves a picture of
 * its window: mvn -o test -Dtest=StartApp (the test command does not pick it up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Restricting the intent to this package means get(0) can only pick this app's launcher
        // entry; if nothing matches, get(0) throws and the run fails.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        // asSubclass turns the resolved class name into a typed class for buildActivity, and
        // throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> activity =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // The launcher intent is passed in so the activity sees the same intent it would get from
        // the home screen.
        Activity started = Robolectric.buildActivity(activity, launcher).setup().get();
        // Runs the runnables posted during startup, so the picture shows the window after that
        // work and not in between.
        ShadowLooper.idleMainLooper();

        View window = started.getWindow().getDecorView();
        // The size comes from the laid-out decor view; createBitmap throws
        // IllegalArgumentException if either side is zero.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // A relative path, so it resolves against the working directory of the test process.
        File file = new File("target/start-app.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect on the result.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
