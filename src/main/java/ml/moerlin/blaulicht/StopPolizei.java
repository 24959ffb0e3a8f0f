/*
 * Runs a full-screen warning display: the whole screen flashes in a color, then a message appears
 * word by word, and a looping horn can play. onCreate takes its settings from the launching
 * intent's extras or from the "blaulichtsettings" preferences, picks the font and delays, sets up
 * the player, then calls neuRotBlitz. neuRotBlitz posts the flash steps on the shared handler and
 * ends by calling wordBlitz, which calls neuRotBlitz again after the last word, as long as there
 * is more than one word or flashing is on. The lifecycle callbacks pause, resume or release the
 * static player, and onDestroy clears pending handler steps.
 */
package ml.moerlin.blaulicht;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class StopPolizei extends AppCompatActivity {

    int counterForStopPolizei;
    /**
     * Delay settings in milliseconds, kept as strings in the preferences and parsed in onCreate
     * into the matching durations.
     */
    String etBlitzNum, etPauseNum, etTextNum;
    int etBlitzDuration, etPauseDuration, etTextDuration;
    /**
     * blitztextStatus holds the message, which wordBlitz splits at commas. Each color status is
     * "RED", "ORANGE" or a hex string without "#". stadtlandStatus selects the horn sound.
     */
    String blitztextStatus, blitzColorStatus, schriftColorStatus, stadtlandStatus;
    /**
     * Filled by neuRotBlitz from the two color status strings at the start of every round.
     */
    int blitzColor = Color.RED, schriftColor = Color.RED;
    boolean blitzAn, tonStatus, spiegelschriftStatus, expertModeStatus;
    TextView tvBlitz;
    /**
     * Counts taps on the screen: the first tap only raises it, and the second stops the sound and
     * finishes the activity.
     */
    int counter;
    /**
     * Index of the word wordBlitz shows next; set back to 0 before each new flash round.
     */
    int counterWords;
    /**
     * Current word after markup is added; the delayed setText in wordBlitz reads this field when
     * it runs, not when it is posted.
     */
    String blitzString;
    /**
     * Static, so one player is shared across instances of this activity; the release paths set it
     * to null afterwards.
     */
    static MediaPlayer mPlayer;
    /**
     * Runs the flash and word steps on the UI thread. onDestroy removes the steps still waiting.
     */
    final Handler handler = new Handler();
    /** Set while onPause holds a horn that was playing, so that onResume plays it on. */
    boolean hornPaused;
    SharedPreferences prefs;
    SharedPreferences.Editor prefseditor;
    Bitmap polizei, stoppolizei, folgen, bitte, unfall, stopspiegelschrift, bittespiegelschrift, polizeispiegelschrift, folgenspiegelschrift, unfallspiegelschrift;
    boolean useTwoWordsBlitz = false;
    boolean useThreeWordsBlitz = false;
    /**
     * Stays null when the "CUSTOM" sound is not selected, or when reading the stored value fails.
     */
    Uri audioFileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the system bars; below API 30 the older FULLSCREEN flag also
        // hides the status bar.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window window = this.getWindow();
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        Intent intent = getIntent();
        prefs = getSharedPreferences("blaulichtsettings", MODE_PRIVATE);
        prefseditor = prefs.edit();

        // When the intent carries settings, the text is used exactly as sent, without the label
        // mapping below, and expertModeStatus stays false.
        if(intent.hasExtra("BLITZTEXT")){

            blitztextStatus = intent.getStringExtra("BLITZTEXT");
            tonStatus = intent.getExtras().getBoolean("TON");
            stadtlandStatus = intent.getStringExtra("STADTLAND");
            blitzColorStatus = intent.getStringExtra("BLITZCOLOR");
            schriftColorStatus = intent.getStringExtra("SCHRIFTCOLOR");
            blitzAn = intent.getExtras().getBoolean("BLITZAN");
            spiegelschriftStatus = intent.getExtras().getBoolean("SPIEGELSCHRIFT");

        }else{ //einstellungen aus den gespeicherten prefs laden

            tonStatus = prefs.getBoolean("tonStatusStopPolizei", false);
            stadtlandStatus = prefs.getString("stadtlandStatusStopPolizei", "US-FAST-WAIL-2");

            //prüfen ob spiegelschrift an ist
            spiegelschriftStatus = prefs.getBoolean("spiegelschrift", false);
            //prüfen ob hardblitz an ist oder nicht
            blitzAn = prefs.getBoolean("blitzAn", true);
            //prüfen ob expertmode an ist
            expertModeStatus = prefs.getBoolean("expertModeStopPolizei", false);
            // Expert mode keeps separate hex colors for flash and text; otherwise one saved color
            // name serves both.
            if(expertModeStatus){
                //blitz und textfarbe im expertmode wählen
                blitzColorStatus = prefs.getString("blitzFarbeExpertStop", "FF0000");
                schriftColorStatus = prefs.getString("blitzTextfarbeExpertStop", "FF0000");
            }else{
                //wenn nicht im expertmode gespeicherte farbe übernehmen
                blitzColorStatus = schriftColorStatus = prefs.getString("blitzfarbe", "RED");
            }
            blitztextStatus = prefs.getString("blitzText", "Stop Polizei");

            // Each built-in label is replaced by its "_comma" string resource. The two arrow
            // labels become ">>>" or "<<<", which wordBlitz draws as an image. The three custom
            // labels are replaced by the user's stored text. Any other text stays as stored.
            // wordBlitz later splits the result at commas.
            if(blitztextStatus.equals(getString(R.string.stop_polizei))){
                blitztextStatus = getString(R.string.stop_polizei_comma);
            }else if(blitztextStatus.equals(getString(R.string.bitte_folgen))){
                blitztextStatus = getString(R.string.bitte_folgen_comma);
            }else if(blitztextStatus.equals(getString(R.string.gasse_bilden))){
                blitztextStatus = getString(R.string.gasse_bilden_comma);
            }else if(blitztextStatus.equals(getString(R.string.pfeile_rechts))){
                blitztextStatus = ">>>";
            }else if(blitztextStatus.equals(getString(R.string.pfeile_links))){
                blitztextStatus = "<<<";
            }else if(blitztextStatus.equals(getString(R.string.notarzt))){
                blitztextStatus = getString(R.string.notarzt_comma);
            }else if(blitztextStatus.equals(getString(R.string.not_arzt))){
                blitztextStatus = getString(R.string.not_arzt_comma);
            }else if(blitztextStatus.equals(getString(R.string.security))){
                blitztextStatus = getString(R.string.security_comma);
            }else if(blitztextStatus.equals(getString(R.string.feuerwehr))){
                blitztextStatus = getString(R.string.feuerwehr_special_bindestrich_comma);
            }else if(blitztextStatus.equals(getString(R.string.oelspur))){
                blitztextStatus = getString(R.string.oelspur_comma);
            }else if(blitztextStatus.equals(getString(R.string.einsatzleitung))){
                blitztextStatus = getString(R.string.einsatzleitung_comma);
            }else if(blitztextStatus.equals(getString(R.string.unfall))){
                blitztextStatus = getString(R.string.unfall_comma);
            }else if(blitztextStatus.equals(getString(R.string.rechts_fahren))){
                blitztextStatus = getString(R.string.rechts_fahren_comma);
            }else if(blitztextStatus.equals(getString(R.string.links_fahren))){
                blitztextStatus = getString(R.string.links_fahren_comma);
            }else if(blitztextStatus.equals(getString(R.string.stau))){
                blitztextStatus = getString(R.string.stau_comma);
            }else if(blitztextStatus.equals(getString(R.string.glaette))){
                blitztextStatus = getString(R.string.glaette_comma);
            }else if(blitztextStatus.equals(getString(R.string.eigener_text1))){
                blitztextStatus = prefs.getString("eigenerText1", "");
            }else if(blitztextStatus.equals(getString(R.string.eigener_text2))){
                blitztextStatus = prefs.getString("eigenerText2", "");
            }else if(blitztextStatus.equals(getString(R.string.eigener_text3))){
                blitztextStatus = prefs.getString("eigenerText3", "");
            }
        }

        //prüfen ob zahlenwerte für delays eingetragen wurden
        etBlitzNum = prefs.getString("etBlitzNum","");
        etPauseNum = prefs.getString("etPauseNum","");
        etTextNum = prefs.getString("etTextNum","");

        // Empty fields fall back to 40 ms of flash, 100 ms of black pause and 1750 ms per word. A
        // stored value that is not an integer makes parseInt throw.
        if(etBlitzNum.isEmpty()){
            etBlitzNum = "40";
        }
        etBlitzDuration = Integer.parseInt(etBlitzNum);

        if(etPauseNum.isEmpty()){
            etPauseNum = "100";
        }
        etPauseDuration = Integer.parseInt(etPauseNum);

        if(etTextNum.isEmpty()){
            etTextNum = "1750";
        }
        etTextDuration = Integer.parseInt(etTextNum);


        //prüfen ob text ein wort mit umlaut ist, um den richtigen font zu wählen
        if(blitztextStatus.equals(getString(R.string.oelspur)) || blitztextStatus.equals(getString(R.string.glaette)) || blitztextStatus.contains(">") || blitztextStatus.contains("ä") || blitztextStatus.contains("ü") || blitztextStatus.contains("ö")){
            ViewPump.init(ViewPump.builder()
                    .addInterceptor(new CalligraphyInterceptor(
                            new CalligraphyConfig.Builder()
                                    .setDefaultFontPath("fonts/ulte.ttf")  //ulte font
                                    .setFontAttrId(R.attr.fontPath)
                                    .build())).build());
        }else{
            ViewPump.init(ViewPump.builder()
                    .addInterceptor(new CalligraphyInterceptor(
                            new CalligraphyConfig.Builder()
                                    .setDefaultFontPath("fonts/lte.ttf")  //lte font
                                    .setFontAttrId(R.attr.fontPath)
                                    .build())).build());
        }
        tvBlitz = findViewById(R.id.tvBlitz);
        setContentView(R.layout.activity_stop_polizei);

        WindowManager.LayoutParams layout = getWindow().getAttributes();
        // This forces full screen brightness for this window only, so the flashes are as bright as
        // possible.
        layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(layout);

        hideSystemBarsForImmersiveMode();

        // Only the "CUSTOM" sound needs the stored file Uri. If reading or parsing it throws, a
        // toast is shown and the Uri stays null.
        if(stadtlandStatus.equals("CUSTOM")){

            //load the saved audio file uri
            try{
                audioFileUri = Uri.parse(prefs.getString("audioFileUriTab2", null));
            }catch(Exception e){
                Toast.makeText(getApplicationContext(), "An error occured while trying to play your audio file", Toast.LENGTH_LONG).show();
            }

        }
        // This only sets the first color and posts the later steps, so the sound setup below runs
        // before any further flash or word appears.
        neuRotBlitz(blitzColorStatus, schriftColorStatus);

        // "CUSTOM" gets an empty player for the file. Any other key first gets a hornstadt player,
        // which is released and replaced when sound is on. With sound off it stays unstarted, so
        // the tap listener and the lifecycle callbacks have a player to check.
        if(stadtlandStatus.equals("CUSTOM")){
            mPlayer = new MediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }else{
            mPlayer = MediaPlayer.create(this, R.raw.hornstadt);
        }

        // Every built-in sound loops until the activity stops it. Any unrecognised key falls back
        // to hornland. The player made above for a built-in sound is released before it is
        // replaced.
        if(tonStatus) {
            if(!stadtlandStatus.equals("CUSTOM")){
                mPlayer.release();
            }
            //Sound starten
            if(stadtlandStatus.equals("Stadt")){
                mPlayer = MediaPlayer.create(this, R.raw.hornstadt);
                mPlayer.setLooping(true);
                mPlayer.start();
            }else if(stadtlandStatus.equals("NL")){
                mPlayer = MediaPlayer.create(this, R.raw.horn_nl);
                mPlayer.setLooping(true);
                mPlayer.start();
            }else if(stadtlandStatus.equals("NL-Schnell")){
                mPlayer = MediaPlayer.create(this, R.raw.horn_nl_snel);
                mPlayer.setLooping(true);
                mPlayer.start();
            }else if(stadtlandStatus.equals("AT")){
                mPlayer = MediaPlayer.create(this, R.raw.horn_at);
                mPlayer.setLooping(true);
                mPlayer.start();
            }else if(stadtlandStatus.equals("US-FAST-WAIL-1")){
                mPlayer = MediaPlayer.create(this, R.raw.horn_fast_wail_us_1);
                mPlayer.setLooping(true);
                mPlayer.start();
            }else if(stadtlandStatus.equals("US-FAST-WAIL-2")){
                mPlayer = MediaPlayer.create(this, R.raw.horn_fast_wail_us_2);
                mPlayer.setLooping(true);
                mPlayer.start();
            }else if(stadtlandStatus.equals("US-SLOW-1")){
                mPlayer = MediaPlayer.create(this, R.raw.horn_slow_us_1);
                mPlayer.setLooping(true);
                mPlayer.start();
            }else if(stadtlandStatus.equals("US-SLOW-2")){
                mPlayer = MediaPlayer.create(this, R.raw.horn_slow_us_2);
                mPlayer.setLooping(true);
                mPlayer.start();
            }else if(stadtlandStatus.equals("CUSTOM")){
                //custom audio Soundfile.
                try {
                    // With a null Uri nothing plays and the player stays idle. A failure in
                    // setDataSource or prepare only shows a toast.
                    if(audioFileUri != null){
                        mPlayer.setDataSource(getApplicationContext(), audioFileUri);
                        mPlayer.setLooping(true);
                        mPlayer.prepare();
                        mPlayer.start();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Could not play your selected audio file: " , Toast.LENGTH_LONG).show();
                }
            }else{
                mPlayer = MediaPlayer.create(this, R.raw.hornland);
                mPlayer.setLooping(true);
                mPlayer.start();
            }
        }
        // The first tap only counts, so one accidental touch does not close the display.
        RelativeLayout relativeLayout = findViewById(R.id.relativelayout2);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(counter > 0){
                    if (mPlayer.isPlaying()) {
                        mPlayer.stop();
                    }
                    finish();
                }
                counter += 1;
            }
        });
    }

    /**
     * Resolves both colors, then runs one flash round. With flashing on, nested posts show color,
     * black, color, black, color, black, and call wordBlitz 200 ms after the last black. With the
     * defaults of 40 and 100 ms, the color shows at 0, 140 and 280 ms, black at 40, 180 and 320
     * ms, and wordBlitz runs at 520 ms. The parameters hide the fields of the same name.
     */
    public void neuRotBlitz(String blitzColorStatus, String schriftColorStatus){

        RelativeLayout relativeLayout = findViewById(R.id.relativelayout2);
        TextView tvBlitz = findViewById(R.id.tvBlitz);
        // Any value other than the two names is read as hex after a "#" is put in front, so
        // "FF0000" becomes "#FF0000". An invalid string makes parseColor throw
        // IllegalArgumentException.
        if(blitzColorStatus.equals("RED")){
            blitzColor = Color.RED;
        }else if(blitzColorStatus.equals("ORANGE")){
            blitzColor = Color.parseColor("#FF6F00");
        }else{
            //custom colors have the alpha value set to full (FF for alpha)
            blitzColor = Color.parseColor("#" + blitzColorStatus);
        }

        if(schriftColorStatus.equals("RED")){
            schriftColor = Color.RED;
        }else if(schriftColorStatus.equals("ORANGE")){
            schriftColor = Color.parseColor("#FF6F00");
        }else{
            //custom colors have the alpha value set to full (FF for alpha)
            schriftColor = Color.parseColor("#" + schriftColorStatus);
        }
        tvBlitz.setTextColor(schriftColor);

        if(blitzAn){
            relativeLayout.setBackgroundColor(blitzColor); //farbe blitzColor
            handler.postDelayed(new Runnable() {
            public void run() {
                relativeLayout.setBackgroundColor(Color.BLACK);//farbe schwarz
                handler.postDelayed(new Runnable() {
                    public void run() {
                        relativeLayout.setBackgroundColor(blitzColor);//farbe blitzColor
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                relativeLayout.setBackgroundColor(Color.BLACK);//farbe schwarz
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        relativeLayout.setBackgroundColor(blitzColor);//farbe blitzColor
                                        handler.postDelayed(new Runnable() {
                                            public void run() {
                                                relativeLayout.setBackgroundColor(Color.BLACK);//farbe schwarz
                                                handler.postDelayed(new Runnable() {
                                                    public void run() {
                                                        wordBlitz(blitztextStatus);
                                                    }
                                                }, 200);
                                            }
                                        }, etBlitzDuration); //blitzdauer
                                    }
                                }, etPauseDuration); //pause schwarz
                            }
                        }, etBlitzDuration); //blitzdauer
                    }
                }, etPauseDuration); //pause schwarz
            }
        }, etBlitzDuration); //blitzdauer
        }else{
            // Without flashing, the screen stays black and the words start after 250 ms.
            relativeLayout.setBackgroundColor(Color.BLACK);//farbe schwarz
            /* Handler: nach kurzer Verzögerung soll die Methode wordBlitz aufgerufen werden */
            handler.postDelayed(new Runnable() {
                public void run() {
                    wordBlitz(blitztextStatus);
                }
            }, 250);
        }
    }

    /**
     * Splits the text at commas and posts one step that shows words[counterWords] and posts itself
     * again after etTextDuration until every word has been shown. The last word stays for
     * etTextDuration more, then a new flash round starts. With "Stop,Polizei" and the defaults,
     * "Stop" is set 250 ms after the step, "Polizei" 1750 ms later, and the next round starts at
     * 3500 ms.
     */
    public void wordBlitz(String blitztextStatus){
        TextView tvBlitz = findViewById(R.id.tvBlitz);
        ImageView ivArrows = findViewById(R.id.ivArrows);

        tvBlitz.setLetterSpacing(0.05F);
        tvBlitz.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        String[] words =    blitztextStatus.split(",");

        handler.post(new Runnable() {
            public void run() {
                blitzString = words[counterWords];

                // Dots and underscores are drawn in black, the background color during this phase,
                // so they take up space without showing.
                blitzString = blitzString.replace(".", "<font color=#000000>.</font>");
                blitzString = blitzString.replace("_", "<font color=#000000>_</font>");

                // The text is cleared at once and the new word is set 250 ms later, so a blank
                // moment separates each pair of words.
                tvBlitz.setText("");

                // Arrow words show no text: ">>>" shows the arrow image, and "<<<" shows it
                // mirrored by scaleX -1. Every other word hides the image and sets its scale back
                // to 1.
                if(words[counterWords].equals(">>>")){
                    blitzString = "";
                    ivArrows.setVisibility(View.VISIBLE);
                }else if(words[counterWords].equals("<<<")){
                    blitzString = "";
                    ivArrows.setVisibility(View.VISIBLE);
                    ivArrows.setScaleX(-1);
                }else{
                    ivArrows.setVisibility(View.GONE);
                    ivArrows.setScaleX(1);
                }
                handler.postDelayed(new Runnable() {
                    public void run() {
                        tvBlitz.setText(Html.fromHtml(blitzString));
                    }
                }, 250);

                // Mirrored writing flips the text horizontally; nothing in this activity sets it
                // back.
                if(spiegelschriftStatus){
                    tvBlitz.setScaleX(-1);
                    tvBlitz.setScaleY(1);
                    tvBlitz.setTranslationX(1);
                }

                counterWords += 1;
                if(counterWords < words.length){
                    // A single word with flashing off is shown once and never reposted, so it
                    // stays on screen with no further rounds.
                    if(words.length > 1 || blitzAn){
                        handler.postDelayed(this, etTextDuration);
                    }
                }else{

                    if(words.length > 1 || blitzAn){

                        handler.postDelayed(new Runnable() {
                            public void run() {
                                tvBlitz.setText("");
                                ivArrows.setVisibility(View.GONE);

                                // Set back to 0 before the next round so that wordBlitz starts
                                // again at the first word.
                                counterWords = 0;
                                neuRotBlitz(blitzColorStatus, schriftColorStatus);
                            }
                        }, etTextDuration);
                    }
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
            hideSystemBarsForImmersiveMode();
        }
    }
    private void hideSystemUI() {
        // IMMERSIVE keeps the bars hidden until the user swipes from an edge; the LAYOUT flags
        // keep the content sized as if the bars were shown.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    // This snippet hides the system bars.
    public void hideSystemBarsForImmersiveMode() {
        // Enables immersive mode, where the user needs to swipe in from the edge of the screen in order to reveal the system UI.
        WindowInsetsControllerCompat windowInsetsController =
                ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        // Without a controller nothing is hidden here, and the legacy flags in hideSystemUI remain
        // the only way the bars are hidden.
        if (windowInsetsController == null) {
            return;
        }
        // Configure the behavior of the hidden system bars.
        windowInsetsController.setSystemBarsBehavior(
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        );

        // Hide both the status bar and the navigation bar.
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
    }

    private void showSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the ViewPump interceptor set up in onCreate apply the
        // chosen font during inflation.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        // Removing every pending step stops the flash and word loop, which would otherwise keep
        // reposting itself.
        handler.removeCallbacksAndMessages(null);
        try{
            // A playing player is stopped, and any player is released. After release it is set
            // to null so later lifecycle callbacks skip it.
            if(mPlayer != null){
                if(mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
                mPlayer = null;
            }
        }catch(Exception e){
            Log.d("mPlayer", "Could not stop media player properly");
        }

        finish();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Leaving the screen releases the horn and finishes the activity, so it does not stay
        // alive in the background. A later onDestroy then finds mPlayer null.
        try{
            if(mPlayer != null){
                if(mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
                mPlayer = null;
            }
        }catch(Exception e){
            Log.d("mPlayer", "Could not stop media player properly");
        }
        finish();
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause only pauses a playing horn, which onResume plays on, because the screen may
        // stay visible behind another window. onStop and onDestroy repeat the same release, and
        // the null check makes the later one harmless.
        try{
            if(mPlayer != null){
                if(mPlayer.isPlaying()) {
                    mPlayer.pause();
                    hornPaused = true;
                }
            }
        }catch(Exception e){
            Log.d("mPlayer", "Could not stop media player properly");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Plays on only a horn that onPause stopped; clearing the flag keeps a later resume
        // without a pause from starting the player.
        if(hornPaused){
            mPlayer.start();
        }
        hornPaused = false;
    }
}
