/*
 * Drives BlaulichtBlitz with a paused Choreographer and a millisecond-by-millisecond clock, so
 * flash steps can be sampled at exact times. The horn's data source and loop flag are read from
 * the static player, and panel colours from their ColorDrawable backgrounds. Screens are started
 * either from the main screen's start button or directly with intent extras for pattern, colours,
 * siren, sound and light. setUp registers every raw sound because Robolectric plays a sound only
 * once its length is known.
 */
package ml.moerlin.blaulicht;

import static ml.moerlin.blaulicht.AppTestSupport.advance;
import static ml.moerlin.blaulicht.AppTestSupport.backgroundColor;
import static ml.moerlin.blaulicht.AppTestSupport.prefs;
import static ml.moerlin.blaulicht.AppTestSupport.rawSound;
import static ml.moerlin.blaulicht.AppTestSupport.registerAudioFile;
import static ml.moerlin.blaulicht.AppTestSupport.registerSounds;
import static ml.moerlin.blaulicht.AppTestSupport.startMain;
import static ml.moerlin.blaulicht.AppTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class BlaulichtBlitzTest {

    @Before
    public void setUp() throws Exception {
        registerSounds();
        // With frames paused, advance(n) moves the flash exactly n ms.
        ShadowChoreographer.setPaused(true); // frames come with the clock, and do not move it on
    }

    /**
     * Builds a blue-light screen with TON false and siren Land, so callers vary only the pattern
     * and its two colour extras.
     */
    private static BlaulichtBlitz start(String pattern, String colour, String secondColour) {
        Intent intent = new Intent(AppTestSupport.app(), BlaulichtBlitz.class).putExtra("TON", false)
                .putExtra("STADTLAND", "Land").putExtra("BLAULICHT", true).putExtra("BLITZMUSTER", pattern)
                .putExtra("BLITZCOLORBLAULICHT", colour).putExtra("ZWEITEBLITZCOLORBLAULICHT", secondColour);
        return Robolectric.buildActivity(BlaulichtBlitz.class, intent).setup().get();
    }

    /**
     * Fails the test unless the static player is both playing and looping, then returns its source
     * for comparison with rawSound or a file source.
     */
    private static DataSource playing() {
        MediaPlayer player = BlaulichtBlitz.mPlayer;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        return shadowOf(player).getDataSource();
    }

    @Test
    public void startButtonFlashesAndLoopsTheHornUntilTheSecondTap() {
        MainActivity main = startMain();
        main.findViewById(R.id.button).performClick();
        BlaulichtBlitz blitz = startNext(main, BlaulichtBlitz.class);

        // A window brightness of 1 means the flash screen forces full brightness while it is open.
        assertEquals(1F, blitz.getWindow().getAttributes().screenBrightness, 0F);
        // With no siren stored in prefs, the start button is expected to loop horn_fast_wail_us_1.
        assertEquals(rawSound(R.raw.horn_fast_wail_us_1), playing());
        View screen = blitz.findViewById(R.id.linearlayout1);
        // on 40 ms, off 100, on 40, off 500, again: looked at in the middle of each step
        int[] doubleFlash = {Color.BLUE, Color.BLACK, Color.BLUE, Color.BLACK, Color.BLUE};
        // The cumulative times 20, 90, 160, 430 and 700 ms fall in the middle of on (0–40), off
        // (40–140), on (140–180), off (180–680) and the next on (680–720).
        long[] after = {20, 70, 70, 270, 270};
        for (int i = 0; i < after.length; i++) {
            advance(after[i]);
            assertEquals("step " + i, doubleFlash[i], backgroundColor(screen));
        }

        // Held in a local so the same player object can be checked after the taps.
        MediaPlayer player = BlaulichtBlitz.mPlayer;
        // One tap alone must not close the screen; the second tap closes it and also stops the
        // horn.
        screen.performClick();
        assertFalse(blitz.isFinishing());
        screen.performClick();
        assertTrue(blitz.isFinishing());
        assertFalse(player.isPlaying());
    }

    @Test
    public void theHornPlaysOnAfterAPauseAndClosingEndsTheFlashing() {
        Intent intent = new Intent(AppTestSupport.app(), BlaulichtBlitz.class).putExtra("TON", true)
                .putExtra("STADTLAND", "Stadt").putExtra("BLAULICHT", true).putExtra("BLITZMUSTER", "Doppelblitz")
                .putExtra("BLITZCOLORBLAULICHT", "BLUE");
        ActivityController<BlaulichtBlitz> controller = Robolectric.buildActivity(BlaulichtBlitz.class, intent).setup();
        // A pause followed by a resume must leave the horn playing.
        controller.pause().resume(); // another window over the screen for a moment
        assertEquals(rawSound(R.raw.hornstadt), playing());

        View screen = controller.get().findViewById(R.id.linearlayout1);
        screen.performClick();
        screen.performClick();
        assertTrue(controller.get().isFinishing());
        // After destroy, the colour is sampled every 20 ms for 800 ms. Any change would mean a
        // flash step still ran after the screen closed.
        controller.pause().stop().destroy();
        int shown = backgroundColor(screen);
        for (int i = 0; i < 40; i++) {
            advance(20);
            assertEquals(shown, backgroundColor(screen));
        }
    }

    @Test
    public void sidePatternsLightThePanelsInTurn() {
        BlaulichtBlitz blitz = start("Blitz-S-2x", "GREEN", "YELLOW");
        View left = blitz.findViewById(R.id.imageViewLinks);
        View right = blitz.findViewById(R.id.imageViewMitteRechts);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(Color.GREEN, backgroundColor(left));
        // Blitz-S-2x: by 60 ms the left panel is off, and by 390 ms the right-centre panel shows
        // the second colour while the left stays off.
        advance(60);
        assertEquals(Color.BLACK, backgroundColor(left));
        advance(330);
        // YELLOW is expected as the value farbeZuHEX gives it, 0xFFFFEB3B, not Color.YELLOW.
        assertEquals(0xFFFFEB3B, backgroundColor(right));
        assertEquals(Color.BLACK, backgroundColor(left));

        blitz = start("Wisch-RL", "WHITE", "RED");
        View outerRight = blitz.findViewById(R.id.imageViewRechts);
        View midLeft = blitz.findViewById(R.id.imageViewMitteLinks);
        assertEquals(Color.WHITE, backgroundColor(outerRight));
        // Wisch-RL: by 130 ms the light has moved from the outer right panel to the mid-left one.
        advance(130);
        assertEquals(Color.WHITE, backgroundColor(midLeft));
        assertEquals(Color.BLACK, backgroundColor(outerRight));

        // The bare hex string 123456 is expected to gain full alpha, giving 0xFF123456. The two
        // outer panels swap by 210 ms and swap back by 410 ms.
        blitz = start("Alternierend-S", "DARKBLUE", "123456");
        left = blitz.findViewById(R.id.imageViewLinks);
        right = blitz.findViewById(R.id.imageViewRechts);
        assertEquals(0xFF0D47A1, backgroundColor(left));
        assertEquals(Color.BLACK, backgroundColor(right));
        advance(210);
        assertEquals(Color.BLACK, backgroundColor(left));
        assertEquals(0xFF123456, backgroundColor(right));
        advance(200);
        assertEquals(0xFF0D47A1, backgroundColor(left));
    }

    @Test
    public void colourNamesAndHexTurnIntoColours() {
        // An unknown pattern still colours the whole screen with the first colour.
        BlaulichtBlitz blitz = start("Unbekannt", "ORANGE", "RED");
        assertEquals(0xFFFF6F00, backgroundColor(blitz.findViewById(R.id.linearlayout1)));
        assertEquals(0xFFE91E63, blitz.farbeZuHEX("PINK"));
        assertEquals(0xFF76FF03, blitz.farbeZuHEX("NEONGREEN"));
        assertEquals(0xFF00FF00, blitz.farbeZuHEX("00ff00"));
        // Six hex digits get an opaque alpha, while eight digits keep their own, so 80FF0000 stays
        // 0x80FF0000.
        assertEquals(0x80FF0000, blitz.farbeZuHEX("80FF0000"));
        try {
            // An unmapped name must throw rather than fall back to a default colour.
            blitz.farbeZuHEX("VIOLET");
            throw new AssertionError("an unknown colour name was accepted");
        } catch (IllegalArgumentException expected) {
            // Color.parseColor refuses it
        }
    }

    @Test
    public void ownAudioFileOfTab1IsLooped() {
        Uri file = Uri.parse("content://media/audio/7");
        registerAudioFile(file);
        // CUSTOM under stadtlandStatusBlaulicht makes tab 1's start button loop the URI stored in
        // audioFileUriTab1.
        prefs().edit().putString("audioFileUriTab1", file.toString()).putString("stadtlandStatusBlaulicht", "CUSTOM").apply();
        MainActivity main = startMain();
        main.findViewById(R.id.button).performClick();
        startNext(main, BlaulichtBlitz.class);
        assertEquals(DataSource.toDataSource(AppTestSupport.app(), file), playing());
    }

    @Test
    public void withoutBlueLightTheScreenStaysDark() {
        Intent intent = new Intent(AppTestSupport.app(), BlaulichtBlitz.class).putExtra("TON", true)
                .putExtra("STADTLAND", "AT").putExtra("BLAULICHT", false);
        BlaulichtBlitz blitz = Robolectric.buildActivity(BlaulichtBlitz.class, intent).setup().get();
        // The siren still loops with blue light off; only the panels stay dark and hidden.
        assertEquals(rawSound(R.raw.horn_at), playing());
        assertEquals(Color.BLACK, backgroundColor(blitz.findViewById(R.id.linearlayout1)));
        assertEquals(View.INVISIBLE, blitz.findViewById(R.id.imageViewLinks).getVisibility());
    }
}
