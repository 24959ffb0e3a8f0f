/*
 * Exercises the Blaulicht settings tab of MainActivity. Each test starts the activity, clicks its
 * controls, then checks the stored preferences and the extras of the intent that the start button
 * launches. A second startMain call stands for a fresh app start and shows which settings are
 * restored from preferences. The colour picker dialog and the document picker are driven through
 * the shadows of the latest dialog and of the activity's started-activity queue.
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

import net.margaritov.preference.colorpicker.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Tab1FragmentTest {

    /**
     * getNextStartedActivity takes the intent out of the shadow's queue, so each click must be
     * followed by exactly one call. It returns null if the click started nothing.
     */
    private static Intent clickStart(Activity main) {
        main.findViewById(R.id.button).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Makes one click on each control, starting from defaults: sound off, pattern Blitz-S-2x,
     * first colour RED, second colour ORANGE, and the switch off. After the restart the siren
     * button is disabled because sound is off, and the pattern button is disabled because the
     * switch is off.
     */
    @Test
    public void settingsAreSavedAndShownOnTheNextStart() {
        MainActivity main = startMain();
        assertEquals(R.drawable.ic_volume_up, shadowOf(((ImageView) main.findViewById(R.id.ivTon)).getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.ivTon).performClick();
        main.findViewById(R.id.buttonBlitzmuster).performClick();
        main.findViewById(R.id.buttonBlitzfarbeBlaulicht).performClick();
        main.findViewById(R.id.buttonZweiteBlitzfarbeBlaulicht).performClick();
        ((Switch) main.findViewById(R.id.switchBlaulicht)).setChecked(false);

        MainActivity again = startMain();
        assertEquals(R.drawable.ic_volume_off, shadowOf(((ImageView) again.findViewById(R.id.ivTon)).getDrawable()).getCreatedFromResId());
        assertFalse(again.findViewById(R.id.buttonStadtLand).isEnabled());
        assertFalse(((Switch) again.findViewById(R.id.switchBlaulicht)).isChecked());
        assertFalse(again.findViewById(R.id.buttonBlitzmuster).isEnabled());
        assertEquals(again.getString(R.string.blitz_s_2x), label(again, R.id.buttonBlitzmuster));
        assertEquals(again.getString(R.string.rot), label(again, R.id.buttonBlitzfarbeBlaulicht));
        assertEquals(again.getString(R.string.orange), label(again, R.id.buttonZweiteBlitzfarbeBlaulicht));

        // The extras carry fixed keys such as "Blitz-S-2x" and "RED", not the displayed labels, so
        // they do not depend on the UI language.
        Intent start = clickStart(again);
        assertFalse(start.getBooleanExtra("TON", true));
        assertFalse(start.getBooleanExtra("BLAULICHT", true));
        assertEquals("Blitz-S-2x", start.getStringExtra("BLITZMUSTER"));
        assertEquals("RED", start.getStringExtra("BLITZCOLORBLAULICHT"));
        assertEquals("ORANGE", start.getStringExtra("ZWEITEBLITZCOLORBLAULICHT"));
    }

    /**
     * The default label sends "US-FAST-WAIL-1". The table mixes resource labels with free text. A
     * file name and a recording name map to CUSTOM, while "Martinshorn" maps to Land. The label is
     * used as the assertion message so a failing row names itself.
     */
    @Test
    public void startButtonMapsTheSirenLabelToItsKey() {
        MainActivity main = startMain();
        Button siren = main.findViewById(R.id.buttonStadtLand);
        assertEquals("US-FAST-WAIL-1", clickStart(main).getStringExtra("STADTLAND"));
        String[][] cases = {{main.getString(R.string.land_horn), "Land"},
                {main.getString(R.string.nl_horn_schnell), "NL-Schnell"},
                {main.getString(R.string.us_horn_slow_2), "US-SLOW-2"},
                {main.getString(R.string.expertenmodus_eigene_audio_datei_button), "CUSTOM"},
                {"sirene.mp3", "CUSTOM"}, {"Aufnahme 7", "CUSTOM"}, {"Martinshorn", "Land"}};
        for (String[] c : cases) {
            siren.setText(c[0]);
            assertEquals(c[0], c[1], clickStart(main).getStringExtra("STADTLAND"));
        }
    }

    /**
     * The pattern button steps through the seven keys in order, and the second colour button is
     * enabled only for the patterns marked true. The colour cycle starts from the stored PINK and
     * moves to BLUE. After WHITE it wraps to BLUE, so clicking never brings PINK back. Every step
     * is checked both in preferences and in the start intent.
     */
    @Test
    public void patternAndColourButtonsCycle() {
        prefs().edit().putString("blitzfarbeBlaulicht", "PINK").apply();
        MainActivity main = startMain();
        Button pattern = main.findViewById(R.id.buttonBlitzmuster);
        Button second = main.findViewById(R.id.buttonZweiteBlitzfarbeBlaulicht);
        assertFalse(second.isEnabled());
        String[] keys = {"Blitz-S-2x", "Blitz-S-3x", "Wisch-LR", "Wisch-RL", "Alternierend-L", "Alternierend-S", "Doppelblitz"};
        boolean[] secondColour = {true, true, false, false, true, true, false};
        for (int i = 0; i < keys.length; i++) {
            pattern.performClick();
            assertEquals(keys[i], prefs().getString("blaulichtBlitzmuster", null));
            assertEquals(keys[i], secondColour[i], second.isEnabled());
            assertEquals(keys[i], clickStart(main).getStringExtra("BLITZMUSTER"));
        }

        Button first = main.findViewById(R.id.buttonBlitzfarbeBlaulicht);
        assertEquals(main.getString(R.string.pink), first.getText().toString());
        assertEquals("PINK", clickStart(main).getStringExtra("BLITZCOLORBLAULICHT"));
        for (String colour : new String[]{"BLUE", "RED", "ORANGE", "GREEN", "WHITE", "BLUE"}) {
            first.performClick();
            assertEquals(colour, prefs().getString("blitzfarbeBlaulicht", null));
            assertEquals(colour, clickStart(main).getStringExtra("BLITZCOLORBLAULICHT"));
        }
    }

    /**
     * Turning expert mode on stores the flag, hides the named colour button and shows a colour
     * swatch. Before any pick the start intent carries "0277BD".
     */
    @Test
    public void expertModePicksHexColoursAndAnOwnAudioFile() {
        MainActivity main = startMain();
        TextView toggle = main.findViewById(R.id.textViewShowExpertModeBlaulicht);
        assertEquals(main.getString(R.string.expertenmodus_einschalten), toggle.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.chooseBlitzFarbeExpertBlaulicht).getVisibility());
        toggle.performClick();
        assertEquals(main.getString(R.string.standardmodus_einschalten), toggle.getText().toString());
        assertTrue(prefs().getBoolean("expertModeBlaulicht", false));
        assertEquals(View.GONE, main.findViewById(R.id.buttonBlitzfarbeBlaulicht).getVisibility());
        View swatch = main.findViewById(R.id.chooseBlitzFarbeExpertBlaulicht);
        assertEquals(View.VISIBLE, swatch.getVisibility());
        assertEquals("0277BD", clickStart(main).getStringExtra("BLITZCOLORBLAULICHT"));

        swatch.performClick();
        // The hex field is found by type in the dialog and edited, then the Button found there
        // confirms. The colour is stored in lower case as "00ff00" and shown with full alpha as
        // 0xFF00FF00, while the second colour keeps "FF0000".
        Dialog picker = latestDialog();
        assertTrue(picker instanceof ColorPickerDialog);
        EditText hex = findIn(picker.getWindow().getDecorView(), EditText.class);
        assertEquals("0277BD", hex.getText().toString());
        hex.setText("00FF00");
        findIn(picker.getWindow().getDecorView(), Button.class).performClick();
        assertEquals("00ff00", prefs().getString("blitzFarbeExpertBlaulicht", null));
        assertEquals(0xFF00FF00, backgroundColor(swatch));
        Intent start = clickStart(main);
        assertEquals("00ff00", start.getStringExtra("BLITZCOLORBLAULICHT"));
        assertEquals("FF0000", start.getStringExtra("ZWEITEBLITZCOLORBLAULICHT"));

        // The siren source becomes CUSTOM as soon as the picker is opened, before any result
        // arrives. receiveResult then delivers the chosen URI, which is stored, granted persisted
        // read access and sent as STADTLANDURI.
        main.findViewById(R.id.tvChooseCustomSiren).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals("audio/mpeg", pick.getType());
        assertEquals("CUSTOM", prefs().getString("stadtlandStatusBlaulicht", null));
        Uri file = Uri.parse("content://media/audio/7");
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file.toString(), prefs().getString("audioFileUriTab1", null));
        assertTrue(main.getContentResolver().getPersistedUriPermissions().get(0).isReadPermission());
        start = clickStart(main);
        assertEquals("CUSTOM", start.getStringExtra("STADTLAND"));
        assertEquals(file, start.getParcelableExtra("STADTLANDURI"));

        // A fresh start restores expert mode, the picked colour and the custom-audio label on the
        // siren button.
        MainActivity again = startMain();
        assertEquals(main.getString(R.string.standardmodus_einschalten), label(again, R.id.textViewShowExpertModeBlaulicht));
        assertEquals(0xFF00FF00, backgroundColor(again.findViewById(R.id.chooseBlitzFarbeExpertBlaulicht)));
        assertEquals(main.getString(R.string.expertenmodus_eigene_audio_datei_button), label(again, R.id.buttonStadtLand));
    }
}
