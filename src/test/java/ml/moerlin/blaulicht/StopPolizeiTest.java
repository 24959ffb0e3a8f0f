/*
 * Drives the StopPolizei screen in three ways: from the main screen's start button, from a direct
 * intent, and from a home-screen widget tap that carries no extras. Each test then checks the
 * flash colour and its timing, when each word appears, which siren sound is chosen, and how the
 * screen closes. Time moves only through the clock helpers advance and millisUntil. The
 * choreographer is paused, so every measured duration is in fake clock milliseconds. The player is
 * read from the static StopPolizei.mPlayer after setup, so it belongs to the activity the test
 * most recently started.
 */
package ml.moerlin.blaulicht;

import static ml.moerlin.blaulicht.AppTestSupport.advance;
import static ml.moerlin.blaulicht.AppTestSupport.app;
import static ml.moerlin.blaulicht.AppTestSupport.backgroundColor;
import static ml.moerlin.blaulicht.AppTestSupport.millisUntil;
import static ml.moerlin.blaulicht.AppTestSupport.prefs;
import static ml.moerlin.blaulicht.AppTestSupport.rawSound;
import static ml.moerlin.blaulicht.AppTestSupport.registerSounds;
import static ml.moerlin.blaulicht.AppTestSupport.startMain;
import static ml.moerlin.blaulicht.AppTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class StopPolizeiTest {

    @Before
    public void setUp() throws Exception {
        registerSounds();
        // With frames tied to the clock, a call such as advance(40) moves both the animations and
        // the clock by exactly 40 ms, which the exact edge checks in assertThreeFlashes depend on.
        ShadowChoreographer.setPaused(true); // frames come with the clock, and do not move it on
    }

    /**
     * Allows 20 ms of slack for frame granularity: with expected 450, an actual of 465 passes and
     * 471 fails. The message shows both values.
     */
    private static void assertNear(long expected, long actual) {
        assertTrue(actual + " ms instead of " + expected, Math.abs(actual - expected) <= 20);
    }

    /** Three flashes of the given length with the given pause between them, from now on. */
    private static void assertThreeFlashes(View screen, int colour, int flash, int pause) {
        // Checks both edges of every flash. The colour is still shown one millisecond before the
        // flash ends and is gone exactly at its end. The pause is checked the same way, except
        // after the third flash, so the call returns with the screen black right at the end of the
        // last flash. With flash 40 and pause 100 the call covers 3 * 40 + 2 * 100 = 320 ms.
        for (int i = 0; i < 3; i++) {
            assertEquals(colour, backgroundColor(screen));
            advance(flash - 1);
            assertEquals(colour, backgroundColor(screen));
            advance(1);
            assertEquals(Color.BLACK, backgroundColor(screen));
            if (i < 2) {
                advance(pause - 1);
                assertEquals(Color.BLACK, backgroundColor(screen));
                advance(1);
            }
        }
    }

    private static String shown(StopPolizei stop) {
        return ((TextView) stop.findViewById(R.id.tvBlitz)).getText().toString();
    }

    /**
     * Fixed extras keep sound and flashing off, with red for both colours, so each test varies
     * only the text and the mirror flag.
     */
    private static Intent intent(String text, boolean mirror) {
        return new Intent(app(), StopPolizei.class).putExtra("BLITZTEXT", text).putExtra("TON", false)
                .putExtra("STADTLAND", "Land").putExtra("BLITZCOLOR", "RED").putExtra("SCHRIFTCOLOR", "RED")
                .putExtra("BLITZAN", false).putExtra("SPIEGELSCHRIFT", mirror);
    }

    private static StopPolizei start(String text, boolean mirror) {
        return Robolectric.buildActivity(StopPolizei.class, intent(text, mirror)).setup().get();
    }

    /**
     * The ivTon2 click turns the sound on, since the player is then playing. The timings chain
     * from the end of the third flash: "Stop" appears after about 450 ms, "Polizei" 1750 ms later,
     * and red flashing returns 1500 ms after that with the text cleared.
     */
    @Test
    public void startButtonFlashesThreeTimesThenShowsTheWordsAndRepeats() {
        MainActivity main = startMain();
        main.findViewById(R.id.ivTon2).performClick();
        main.findViewById(R.id.buttonStartStopPolizei).performClick();
        StopPolizei stop = startNext(main, StopPolizei.class);

        // The window is forced to full brightness.
        assertEquals(1F, stop.getWindow().getAttributes().screenBrightness, 0F);
        MediaPlayer player = StopPolizei.mPlayer;
        assertEquals(rawSound(R.raw.horn_fast_wail_us_1), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying() && player.isLooping());
        TextView text = stop.findViewById(R.id.tvBlitz);
        // assertSame relies on TypefaceUtils.load handing back the same cached Typeface for the
        // same asset path.
        assertSame(TypefaceUtils.load(stop.getAssets(), "fonts/lte.ttf"), text.getTypeface());
        assertEquals(Color.RED, text.getCurrentTextColor());

        View screen = stop.findViewById(R.id.relativelayout2);
        assertThreeFlashes(screen, Color.RED, 40, 100);
        assertNear(200 + 250, millisUntil(() -> shown(stop).equals("Stop"), 1000));
        assertNear(1750, millisUntil(() -> shown(stop).equals("Polizei"), 3000));
        assertNear(1750 - 250, millisUntil(() -> backgroundColor(screen) == Color.RED, 3000));
        assertEquals("", shown(stop));
        assertThreeFlashes(screen, Color.RED, 40, 100);

        // A single tap leaves the screen open. The second tap finishes the activity and stops the
        // horn.
        screen.performClick();
        assertFalse(stop.isFinishing());
        screen.performClick();
        assertTrue(stop.isFinishing());
        assertFalse(player.isPlaying());
    }

    @Test
    public void theHornPlaysOnAfterAPauseAndClosingEndsTheFlashing() {
        Intent intent = intent("Stop,Polizei", false).putExtra("TON", true).putExtra("BLITZAN", true);
        ActivityController<StopPolizei> controller = Robolectric.buildActivity(StopPolizei.class, intent).setup();
        controller.pause().resume(); // another window over the screen for a moment
        assertEquals(rawSound(R.raw.hornland), shadowOf(StopPolizei.mPlayer).getDataSource());
        assertTrue(StopPolizei.mPlayer.isPlaying());

        View screen = controller.get().findViewById(R.id.relativelayout2);
        screen.performClick();
        screen.performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        int shown = backgroundColor(screen);
        String text = shown(controller.get());
        for (int i = 0; i < 200; i++) {
            advance(20);
            assertEquals(shown, backgroundColor(screen));
            assertEquals(text, shown(controller.get()));
        }
    }

    /**
     * With flashing off the screen stays black. ">>>" shows the arrow image after about 250 ms at
     * normal scale, "<<<" mirrors it with scaleX -1, and mirror writing flips the text with scaleX
     * -1 while the arrows stay hidden. For the two-word text, "Gasse" comes at about 500 ms,
     * "bilden" 1750 ms later, and "Gasse" again after 2000 ms.
     */
    @Test
    public void arrowsShowTheImageAndMirrorWritingTurnsTheText() {
        StopPolizei right = start(">>>", false);
        View arrows = right.findViewById(R.id.ivArrows);
        assertNear(250, millisUntil(() -> arrows.getVisibility() == View.VISIBLE, 1000));
        assertEquals(1F, arrows.getScaleX(), 0F);
        assertEquals(Color.BLACK, backgroundColor(right.findViewById(R.id.relativelayout2)));

        StopPolizei left = start("<<<", false);
        assertNear(250, millisUntil(() -> left.findViewById(R.id.ivArrows).getScaleX() == -1F, 1000));

        StopPolizei mirrored = start("Gasse,bilden", true);
        assertNear(500, millisUntil(() -> shown(mirrored).equals("Gasse"), 1000));
        assertEquals(View.GONE, mirrored.findViewById(R.id.ivArrows).getVisibility());
        assertEquals(-1F, mirrored.findViewById(R.id.tvBlitz).getScaleX(), 0F);
        assertNear(1750, millisUntil(() -> shown(mirrored).equals("bilden"), 3000));
        assertNear(1750 + 250, millisUntil(() -> shown(mirrored).equals("Gasse"), 3000));
    }

    /**
     * The widget tap carries no extras, so every setting comes from preferences. Text choice
     * "Eigener Text 2" selects eigenerText2, split at the comma into "Hallo" and "Welt". Expert
     * colours "00FF00" and "0000FF" become green flashes and blue text, etBlitzNum gives 60 ms
     * flashes, etTextNum gives 500 ms per word, and "NL" picks the horn_nl sound.
     */
    @Test
    public void widgetOpensTheStopTextWithTheSavedSettings() {
        prefs().edit().putString("blitzText", "Eigener Text 2").putString("eigenerText2", "Hallo,Welt")
                .putBoolean("expertModeStopPolizei", true).putString("blitzFarbeExpertStop", "00FF00")
                .putString("blitzTextfarbeExpertStop", "0000FF").putString("etBlitzNum", "60")
                .putString("etPauseNum", "").putString("etTextNum", "500")
                .putBoolean("tonStatusStopPolizei", true).putString("stadtlandStatusStopPolizei", "NL").apply();

        // Checks that the manifest registers SmallWidgetProvider for widget updates with
        // small_widget_info as its provider metadata.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app().getPackageName());
        ActivityInfo receiver = app().getPackageManager()
                .queryBroadcastReceivers(update, PackageManager.GET_META_DATA).get(0).activityInfo;
        assertEquals(SmallWidgetProvider.class.getName(), receiver.name);
        assertEquals(R.xml.small_widget_info, receiver.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
        int widget = widgets.createWidget(SmallWidgetProvider.class, R.layout.widget_layout_small);
        widgets.getViewFor(widget).findViewById(R.id.ivWidgetSmall).performClick();
        Intent tap = shadowOf(app()).getNextStartedActivity();
        assertEquals(StopPolizei.class.getName(), tap.getComponent().getClassName());
        // A null bundle and an empty bundle both count as no extras.
        assertTrue(tap.getExtras() == null || tap.getExtras().isEmpty());

        StopPolizei stop = Robolectric.buildActivity(StopPolizei.class, tap).setup().get();
        assertEquals(rawSound(R.raw.horn_nl), shadowOf(StopPolizei.mPlayer).getDataSource());
        View screen = stop.findViewById(R.id.relativelayout2);
        assertThreeFlashes(screen, Color.GREEN, 60, 100); // an empty pause falls back to 100 ms
        assertNear(200 + 250, millisUntil(() -> shown(stop).equals("Hallo"), 1000));
        assertEquals(Color.BLUE, ((TextView) stop.findViewById(R.id.tvBlitz)).getCurrentTextColor());
        assertNear(500, millisUntil(() -> shown(stop).equals("Welt"), 1000));
    }

    /**
     * An activity built with no intent at all falls back to the stored preset. "Feuerwehr" starts
     * with the word "Feuer-", and ORANGE flashes as 0xFFFF6F00.
     */
    @Test
    public void savedPresetTextsAndColoursAreShownWithoutExtras() {
        prefs().edit().putString("blitzText", "Feuerwehr").putString("blitzfarbe", "ORANGE").apply();
        StopPolizei stop = Robolectric.buildActivity(StopPolizei.class).setup().get();
        assertThreeFlashes(stop.findViewById(R.id.relativelayout2), 0xFFFF6F00, 40, 100);
        assertNear(200 + 250, millisUntil(() -> shown(stop).equals("Feuer-"), 1000));
    }
}
