/*
 * Exercises the stop-text tab of MainActivity in the same way as the first tab. The tests click
 * controls, read preferences and the intent launched by buttonStartStopPolizei, and restart the
 * activity to check what is restored. The tint helper reads the default colour of an icon's tint
 * list, which shows which preset icon is highlighted. The click helper repeats a click so the
 * tests can step through cycling buttons.
 */
package ml.moerlin.blaulicht;

import static ml.moerlin.blaulicht.AppTestSupport.backgroundColor;
import static ml.moerlin.blaulicht.AppTestSupport.findIn;
import static ml.moerlin.blaulicht.AppTestSupport.label;
import static ml.moerlin.blaulicht.AppTestSupport.latestDialog;
import static ml.moerlin.blaulicht.AppTestSupport.prefs;
import static ml.moerlin.blaulicht.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Tab2FragmentTest {

    private static Intent clickStart(Activity main) {
        main.findViewById(R.id.buttonStartStopPolizei).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The icon must have a tint list, because a null one would throw NullPointerException on
     * getDefaultColor.
     */
    private static int tint(Activity main, int icon) {
        return ImageViewCompat.getImageTintList((ImageView) main.findViewById(icon)).getDefaultColor();
    }

    /**
     * Cycling buttons advance one entry per click, so clicking twice skips one entry.
     */
    private static void click(Activity main, int id, int times) {
        for (int i = 0; i < times; i++) {
            main.findViewById(id).performClick();
        }
    }

    /**
     * Makes one click each from the defaults: sound on, text set Gefahrenstelle, text "rechts
     * fahren" and colour ORANGE. The text colour follows the flash colour. The sent text is the
     * comma variant, and the start button label follows the chosen text. After the restart the
     * siren button is enabled because sound is on, the danger icon takes its colour and the police
     * car icon turns grey.
     */
    @Test
    public void stopTextSettingsAreSavedAndShownAgain() {
        MainActivity main = startMain();
        assertEquals(ContextCompat.getColor(main, R.color.selector_policecar), tint(main, R.id.ivPolicecar));
        click(main, R.id.ivTon2, 1);
        click(main, R.id.buttonTextSet, 1);
        click(main, R.id.buttonBlitzText, 1);
        click(main, R.id.buttonBlitzfarbe, 1);
        ((Switch) main.findViewById(R.id.switchSpiegelschrift)).setChecked(true);
        Intent start = clickStart(main);
        assertTrue(start.getBooleanExtra("TON", false));
        assertEquals(main.getString(R.string.rechts_fahren_comma), start.getStringExtra("BLITZTEXT"));
        assertEquals("ORANGE", start.getStringExtra("BLITZCOLOR"));
        assertEquals("ORANGE", start.getStringExtra("SCHRIFTCOLOR"));
        assertTrue(start.getBooleanExtra("SPIEGELSCHRIFT", false));
        assertTrue(start.getBooleanExtra("BLITZAN", false));

        MainActivity again = startMain();
        assertEquals(again.getString(R.string.gefahrenstelle), label(again, R.id.buttonTextSet));
        assertEquals(again.getString(R.string.rechts_fahren), label(again, R.id.buttonBlitzText));
        assertEquals(again.getString(R.string.rechts_fahren_starten), label(again, R.id.buttonStartStopPolizei));
        assertEquals(again.getString(R.string.orange), label(again, R.id.buttonBlitzfarbe));
        assertTrue(((Switch) again.findViewById(R.id.switchSpiegelschrift)).isChecked());
        assertTrue(again.findViewById(R.id.buttonStadtLand2).isEnabled());
        assertEquals(ContextCompat.getColor(again, R.color.selector_danger), tint(again, R.id.ivDanger));
        assertEquals(ContextCompat.getColor(again, R.color.selector_grey), tint(again, R.id.ivPolicecar));
    }

    /**
     * The text sets cycle through five entries, and the own-text field is visible only for the
     * private set. The five clicks in the set loop end on the police set, so the next clicks step
     * through the police texts. The two arrow texts are sent as ">>>" and "<<<" and hide the
     * mirror switch.
     */
    @Test
    public void textSetsAndFlashTextsCycle() {
        MainActivity main = startMain();
        int[][] sets = {{R.string.gefahrenstelle, R.string.unfall}, {R.string.rettungsdienst, R.string.notarzt},
                {R.string.feuerwehr, R.string.feuerwehr}, {R.string.privat_texte, R.string.eigener_text1},
                {R.string.polizeifahrzeug, R.string.stop_polizei}};
        for (int[] set : sets) {
            click(main, R.id.buttonTextSet, 1);
            assertEquals(main.getString(set[0]), label(main, R.id.buttonTextSet));
            assertEquals(main.getString(set[1]), label(main, R.id.buttonBlitzText));
            assertEquals(set[0] == R.string.privat_texte ? View.VISIBLE : View.GONE,
                    main.findViewById(R.id.editEigenerText).getVisibility());
        }
        String[] police = {"Bitte folgen", "Gasse bilden", "Pfeile-R", "Pfeile-L", "Stop Polizei"};
        String[] sent = {main.getString(R.string.bitte_folgen_comma), main.getString(R.string.gasse_bilden_comma),
                ">>>", "<<<", main.getString(R.string.stop_polizei_comma)};
        for (int i = 0; i < police.length; i++) {
            click(main, R.id.buttonBlitzText, 1);
            assertEquals(police[i], prefs().getString("blitzText", null));
            assertEquals(sent[i], clickStart(main).getStringExtra("BLITZTEXT"));
            assertEquals(police[i].startsWith("Pfeile") ? View.GONE : View.VISIBLE,
                    main.findViewById(R.id.switchSpiegelschrift).getVisibility());
        }

        // The two clicks go from the police set back to the danger set and then to the rescue set.
        // Its texts start after Notarzt and wrap round to it. One more click reaches the fire
        // brigade set, which also wraps to Feuerwehr.
        click(main, R.id.buttonTextSet, 2);
        String[] rescue = {"Not_arzt", "Security", "Notarzt"};
        for (String text : rescue) {
            click(main, R.id.buttonBlitzText, 1);
            assertEquals(text, prefs().getString("blitzText", null));
        }
        click(main, R.id.buttonTextSet, 1);
        String[] fire = {main.getString(R.string.oelspur), "Einsatzleitung", "Feuerwehr"};
        for (String text : fire) {
            click(main, R.id.buttonBlitzText, 1);
            assertEquals(text, prefs().getString("blitzText", null));
        }

        // In the private set, the typed text is sent as it stands. Moving to Eigener Text 2 clears
        // the field because eigenerText2 is empty. After two more clicks the field shows
        // "Hallo,Welt" again and "Zwei" has been stored under eigenerText2.
        click(main, R.id.buttonTextSet, 1);
        EditText own = main.findViewById(R.id.editEigenerText);
        own.setText("Hallo,Welt");
        assertEquals("Hallo,Welt", clickStart(main).getStringExtra("BLITZTEXT"));
        click(main, R.id.buttonBlitzText, 1);
        assertEquals("Eigener Text 2", prefs().getString("blitzText", null));
        assertEquals("", own.getText().toString());
        own.setText("Zwei");
        click(main, R.id.buttonBlitzText, 2);
        assertEquals("Hallo,Welt", own.getText().toString());
        assertEquals("Zwei", prefs().getString("eigenerText2", null));
    }

    /**
     * eigenerText1 is written before tvCustom is clicked, and the click loads it into the field.
     * Each preset icon picks its set, the selected icon takes its own tint while the others turn
     * grey, and the custom label turns 0xFF76FF03.
     */
    @Test
    public void presetIconsChooseTheirTextSet() {
        MainActivity main = startMain();
        prefs().edit().putString("eigenerText1", "Mein Text").apply();
        click(main, R.id.ivRescue, 1);
        assertEquals(main.getString(R.string.rettungsdienst), label(main, R.id.buttonTextSet));
        assertEquals(main.getString(R.string.notarzt_starten), label(main, R.id.buttonStartStopPolizei));
        assertEquals("Rettungsdienst", prefs().getString("blitzTextSet", null));
        assertEquals(ContextCompat.getColor(main, R.color.selector_rescue), tint(main, R.id.ivRescue));
        assertEquals(ContextCompat.getColor(main, R.color.selector_grey), tint(main, R.id.ivPolicecar));

        click(main, R.id.tvCustom, 1);
        assertEquals("Eigener Text 1", prefs().getString("blitzText", null));
        assertEquals("Mein Text", ((EditText) main.findViewById(R.id.editEigenerText)).getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.selector_grey), tint(main, R.id.ivRescue));
        assertEquals(0xFF76FF03, ((TextView) main.findViewById(R.id.tvCustom)).getCurrentTextColor());
    }

    /**
     * The six expert-only views are hidden until expert mode is turned on, and the named colour
     * button is hidden while it is on.
     */
    @Test
    public void expertModeSetsFlashColoursDurationsAndOwnAudioFile() {
        MainActivity main = startMain();
        int[] expertOnly = {R.id.buttonBlitzeinaus, R.id.chooseBlitzFarbeExpert, R.id.chooseBlitzTextfarbeExpert,
                R.id.tvChooseCustomSiren2, R.id.expertDauerZeile1, R.id.expertDauerZeile2};
        for (int id : expertOnly) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        click(main, R.id.textViewShowExpertModeStop, 1);
        for (int id : expertOnly) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, main.findViewById(R.id.buttonBlitzfarbe).getVisibility());

        Button flash = main.findViewById(R.id.buttonBlitzeinaus);
        View flashColour = main.findViewById(R.id.chooseBlitzFarbeExpert);
        // Switching flashing off labels the button "aus", greys the swatch to 0xFFF0F0F0 and sends
        // BLITZAN false. Switching it back shows the stored red again.
        flash.performClick();
        assertEquals(main.getString(R.string.aus), flash.getText().toString());
        assertEquals(0xFFF0F0F0, backgroundColor(flashColour));
        assertFalse(clickStart(main).getBooleanExtra("BLITZAN", true));
        flash.performClick();
        assertEquals(0xFFFF0000, backgroundColor(flashColour));

        flashColour.performClick();
        Dialog picker = latestDialog();
        findIn(picker.getWindow().getDecorView(), EditText.class).setText("00FF00");
        findIn(picker.getWindow().getDecorView(), Button.class).performClick();
        assertEquals("00ff00", prefs().getString("blitzFarbeExpertStop", null));

        ((EditText) main.findViewById(R.id.etBlitz)).setText("60");
        ((EditText) main.findViewById(R.id.etText)).setText("500");
        // By the time start is clicked, the durations have been stored as typed. The untouched
        // pause field is stored as an empty string, not as a number.
        Intent start = clickStart(main);
        assertEquals("00ff00", start.getStringExtra("BLITZCOLOR"));
        assertEquals("FF0000", start.getStringExtra("SCHRIFTCOLOR"));
        assertTrue(start.getBooleanExtra("BLITZAN", false));
        assertEquals("60", prefs().getString("etBlitzNum", null));
        assertEquals("", prefs().getString("etPauseNum", null));

        // Works like the first tab's audio pick but is stored under audioFileUriTab2. This
        // activity holds no earlier grant, so get(0) is the new one.
        main.findViewById(R.id.tvChooseCustomSiren2).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        Uri file = Uri.parse("content://media/audio/8");
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file.toString(), prefs().getString("audioFileUriTab2", null));
        assertTrue(main.getContentResolver().getPersistedUriPermissions().get(0).isReadPermission());
        assertEquals("CUSTOM", clickStart(main).getStringExtra("STADTLAND"));

        // A restart restores the duration rows, the values and the colour. Toggling expert mode
        // off hides the rows again and stores false.
        MainActivity again = startMain();
        assertEquals(View.VISIBLE, again.findViewById(R.id.expertDauerZeile1).getVisibility());
        assertEquals("60", label(again, R.id.etBlitz));
        assertEquals(0xFF00FF00, backgroundColor(again.findViewById(R.id.chooseBlitzFarbeExpert)));
        assertEquals(again.getString(R.string.expertenmodus_eigene_audio_datei_button), label(again, R.id.buttonStadtLand2));
        click(again, R.id.textViewShowExpertModeStop, 1);
        assertEquals(View.GONE, again.findViewById(R.id.expertDauerZeile1).getVisibility());
        assertFalse(prefs().getBoolean("expertModeStopPolizei", true));
    }
}
