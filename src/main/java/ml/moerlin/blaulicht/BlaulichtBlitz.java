/*
 * Shows a full-screen light at full brightness that flashes in one of five patterns and can loop a
 * horn sound, all chosen by extras of the starting intent. onCreate reads the extras, starts a
 * pattern and sets up the static MediaPlayer. Each pattern paints its first step at once, then
 * keeps itself going through a chain of delayed posts on the shared handler that ends by calling
 * the same method again. The pattern methods share the color fields, which farbeZuHEX fills from
 * color names. A second tap finishes the activity; onStop and onDestroy stop and release the
 * player, while onPause and onResume only pause and resume it.
 */
package ml.moerlin.blaulicht;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class BlaulichtBlitz extends AppCompatActivity {

    /**
     * Color of the first (or only) light in the current pattern; the posted steps read this field
     * when they run, so each restart of a pattern sets it again before its next steps read it.
     */
    int blitzColor = Color.BLUE;
    /**
     * Color of the right-hand pair in the two-color patterns, read the same way as blitzColor by
     * the posted steps.
     */
    int zweiteBlitzColor = Color.RED;
    /**
     * Number of taps on the layout so far; the tap listener finishes the activity on the second
     * tap.
     */
    int counter;
    /**
     * Holds the result of the latest farbeZuHEX call; nothing else reads it in this class.
     */
    int zugeordneteFarbe;
    /**
     * Its parity picks the side for blitzLinksRechtsSchnell: even flashes the left pair, odd the
     * right pair.
     */
    int counterForLinksRechtsSchnell;

    /**
     * Static, so the player is shared by every instance of this activity and outlives each of
     * them; the lifecycle methods set it to null after release so later calls skip it.
     */
    static MediaPlayer mPlayer;

    /**
     * Built without a Looper, it binds to the UI thread that creates the activity, so the posted
     * pattern steps may touch views directly. onDestroy removes the steps still waiting.
     */
    final Handler handler = new Handler();

    /** Set while onPause holds a horn that was playing, so that onResume plays it on. */
    boolean hornPaused;

    /**
     * URI of the user's own audio file, filled only for STADTLAND "CUSTOM" and left null when no
     * URI could be read.
     */
    Uri audioFileUri;

    /**
     * Private settings file that holds the custom audio URI under the key "audioFileUriTab1".
     */
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the content draw behind the status and navigation bars, so the flashing colors fill
        // the whole screen once the bars are hidden.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        Window w = getWindow();
        // Below Android 11 the window flag hides the status bar; from Android 11 on only the
        // insets controller in hideSystemBarsForImmersiveMode does that.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);



        prefs = getSharedPreferences("blaulichtsettings", MODE_PRIVATE);

        // Must run before any findViewById, which the pattern methods and the tap listener below
        // rely on.
        setContentView(R.layout.activity_blaulichtblitz);

        // setzt auf jeden Fall Helligkeit auf 100%
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        // Full brightness applies only to this window and ends when the window goes away.
        layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(layout);

        // Hides the bars at once; onWindowFocusChanged repeats this whenever the window gets focus
        // back.
        hideSystemBarsForImmersiveMode();

        // This layout is both the tap target for leaving the screen and the surface that
        // doppelblitz colors.
        LinearLayout linearLayout = findViewById(R.id.linearlayout1);

        // die vom Main Intent gesendeten Extras werden herausgefischt.. also welches Horn gespielt werden soll oder ob es blinken soll oder nicht..
        Intent intent = getIntent();
        // getExtras() and the string extras are used without checks, so the starting intent must
        // carry STADTLAND and, when BLAULICHT is true, BLITZMUSTER and the color names.
        boolean mitTon = intent.getExtras().getBoolean("TON");
        String stadtLand = intent.getStringExtra("STADTLAND");
        boolean blaulicht = intent.getExtras().getBoolean("BLAULICHT");
        String blitzMuster = intent.getExtras().getString("BLITZMUSTER");
        String blitzColorName = intent.getExtras().getString("BLITZCOLORBLAULICHT");
        String zweiteBlitzColorName = intent.getExtras().getString("ZWEITEBLITZCOLORBLAULICHT");


        // The custom URI is read before any player exists; if reading or parsing throws, a toast
        // reports it, audioFileUri stays null and the play branch below skips the custom file.
        if(stadtLand.equals("CUSTOM")) {
            try {
                audioFileUri = Uri.parse(prefs.getString("audioFileUriTab1", null));

            } catch(Exception e) {
                Toast.makeText(getApplicationContext(), "An error occured while trying to play your audio file", Toast.LENGTH_LONG).show();
            }
        }


        // Each pattern call paints its first step now and posts the rest; with BLAULICHT false no
        // pattern starts and the layout stays as inflated.
        if(blaulicht) {
            // zuweisung der Methoden für die Blitz-Muster
            if(blitzMuster.equals("Doppelblitz")) {
                // Double flash of the whole layout; uses only the first color.
                doppelblitz(blitzColorName);
            } else if(blitzMuster.equals("Blitz-S-2x")) {
                // The two fast left-right patterns differ only in flashes per side: 2 or 3.
                blitzLinksRechtsSchnell(2, blitzColorName, zweiteBlitzColorName);
            } else if(blitzMuster.equals("Blitz-S-3x")) {
                blitzLinksRechtsSchnell(3, blitzColorName, zweiteBlitzColorName);
            } else if(blitzMuster.equals("Wisch-LR")) {
                wischLinksRechts(blitzColorName);
            } else if(blitzMuster.equals("Wisch-RL")) {
                wischRechtsLinks(blitzColorName);
            } else if(blitzMuster.equals("Alternierend-L")) {
                // With 500 ms per half a full left-right cycle takes 1000 ms; the 200 ms variant
                // below takes 400 ms.
                alternierendLinksRechts(500, blitzColorName, zweiteBlitzColorName);
            } else if(blitzMuster.equals("Alternierend-S")) {
                alternierendLinksRechts(200, blitzColorName, zweiteBlitzColorName);
            } else {
                // Any pattern name not matched above falls back to the double flash.
                doppelblitz(blitzColorName);
            }
        }

        // ---- MediaPlayer vorbereiten: leerer Player für eigene Audiodatei, sonst Standard-Horn
        if(stadtLand.equals("CUSTOM")) {
            // A bare player for the custom file; it gets a data source and is prepared only in the
            // sound branch below, so with sound off it stays idle until released.
            mPlayer = new MediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } else {
            // Outside CUSTOM the default horn is loaded but not started. With sound on, the branch
            // below releases it and replaces it with the chosen horn.
            mPlayer = MediaPlayer.create(BlaulichtBlitz.this, R.raw.hornstadt);
        }

        // hier wird die MediaPlayer Ressource zugeordnet und gestartet
        if(mitTon) {
            // The default horn loaded above is released before a new player replaces it, so the
            // old native player is not left open; the CUSTOM player is kept because it is filled
            // in place.
            if (!stadtLand.equals("CUSTOM")) {
                mPlayer.release();
            }
            // Each horn loops until the player is stopped; a STADTLAND value matching none of the
            // names below plays the hornland sound.
            if (stadtLand.equals("Stadt")) {
                mPlayer = MediaPlayer.create(BlaulichtBlitz.this, R.raw.hornstadt);
                mPlayer.setLooping(true);
                mPlayer.start();
            } else if (stadtLand.equals("NL")) {
                mPlayer = MediaPlayer.create(BlaulichtBlitz.this, R.raw.horn_nl);
                mPlayer.setLooping(true);
                mPlayer.start();
            } else if (stadtLand.equals("NL-Schnell")) {
                mPlayer = MediaPlayer.create(BlaulichtBlitz.this, R.raw.horn_nl_snel);
                mPlayer.setLooping(true);
                mPlayer.start();
            } else if (stadtLand.equals("AT")) {
                mPlayer = MediaPlayer.create(BlaulichtBlitz.this, R.raw.horn_at);
                mPlayer.setLooping(true);
                mPlayer.start();
            } else if (stadtLand.equals("US-FAST-WAIL-1")) {
                mPlayer = MediaPlayer.create(BlaulichtBlitz.this, R.raw.horn_fast_wail_us_1);
                mPlayer.setLooping(true);
                mPlayer.start();
            } else if (stadtLand.equals("US-FAST-WAIL-2")) {
                mPlayer = MediaPlayer.create(BlaulichtBlitz.this, R.raw.horn_fast_wail_us_2);
                mPlayer.setLooping(true);
                mPlayer.start();
            } else if (stadtLand.equals("US-SLOW-1")) {
                mPlayer = MediaPlayer.create(BlaulichtBlitz.this, R.raw.horn_slow_us_1);
                mPlayer.setLooping(true);
                mPlayer.start();
            } else if (stadtLand.equals("US-SLOW-2")) {
                mPlayer = MediaPlayer.create(BlaulichtBlitz.this, R.raw.horn_slow_us_2);
                mPlayer.setLooping(true);
                mPlayer.start();
            } else if (stadtLand.equals("CUSTOM")) {
                try {
                    // With no usable URI the custom player stays unprepared and no sound plays.
                    if (audioFileUri != null) {
                        mPlayer.setDataSource(getApplicationContext(), audioFileUri);
                        mPlayer.setLooping(true);
                        // prepare() loads the file synchronously on the UI thread before start();
                        // setDataSource, prepare or start errors all end in the toast below.
                        mPlayer.prepare();
                        mPlayer.start();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Could not play your selected audio file", Toast.LENGTH_LONG).show();
                }
            } else {
                // Fallback horn for any other STADTLAND value, including an empty one.
                mPlayer = MediaPlayer.create(BlaulichtBlitz.this, R.raw.hornland);
                mPlayer.setLooping(true);
                mPlayer.start();
            }
        }


        // hier wird geschaut, wie oft der Bildschirm angetippt worden ist // beim ersten Mal wird der Zähler erhöht, beim zweiten tipppen, wird zum Start Screen gegangen
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tap only counts; from the second tap on, the horn is stopped and the
                // activity finishes.
                if (counter > 0) {

                    if (mPlayer.isPlaying()) {
                        mPlayer.stop();
                    }

                    // finish() leads to onStop and onDestroy, which release the player and remove
                    // the posted pattern steps.
                    finish();
                }

                // Runs after the check, so the first tap raises counter from 0 to 1 without
                // leaving.
                counter++;
            }
        });

    }

    /**
     * Maps the fixed names to color ints and treats any other name as hex digits without the
     * leading "#", so "1A2B3C" becomes Color.parseColor("#1A2B3C"), read as #RRGGBB or #AARRGGBB.
     * A string in neither form makes parseColor throw IllegalArgumentException, and a null name
     * fails at the first equals call.
     */
    public int farbeZuHEX(String colorName) {
        if(colorName.equals("BLUE")) {
            zugeordneteFarbe = Color.BLUE;
        } else if(colorName.equals("RED")) {
            zugeordneteFarbe = Color.RED;
        } else if(colorName.equals("GREEN")) {
            zugeordneteFarbe = Color.GREEN;
        } else if(colorName.equals("ORANGE")) {
            zugeordneteFarbe = Color.parseColor("#FF6F00");
        } else if(colorName.equals("WHITE")) {
            zugeordneteFarbe = Color.WHITE;
        } else if(colorName.equals("PINK")) {
            zugeordneteFarbe = Color.parseColor("#E91E63");
        } else if(colorName.equals("LIGHTBLUE")) {
            zugeordneteFarbe = Color.parseColor("#0288D1");
        } else if(colorName.equals("NEONGREEN")) {
            zugeordneteFarbe = Color.parseColor("#76FF03");
        } else if(colorName.equals("YELLOW")) {
            zugeordneteFarbe = Color.parseColor("#FFEB3B");
        } else if(colorName.equals("DARKBLUE")) {
            zugeordneteFarbe = Color.parseColor("#0D47A1");
        }
        else {
            // Fallback for colors given as hex digits rather than one of the names above.
            zugeordneteFarbe = Color.parseColor("#" + colorName);
        }

            return zugeordneteFarbe;
    }

    /**
     * Colors the whole layout, then 40 ms later black, 100 ms later the color again, 40 ms later
     * black, and 500 ms later calls itself, so one double flash repeats every 680 ms
     * (40+100+40+500). A color name farbeZuHEX cannot parse throws on the first call, before
     * anything is posted.
     */
    public void doppelblitz(String color){       //Doppelblitzfunktion

        final LinearLayout linearLayout = findViewById(R.id.linearlayout1);

        blitzColor = farbeZuHEX(color);
        linearLayout.setBackgroundColor(blitzColor);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                linearLayout.setBackgroundColor(Color.BLACK);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        linearLayout.setBackgroundColor(blitzColor);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                linearLayout.setBackgroundColor(Color.BLACK);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The repeat goes through the handler, not the call stack,
                                        // so the endless cycle never deepens the stack; only
                                        // removing the handler's callbacks stops it.
                                        doppelblitz(color);
                                    }
                                },500);


                            }
                        },40);

                    }
                },100);

            }
        }, 40);

    }

    /**
     * Flashes one side per call: the left pair (Links, MitteLinks) in the first color on even
     * counts, the right pair (Rechts, MitteRechts) in the second on odd counts. Each flash lasts
     * 40 ms, with 100 ms dark between flashes and 200 ms dark after the last before the next call.
     * With times 2 one side takes 40+100+40+200 = 380 ms, with times 3 it takes
     * 40+100+40+100+40+200 = 520 ms, so a full left-right cycle takes 760 or 1040 ms.
     */
    public void blitzLinksRechtsSchnell(final int times, final String color, final String zweiteColor) {

        // verbindet diese Java Datei mit dem Layouts und den Objekten innerhalb
        final ImageView imageViewLinks = findViewById(R.id.imageViewLinks);
        final ImageView imageViewMitteLinks = findViewById(R.id.imageViewMitteLinks);
        final ImageView imageViewMitteRechts = findViewById(R.id.imageViewMitteRechts);
        final ImageView imageViewRechts = findViewById(R.id.imageViewRechts);

        imageViewLinks.setVisibility(View.VISIBLE);
        imageViewMitteLinks.setVisibility(View.VISIBLE);
        imageViewMitteRechts.setVisibility(View.VISIBLE);
        imageViewRechts.setVisibility(View.VISIBLE);


        // weist die ausgewählten Farben den globalen Variablen zu, damit das Handler objekt darauf zugreifen und nutzen kann
        blitzColor = farbeZuHEX(color);
        // Both colors are parsed on every call, though each call flashes only one of them.
        zweiteBlitzColor = farbeZuHEX(zweiteColor);


        // The counter is read here and raised at the end of the method, before any posted step
        // runs, so consecutive calls switch sides.
        if(counterForLinksRechtsSchnell % 2 == 0) {

            imageViewLinks.setBackgroundColor(blitzColor);
            imageViewMitteLinks.setBackgroundColor(blitzColor);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imageViewLinks.setBackgroundColor(Color.BLACK);
                        imageViewMitteLinks.setBackgroundColor(Color.BLACK);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                imageViewLinks.setBackgroundColor(blitzColor);
                                imageViewMitteLinks.setBackgroundColor(blitzColor);

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        imageViewLinks.setBackgroundColor(Color.BLACK);
                                        imageViewMitteLinks.setBackgroundColor(Color.BLACK);

                                        // Only times 3 adds a third flash; any other value behaves
                                        // like 2 and restarts with 2.
                                        if (times == 3) {
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imageViewLinks.setBackgroundColor(blitzColor);
                                                    imageViewMitteLinks.setBackgroundColor(blitzColor);

                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            imageViewLinks.setBackgroundColor(Color.BLACK);
                                                            imageViewMitteLinks.setBackgroundColor(Color.BLACK);

                                                            handler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // Restarts with 3 and the same colors; the next call
                                                                    // uses the other side because the counter has
                                                                    // already moved on.
                                                                    blitzLinksRechtsSchnell(3, color, zweiteColor);

                                                                }
                                                            }, 200);

                                                        }
                                                    }, 40);

                                                }
                                            }, 100);
                                        } else {
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    blitzLinksRechtsSchnell(2, color, zweiteColor);

                                                }
                                            }, 200);

                                        }

                                    }
                                }, 40);


                            }
                        }, 100);

                    }
                }, 40);

        } else {

            // Right pair in the second color, with the same timing as the left branch above.
            imageViewRechts.setBackgroundColor(zweiteBlitzColor);
            imageViewMitteRechts.setBackgroundColor(zweiteBlitzColor);


                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        imageViewRechts.setBackgroundColor(Color.BLACK);
                        imageViewMitteRechts.setBackgroundColor(Color.BLACK);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                imageViewRechts.setBackgroundColor(zweiteBlitzColor);
                                imageViewMitteRechts.setBackgroundColor(zweiteBlitzColor);

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        imageViewRechts.setBackgroundColor(Color.BLACK);
                                        imageViewMitteRechts.setBackgroundColor(Color.BLACK);

                                        if (times == 3) {
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imageViewRechts.setBackgroundColor(zweiteBlitzColor);
                                                    imageViewMitteRechts.setBackgroundColor(zweiteBlitzColor);

                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            imageViewRechts.setBackgroundColor(Color.BLACK);
                                                            imageViewMitteRechts.setBackgroundColor(Color.BLACK);

                                                            handler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    blitzLinksRechtsSchnell(3, color, zweiteColor);

                                                                }
                                                            }, 200);

                                                        }
                                                    }, 40);

                                                }
                                            }, 100);
                                        } else {
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    blitzLinksRechtsSchnell(2, color, zweiteColor);

                                                }
                                            }, 200);

                                        }

                                    }
                                }, 40);


                            }
                        }, 100);

                    }
                }, 40);


        }

        // The posted steps never read the counter, so raising it right after posting only affects
        // the next call.
        counterForLinksRechtsSchnell++;

    }

    /**
     * Sweeps from right to left: Rechts lights at 0 ms, MitteRechts at 5 ms, at 120 ms MitteLinks
     * lights while both right views go dark, Links lights at 125 ms, MitteRechts is set dark again
     * at 240 ms, MitteLinks goes dark at 355 ms, Links at 360 ms, and at 710 ms the method calls
     * itself, so one sweep repeats every 710 ms.
     */
    public void wischRechtsLinks(final String color) {

        // verbindet diese Java Datei mit dem Layouts und den Objekten innerhalb
        final ImageView imageViewLinks = findViewById(R.id.imageViewLinks);
        final ImageView imageViewMitteLinks = findViewById(R.id.imageViewMitteLinks);
        final ImageView imageViewMitteRechts = findViewById(R.id.imageViewMitteRechts);
        final ImageView imageViewRechts = findViewById(R.id.imageViewRechts);

        imageViewLinks.setVisibility(View.VISIBLE);
        imageViewMitteLinks.setVisibility(View.VISIBLE);
        imageViewMitteRechts.setVisibility(View.VISIBLE);
        imageViewRechts.setVisibility(View.VISIBLE);


        // weist die ausgewählten Farben den globalen Variablen zu, damit das Handler objekt darauf zugreifen und nutzen kann
        blitzColor = farbeZuHEX(color);


                // The first view lights before any post, so the sweep starts as soon as the method
                // is called.
                imageViewRechts.setBackgroundColor(blitzColor);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        imageViewMitteRechts.setBackgroundColor(blitzColor);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                imageViewMitteLinks.setBackgroundColor(blitzColor);
                                imageViewRechts.setBackgroundColor(Color.BLACK);
                                imageViewMitteRechts.setBackgroundColor(Color.BLACK);

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        imageViewLinks.setBackgroundColor(blitzColor);

                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                imageViewMitteRechts.setBackgroundColor(Color.BLACK);

                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        imageViewMitteLinks.setBackgroundColor(Color.BLACK);

                                                        handler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                imageViewLinks.setBackgroundColor(Color.BLACK);

                                                                handler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {

                                                                        // Restarts the sweep after a 350 ms dark pause, so
                                                                        // all four views are black between sweeps.
                                                                        wischRechtsLinks(color);

                                                                    }
                                                                }, 350);


                                                            }
                                                        }, 5);

                                                    }
                                                }, 115);

                                            }
                                        }, 115);

                                    }
                                }, 5);

                            }
                        }, 115);

                    }
                }, 5);


    }

    /**
     * Mirror of wischRechtsLinks: Links lights at 0 ms, MitteLinks at 5 ms, at 120 ms MitteRechts
     * lights while both left views go dark, Rechts lights at 125 ms, MitteLinks is set dark again
     * at 240 ms, MitteRechts goes dark at 355 ms, Rechts at 360 ms, and the sweep repeats every
     * 710 ms.
     */
    public void wischLinksRechts(final String color) {

        // verbindet diese Java Datei mit dem Layouts und den Objekten innerhalb
        final ImageView imageViewLinks = findViewById(R.id.imageViewLinks);
        final ImageView imageViewMitteLinks = findViewById(R.id.imageViewMitteLinks);
        final ImageView imageViewMitteRechts = findViewById(R.id.imageViewMitteRechts);
        final ImageView imageViewRechts = findViewById(R.id.imageViewRechts);

        imageViewLinks.setVisibility(View.VISIBLE);
        imageViewMitteLinks.setVisibility(View.VISIBLE);
        imageViewMitteRechts.setVisibility(View.VISIBLE);
        imageViewRechts.setVisibility(View.VISIBLE);


        // weist die ausgewählten Farben den globalen Variablen zu, damit das Handler objekt darauf zugreifen und nutzen kann
        blitzColor = farbeZuHEX(color);


        // The first view lights before any post, so the sweep starts as soon as the method is
        // called.
        imageViewLinks.setBackgroundColor(blitzColor);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    imageViewMitteLinks.setBackgroundColor(blitzColor);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            imageViewMitteRechts.setBackgroundColor(blitzColor);
                            imageViewLinks.setBackgroundColor(Color.BLACK);
                            imageViewMitteLinks.setBackgroundColor(Color.BLACK);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    imageViewRechts.setBackgroundColor(blitzColor);

                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            imageViewMitteLinks.setBackgroundColor(Color.BLACK);

                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imageViewMitteRechts.setBackgroundColor(Color.BLACK);

                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            imageViewRechts.setBackgroundColor(Color.BLACK);

                                                            handler.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {

                                                                    // Restarts after 350 ms with all four views dark.
                                                                    wischLinksRechts(color);

                                                                }
                                                            }, 350);


                                                        }
                                                    }, 5);

                                                }
                                            }, 115);

                                        }
                                    }, 115);

                                }
                            }, 5);

                        }
                    }, 115);

                }
            }, 5);


    }

    /**
     * Shows the left pair in the first color with the right pair dark, after speed ms swaps to the
     * right pair in the second color with the left pair dark, and after another speed ms calls
     * itself; one cycle takes 2 × speed ms.
     */
    public void alternierendLinksRechts (final int speed, final String color, final String zweiteColor) {


        // verbindet diese Java Datei mit dem Layouts und den Objekten innerhalb
        final ImageView imageViewLinks = findViewById(R.id.imageViewLinks);
        final ImageView imageViewMitteLinks = findViewById(R.id.imageViewMitteLinks);
        final ImageView imageViewMitteRechts = findViewById(R.id.imageViewMitteRechts);
        final ImageView imageViewRechts = findViewById(R.id.imageViewRechts);

        blitzColor = farbeZuHEX(color);
        zweiteBlitzColor = farbeZuHEX(zweiteColor);

        imageViewLinks.setVisibility(View.VISIBLE);
        imageViewMitteLinks.setVisibility(View.VISIBLE);
        imageViewMitteRechts.setVisibility(View.VISIBLE);
        imageViewRechts.setVisibility(View.VISIBLE);



            // Darkening the right pair here is needed because on each repeat it still shows the
            // second color from the previous half.
            imageViewRechts.setBackgroundColor(Color.BLACK);
            imageViewMitteRechts.setBackgroundColor(Color.BLACK);
            imageViewLinks.setBackgroundColor(blitzColor);
            imageViewMitteLinks.setBackgroundColor(blitzColor);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageViewLinks.setBackgroundColor(Color.BLACK);
                    imageViewMitteLinks.setBackgroundColor(Color.BLACK);

                    imageViewRechts.setBackgroundColor(zweiteBlitzColor);
                    imageViewMitteRechts.setBackgroundColor(zweiteBlitzColor);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // The same speed and colors are passed on, so the timing never changes
                            // for the life of the screen.
                            alternierendLinksRechts(speed, color, zweiteColor);
                        }
                    }, speed);


                }
            }, speed);


    }


    /**
     * Dialogs, the notification shade or a swipe can bring the bars back; hiding them again on
     * each focus gain keeps the screen full-screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
            hideSystemBarsForImmersiveMode();

        }
    }

    /**
     * Sets the older visibility flags; on recent Android versions hideSystemBarsForImmersiveMode
     * does the same job through the insets controller, and both are called on focus gain.
     */
    private void hideSystemUI() {
        // Enables regular immersive mode.
        // For "lean back" mode, remove SYSTEM_UI_FLAG_IMMERSIVE.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        // Hide the nav bar and status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Hides status and navigation bars through the compat insets controller.
     */
    public void hideSystemBarsForImmersiveMode() {
        final WindowInsetsControllerCompat windowInsetsController =
                ViewCompat.getWindowInsetsController(getWindow().getDecorView());
        // Without a controller for the decor view nothing is hidden, and the bars stay as they
        // are.
        if (windowInsetsController == null) {
            return;
        }
        // A swipe from the edge shows the bars only for a short time, after which the system hides
        // them again.
        windowInsetsController.setSystemBarsBehavior(
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Keeps the layout flags but drops the hide flags, so the bars would show while the content
     * stays laid out beneath them.
     */
    private void showSystemUI() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Last chance to stop a playing horn and release the player. The pattern steps still posted
     * are removed, so the flashing ends with the screen. Errors from stop or release are only
     * logged, so the activity can still shut down.
     */
    protected void onDestroy() {

        // A null token removes every pending runnable and message of this handler, which stops
        // whichever pattern chain is running.
        handler.removeCallbacksAndMessages(null);
        try {
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
                // Clearing the static field lets onStop, onDestroy and onPause skip a released
                // player.
                mPlayer = null;
            }
        } catch (Exception e) {
           Log.d("mPlayer", "Could not stop media player properly");
        }

        // finish() here has no further effect because the activity is already being destroyed.
        finish();
        super.onDestroy();
    } // beendet beim Zerstören der Activity den Audio Player

    /**
     * Stops and releases the horn as soon as the screen is no longer visible, then finishes the
     * activity, so coming back starts a new instance through a new intent. The handler chains keep
     * running until onDestroy removes them.
     */
    protected void onStop() {

        try {
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
            Log.d("mPlayer", "Could not stop media player properly");
        }

        // Finishing on stop means a trip to the home screen or another app ends the flashing
        // screen as well.
        finish();
        super.onStop();
    } // beendet den Audio Player, sobald die Activity nicht mehr sichtbar ist

    /**
     * onPause runs first when the screen is left, and also while the screen stays visible behind
     * another window. It only pauses a playing horn, and onResume plays it on; onStop and
     * onDestroy release the player.
     */
    @Override
    protected void onPause() {
        // The superclass call comes first, as the framework requires for onPause.
        super.onPause();

        try {
            // Only a player that is currently playing is paused. The null check keeps a later
            // lifecycle call from touching a released player.
            if (mPlayer != null && mPlayer.isPlaying()) {
                // pause() keeps the playback position, so onResume continues the horn where it
                // stopped instead of starting it over.
                mPlayer.pause();
                hornPaused = true;
            }
        } catch (Exception e) {
            Log.d("mPlayer", "Could not stop media player properly");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a horn that onPause paused is restarted; a horn that never played, or a custom
        // player with no file, stays silent.
        if (hornPaused) {
            mPlayer.start();
        }
        // Cleared on every resume so a later pause-resume pair starts again only what was playing
        // at that later pause.
        hornPaused = false;
    }


}
