/*
 * Shows ten siren rows, each with a label and a play image, and writes the chosen row's key into
 * the "blaulichtsettings" prefs under a key picked by the ACTIVITY_SOUND_FOR extra. onCreate wires
 * every row by index into three parallel tables. SIREN_KEYS and SIREN_LABELS cover all ten rows,
 * while SIREN_SOUNDS covers only the first nine, so an index past its end means the custom audio
 * file. One MediaPlayer field is shared by play, stopPlayer and onStop: each preview first
 * releases the previous player, and stopping the screen releases the current one.
 */
package ml.moerlin.blaulicht;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import ml.moerlin.blaulicht.databinding.ActivityChooseSirenBinding;

/**
 * Lets the user choose the siren for the tab named by the extra ACTIVITY_SOUND_FOR ("Blaulicht" or
 * "Stop"). Each row stores its key in that tab's prefs key and closes the screen; the play image
 * beside a row plays that siren.
 */
public class ChooseSirenActivity extends AppCompatActivity {

    /** The keys that the tabs and the flash screens read, in the order of the rows. */
    private static final String[] SIREN_KEYS = {"Land", "Stadt", "NL", "NL-Schnell", "AT",
            "US-FAST-WAIL-1", "US-FAST-WAIL-2", "US-SLOW-1", "US-SLOW-2", "CUSTOM"};
    /**
     * Label string resources by row. This table must keep the same length and order as SIREN_KEYS
     * and the row views in onCreate, since one index reads all of them.
     */
    private static final int[] SIREN_LABELS = {R.string.land_horn, R.string.stadt_horn,
            R.string.nl_horn, R.string.nl_horn_schnell, R.string.at_horn,
            R.string.us_horn_fast_wail_1, R.string.us_horn_fast_wail_2, R.string.us_horn_slow_1,
            R.string.us_horn_slow_2, R.string.expertenmodus_eigene_audio_datei_button};
    /**
     * Nine raw sounds, one for each of the first nine rows. play treats any index at or past this
     * length as the custom row, so a new bundled siren has to go in before that row.
     */
    private static final int[] SIREN_SOUNDS = {R.raw.hornland, R.raw.hornstadt, R.raw.horn_nl,
            R.raw.horn_nl_snel, R.raw.horn_at, R.raw.horn_fast_wail_us_1,
            R.raw.horn_fast_wail_us_2, R.raw.horn_slow_us_1, R.raw.horn_slow_us_2};

    /**
     * The preview now playing, or null. It is package-visible and read directly by the tests; each
     * preview replaces it and stopPlayer clears it.
     */
    MediaPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityChooseSirenBinding binding = ActivityChooseSirenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.myToolbar);

        // add back arrow to toolbar
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Any value other than exactly "Stop", including a missing extra, selects the blue-light
        // tab's keys.
        boolean forStop = "Stop".equals(getIntent().getStringExtra("ACTIVITY_SOUND_FOR"));
        String sirenPrefsKey = forStop ? "stadtlandStatusStopPolizei" : "stadtlandStatusBlaulicht";
        // The custom row previews the audio file stored for the same tab, so the Stop screen reads
        // audioFileUriTab2 and never tab 1's file.
        String audioFilePrefsKey = forStop ? "audioFileUriTab2" : "audioFileUriTab1";
        SharedPreferences prefs = getSharedPreferences("blaulichtsettings", MODE_PRIVATE);

        // Row views in table order; the last, index 9, is the custom row and matches "CUSTOM" in
        // SIREN_KEYS.
        TextView[] sirens = {binding.chooseSirenSiren1, binding.chooseSirenSiren2,
                binding.chooseSirenSiren3, binding.chooseSirenSiren4, binding.chooseSirenSiren5,
                binding.chooseSirenSiren6, binding.chooseSirenSiren7, binding.chooseSirenSiren8,
                binding.chooseSirenSiren9, binding.chooseSirenSirenCustom};
        ImageView[] plays = {binding.chooseSirenPlay1, binding.chooseSirenPlay2,
                binding.chooseSirenPlay3, binding.chooseSirenPlay4, binding.chooseSirenPlay5,
                binding.chooseSirenPlay6, binding.chooseSirenPlay7, binding.chooseSirenPlay8,
                binding.chooseSirenPlay9, binding.chooseSirenPlayCustom};

        for (int i = 0; i < sirens.length; i++) {
            // Copied to an effectively final local so that each lambda captures its own row index.
            final int siren = i;
            sirens[i].setText(SIREN_LABELS[i]);
            sirens[i].setOnClickListener(v -> {
                // apply updates the in-memory prefs at once and writes to disk in the background,
                // so the screen can finish right after.
                prefs.edit().putString(sirenPrefsKey, SIREN_KEYS[siren]).apply();
                finish();
            });
            // The file URI is read at click time, not in onCreate, so a file stored while this
            // screen is open is still picked up.
            plays[i].setOnClickListener(v -> play(siren, prefs.getString(audioFilePrefsKey, null)));
        }
    }

    /** Plays the siren of the given row; the last row plays the user's own audio file. */
    private void play(int siren, String audioFileUri) {
        // Releasing the previous player first keeps at most one preview sounding. For example,
        // tapping row 3 and then row 9 stops the NL horn before the US slow one starts.
        stopPlayer();
        if (siren < SIREN_SOUNDS.length) {
            mPlayer = MediaPlayer.create(this, SIREN_SOUNDS[siren]);
        } else if (audioFileUri == null) {
            Toast.makeText(this, R.string.no_audio_file_chosen, Toast.LENGTH_SHORT).show();
            // Returns with mPlayer null, because stopPlayer has just cleared it.
            return;
        } else {
            mPlayer = MediaPlayer.create(this, Uri.parse(audioFileUri));
        }
        // MediaPlayer.create returns null when the source cannot be prepared, so in that case
        // nothing plays and no error is shown.
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    private void stopPlayer() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    protected void onStop() {
        // Stops the preview whenever the screen leaves view, including after a row's finish, so no
        // preview outlives this screen.
        stopPlayer();
        super.onStop();
    }
}
