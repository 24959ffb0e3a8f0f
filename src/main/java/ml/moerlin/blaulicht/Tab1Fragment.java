/*
 * Shows and stores the settings for the screen that BlaulichtBlitz runs: sound on or off, the
 * siren choice, the flash pattern, a first and a second flash colour, and an expert mode with free
 * hex colours and a custom audio file. Each setting lives in the private SharedPreferences file
 * "blaulichtsettings". onViewCreated reads the settings once to set the widget labels, and one
 * shared editor writes every change. Most click handlers find the current state by comparing a
 * widget's displayed text with a string resource, and the launch button maps those labels back to
 * fixed key strings sent as intent extras. Unless "adsrm" holds "61", the consent flow runs and
 * starts the ads SDK and the banner once ads may be requested. onActivityResult takes in a picked
 * audio file, and onResume refreshes the siren label and the banner visibility.
 */
package ml.moerlin.blaulicht;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

public class Tab1Fragment extends Fragment {

    /**
     * Root view returned by onCreateView. Every findViewById in this class goes through it, so no
     * lookup may run before onCreateView has returned.
     */
    View contentView;
    SharedPreferences prefs;
    /**
     * One editor shared by every handler, and each change is followed by apply(). apply() updates
     * the in-memory preferences at once and writes to disk in the background, so a later
     * prefs.getString in this fragment already sees the new value.
     */
    SharedPreferences.Editor prefseditor;
    Boolean prefsBlaulichtStatus;
    String prefsBlaulichtBlitzmuster;
    String prefsBlitzfarbeBlaulicht;
    String prefsZweiteBlitzfarbeBlaulicht;
    /**
     * Holds the localized "an" or "aus" string rather than a boolean. The sound toggle and the
     * launch button both compare it with getString(R.string.aus), so it must always be one of
     * those two strings.
     */
    String buttonTonText;
    String buttonStadtLandText;
    /**
     * Same label-as-state convention as buttonTonText: the switch listener sets it to "an" or
     * "aus", and the launch button turns it into the BLAULICHT extra.
     */
    String buttonBlaulichtText;
    String buttonBlitzmusterText;
    String buttonBlitzfarbeBlaulichtText;
    String buttonZweiteBlitzfarbeBlaulichtText;
    /**
     * Six hex digits in RRGGBB form with no "#", for example "0277BD". Every Color.parseColor call
     * adds the "#" first, and the launch button sends the text unchanged when expert mode is on.
     */
    String customBlitzfarbeText;
    String customZweiteBlitzfarbeText;
    String tvExpertModeText;
    Button buttonStadtLand;
    Button buttonZweiteBlitzfarbeBlaulicht;
    TextView textViewZweiteBlitzFarbeBlaulicht;
    TextView textViewZweiteBlitzFarbeExpertBlaulicht;
    TextView tvChangeAdConsentBlaulicht;
    TextView tvThirdPartyLicensesBlaulicht;
    Boolean prefsExpertModeBlaulicht;
    Boolean prefsTonStatusBlaulicht;
    String prefsStadtlandStatusBlaulicht;
    /**
     * Both colour swatches share this field, and each tap replaces it with a new dialog seeded
     * with that swatch's current colour.
     */
    ColorPickerDialog colorPickerDialog;
    String prefsBlitzFarbeExpertBlaulicht;
    String prefsZweiteBlitzFarbeExpertBlaulicht;
    ImageView chooseZweiteBlitzFarbeExpertBlaulicht;
    ImageView ivWerbungXBlaulicht;
    /**
     * Value of the "adsrm" preference. Only the exact string "61" hides the banner; any other
     * value, including the default "false", starts the consent flow.
     */
    String prefsWerbung;
    private AdView mAdView;
    private final String TAG = "Tab1FragmentBLAUL";
    /**
     * The flag is atomic, so the check and set in initializeMobileAdsSdk happen in one step.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private ConsentInformation consentInformation;
    private boolean adIsLoading;
    private AdManagerInterstitialAd interstitialAd;
    TextView tvRemoveAdsAd1;
    /**
     * Request code given to ActivityCompat.requestPermissions and matched in
     * onRequestPermissionsResult.
     */
    final int REQ_CODE_PERMISSIONS_READ_2 = 602;
    /**
     * Set only by onActivityResult after a picked file's read permission has been persisted. The
     * launch button sends it as STADTLANDURI, and until then it holds null.
     */
    Uri audioFileUri;
    /**
     * Request code for the document picker. onActivityResult acts only when this code arrives
     * together with RESULT_OK.
     */
    int REQ_CODE_PICK_SOUNDFILE = 12;
    /**
     * Per-instance guard so getUserConsentStatus sends its update request at most once. A newly
     * created fragment starts with false again.
     */
    private boolean isConsentFormShownOnce = false;


    /**
     * Inflates the layout without attaching it, because the fragment manager attaches the returned
     * view. The root is kept in contentView for the lookups in onViewCreated and in the later
     * callbacks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.tab1fragment_layout, null);

        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // prefs and the shared editor are set here before any listener is attached, because every
        // listener below reads or writes through them.
        prefs = getActivity().getSharedPreferences("blaulichtsettings", Context.MODE_PRIVATE);
        prefseditor = prefs.edit();

        prefsWerbung = prefs.getString("adsrm", "false");

        mAdView = contentView.findViewById(R.id.adView);

        tvRemoveAdsAd1 = contentView.findViewById(R.id.tvRemoveAdsAd1);

        // "61" is the only value that skips ads. For any other value the consent request starts
        // and the remove-ads link opens PurchaseAdfreeActivity. With "61", the banner and the link
        // are both set to GONE, so they take no layout space.
        if (!prefsWerbung.equals("61")) {
            Log.d(TAG,"Ads should be shown (after consent)");

            getUserConsentStatus(); // Beginn der counsent-mimik
            tvRemoveAdsAd1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(getContext(), PurchaseAdfreeActivity.class);
                    startActivity(in);
                }
            });

        } else {
            Log.d(TAG,"Ads should not be shown");
            mAdView.setVisibility(View.GONE); // hide ads
            tvRemoveAdsAd1.setVisibility(View.GONE); // hide remove ads text view
        }

        TextView textViewRating = contentView.findViewById(R.id.textViewRating);
        TextView tvExpertModeBlaulicht = contentView.findViewById(R.id.textViewShowExpertModeBlaulicht);
        ImageView ivTonImage = contentView.findViewById(R.id.ivTon);

        buttonStadtLand = contentView.findViewById(R.id.buttonStadtLand);

        Switch switchBlaulicht = contentView.findViewById(R.id.switchBlaulicht);
        Button buttonBlitzmuster = contentView.findViewById(R.id.buttonBlitzmuster);
        Button buttonBlitzfarbeBlaulicht = contentView.findViewById(R.id.buttonBlitzfarbeBlaulicht);

        ImageView ivSpacerBlaulicht2 = contentView.findViewById(R.id.ivSpacerBlaulicht2);
        ImageView chooseBlitzFarbeExpertBlaulicht = contentView.findViewById(R.id.chooseBlitzFarbeExpertBlaulicht);
        TextView textViewBlitzFarbeExpertBlaulicht = contentView.findViewById(R.id.textViewBlitzFarbeExpertBlaulicht);
        TextView textViewBlitzfarbe = contentView.findViewById(R.id.textViewBlitzfarbeBlaulicht);

        TextView tvChooseCustomSiren = contentView.findViewById(R.id.tvChooseCustomSiren);

        textViewZweiteBlitzFarbeBlaulicht = contentView.findViewById(R.id.textViewZweiteBlitzfarbeBlaulicht);
        buttonZweiteBlitzfarbeBlaulicht = contentView.findViewById(R.id.buttonZweiteBlitzfarbeBlaulicht);
        chooseZweiteBlitzFarbeExpertBlaulicht = contentView.findViewById(R.id.chooseZweiteBlitzFarbeExpertBlaulicht);
        textViewZweiteBlitzFarbeExpertBlaulicht = contentView.findViewById(R.id.textViewZweiteBlitzFarbeExpertBlaulicht);

        tvChangeAdConsentBlaulicht = contentView.findViewById(R.id.tvChangeAdConsentBlaulicht);
        tvThirdPartyLicensesBlaulicht = contentView.findViewById(R.id.tvThirdPartyLicensesBlaulicht);


        // These defaults apply when a key was never written: expert mode off, sound on, Blaulicht
        // on, pattern Doppelblitz, preset colours BLUE and RED, and expert hex colours 0277BD and
        // FF0000.
        prefsExpertModeBlaulicht = prefs.getBoolean("expertModeBlaulicht", false);

        prefsTonStatusBlaulicht = prefs.getBoolean("tonStatusBlaulicht", true);
        prefsStadtlandStatusBlaulicht = prefs.getString("stadtlandStatusBlaulicht", "US-FAST-WAIL-2");
        prefsBlaulichtStatus = prefs.getBoolean("blaulichtStatus", true);
        prefsBlaulichtBlitzmuster = prefs.getString("blaulichtBlitzmuster", "Doppelblitz");
        prefsBlitzfarbeBlaulicht = prefs.getString("blitzfarbeBlaulicht", "BLUE");
        prefsBlitzFarbeExpertBlaulicht = prefs.getString("blitzFarbeExpertBlaulicht", "0277BD"); // RRGGBB
        prefsZweiteBlitzfarbeBlaulicht = prefs.getString("zweiteBlitzfarbeBlaulicht", "RED");
        prefsZweiteBlitzFarbeExpertBlaulicht = prefs.getString("zweiteBlitzFarbeExpertBlaulicht", "FF0000"); // RRGGBB

        // Expert mode hides the two preset colour buttons and their labels, and shows the two hex
        // swatches, their labels, the spacer and the custom-sound link instead. The toggle handler
        // further down has to produce exactly the same split.
        if (prefsExpertModeBlaulicht) {
            tvExpertModeBlaulicht.setText(R.string.standardmodus_einschalten);
            ivSpacerBlaulicht2.setVisibility(View.VISIBLE);
            chooseBlitzFarbeExpertBlaulicht.setVisibility(View.VISIBLE);
            textViewBlitzFarbeExpertBlaulicht.setVisibility(View.VISIBLE);
            chooseZweiteBlitzFarbeExpertBlaulicht.setVisibility(View.VISIBLE);
            textViewZweiteBlitzFarbeExpertBlaulicht.setVisibility(View.VISIBLE);

            tvChooseCustomSiren.setVisibility(View.VISIBLE);
            textViewBlitzfarbe.setVisibility(View.GONE);
            textViewZweiteBlitzFarbeBlaulicht.setVisibility(View.GONE);
            buttonBlitzfarbeBlaulicht.setVisibility(View.GONE);
            buttonZweiteBlitzfarbeBlaulicht.setVisibility(View.GONE);
        } else {
            tvExpertModeBlaulicht.setText(R.string.expertenmodus_einschalten);
        }

        // The sound state decides whether buttonStadtLand can be tapped. buttonTonText keeps the
        // matching label that the later clicks compare against.
        if (prefsTonStatusBlaulicht) {
            buttonTonText = getString(R.string.an);
            ivTonImage.setImageResource(R.drawable.ic_volume_up);
            buttonStadtLand.setEnabled(true);
        } else {
            buttonTonText = getString(R.string.aus);
            ivTonImage.setImageResource(R.drawable.ic_volume_off);
            buttonStadtLand.setEnabled(false);
        }
        
        // Sets the siren label from the stored key. The launch button later reads this label, not
        // the preference.
        displaySirenOnStadtLandButton();

        // The switch also enables or disables the three flash buttons. setChecked runs here before
        // the change listener is attached further down, so this startup call writes nothing back
        // to prefs.
        if (prefsBlaulichtStatus) {
            switchBlaulicht.setChecked(true);
            buttonBlaulichtText = getString(R.string.an);
            buttonBlitzmuster.setEnabled(true);
            buttonBlitzfarbeBlaulicht.setEnabled(true);
            buttonZweiteBlitzfarbeBlaulicht.setEnabled(true);
        } else {
            switchBlaulicht.setChecked(false);
            buttonBlaulichtText = getString(R.string.aus);
            buttonBlitzmuster.setEnabled(false);
            buttonBlitzfarbeBlaulicht.setEnabled(false);
            buttonZweiteBlitzfarbeBlaulicht.setEnabled(false);
        }

        // This block must run after the Blaulicht block, because it can only turn the
        // second-colour button off. Doppelblitz, Wisch-LR, Wisch-RL and any unknown value disable
        // it, while Blitz-S-2x, Blitz-S-3x and both Alternierend patterns keep the state set
        // above. An unknown stored value shows the Doppelblitz label.
        if (prefsBlaulichtBlitzmuster.equals("Doppelblitz")) {
            buttonZweiteBlitzfarbeBlaulicht.setEnabled(false);
            buttonBlitzmuster.setText(R.string.doppelblitz);
        } else if (prefsBlaulichtBlitzmuster.equals("Blitz-S-2x")) {
            buttonBlitzmuster.setText(R.string.blitz_s_2x);
        } else if (prefsBlaulichtBlitzmuster.equals("Blitz-S-3x")) {
            buttonBlitzmuster.setText(R.string.blitz_s_3x);
        } else if (prefsBlaulichtBlitzmuster.equals("Wisch-LR")) {
            buttonZweiteBlitzfarbeBlaulicht.setEnabled(false);
            buttonBlitzmuster.setText(R.string.wisch_links_rechts);
        } else if (prefsBlaulichtBlitzmuster.equals("Wisch-RL")) {
            buttonZweiteBlitzfarbeBlaulicht.setEnabled(false);
            buttonBlitzmuster.setText(R.string.wisch_rechts_links);
        } else if (prefsBlaulichtBlitzmuster.equals("Alternierend-L")) {
            buttonBlitzmuster.setText(R.string.alternierend_langsam);
        } else if (prefsBlaulichtBlitzmuster.equals("Alternierend-S")) {
            buttonBlitzmuster.setText(R.string.alternierend_schnell);
        } else {
            buttonZweiteBlitzfarbeBlaulicht.setEnabled(false);
            buttonBlitzmuster.setText(R.string.doppelblitz);
        }

        // Maps ten stored colour names to labels. A name outside these ten matches no branch and
        // leaves the button's text unchanged.
        if (prefsBlitzfarbeBlaulicht.equals("BLUE")) {
            buttonBlitzfarbeBlaulicht.setText(R.string.blau);
        } else if (prefsBlitzfarbeBlaulicht.equals("RED")) {
            buttonBlitzfarbeBlaulicht.setText(R.string.rot);
        } else if (prefsBlitzfarbeBlaulicht.equals("GREEN")) {
            buttonBlitzfarbeBlaulicht.setText(R.string.gruen);
        } else if (prefsBlitzfarbeBlaulicht.equals("ORANGE")) {
            buttonBlitzfarbeBlaulicht.setText(R.string.orange);
        } else if (prefsBlitzfarbeBlaulicht.equals("WHITE")) {
            buttonBlitzfarbeBlaulicht.setText(R.string.weiss);
        } else if (prefsBlitzfarbeBlaulicht.equals("PINK")) {
            buttonBlitzfarbeBlaulicht.setText(R.string.pink);
        } else if (prefsBlitzfarbeBlaulicht.equals("LIGHTBLUE")) {
            buttonBlitzfarbeBlaulicht.setText(R.string.hellblau);
        } else if (prefsBlitzfarbeBlaulicht.equals("NEONGREEN")) {
            buttonBlitzfarbeBlaulicht.setText(R.string.neongruen);
        } else if (prefsBlitzfarbeBlaulicht.equals("YELLOW")) {
            buttonBlitzfarbeBlaulicht.setText(R.string.gelb);
        } else if (prefsBlitzfarbeBlaulicht.equals("DARKBLUE")) {
            buttonBlitzfarbeBlaulicht.setText(R.string.dunkelblau);
        }

        // Same ten-name mapping for the second-colour button, read from zweiteBlitzfarbeBlaulicht.
        if (prefsZweiteBlitzfarbeBlaulicht.equals("BLUE")) {
            buttonZweiteBlitzfarbeBlaulicht.setText(R.string.blau);
        } else if (prefsZweiteBlitzfarbeBlaulicht.equals("RED")) {
            buttonZweiteBlitzfarbeBlaulicht.setText(R.string.rot);
        } else if (prefsZweiteBlitzfarbeBlaulicht.equals("GREEN")) {
            buttonZweiteBlitzfarbeBlaulicht.setText(R.string.gruen);
        } else if (prefsZweiteBlitzfarbeBlaulicht.equals("ORANGE")) {
            buttonZweiteBlitzfarbeBlaulicht.setText(R.string.orange);
        } else if (prefsZweiteBlitzfarbeBlaulicht.equals("WHITE")) {
            buttonZweiteBlitzfarbeBlaulicht.setText(R.string.weiss);
        } else if (prefsZweiteBlitzfarbeBlaulicht.equals("PINK")) {
            buttonZweiteBlitzfarbeBlaulicht.setText(R.string.pink);
        } else if (prefsZweiteBlitzfarbeBlaulicht.equals("LIGHTBLUE")) {
            buttonZweiteBlitzfarbeBlaulicht.setText(R.string.hellblau);
        } else if (prefsZweiteBlitzfarbeBlaulicht.equals("NEONGREEN")) {
            buttonZweiteBlitzfarbeBlaulicht.setText(R.string.neongruen);
        } else if (prefsZweiteBlitzfarbeBlaulicht.equals("YELLOW")) {
            buttonZweiteBlitzfarbeBlaulicht.setText(R.string.gelb);
        } else if (prefsZweiteBlitzfarbeBlaulicht.equals("DARKBLUE")) {
            buttonZweiteBlitzfarbeBlaulicht.setText(R.string.dunkelblau);
        }

        //check if a hex value was already added
        if (!prefsBlitzFarbeExpertBlaulicht.equals("")) {
            // The stored value has no "#", so one is added. With the default "0277BD" this parses
            // "#0277BD" and tints the swatch.
            chooseBlitzFarbeExpertBlaulicht.setBackgroundColor(Color.parseColor("#" + prefsBlitzFarbeExpertBlaulicht));
        }
        customBlitzfarbeText = prefsBlitzFarbeExpertBlaulicht; // this needs to be done here, for case that button is not pressed and text is passed through to the Blaulicht activity

        if (!prefsZweiteBlitzFarbeExpertBlaulicht.equals("")) {
            // Same tinting for the second swatch. With the default "FF0000" it parses "#FF0000".
            chooseZweiteBlitzFarbeExpertBlaulicht.setBackgroundColor(Color.parseColor("#" + prefsZweiteBlitzFarbeExpertBlaulicht));
        }
        customZweiteBlitzfarbeText = prefsZweiteBlitzFarbeExpertBlaulicht; // this needs to be done here, for case that button is not pressed and text is passed through to the Blaulicht activity


        // Opens the hex color dialog
        chooseBlitzFarbeExpertBlaulicht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on the colour last picked in this session, or otherwise on the stored one.
                // customBlitzfarbeText therefore has to hold six hex digits before any tap, which
                // is why it is filled at startup.
                colorPickerDialog = new ColorPickerDialog(getActivity(), Color.parseColor("#" + customBlitzfarbeText));
                // With the alpha slider hidden, every picked colour is opaque, and the
                // two-character trim in onColorChanged depends on that.
                colorPickerDialog.setAlphaSliderVisible(false);
                colorPickerDialog.setHexValueEnabled(true);
                colorPickerDialog.setTitle("Choose flasher color:");
                colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        // alpha ignorieren und nur rgb verwenden!
                        // get hex value from integer value
                        String hexValue = Integer.toHexString(color);
                        // Integer.toHexString gives eight digits when alpha is opaque, as
                        // AARRGGBB, so dropping the first two leaves RRGGBB. For example,
                        // 0xFF0277BD gives "ff0277bd" and then "0277bd". The parsing of the stored
                        // colours in onViewCreated depends on that six-digit form.
                        customBlitzfarbeText = hexValue.substring(2); // remove first two values, as they are the alpha values which are not needed
                        // The swatch is repainted and the preference written on every colour
                        // change, so the pick is kept even if the launch button is never pressed.
                        chooseBlitzFarbeExpertBlaulicht.setBackgroundColor(Color.parseColor("#"+customBlitzfarbeText));
                        prefseditor.putString("blitzFarbeExpertBlaulicht", hexValue.substring(2));
                        prefseditor.apply();
                    }
                });
                colorPickerDialog.show();
            }
        });

        // Opens the hex color dialog
        chooseZweiteBlitzFarbeExpertBlaulicht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second swatch, same flow as the first, seeded from customZweiteBlitzfarbeText.
                colorPickerDialog = new ColorPickerDialog(getActivity(), Color.parseColor("#" + customZweiteBlitzfarbeText));
                colorPickerDialog.setAlphaSliderVisible(false);
                colorPickerDialog.setHexValueEnabled(true);
                colorPickerDialog.setTitle("Choose second flasher color:");
                colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        // alpha ignorieren und nur rgb verwenden!
                        // get hex value from integer value
                        String hexValue = Integer.toHexString(color);
                        // Same AARRGGBB to RRGGBB trim as for the first colour. For example,
                        // 0xFFFF0000 gives "ffff0000" and then "ff0000", which is stored under
                        // zweiteBlitzFarbeExpertBlaulicht.
                        customZweiteBlitzfarbeText = hexValue.substring(2); // remove first two values, as they are the alpha values which are not needed
                        chooseZweiteBlitzFarbeExpertBlaulicht.setBackgroundColor(Color.parseColor("#"+customZweiteBlitzfarbeText));
                        prefseditor.putString("zweiteBlitzFarbeExpertBlaulicht", hexValue.substring(2));
                        prefseditor.apply();
                    }
                });
                colorPickerDialog.show();
            }
        });
        
        // Switches between standard mode and expert mode on each tap.
        tvExpertModeBlaulicht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read from the label text. The two branches must set exactly the
                // opposite visibilities, and they must match the expert-mode block at startup.
                if (tvExpertModeBlaulicht.getText().toString().equals(getString(R.string.standardmodus_einschalten))) {
                    tvExpertModeBlaulicht.setText(R.string.expertenmodus_einschalten);
                    ivSpacerBlaulicht2.setVisibility(View.GONE);
                    chooseBlitzFarbeExpertBlaulicht.setVisibility(View.GONE);
                    textViewBlitzFarbeExpertBlaulicht.setVisibility(View.GONE);
                    chooseZweiteBlitzFarbeExpertBlaulicht.setVisibility(View.GONE);
                    textViewZweiteBlitzFarbeExpertBlaulicht.setVisibility(View.GONE);
                    
                    tvChooseCustomSiren.setVisibility(View.GONE);
                    textViewBlitzfarbe.setVisibility(View.VISIBLE);
                    textViewZweiteBlitzFarbeBlaulicht.setVisibility(View.VISIBLE);
                    buttonBlitzfarbeBlaulicht.setVisibility(View.VISIBLE);
                    buttonZweiteBlitzfarbeBlaulicht.setVisibility(View.VISIBLE);
                    
                    // The key is written so the next onViewCreated starts in the same mode. The
                    // launch button, however, decides the mode from this label text, not from the
                    // key.
                    prefseditor.putBoolean("expertModeBlaulicht", false);
                    prefseditor.apply();
                } else {
                    tvExpertModeBlaulicht.setText(R.string.standardmodus_einschalten);
                    ivSpacerBlaulicht2.setVisibility(View.VISIBLE);
                    chooseBlitzFarbeExpertBlaulicht.setVisibility(View.VISIBLE);
                    textViewBlitzFarbeExpertBlaulicht.setVisibility(View.VISIBLE);
                    chooseZweiteBlitzFarbeExpertBlaulicht.setVisibility(View.VISIBLE);
                    textViewZweiteBlitzFarbeExpertBlaulicht.setVisibility(View.VISIBLE);

                    tvChooseCustomSiren.setVisibility(View.VISIBLE);
                    textViewBlitzfarbe.setVisibility(View.GONE);
                    textViewZweiteBlitzFarbeBlaulicht.setVisibility(View.GONE);
                    buttonBlitzfarbeBlaulicht.setVisibility(View.GONE);
                    buttonZweiteBlitzfarbeBlaulicht.setVisibility(View.GONE);
                    
                    prefseditor.putBoolean("expertModeBlaulicht", true);
                    prefseditor.apply();
                }
            }
        });


        // onClick() to choose a custom sound file
        tvChooseCustomSiren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // todo check if READ permission is needed
                buttonStadtLand.setText(getString(R.string.expertenmodus_eigene_audio_datei_button));
                // The siren key becomes CUSTOM before the picker opens. It therefore stays CUSTOM
                // even when the picker is cancelled and no URI comes back.
                buttonStadtLandText = "CUSTOM";
                prefseditor.putString("stadtlandStatusBlaulicht", "CUSTOM");
                prefseditor.apply();

                Log.d(TAG, "tvChooseCustomSiren.onClick(): called");

                // choose a file
                Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                // ACTION_OPEN_DOCUMENT is limited to audio/mpeg. This action is what allows
                // onActivityResult to take a persistable read permission on the returned URI.
                i.setType("audio/mpeg");
                try {
                    // Starting from the fragment sends the result to this fragment's
                    // onActivityResult. If the intent cannot be started, for example because no
                    // app handles it, only a toast is shown.
                    startActivityForResult(i, REQ_CODE_PICK_SOUNDFILE);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "An error occured", Toast.LENGTH_LONG).show();
                }
            }
        });

        ivTonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label string is the state: "aus" turns sound on, and any other value turns
                // it off. The siren button's enabled state and the stored key follow in the same
                // step.
                if (buttonTonText.equals(getString(R.string.aus))) {
                    buttonTonText = getString(R.string.an);
                    ivTonImage.setImageResource(R.drawable.ic_volume_up);
                    buttonStadtLand.setEnabled(true);
                    prefseditor.putBoolean("tonStatusBlaulicht", true);
                    prefseditor.apply();
                } else {
                    buttonTonText = getString(R.string.aus);
                    ivTonImage.setImageResource(R.drawable.ic_volume_off);
                    buttonStadtLand.setEnabled(false);
                    prefseditor.putBoolean("tonStatusBlaulicht", false);
                    prefseditor.apply();
                }
            }
        });

        buttonStadtLand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ChooseSirenActivity with ACTIVITY_SOUND_FOR set to "Blaulicht". When this
                // fragment resumes, onResume rereads the siren key and refreshes the label.
                Intent i = new Intent(getActivity(), ChooseSirenActivity.class);
                i.putExtra("ACTIVITY_SOUND_FOR","Blaulicht");
                getActivity().startActivity(i);
            }
        });

        switchBlaulicht.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // For example, with the stored pattern Wisch-LR, switching on enables the
                    // pattern button and the first-colour button, but the second-colour button
                    // stays disabled because the regex does not match.
                    buttonBlaulichtText = getString(R.string.an);
                    buttonBlitzmuster.setEnabled(true);
                    buttonBlitzfarbeBlaulicht.setEnabled(true);
                    // As at startup, only these patterns use the second color.
                    buttonZweiteBlitzfarbeBlaulicht.setEnabled(prefs.getString("blaulichtBlitzmuster", "Doppelblitz").matches("Blitz-S-[23]x|Alternierend-[LS]"));
                    // Writing the key lets the next startup restore the switch position and the
                    // matching button states.
                    prefseditor.putBoolean("blaulichtStatus", true);
                    prefseditor.apply();
                } else {
                    // Switching off disables all three flash buttons, whatever the pattern is.
                    buttonBlaulichtText = getString(R.string.aus);
                    buttonBlitzmuster.setEnabled(false);
                    buttonBlitzfarbeBlaulicht.setEnabled(false);
                    buttonZweiteBlitzfarbeBlaulicht.setEnabled(false);
                    prefseditor.putBoolean("blaulichtStatus", false);
                    prefseditor.apply();
                }
            }
        });

        // Each tap moves one step along Doppelblitz, Blitz-S-2x, Blitz-S-3x, Wisch-LR, Wisch-RL,
        // Alternierend-L, Alternierend-S and back to Doppelblitz. The current step is read from
        // the label, and Alternierend-S or any unmatched label takes the else branch back to
        // Doppelblitz.
        buttonBlitzmuster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second-color button is disabled first. It is enabled again only when the new
                // pattern is Blitz-S-2x, Blitz-S-3x, Alternierend-L or Alternierend-S, which
                // matches the pattern rules at startup.
                buttonZweiteBlitzfarbeBlaulicht.setEnabled(false);
                if (buttonBlitzmuster.getText().toString().equals(getString(R.string.doppelblitz))) {
                    buttonZweiteBlitzfarbeBlaulicht.setEnabled(true);
                    buttonBlitzmuster.setText(R.string.blitz_s_2x);
                    prefseditor.putString("blaulichtBlitzmuster", "Blitz-S-2x");
                    prefseditor.apply();
                } else if (buttonBlitzmuster.getText().toString().equals(getString(R.string.blitz_s_2x))) {
                    buttonZweiteBlitzfarbeBlaulicht.setEnabled(true);
                    buttonBlitzmuster.setText(R.string.blitz_s_3x);
                    prefseditor.putString("blaulichtBlitzmuster", "Blitz-S-3x");
                    prefseditor.apply();
                } else if (buttonBlitzmuster.getText().toString().equals(getString(R.string.blitz_s_3x))) {
                    buttonBlitzmuster.setText(R.string.wisch_links_rechts);
                    prefseditor.putString("blaulichtBlitzmuster", "Wisch-LR");
                    prefseditor.apply();
                } else if (buttonBlitzmuster.getText().toString().equals(getString(R.string.wisch_links_rechts))) {
                    buttonBlitzmuster.setText(R.string.wisch_rechts_links);
                    prefseditor.putString("blaulichtBlitzmuster", "Wisch-RL");
                    prefseditor.apply();
                } else if (buttonBlitzmuster.getText().toString().equals(getString(R.string.wisch_rechts_links))) {
                    buttonZweiteBlitzfarbeBlaulicht.setEnabled(true);
                    buttonBlitzmuster.setText(R.string.alternierend_langsam);
                    prefseditor.putString("blaulichtBlitzmuster", "Alternierend-L");
                    prefseditor.apply();
                } else if (buttonBlitzmuster.getText().toString().equals(getString(R.string.alternierend_langsam))) {
                    buttonZweiteBlitzfarbeBlaulicht.setEnabled(true);
                    buttonBlitzmuster.setText(R.string.alternierend_schnell);
                    prefseditor.putString("blaulichtBlitzmuster", "Alternierend-S");
                    prefseditor.apply();
                } else {
                    buttonBlitzmuster.setText(R.string.doppelblitz);
                    prefseditor.putString("blaulichtBlitzmuster", "Doppelblitz");
                    prefseditor.apply();
                }
            }
        });

        buttonBlitzfarbeBlaulicht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles through blau, rot, orange, gruen and weiss, then back to blau. A startup
                // label outside this cycle, such as pink or gelb, takes the else branch and
                // becomes blau on the first tap.
                if (buttonBlitzfarbeBlaulicht.getText().toString().equals(getString(R.string.blau))) {
                    buttonBlitzfarbeBlaulicht.setText(R.string.rot);
                    prefseditor.putString("blitzfarbeBlaulicht", "RED");
                    prefseditor.apply();
                } else if (buttonBlitzfarbeBlaulicht.getText().toString().equals(getString(R.string.rot))) {
                    buttonBlitzfarbeBlaulicht.setText(R.string.orange);
                    prefseditor.putString("blitzfarbeBlaulicht", "ORANGE");
                    prefseditor.apply();
                } else if (buttonBlitzfarbeBlaulicht.getText().toString().equals(getString(R.string.orange))) {
                    buttonBlitzfarbeBlaulicht.setText(R.string.gruen);
                    prefseditor.putString("blitzfarbeBlaulicht", "GREEN");
                    prefseditor.apply();
                } else if (buttonBlitzfarbeBlaulicht.getText().toString().equals(getString(R.string.gruen))) {
                    buttonBlitzfarbeBlaulicht.setText(R.string.weiss);
                    prefseditor.putString("blitzfarbeBlaulicht", "WHITE");
                    prefseditor.apply();
                } else {
                    buttonBlitzfarbeBlaulicht.setText(R.string.blau);
                    prefseditor.putString("blitzfarbeBlaulicht", "BLUE");
                    prefseditor.apply();
                }
            }
        });

        buttonZweiteBlitzfarbeBlaulicht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same five-step cycle for the second colour, stored under
                // zweiteBlitzfarbeBlaulicht.
                if (buttonZweiteBlitzfarbeBlaulicht.getText().toString().equals(getString(R.string.blau))) {
                    buttonZweiteBlitzfarbeBlaulicht.setText(R.string.rot);
                    prefseditor.putString("zweiteBlitzfarbeBlaulicht", "RED");
                    prefseditor.apply();
                } else if (buttonZweiteBlitzfarbeBlaulicht.getText().toString().equals(getString(R.string.rot))) {
                    buttonZweiteBlitzfarbeBlaulicht.setText(R.string.orange);
                    prefseditor.putString("zweiteBlitzfarbeBlaulicht", "ORANGE");
                    prefseditor.apply();
                } else if (buttonZweiteBlitzfarbeBlaulicht.getText().toString().equals(getString(R.string.orange))) {
                    buttonZweiteBlitzfarbeBlaulicht.setText(R.string.gruen);
                    prefseditor.putString("zweiteBlitzfarbeBlaulicht", "GREEN");
                    prefseditor.apply();
                } else if (buttonZweiteBlitzfarbeBlaulicht.getText().toString().equals(getString(R.string.gruen))) {
                    buttonZweiteBlitzfarbeBlaulicht.setText(R.string.weiss);
                    prefseditor.putString("zweiteBlitzfarbeBlaulicht", "WHITE");
                    prefseditor.apply();
                } else {
                    buttonZweiteBlitzfarbeBlaulicht.setText(R.string.blau);
                    prefseditor.putString("zweiteBlitzfarbeBlaulicht", "BLUE");
                    prefseditor.apply();
                }
            }
        });

        // Builds the BlaulichtBlitz intent from the widgets' current labels, not from prefs. Each
        // localized label is mapped back to the fixed key strings that the startup code stores and
        // reads.
        Button button = contentView.findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), BlaulichtBlitz.class);

                // "aus" sends TON false, and any other label sends true.
                if (buttonTonText.equals(getString(R.string.aus))) {
                    i.putExtra("TON", false);
                } else {
                    i.putExtra("TON", true);
                }

                // The preset labels are tried first. The custom branch then accepts the own-audio
                // label, any label containing "mp3" or any label containing a digit. A label that
                // matches none of these is sent as Land.
                buttonStadtLandText = buttonStadtLand.getText().toString();
                if (buttonStadtLandText.equals(getString(R.string.stadt_horn))) {
                    i.putExtra("STADTLAND",  "Stadt");
                } else if (buttonStadtLandText.equals(getString(R.string.nl_horn))) {
                    i.putExtra("STADTLAND", "NL");
                } else if (buttonStadtLandText.equals(getString(R.string.nl_horn_schnell))) {
                    i.putExtra("STADTLAND", "NL-Schnell");
                } else if (buttonStadtLandText.equals(getString(R.string.at_horn))) {
                    i.putExtra("STADTLAND", "AT");
                } else if (buttonStadtLandText.equals(getString(R.string.us_horn_fast_wail_1))) {
                    i.putExtra("STADTLAND", "US-FAST-WAIL-1");
                } else if (buttonStadtLandText.equals(getString(R.string.us_horn_fast_wail_2))) {
                    i.putExtra("STADTLAND", "US-FAST-WAIL-2");
                } else if (buttonStadtLandText.equals(getString(R.string.us_horn_slow_1))) {
                    i.putExtra("STADTLAND", "US-SLOW-1");
                } else if (buttonStadtLandText.equals(getString(R.string.us_horn_slow_2))) {
                    i.putExtra("STADTLAND", "US-SLOW-2");
                } else if (buttonStadtLandText.equals(getString(R.string.expertenmodus_eigene_audio_datei_button)) || buttonStadtLandText.contains("mp3") || buttonStadtLandText.matches(".*\\d.*")){
                    i.putExtra("STADTLAND", "CUSTOM");
                    // audioFileUri is sent as a Uri extra. It holds a value only after
                    // onActivityResult has stored a picked file in this fragment instance;
                    // otherwise the extra is null.
                    i.putExtra("STADTLANDURI", audioFileUri);
                } else {
                    i.putExtra("STADTLAND", "Land");
                }

                if (buttonBlaulichtText.equals(getString(R.string.aus))) {
                    i.putExtra("BLAULICHT", false);
                } else {
                    i.putExtra("BLAULICHT", true);
                }

                // An unmatched pattern label falls back to Doppelblitz, the same default that
                // startup uses.
                buttonBlitzmusterText = buttonBlitzmuster.getText().toString();
                if (buttonBlitzmusterText.equals(getString(R.string.doppelblitz))) {
                    i.putExtra("BLITZMUSTER", "Doppelblitz");
                } else if (buttonBlitzmusterText.equals(getString(R.string.blitz_s_2x))) {
                    i.putExtra("BLITZMUSTER", "Blitz-S-2x");
                } else if (buttonBlitzmusterText.equals(getString(R.string.blitz_s_3x))) {
                    i.putExtra("BLITZMUSTER", "Blitz-S-3x");
                } else if (buttonBlitzmusterText.equals(getString(R.string.wisch_links_rechts))) {
                    i.putExtra("BLITZMUSTER", "Wisch-LR");
                } else if (buttonBlitzmusterText.equals(getString(R.string.wisch_rechts_links))) {
                    i.putExtra("BLITZMUSTER", "Wisch-RL");
                } else if (buttonBlitzmusterText.equals(getString(R.string.alternierend_langsam))) {
                    i.putExtra("BLITZMUSTER", "Alternierend-L");
                } else if (buttonBlitzmusterText.equals(getString(R.string.alternierend_schnell))) {
                    i.putExtra("BLITZMUSTER", "Alternierend-S");
                } else {
                    i.putExtra("BLITZMUSTER", "Doppelblitz");
                }

                // This mapping has no fallback. An unmatched label leaves BLITZCOLORBLAULICHT
                // unset, unless the expert branch below sets it.
                buttonBlitzfarbeBlaulichtText = buttonBlitzfarbeBlaulicht.getText().toString();
                if (buttonBlitzfarbeBlaulichtText.equals(getString(R.string.blau))) {
                    i.putExtra("BLITZCOLORBLAULICHT", "BLUE");
                } else if (buttonBlitzfarbeBlaulichtText.equals(getString(R.string.rot))) {
                    i.putExtra("BLITZCOLORBLAULICHT", "RED");
                } else if (buttonBlitzfarbeBlaulichtText.equals(getString(R.string.gruen))) {
                    i.putExtra("BLITZCOLORBLAULICHT", "GREEN");
                } else if (buttonBlitzfarbeBlaulichtText.equals(getString(R.string.orange))) {
                    i.putExtra("BLITZCOLORBLAULICHT", "ORANGE");
                } else if (buttonBlitzfarbeBlaulichtText.equals(getString(R.string.weiss))) {
                    i.putExtra("BLITZCOLORBLAULICHT", "WHITE");
                } else if (buttonBlitzfarbeBlaulichtText.equals(getString(R.string.pink))) {
                    i.putExtra("BLITZCOLORBLAULICHT", "PINK");
                } else if (buttonBlitzfarbeBlaulichtText.equals(getString(R.string.hellblau))) {
                    i.putExtra("BLITZCOLORBLAULICHT", "LIGHTBLUE");
                } else if (buttonBlitzfarbeBlaulichtText.equals(getString(R.string.neongruen))) {
                    i.putExtra("BLITZCOLORBLAULICHT", "NEONGREEN");
                } else if (buttonBlitzfarbeBlaulichtText.equals(getString(R.string.gelb))) {
                    i.putExtra("BLITZCOLORBLAULICHT", "YELLOW");
                } else if (buttonBlitzfarbeBlaulichtText.equals(getString(R.string.dunkelblau))) {
                    i.putExtra("BLITZCOLORBLAULICHT", "DARKBLUE");
                }

                // The toggle showing standardmodus_einschalten means expert mode is on. In that
                // case the hex text, for example "0277bd", overwrites the preset name put above,
                // because putExtra replaces any value under the same key.
                tvExpertModeText = tvExpertModeBlaulicht.getText().toString();
                if (tvExpertModeText.equals(getString(R.string.standardmodus_einschalten))) {
                    // custom color is set
                    i.putExtra("BLITZCOLORBLAULICHT", customBlitzfarbeText);
                    // Writing the sent hex again keeps the stored value equal to what
                    // BlaulichtBlitz receives.
                    prefseditor.putString("blitzFarbeExpertBlaulicht", customBlitzfarbeText);
                    prefseditor.apply();
                }
                
                
                buttonZweiteBlitzfarbeBlaulichtText = buttonZweiteBlitzfarbeBlaulicht.getText().toString();
                // Same label-to-name mapping for the second colour, again without a fallback.
                if (buttonZweiteBlitzfarbeBlaulichtText.equals(getString(R.string.blau))) {
                    i.putExtra("ZWEITEBLITZCOLORBLAULICHT", "BLUE");
                } else if (buttonZweiteBlitzfarbeBlaulichtText.equals(getString(R.string.rot))) {
                    i.putExtra("ZWEITEBLITZCOLORBLAULICHT", "RED");
                } else if (buttonZweiteBlitzfarbeBlaulichtText.equals(getString(R.string.gruen))) {
                    i.putExtra("ZWEITEBLITZCOLORBLAULICHT", "GREEN");
                } else if (buttonZweiteBlitzfarbeBlaulichtText.equals(getString(R.string.orange))) {
                    i.putExtra("ZWEITEBLITZCOLORBLAULICHT", "ORANGE");
                } else if (buttonZweiteBlitzfarbeBlaulichtText.equals(getString(R.string.weiss))) {
                    i.putExtra("ZWEITEBLITZCOLORBLAULICHT", "WHITE");
                }else if (buttonZweiteBlitzfarbeBlaulichtText.equals(getString(R.string.pink))) {
                    i.putExtra("ZWEITEBLITZCOLORBLAULICHT", "PINK");
                } else if (buttonZweiteBlitzfarbeBlaulichtText.equals(getString(R.string.hellblau))) {
                    i.putExtra("ZWEITEBLITZCOLORBLAULICHT", "LIGHTBLUE");
                } else if (buttonZweiteBlitzfarbeBlaulichtText.equals(getString(R.string.neongruen))) {
                    i.putExtra("ZWEITEBLITZCOLORBLAULICHT", "NEONGREEN");
                } else if (buttonZweiteBlitzfarbeBlaulichtText.equals(getString(R.string.gelb))) {
                    i.putExtra("ZWEITEBLITZCOLORBLAULICHT", "YELLOW");
                } else if (buttonZweiteBlitzfarbeBlaulichtText.equals(getString(R.string.dunkelblau))) {
                    i.putExtra("ZWEITEBLITZCOLORBLAULICHT", "DARKBLUE");
                }

                tvExpertModeText = tvExpertModeBlaulicht.getText().toString();
                // This does the same as the first color's expert check for the second color. The
                // hex text replaces whatever preset name was put just above.
                if (tvExpertModeText.equals(getString(R.string.standardmodus_einschalten))) {
                    // custom color is set
                    i.putExtra("ZWEITEBLITZCOLORBLAULICHT", customZweiteBlitzfarbeText);
                    prefseditor.putString("zweiteBlitzFarbeExpertBlaulicht", customZweiteBlitzfarbeText);
                    prefseditor.apply();
                }
                
                getActivity().startActivity(i);
            }
        });

        // onClick to begin the counsent mimik again.
        tvChangeAdConsentBlaulicht.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the consent SDK's privacy options form, so the ad choice can be changed
                // after the first consent.
                forceShowUserConsentForm();
            }
        });

        // open the activity which shows the third party licenses
        tvThirdPartyLicensesBlaulicht.setOnClickListener(v -> startActivity(new Intent(contentView.getContext(), ThirdPartyLicenses.class)));

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Both the immediate check and the form callback in getUserConsentStatus may call this method.
     * getAndSet returns the old value, so only the first caller sees false and continues; every
     * later call returns here.
     */
    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(TAG,"MobileAds initialization: " + initializationStatus);
            }
        });

        // Load an ad.
        showAds();
    }// initializeMobileAdsSdk

    /**
     * Looks the banner up again through contentView and loads one ad with a default AdRequest.
     */
    private void showAds() {
        Log.d(TAG,"Showing ads");
        mAdView = contentView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Only the picker's request code together with RESULT_OK is handled. A cancelled pick, a
        // null intent or a missing URI leaves audioFileUri and the stored URI unchanged.
        if (requestCode == REQ_CODE_PICK_SOUNDFILE && resultCode == Activity.RESULT_OK) {
            if (resultData != null && resultData.getData() != null) {
                Uri selectedFileUri = resultData.getData();
                Log.d(TAG, "onActivityResult(): " + selectedFileUri);
                try {
                    // take persistable Uri permission
                    contentView.getContext().getContentResolver().takePersistableUriPermission(selectedFileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The URI is kept only if the persistable grant succeeds. It is then stored in
                    // string form under audioFileUriTab1. If the grant throws, the error is logged
                    // and neither the field nor the preference changes.
                    audioFileUri = selectedFileUri;
                    prefseditor.putString("audioFileUriTab1", String.valueOf(audioFileUri));
                    prefseditor.apply();

                } catch (Exception e) {
                    Log.e(TAG, "Error: " + e);
                }
            }
        }
    }

    /**
     * Maps the stored siren key to its label, and the launch button maps these labels back. When
     * the key is absent it falls back to US-FAST-WAIL-1. CUSTOM shows the own-audio label, and any
     * unknown value shows the land_horn label.
     */
    private void displaySirenOnStadtLandButton() {
        prefsStadtlandStatusBlaulicht = prefs.getString("stadtlandStatusBlaulicht", "US-FAST-WAIL-1");

        if (prefsStadtlandStatusBlaulicht.equals("Stadt")) {
            buttonStadtLand.setText(R.string.stadt_horn);
        } else if (prefsStadtlandStatusBlaulicht.equals("NL")) {
            buttonStadtLand.setText(R.string.nl_horn);
        } else if (prefsStadtlandStatusBlaulicht.equals("NL-Schnell")) {
            buttonStadtLand.setText(R.string.nl_horn_schnell);
        } else if (prefsStadtlandStatusBlaulicht.equals("AT")) {
            buttonStadtLand.setText(R.string.at_horn);
        } else if (prefsStadtlandStatusBlaulicht.equals("US-FAST-WAIL-1")) {
            buttonStadtLand.setText(R.string.us_horn_fast_wail_1);
        } else if (prefsStadtlandStatusBlaulicht.equals("US-FAST-WAIL-2")) {
            buttonStadtLand.setText(R.string.us_horn_fast_wail_2);
        } else if (prefsStadtlandStatusBlaulicht.equals("US-SLOW-1")) {
            buttonStadtLand.setText(R.string.us_horn_slow_1);
        } else if (prefsStadtlandStatusBlaulicht.equals("US-SLOW-2")) {
            buttonStadtLand.setText(R.string.us_horn_slow_2);
        } else if (prefsStadtlandStatusBlaulicht.equals("CUSTOM")) {
            buttonStadtLand.setText(R.string.expertenmodus_eigene_audio_datei_button);
        } else {
            buttonStadtLand.setText(R.string.land_horn);
        }
    }

    @Override
    public void onResume() {
        // Rereads the siren key and "adsrm" on every resume. Values stored while another activity
        // was in front therefore show here without rebuilding the view, and a change of "adsrm" to
        // "61" hides the banner.
        super.onResume();

        displaySirenOnStadtLandButton();

        // hide add, if before, was not ad free
        prefsWerbung = prefs.getString("adsrm", "false");
        if (prefsWerbung.equals("61")) {
            mAdView.setVisibility(View.GONE); // hide ads
        }
    }

    /**
     * Checks the audio read permission that fits the API level: READ_MEDIA_AUDIO from API 33
     * (TIRAMISU), READ_EXTERNAL_STORAGE from 23 (M) to 32. Below 23 it returns true, because
     * runtime permission checks start at API 23.
     */
    private boolean hasReadPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }
    // todo use this function instead of alert dialog?
    private void requestReadPermissionsIfNeeded() {
        // Uses the same API split as hasReadPermission and does nothing once the permission is
        // granted. When a rationale should be shown, only an explanatory dialog appears, and both
        // of its buttons just close it. The system request with REQ_CODE_PERMISSIONS_READ_2 is
        // made only in the other branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_MEDIA_AUDIO)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Please grant the app permission to access your storage, so you can pick a custom sound file from your device.");
                    builder.setCancelable(true);

                    builder.setPositiveButton(
                            "Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    builder.setNegativeButton(
                            "Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else{
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_MEDIA_AUDIO}, REQ_CODE_PERMISSIONS_READ_2);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Please grant the app permission to access your storage, so you can pick a custom sound file from your device.");
                    builder.setCancelable(true);

                    builder.setPositiveButton(
                            "Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    builder.setNegativeButton(
                            "Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else{
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_CODE_PERMISSIONS_READ_2);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only REQ_CODE_PERMISSIONS_READ_2 is matched. An empty grantResults array, as when a
        // request is interrupted, takes the same branch as a denial.
        switch (requestCode) {
            case REQ_CODE_PERMISSIONS_READ_2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                return;
        }
    }

    /**
     * Asks the consent SDK for updated consent information and, when a form is required, loads and
     * shows it. The ads SDK is started whenever canRequestAds reports true.
     */
    private void getUserConsentStatus () {
        if (isConsentFormShownOnce) {
            return;
        }
        // The flag is set before the request is sent, so a second onViewCreated on the same
        // instance, such as one after returning from the back stack, sends no second request.
        isConsentFormShownOnce = true;

        Log.d("Tab1FragmentBLAUL","getUserConsentStatus() called");

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        // Kept in a field because the form callback reads canRequestAds from it again after the
        // form has closed.
        consentInformation = UserMessagingPlatform.getConsentInformation(getContext());
        // Both callbacks run later. The success callback shows the form only if one is required.
        // An update failure is only logged, and ads then depend on the immediate check below.
        consentInformation.requestConsentInfoUpdate(
                getActivity(),
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(getActivity(),
                        loadAndShowError -> {
                            // A form error is only logged. Consent kept from an earlier session
                            // can still start the SDK.
                            if (loadAndShowError != null) {
                                Log.w(TAG, String.format("%s: %s", loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
                            }
                            // Checked after the form closes, so consent given just now starts the
                            // SDK. If the immediate check below already started it,
                            // initializeMobileAdsSdk ignores this call.
                            if (consentInformation.canRequestAds()) {
                                initializeMobileAdsSdk();
                            }
                        }),
                formError -> {
                    // log the error // todo how should this error be handled?
                    Log.w(TAG, String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                });

        // This is also read right after the update request starts, so consent stored in an
        // earlier session starts ads without waiting for the update and the form.
        if (consentInformation.canRequestAds()) {
            Log.d(TAG,"can request ads");
            initializeMobileAdsSdk();
        }

    } // getUserConsentStatus

    /**
     * Shows the privacy options form whenever the user asks for it, independent of the once-only
     * consent guard. A form error is only logged.
     */
    private void forceShowUserConsentForm() {
        UserMessagingPlatform.showPrivacyOptionsForm(
                getActivity(),
                formError -> {
                    // Handle the error
                    if (formError != null) {
                        Log.d(TAG,"Error: " + formError);
                    }
                }
        );
    }

    /**
     * Initializes the ads SDK with the view's context and loads the banner with a default request.
     * This method has no once-only guard of its own.
     */
    private void showPersonalizedAds() {
        Log.d(TAG,"Showing personalized ads");
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(contentView.getContext());

        mAdView = contentView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
    }

    /**
     * Loads the banner with the AdMob network extra "npa" set to "1" through AdMobAdapter, which
     * asks for non-personalized ads. The SDK is not initialized here.
     */
    private void showNONPersonalizedAds() {
        Log.d(TAG,"Showing NON personalized ads only");
        // use the admob mediation adapter to only load non-personalized ads.
        mAdView = contentView.findViewById(R.id.adView);

        Bundle extras = new Bundle();
        // "npa" with "1" is the AdMob key and value that request non-personalized ads for this
        // AdRequest only.
        extras.putString("npa", "1");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        mAdView.loadAd(adRequest);
    }


}
