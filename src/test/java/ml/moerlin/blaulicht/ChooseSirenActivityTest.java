/*
 * Tests ChooseSirenActivity as reached from both tabs. Each tab's siren button opens it, and a row
 * tap writes only that tab's prefs key. After a resume, the tab labels and the sounds of
 * BlaulichtBlitz and StopPolizei follow the choice. The second test opens the Stop variant
 * directly: each preview must replace the previous player, the custom row must read
 * audioFileUriTab2 and toast when it is unset, and stopping the screen must release the player.
 */
package ml.moerlin.blaulicht;

import static ml.moerlin.blaulicht.AppTestSupport.label;
import static ml.moerlin.blaulicht.AppTestSupport.prefs;
import static ml.moerlin.blaulicht.AppTestSupport.rawSound;
import static ml.moerlin.blaulicht.AppTestSupport.registerAudioFile;
import static ml.moerlin.blaulicht.AppTestSupport.registerSounds;
import static ml.moerlin.blaulicht.AppTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ChooseSirenActivityTest {

    @Before
    public void setUp() throws Exception {
        // Registers every raw sound so that MediaPlayer.create succeeds on them and isPlaying
        // turns true.
        registerSounds();
    }

    @Test
    public void eachTabKeepsTheSirenChosenForIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();

        main.findViewById(R.id.buttonStadtLand).performClick();
        ChooseSirenActivity choose = startNext(main, ChooseSirenActivity.class);
        // siren2 is the second row, index 1, so its label is stadt_horn and its key is "Stadt".
        TextView stadt = choose.findViewById(R.id.chooseSiren_siren2);
        assertEquals(choose.getString(R.string.stadt_horn), stadt.getText().toString());
        assertEquals(choose.getString(R.string.expertenmodus_eigene_audio_datei_button),
                ((TextView) choose.findViewById(R.id.chooseSiren_siren_custom)).getText().toString());
        stadt.performClick();
        assertTrue(choose.isFinishing());
        assertEquals("Stadt", prefs().getString("stadtlandStatusBlaulicht", null));

        main.findViewById(R.id.ivTon2).performClick(); // the siren button of tab 2 needs sound on
        main.findViewById(R.id.buttonStadtLand2).performClick();
        choose = startNext(main, ChooseSirenActivity.class);
        // siren5 is index 4, key "AT". The write goes to the Stop key and leaves the blue-light
        // key at "Stadt".
        choose.findViewById(R.id.chooseSiren_siren5).performClick();
        assertEquals("AT", prefs().getString("stadtlandStatusStopPolizei", null));
        assertEquals("Stadt", prefs().getString("stadtlandStatusBlaulicht", null));

        // The pause and resume let the tabs reread the prefs before their labels are checked.
        controller.pause().resume();
        assertEquals(main.getString(R.string.stadt_horn), label(main, R.id.buttonStadtLand));
        assertEquals(main.getString(R.string.at_horn), label(main, R.id.buttonStadtLand2));

        main.findViewById(R.id.button).performClick();
        startNext(main, BlaulichtBlitz.class);
        assertEquals(rawSound(R.raw.hornstadt), shadowOf(BlaulichtBlitz.mPlayer).getDataSource());
        main.findViewById(R.id.buttonStartStopPolizei).performClick();
        startNext(main, StopPolizei.class);
        assertEquals(rawSound(R.raw.horn_at), shadowOf(StopPolizei.mPlayer).getDataSource());
    }

    @Test
    public void playImagesPreviewTheSirensAndTheTabsOwnFile() {
        Intent forStop = new Intent(AppTestSupport.app(), ChooseSirenActivity.class).putExtra("ACTIVITY_SOUND_FOR", "Stop");
        ActivityController<ChooseSirenActivity> controller = Robolectric.buildActivity(ChooseSirenActivity.class, forStop).setup();
        ChooseSirenActivity choose = controller.get();

        choose.findViewById(R.id.chooseSiren_play3).performClick();
        // mPlayer is package-visible, so the test reads the activity's current player directly.
        MediaPlayer nl = choose.mPlayer;
        assertEquals(rawSound(R.raw.horn_nl), shadowOf(nl).getDataSource());
        assertTrue(nl.isPlaying());
        // play9 is index 8, the last bundled sound, and tapping it must stop the NL preview.
        choose.findViewById(R.id.chooseSiren_play9).performClick();
        assertFalse(nl.isPlaying());
        assertEquals(rawSound(R.raw.horn_slow_us_2), shadowOf(choose.mPlayer).getDataSource());

        choose.findViewById(R.id.chooseSiren_play_custom).performClick();
        // With no audioFileUriTab2 stored, mPlayer stays null, because play clears the old player
        // before it shows the toast.
        assertNull(choose.mPlayer);
        assertEquals(choose.getString(R.string.no_audio_file_chosen), ShadowToast.getTextOfLatestToast());

        Uri file = Uri.parse("content://media/audio/9");
        registerAudioFile(file);
        // Tab 1's file is also set, so the check proves that the Stop screen reads
        // audioFileUriTab2.
        prefs().edit().putString("audioFileUriTab1", "content://media/audio/1").putString("audioFileUriTab2", file.toString()).apply();
        choose.findViewById(R.id.chooseSiren_play_custom).performClick();
        assertEquals(DataSource.toDataSource(choose, file), shadowOf(choose.mPlayer).getDataSource());

        // stop runs onStop, which must release the player and clear the field.
        controller.pause().stop();
        assertNull(choose.mPlayer);
    }
}
