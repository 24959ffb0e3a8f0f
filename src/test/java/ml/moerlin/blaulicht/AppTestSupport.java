package ml.moerlin.blaulicht;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What the tests share: the host's set-up and the steps a user takes between screens. */
final class AppTestSupport {

    private AppTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("blaulichtsettings", Context.MODE_PRIVATE);
    }

    /** Robolectric plays a sound only once the test tells it the sound's length. */
    static void registerSounds() throws IllegalAccessException {
        for (Field sound : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(rawSound(sound.getInt(null)), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
    }

    static DataSource rawSound(int id) {
        return DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + id);
    }

    static void registerAudioFile(Uri uri) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), uri), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        advance(16); // one frame, in which the pager lays out both tabs
        return main;
    }

    /** Starts, as Android would, the activity that the given one asked for last. */
    static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Lets time pass a millisecond at a time, so that frames come when they would on a phone. */
    static void advance(long millis) {
        for (long i = 0; i < millis; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Advances the clock a millisecond at a time until the condition holds and returns how long
     * that took. A screen redraw can hold back a posted step by up to a frame (15 ms).
     */
    static long millisUntil(BooleanSupplier condition, long limit) {
        for (long waited = 0; waited <= limit; waited++) {
            if (condition.getAsBoolean()) {
                return waited;
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("not within " + limit + " ms");
    }

    static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int backgroundColor(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static <T extends View> T findIn(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findIn(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
