/*
 * Builds the second tab's settings screen for a full-screen flashing message with an optional
 * siren, restores every choice from the "blaulichtsettings" preferences, writes each change back
 * as soon as it is made, and starts StopPolizei with the chosen values as intent extras. Most
 * state lives in the captions of buttons and labels: handlers read the current caption, pick the
 * next one in a fixed cycle and store a matching key, so captions and stored keys must stay in
 * step. The selector icons go through choosePreset, which greys every item with
 * makeSelectorItemsGrey and then colors one with colorSpecificIcon. Unless the stored ad flag
 * marks the app as ad-free, getUserConsentStatus runs the consent flow; once consent allows ads,
 * the ads SDK is initialised once, and a banner and an interstitial are loaded, the interstitial
 * being shown when expert mode is switched on. A custom siren file is picked with the system
 * document picker and its URI is kept with a persistable read grant.
 */
package ml.moerlin.blaulicht;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import net.margaritov.preference.colorpicker.ColorPickerDialog;

/**
 * Fragment whose fields hold the preferences read at start-up and the views that several handlers
 * and helper methods share. Views used by only one handler stay locals inside onViewCreated and
 * are captured by the anonymous listeners, which is why choosePreset has to look some of them up
 * again.
 */
public class Tab2Fragment extends Fragment {

    /**
     * URI of the audio file from the last successful pick in onActivityResult; it is sent as
     * STADTLANDURI when the siren caption counts as custom. This class never reloads it from
     * preferences, so it stays null until a pick succeeds in this fragment instance.
     */
    Uri audioFileUri;
    /**
     * Boolean settings read once in onViewCreated. Later changes go straight to preferences and to
     * captions or switch states, not back into these fields.
     */
    Boolean prefsExpertModeStopPolizei, prefsTonStatusStopPolizei, prefsSpiegelschrift, prefsBlitzAn;
    /**
     * String settings loaded in onViewCreated. eigenerText1 to eigenerText3 hold the three private
     * texts as they were at start-up, and etBlitzNum, etPauseNum and etTextNum hold the expert
     * duration fields as typed, where an empty string means the layout's value is kept.
     * prefsStadtlandStatusStopPolizei is read again on every call to
     * displaySirenOnStadtLandButton.
     */
    String prefsStadtlandStatusStopPolizei, prefsBlitzText, prefsTextSet, prefsBlitzfarbe, prefsBlitzFarbeExpertStop, prefsBlitzTextfarbeExpertStop, eigenerText1, eigenerText2, eigenerText3, etBlitzNum, etPauseNum, etTextNum;
    /**
     * Opened in onViewCreated, so every helper that reads prefs or uses prefseditor must run after
     * the view has been created.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefseditor;
    /**
     * Created anew on each swatch click; both swatches share this field, so it refers only to the
     * dialog opened last.
     */
    ColorPickerDialog colorPickerDialog;
    EditText etBlitz, etPause, etText;
    LinearLayout expertDauerZeile1, expertDauerZeile2;
    ImageView ivPolicecar, ivFiretruck, ivDanger, ivRescue, ivCustom, ivSpacer4;
    TextView tvRemoveAdsAd2, tvChangeAdConsentStop, tvThirdPartyLicensesStop, tvDauerFuer, tvPolicecar, tvFiretruck, tvDanger, tvRescue, tvCustom;
    /**
     * Copy of the expert-mode label text, taken when the start button is pressed and used to tell
     * which mode is active.
     */
    String tvExpertModeText;
    Button buttonStadtLand2;
    /**
     * buttonTonText2 and buttonSpiegelschriftText hold the sound and mirror-text state as the
     * localized "an" or "aus" text, set at start-up and by the toggles. The other fields are
     * filled from the button captions just before the start intent is built.
     */
    String buttonBlitzeinausText, buttonBlitzfarbeText, buttonBlitzTextText, buttonTonText2, buttonStadtLandText2, buttonSpiegelschriftText;
    /**
     * Ad flag read from "adsrm": the exact string "61" hides all ads, and any other value,
     * including the default "false", runs the consent flow. It is read again in onResume.
     */
    String prefsWerbung;
    /**
     * Root view returned by onCreateView; every findViewById in this class goes through it, so no
     * helper may run before onCreateView has returned.
     */
    View contentView2;
    private AdView mAdView2;
    /**
     * AdMob
     */
    private ConsentInformation consentInformation;
    // Use an atomic boolean to initialize the Google Mobile Ads SDK and load ads once.
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Makes getUserConsentStatus do its work once per fragment instance; the call from onResume
     * returns immediately after the first call from onViewCreated.
     */
    private boolean isConsentFormShownOnce = false;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    final int REQ_CODE_PERMISSIONS_READ_1 = 601;
    /**
     * Request code for the document picker; onActivityResult acts only on results carrying this
     * code.
     */
    int REQ_CODE_PICK_SOUNDFILE = 12;

    /**
     * Loaded interstitial, or null when none is ready. It is set in onAdLoaded and set back to
     * null when the ad is dismissed or fails to show, so one loaded ad is never shown twice.
     */
    private AdManagerInterstitialAd interstitialAd;
    /**
     * True while an interstitial load is in flight; together with a non-null interstitialAd it
     * keeps loadInterstitialAd from starting a second load.
     */
    private boolean adIsLoading;
    private final String TAG = "Tab2FragmentSTOPPOL";
    /**
     * Expert flash and text colors as six hex digits without '#', for example "FF0000". Every use
     * puts '#' in front before Color.parseColor. They keep their values while the flash is off, so
     * switching it on again restores the swatches.
     */
    String customBlitzFarbeExpert, customBlitzTextfarbeExpert;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the view is kept in contentView2 because every later lookup
        // and helper works through it.
        contentView2 = inflater.inflate(R.layout.tab2fragment_layout, null);
        return contentView2;
    }

    /**
     * Reads every setting, sets captions, visibility and colors to match, then attaches all
     * handlers. The order matters: captions must be in place before any handler runs, because the
     * handlers read them back as state, and the mirror switch is set before its listener is
     * attached, so the initial setChecked writes nothing to preferences.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One editor is shared by all handlers, and each apply() writes whatever has been put on
        // it so far.
        prefs = getActivity().getSharedPreferences("blaulichtsettings", Context.MODE_PRIVATE);
        prefseditor = prefs.edit();

        prefsWerbung = prefs.getString("adsrm", "false");
        // The banner and the remove-ads link are looked up before the branch so that either branch
        // can use them.
        mAdView2 = contentView2.findViewById(R.id.adView2);
        tvRemoveAdsAd2 = contentView2.findViewById(R.id.tvRemoveAdsAd2);
        if (!prefsWerbung.equals("61")) { // if 61 -> ad-free
            Log.d(TAG, "Ads should be shown (after consent)");
            getUserConsentStatus();
            // The purchase link is wired only when ads are shown; in the ad-free branch both views
            // are set to GONE so they take no space.
            tvRemoveAdsAd2.setOnClickListener(view1 -> {
                Intent purchaseAdfreeIntent = new Intent(getContext(), PurchaseAdfreeActivity.class);
                startActivity(purchaseAdfreeIntent);
            });
        } else {
            Log.d(TAG, "Ads should not be shown");
            mAdView2.setVisibility(View.GONE);
            tvRemoveAdsAd2.setVisibility(View.GONE);
        }
        TextView textViewWarning = contentView2.findViewById(R.id.textViewWarning);
        // The warning text is always hidden on this tab.
        textViewWarning.setVisibility(View.GONE);

        ivPolicecar = contentView2.findViewById(R.id.ivPolicecar);
        ivFiretruck = contentView2.findViewById(R.id.ivFiretruck);
        ivDanger = contentView2.findViewById(R.id.ivDanger);
        ivRescue = contentView2.findViewById(R.id.ivRescue);
        ivCustom = contentView2.findViewById(R.id.ivCustom);

        tvPolicecar = contentView2.findViewById(R.id.tvPolicecar);
        tvFiretruck = contentView2.findViewById(R.id.tvFiretruck);
        tvDanger = contentView2.findViewById(R.id.tvDanger);
        tvRescue = contentView2.findViewById(R.id.tvRescue);
        tvCustom = contentView2.findViewById(R.id.tvCustom);

        ivSpacer4 = contentView2.findViewById(R.id.ivSpacer4);

        tvDauerFuer = contentView2.findViewById(R.id.tvDauerFuer);
        expertDauerZeile1 = contentView2.findViewById(R.id.expertDauerZeile1);
        expertDauerZeile2 = contentView2.findViewById(R.id.expertDauerZeile2);

        etBlitz = contentView2.findViewById(R.id.etBlitz);
        etPause = contentView2.findViewById(R.id.etPause);
        etText = contentView2.findViewById(R.id.etText);

        tvChangeAdConsentStop = contentView2.findViewById(R.id.tvChangeAdConsentStop);
        tvThirdPartyLicensesStop = contentView2.findViewById(R.id.tvThirdPartyLicensesStop);

        TextView tvExpertModeStopPolizei = contentView2.findViewById(R.id.textViewShowExpertModeStop);

        Button buttonStartStopPolizei = contentView2.findViewById(R.id.buttonStartStopPolizei);

        ImageView ivTon2 = contentView2.findViewById(R.id.ivTon2);
        buttonStadtLand2 = contentView2.findViewById(R.id.buttonStadtLand2);

        Button buttonBlitzText = contentView2.findViewById(R.id.buttonBlitzText);
        Button buttonTextSet = contentView2.findViewById(R.id.buttonTextSet);
        Button buttonBlitzfarbe = contentView2.findViewById(R.id.buttonBlitzfarbe);
        Button buttonBlitzeinaus = contentView2.findViewById(R.id.buttonBlitzeinaus);

        EditText editEigenerText = contentView2.findViewById(R.id.editEigenerText);
        final TextView textViewSpiegelschrift = contentView2.findViewById(R.id.textViewSpiegelschrift);

        TextView textViewTippEigenerText = contentView2.findViewById(R.id.textViewTippEigenerText);

        final TextView textViewBlitzeinaus = contentView2.findViewById(R.id.textViewBlitzeinaus);
        final ImageView chooseBlitzFarbeExpert = contentView2.findViewById(R.id.chooseBlitzFarbeExpert);
        final TextView textViewBlitzFarbeExpert = contentView2.findViewById(R.id.textViewBlitzFarbeExpert);
        final ImageView chooseBlitzTextfarbeExpert = contentView2.findViewById(R.id.chooseBlitzTextfarbeExpert);
        final TextView textViewBlitzTextfarbeExpert = contentView2.findViewById(R.id.textViewBlitzTextfarbeExpert);
        final TextView textViewBlitzFarbe = contentView2.findViewById(R.id.textViewBlitzfarbe);

        final Switch switchSpiegelschrift = contentView2.findViewById(R.id.switchSpiegelschrift);

        TextView tvChooseCustomSiren2 = contentView2.findViewById(R.id.tvChooseCustomSiren2);

        ImageView ivSpacer2 = contentView2.findViewById(R.id.ivSpacer2);

        RelativeLayout theRelativeLayout2 = contentView2.findViewById(R.id.tab2rellayout);
        // Touching empty space hides the soft keyboard. getCurrentFocus returns null when no view
        // has focus, and the resulting exception is swallowed; returning true consumes the touch.
        theRelativeLayout2.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    InputMethodManager imm2 = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm2.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);        } catch (Exception e){}
                return true;
            }
        });

        // Defaults on first run: expert mode off, sound off, siren "US-FAST-WAIL-2", text "Stop
        // Polizei" in the police set, red standard color, flash on, both expert colors "FF0000",
        // private texts and durations empty.
        prefsExpertModeStopPolizei = prefs.getBoolean("expertModeStopPolizei", false);
        prefsTonStatusStopPolizei = prefs.getBoolean("tonStatusStopPolizei", false);
        prefsStadtlandStatusStopPolizei = prefs.getString("stadtlandStatusStopPolizei", "US-FAST-WAIL-2");
        prefsBlitzText = prefs.getString("blitzText", "Stop Polizei");
        prefsSpiegelschrift = prefs.getBoolean("spiegelschrift", false);
        prefsTextSet = prefs.getString("blitzTextSet", "Polizeifahrzeug");
        prefsBlitzfarbe = prefs.getString("blitzfarbe", "RED");
        prefsBlitzAn = prefs.getBoolean("blitzAn", true);
        prefsBlitzFarbeExpertStop = prefs.getString("blitzFarbeExpertStop", "FF0000");
        prefsBlitzTextfarbeExpertStop = prefs.getString("blitzTextfarbeExpertStop", "FF0000");
        eigenerText1 = prefs.getString("eigenerText1", "");
        eigenerText2 = prefs.getString("eigenerText2", "");
        eigenerText3 = prefs.getString("eigenerText3", "");
        etBlitzNum = prefs.getString("etBlitzNum", "");
        etPauseNum = prefs.getString("etPauseNum", "");
        etTextNum = prefs.getString("etTextNum", "");

        // In expert mode the flash on/off button, the two color swatches, the custom siren link,
        // the spacers and the duration rows are shown. The label then offers the opposite mode,
        // and the label click handler and the start handler both use that label text as the mode
        // flag.
        if (prefsExpertModeStopPolizei) {
            tvExpertModeStopPolizei.setText(R.string.standardmodus_einschalten);

            ivSpacer2.setVisibility(View.VISIBLE);
            textViewBlitzeinaus.setVisibility(View.VISIBLE);
            buttonBlitzeinaus.setVisibility(View.VISIBLE);
            chooseBlitzFarbeExpert.setVisibility(View.VISIBLE);
            textViewBlitzFarbeExpert.setVisibility(View.VISIBLE);
            tvChooseCustomSiren2.setVisibility(View.VISIBLE);
            chooseBlitzTextfarbeExpert.setVisibility(View.VISIBLE);
            textViewBlitzTextfarbeExpert.setVisibility(View.VISIBLE);
            ivSpacer4.setVisibility(View.VISIBLE);
            tvDauerFuer.setVisibility(View.VISIBLE);
            expertDauerZeile1.setVisibility(View.VISIBLE);
            expertDauerZeile2.setVisibility(View.VISIBLE);

            // The standard mode's color selection is hidden in expert mode:
            textViewBlitzFarbe.setVisibility(View.GONE);
            buttonBlitzfarbe.setVisibility(View.GONE);
        }
        else {
            tvExpertModeStopPolizei.setText(R.string.expertenmodus_einschalten);
        }

        // The sound state is kept as the localized on/off text in buttonTonText2, and the siren
        // choice button is disabled while sound is off.
        if (prefsTonStatusStopPolizei) {
            buttonTonText2 = getString(R.string.an);
            ivTon2.setImageResource(R.drawable.ic_volume_up);
            buttonStadtLand2.setEnabled(true);
        } else {
            buttonTonText2 = getString(R.string.aus);
            ivTon2.setImageResource(R.drawable.ic_volume_off);
            buttonStadtLand2.setEnabled(false);
        }

        // Sets the siren caption from the stored key.
        displaySirenOnStadtLandButton();

        // Maps the stored text key to the captions of the text button and the start button. A key
        // that matches no branch leaves both with the layout's text. Arrow entries hide the
        // mirror-text switch and its label, and the private entries also load the matching saved
        // text into the edit field.
        if (prefsBlitzText.equals("Stop Polizei")) {
            buttonBlitzText.setText(R.string.stop_polizei);
            buttonStartStopPolizei.setText(R.string.stop_polizei_starten);
        } else if (prefsBlitzText.equals("Bitte folgen")) {
            buttonBlitzText.setText(R.string.bitte_folgen);
            buttonStartStopPolizei.setText(R.string.bitte_folgen_starten);
        } else if (prefsBlitzText.equals("Gasse bilden")) {
            buttonBlitzText.setText(R.string.gasse_bilden);
            buttonStartStopPolizei.setText(R.string.gasse_bilden_starten);
        } else if (prefsBlitzText.equals("Pfeile-R")) {
            switchSpiegelschrift.setVisibility(View.GONE);
            textViewSpiegelschrift.setVisibility(View.GONE);
            buttonBlitzText.setText(R.string.pfeile_rechts);
            buttonStartStopPolizei.setText(R.string.pfeile_rechts_starten);
        } else if (prefsBlitzText.equals("Pfeile-L")) {
            switchSpiegelschrift.setVisibility(View.GONE);
            textViewSpiegelschrift.setVisibility(View.GONE);
            buttonBlitzText.setText(R.string.pfeile_links);
            buttonStartStopPolizei.setText(R.string.pfeile_links_starten);
        } else if (prefsBlitzText.equals("Notarzt")) {
            buttonBlitzText.setText(R.string.notarzt);
            buttonStartStopPolizei.setText(R.string.notarzt_starten);
        } else if (prefsBlitzText.equals("Not_arzt")) {
            buttonBlitzText.setText(R.string.not_arzt);
            buttonStartStopPolizei.setText(R.string.not_arzt_starten);
        } else if (prefsBlitzText.equals("Security")) {
            buttonBlitzText.setText(R.string.security);
            buttonStartStopPolizei.setText(R.string.security_starten);
        } else if (prefsBlitzText.equals("Feuerwehr")) {
            buttonBlitzText.setText(R.string.feuerwehr);
            buttonStartStopPolizei.setText(R.string.feuerwehr_starten);
        } else if (prefsBlitzText.equals(getString(R.string.oelspur))) {
            buttonBlitzText.setText(R.string.oelspur);
            buttonStartStopPolizei.setText(R.string.oelspur_starten);
        } else if (prefsBlitzText.equals("Einsatzleitung")) {
            buttonBlitzText.setText(R.string.einsatzleitung);
            buttonStartStopPolizei.setText(R.string.einsatzleitung_starten);
        } else if (prefsBlitzText.equals("Unfall")) {
            buttonBlitzText.setText(R.string.unfall);
            buttonStartStopPolizei.setText(R.string.unfall_starten);
        } else if (prefsBlitzText.equals("Rechts fahren")) {
            buttonBlitzText.setText(R.string.rechts_fahren);
            buttonStartStopPolizei.setText(R.string.rechts_fahren_starten);
        } else if (prefsBlitzText.equals("Links fahren")) {
            buttonBlitzText.setText(R.string.links_fahren);
            buttonStartStopPolizei.setText(R.string.links_fahren_starten);
        } else if (prefsBlitzText.equals("Stau")) {
            buttonBlitzText.setText(R.string.stau);
            buttonStartStopPolizei.setText(R.string.stau_starten);
        } else if (prefsBlitzText.equals(getString(R.string.glaette))) {
            buttonBlitzText.setText(R.string.glaette);
            buttonStartStopPolizei.setText(R.string.glaette_starten);
        } else if (prefsBlitzText.equals("Eigener Text 1")) {
            buttonBlitzText.setText(R.string.eigener_text1);
            buttonStartStopPolizei.setText(R.string.eigenen_text1_starten);
            // The field is filled from the saved slot because the start handler sends the field's
            // content as the flash text.
            editEigenerText.setText(eigenerText1);
        } else if (prefsBlitzText.equals("Eigener Text 2")) {
            buttonBlitzText.setText(R.string.eigener_text2);
            buttonStartStopPolizei.setText(R.string.eigenen_text2_starten);
            editEigenerText.setText(eigenerText2);
        } else if (prefsBlitzText.equals("Eigener Text 3")) {
            buttonBlitzText.setText(R.string.eigener_text3);
            buttonStartStopPolizei.setText(R.string.eigenen_text3_starten);
            editEigenerText.setText(eigenerText3);
        }

        // Checked before the listener is attached further down, so restoring the state writes
        // nothing back.
        if (prefsSpiegelschrift) {
            switchSpiegelschrift.setChecked(true);
            buttonSpiegelschriftText = getString(R.string.an);
        } else {
            switchSpiegelschrift.setChecked(false);
            buttonSpiegelschriftText = getString(R.string.aus);
        }

        // "BLUE" is accepted from storage and shown as blue, though the button itself cycles only
        // between red and orange; any unknown value shows red.
        if (prefsBlitzfarbe.equals("RED")) {
            buttonBlitzfarbe.setText(R.string.rot);
        } else if (prefsBlitzfarbe.equals("ORANGE")) {
            buttonBlitzfarbe.setText(R.string.orange);
        } else if (prefsBlitzfarbe.equals("BLUE")) {
            buttonBlitzfarbe.setText(R.string.blau);
        } else {
            buttonBlitzfarbe.setText(R.string.rot);
        }

        // Restores the text-set caption and tints its selector item; the other items keep the
        // layout's tint. The private set also shows the edit field and its hint. Any unknown or
        // default value falls back to the police set.
        if (prefsTextSet.equals("Rettungsdienst")) {
            buttonTextSet.setText(R.string.rettungsdienst);
            colorSpecificIcon("Rescue");
        } else if (prefsTextSet.equals("Feuerwehr")) {
            buttonTextSet.setText(R.string.feuerwehr);
            colorSpecificIcon("Firetruck");
        } else if (prefsTextSet.equals("Gefahrenstelle")) {
            buttonTextSet.setText(R.string.gefahrenstelle);
            colorSpecificIcon("Danger");
        } else if (prefsTextSet.equals("Privat")) {
            buttonTextSet.setText(R.string.privat_texte);
            colorSpecificIcon("Custom");
            editEigenerText.setVisibility(View.VISIBLE);
            textViewTippEigenerText.setVisibility(View.VISIBLE);
        } else {
            buttonTextSet.setText(R.string.polizeifahrzeug);
            colorSpecificIcon("Policecar");
        }

        // Durations are restored only when a value was saved, so an empty string leaves the
        // layout's default in each field.
        if (!etBlitzNum.isEmpty()) {
            etBlitz.setText(etBlitzNum);
        }
        if (!etPauseNum.isEmpty()) {
            etPause.setText(etPauseNum);
        }
        if (!etTextNum.isEmpty()) {
            etText.setText(etTextNum);
        }
        // The empty check avoids Color.parseColor("#"), which throws. The field is copied in any
        // case so the picker and the on/off button start from the stored value.
        if (!prefsBlitzFarbeExpertStop.equals("")) {
            chooseBlitzFarbeExpert.setBackgroundColor(Color.parseColor("#" + prefsBlitzFarbeExpertStop));
        }
        customBlitzFarbeExpert = prefsBlitzFarbeExpertStop;
        if (!prefsBlitzTextfarbeExpertStop.equals("")) {
            chooseBlitzTextfarbeExpert.setBackgroundColor(Color.parseColor("#" + prefsBlitzTextfarbeExpertStop));
        }
        customBlitzTextfarbeExpert = prefsBlitzTextfarbeExpertStop;
        // With the flash off both swatches are painted light grey, while the chosen colors stay in
        // customBlitzFarbeExpert and customBlitzTextfarbeExpert for when it is switched on again.
        if (prefsBlitzAn) {
            buttonBlitzeinaus.setText(R.string.an);
            buttonBlitzeinaus.setTextColor(Color.parseColor("#4CAF50")); // green
        } else {
            buttonBlitzeinaus.setText(R.string.aus);
            buttonBlitzeinaus.setTextColor(Color.parseColor("#F44336")); // actually red
            chooseBlitzFarbeExpert.setBackgroundColor(Color.parseColor("#F0F0F0")); // light grey
            chooseBlitzTextfarbeExpert.setBackgroundColor(Color.parseColor("#F0F0F0"));
        }

        // Opens a picker seeded with the current flash color, with the alpha slider hidden and hex
        // entry enabled. Each change is applied to the swatch and saved at once; there is no
        // separate confirm step in this code.
        chooseBlitzFarbeExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPickerDialog = new ColorPickerDialog(getActivity(), Color.parseColor("#" + customBlitzFarbeExpert));
                colorPickerDialog.setAlphaSliderVisible(false);
                colorPickerDialog.setHexValueEnabled(true);
                colorPickerDialog.setTitle("Blitzfarbe auswählen:");
                colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        // For an opaque color toHexString gives eight digits with alpha first, for
                        // example 0xFF00FF00 gives "ff00ff00"; substring(2) drops the alpha,
                        // leaving "00ff00", the same six-digit form stored everywhere else.
                        String hex = Integer.toHexString(color);
                        customBlitzFarbeExpert = hex.substring(2);
                        chooseBlitzFarbeExpert.setBackgroundColor(Color.parseColor("#" + customBlitzFarbeExpert));
                        // Saved in the same callback that repaints the swatch, so the stored color
                        // and the swatch always agree.
                        prefseditor.putString("blitzFarbeExpertStop", hex.substring(2));
                        prefseditor.apply();
                    }
                });
                colorPickerDialog.show();
            }
        });
        // Same flow as the flash-color picker, but for the text color, stored under
        // blitzTextfarbeExpertStop.
        chooseBlitzTextfarbeExpert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPickerDialog = new ColorPickerDialog(getActivity(), Color.parseColor("#" + customBlitzTextfarbeExpert));
                colorPickerDialog.setAlphaSliderVisible(false);
                colorPickerDialog.setHexValueEnabled(true);
                colorPickerDialog.setTitle("Blitzfarbe auswählen:");
                colorPickerDialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        String hex = Integer.toHexString(color);
                        customBlitzTextfarbeExpert = hex.substring(2);
                        chooseBlitzTextfarbeExpert.setBackgroundColor(Color.parseColor("#" + customBlitzTextfarbeExpert));
                        prefseditor.putString("blitzTextfarbeExpertStop", hex.substring(2));
                        prefseditor.apply();
                    }
                });
                colorPickerDialog.show();
            }
        });
        // Setting the click listeners made the swatches clickable, so with the flash off they are
        // made unclickable again, as the on/off button does.
        if (!prefsBlitzAn) {
            chooseBlitzFarbeExpert.setClickable(false);
            chooseBlitzTextfarbeExpert.setClickable(false);
        }

        // The label text is the mode flag: if it currently offers standard mode, expert mode is on
        // and is switched off; otherwise it is switched on. Both branches repeat the visibility
        // rules from start-up and save expertModeStopPolizei so the next start restores the mode.
        tvExpertModeStopPolizei.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (tvExpertModeStopPolizei.getText().toString().equals(getString(R.string.standardmodus_einschalten))) {
                    tvExpertModeStopPolizei.setText(R.string.expertenmodus_einschalten);

                    ivSpacer2.setVisibility(View.GONE);
                    textViewBlitzeinaus.setVisibility(View.GONE);
                    buttonBlitzeinaus.setVisibility(View.GONE);
                    chooseBlitzFarbeExpert.setVisibility(View.GONE);
                    textViewBlitzFarbeExpert.setVisibility(View.GONE);
                    tvChooseCustomSiren2.setVisibility(View.GONE);
                    chooseBlitzTextfarbeExpert.setVisibility(View.GONE);
                    textViewBlitzTextfarbeExpert.setVisibility(View.GONE);

                    ivSpacer4.setVisibility(View.GONE);
                    tvDauerFuer.setVisibility(View.GONE);
                    expertDauerZeile1.setVisibility(View.GONE);
                    expertDauerZeile2.setVisibility(View.GONE);

                    textViewBlitzFarbe.setVisibility(View.VISIBLE);
                    buttonBlitzfarbe.setVisibility(View.VISIBLE);

                    prefseditor.putBoolean("expertModeStopPolizei", false);
                    prefseditor.apply();
                }
                else {
                    // Show an interstitial ad when switching to expert mode, unless the app is ad-free:
                    if (!prefsWerbung.equals("61")) {
                        // The mode switches below whether or not an ad was ready and whether
                        // showing it threw, so ads never block the setting.
                        if (interstitialAd != null) {
                            Log.d(TAG, "Showing interstitial ad");
                            // If an ad didn't load, the app will just work as expected
                            try {
                                interstitialAd.show(getActivity());
                            } catch (Exception e) {
                                Log.d(TAG, e.getMessage());
                            }
                        } else {
                            Log.d(TAG, "The interstitial ad wasn't ready yet.");
                        }
                    }
                    // After switching on, the label offers standard mode, which is the text the
                    // start handler checks for expert mode.
                    tvExpertModeStopPolizei.setText(R.string.standardmodus_einschalten);

                    ivSpacer2.setVisibility(View.VISIBLE);
                    textViewBlitzeinaus.setVisibility(View.VISIBLE);
                    buttonBlitzeinaus.setVisibility(View.VISIBLE);
                    chooseBlitzFarbeExpert.setVisibility(View.VISIBLE);
                    textViewBlitzFarbeExpert.setVisibility(View.VISIBLE);
                    tvChooseCustomSiren2.setVisibility(View.VISIBLE);
                    chooseBlitzTextfarbeExpert.setVisibility(View.VISIBLE);
                    textViewBlitzTextfarbeExpert.setVisibility(View.VISIBLE);
                    ivSpacer4.setVisibility(View.VISIBLE);
                    tvDauerFuer.setVisibility(View.VISIBLE);
                    expertDauerZeile1.setVisibility(View.VISIBLE);
                    expertDauerZeile2.setVisibility(View.VISIBLE);


                    textViewBlitzFarbe.setVisibility(View.GONE);
                    buttonBlitzfarbe.setVisibility(View.GONE);

                    // Saved at once so the mode survives a restart of the fragment.
                    prefseditor.putBoolean("expertModeStopPolizei", true);
                    prefseditor.apply();
                }
            }
        });

        tvChooseCustomSiren2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CUSTOM is stored and shown before the picker opens, so the choice stays even if
                // the pick is cancelled or fails.
                buttonStadtLand2.setText(getString(R.string.expertenmodus_eigene_audio_datei_button));
                buttonStadtLandText2 = "CUSTOM";
                prefseditor.putString("stadtlandStatusStopPolizei", "CUSTOM");
                prefseditor.apply();

                Log.d(TAG, "tvChooseCustomSiren2.onClick(): called");

                // ACTION_OPEN_DOCUMENT with type audio/mpeg limits the picker to MP3 files; the
                // result arrives in onActivityResult under REQ_CODE_PICK_SOUNDFILE. If no activity
                // can handle the intent, the exception is turned into a toast.
                Intent chooseFile = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                chooseFile.setType("audio/mpeg");
                try {
                    startActivityForResult(chooseFile, REQ_CODE_PICK_SOUNDFILE);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "An error occured", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The toggle compares against the localized "aus" text, so buttonTonText2 must always hold
        // getString(R.string.an) or getString(R.string.aus). Turning sound off also disables the
        // siren choice button.
        ivTon2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (buttonTonText2.equals(getString(R.string.aus))) {
                    ivTon2.setImageResource(R.drawable.ic_volume_up);
                    buttonTonText2 = getString(R.string.an);
                    buttonStadtLand2.setEnabled(true);

                    prefseditor.putBoolean("tonStatusStopPolizei", true);
                    prefseditor.apply();
                }
                else {
                    ivTon2.setImageResource(R.drawable.ic_volume_off);
                    buttonTonText2 = getString(R.string.aus);
                    buttonStadtLand2.setEnabled(false);

                    prefseditor.putBoolean("tonStatusStopPolizei", false);
                    prefseditor.apply();
                }
            }
        });

        buttonStadtLand2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The siren list is opened in ChooseSirenActivity with ACTIVITY_SOUND_FOR set to
                // "Stop"; when this fragment resumes, onResume rereads the stored key and updates
                // the caption.
                Intent chooseExpertSirenStop = new Intent(getActivity(), ChooseSirenActivity.class);
                chooseExpertSirenStop.putExtra("ACTIVITY_SOUND_FOR", "Stop");
                getActivity().startActivity(chooseExpertSirenStop);
            }
        });

        // Cycles the flash text within the current set, which is found by comparing the text-set
        // caption. Police: Stop Polizei, Bitte folgen, Gasse bilden, arrows right, arrows left,
        // back. Rescue: Notarzt, Not_arzt, Security. Fire: Feuerwehr, Ölspur, Einsatzleitung.
        // Danger: Unfall, Rechts fahren, Links fahren, Stau, Glätte. Each step updates both
        // captions and saves blitzText. The mirror switch is shown first and hidden again only for
        // the arrows.
        View.OnClickListener buttonBlitzTextListener = new View.OnClickListener() {
            public void onClick(View v) {
                switchSpiegelschrift.setVisibility(View.VISIBLE);
                textViewSpiegelschrift.setVisibility(View.VISIBLE);

                // Within each non-police set an unrecognized text caption matches no branch, so
                // nothing changes except the mirror switch becoming visible.
                if (buttonTextSet.getText().toString().equals(getString(R.string.rettungsdienst))) {
                    if (buttonBlitzText.getText().toString().equals(getString(R.string.notarzt))) {
                        buttonBlitzText.setText(R.string.not_arzt);
                        buttonStartStopPolizei.setText(R.string.not_arzt_starten);

                        prefseditor.putString("blitzText", "Not_arzt");
                        prefseditor.apply();
                    } else if (buttonBlitzText.getText().toString().equals(getString(R.string.not_arzt))) {
                        buttonBlitzText.setText(R.string.security);
                        buttonStartStopPolizei.setText(R.string.security_starten);

                        prefseditor.putString("blitzText", "Security");
                        prefseditor.apply();
                    } else if (buttonBlitzText.getText().toString().equals(getString(R.string.security))) {
                        buttonBlitzText.setText(R.string.notarzt);
                        buttonStartStopPolizei.setText(R.string.notarzt_starten);

                        prefseditor.putString("blitzText", "Notarzt");
                        prefseditor.apply();
                    }
                } else if (buttonTextSet.getText().toString().equals(getString(R.string.feuerwehr))) {
                    // The fire set's name and its first text use the same resource, so the fire
                    // set shows the same caption on both buttons.
                    if (buttonBlitzText.getText().toString().equals(getString(R.string.feuerwehr))) {
                        buttonBlitzText.setText(R.string.oelspur);
                        buttonStartStopPolizei.setText(R.string.oelspur_starten);

                        // Stored as localized text, matching the getString comparison at start-up.
                        prefseditor.putString("blitzText", getString(R.string.oelspur));
                        prefseditor.apply();
                    } else if (buttonBlitzText.getText().toString().equals(getString(R.string.oelspur))) {
                        buttonBlitzText.setText(R.string.einsatzleitung);
                        buttonStartStopPolizei.setText(R.string.einsatzleitung_starten);

                        prefseditor.putString("blitzText", "Einsatzleitung");
                        prefseditor.apply();
                    } else if (buttonBlitzText.getText().toString().equals(getString(R.string.einsatzleitung))) {
                        buttonBlitzText.setText(R.string.feuerwehr);
                        buttonStartStopPolizei.setText(R.string.feuerwehr_starten);

                        prefseditor.putString("blitzText", "Feuerwehr");
                        prefseditor.apply();
                    }
                } else if (buttonTextSet.getText().toString().equals(getString(R.string.gefahrenstelle))) {
                    if (buttonBlitzText.getText().toString().equals(getString(R.string.unfall))) {
                        buttonBlitzText.setText(R.string.rechts_fahren);
                        buttonStartStopPolizei.setText(R.string.rechts_fahren_starten);

                        prefseditor.putString("blitzText", "Rechts fahren");
                        prefseditor.apply();
                    } else if (buttonBlitzText.getText().toString().equals(getString(R.string.rechts_fahren))) {
                        buttonBlitzText.setText(R.string.links_fahren);
                        buttonStartStopPolizei.setText(R.string.links_fahren_starten);

                        prefseditor.putString("blitzText", "Links fahren");
                        prefseditor.apply();
                    } else if (buttonBlitzText.getText().toString().equals(getString(R.string.links_fahren))) {
                        buttonBlitzText.setText(R.string.stau);
                        buttonStartStopPolizei.setText(R.string.stau_starten);

                        prefseditor.putString("blitzText", "Stau");
                        prefseditor.apply();
                    } else if (buttonBlitzText.getText().toString().equals(getString(R.string.stau))) {
                        buttonBlitzText.setText(R.string.glaette);
                        buttonStartStopPolizei.setText(R.string.glaette_starten);

                        prefseditor.putString("blitzText", getString(R.string.glaette));
                        prefseditor.apply();
                    } else if (buttonBlitzText.getText().toString().equals(getString(R.string.glaette))) {
                        buttonBlitzText.setText(R.string.unfall);
                        buttonStartStopPolizei.setText(R.string.unfall_starten);

                        prefseditor.putString("blitzText", "Unfall");
                        prefseditor.apply();
                    }
                } else if (buttonTextSet.getText().toString().equals(getString(R.string.privat_texte))) {
                    if (buttonBlitzText.getText().toString().equals(getString(R.string.eigener_text1))) {
                        prefseditor.putString("eigenerText1", editEigenerText.getText().toString());
                        prefseditor.putString("blitzText", "Eigener Text 2");
                        prefseditor.apply();
                        buttonBlitzText.setText(R.string.eigener_text2);
                        buttonStartStopPolizei.setText(R.string.eigenen_text2_starten);
                        // Read from prefs and not from the eigenerText fields, which hold only the
                        // start-up values; apply() has already updated the in-memory preferences,
                        // so this sees the latest save.
                        editEigenerText.setText(prefs.getString("eigenerText2", ""));
                    } else if (buttonBlitzText.getText().toString().equals(getString(R.string.eigener_text2))) {
                        prefseditor.putString("eigenerText2", editEigenerText.getText().toString());
                        prefseditor.putString("blitzText", "Eigener Text 3");
                        prefseditor.apply();
                        buttonBlitzText.setText(R.string.eigener_text3);
                        buttonStartStopPolizei.setText(R.string.eigenen_text3_starten);
                        editEigenerText.setText(prefs.getString("eigenerText3", ""));
                    } else {
                        prefseditor.putString("eigenerText3", editEigenerText.getText().toString());
                        prefseditor.putString("blitzText", "Eigener Text 1");
                        prefseditor.apply();
                        buttonBlitzText.setText(R.string.eigener_text1);
                        buttonStartStopPolizei.setText(R.string.eigenen_text1_starten);
                        editEigenerText.setText(prefs.getString("eigenerText1", ""));
                    }
                } else {
                    // The police set is the fallback for any other set caption; here an
                    // unrecognized text caption moves on to Bitte folgen.
                    if (buttonBlitzText.getText().toString().equals(getString(R.string.pfeile_links))) {
                        buttonBlitzText.setText(R.string.stop_polizei);
                        buttonStartStopPolizei.setText(R.string.stop_polizei_starten);

                        prefseditor.putString("blitzText", "Stop Polizei");
                        prefseditor.apply();
                    } else if (buttonBlitzText.getText().toString().equals(getString(R.string.stop_polizei))) {
                        buttonBlitzText.setText(R.string.bitte_folgen);
                        buttonStartStopPolizei.setText(R.string.bitte_folgen_starten);

                        prefseditor.putString("blitzText", "Bitte folgen");
                        prefseditor.apply();
                    } else if (buttonBlitzText.getText().toString().equals(getString(R.string.bitte_folgen))) {
                        buttonBlitzText.setText(R.string.gasse_bilden);
                        buttonStartStopPolizei.setText(R.string.gasse_bilden_starten);

                        prefseditor.putString("blitzText", "Gasse bilden");
                        prefseditor.apply();
                    } else if (buttonBlitzText.getText().toString().equals(getString(R.string.gasse_bilden))) {
                        switchSpiegelschrift.setVisibility(View.GONE);
                        textViewSpiegelschrift.setVisibility(View.GONE);

                        buttonBlitzText.setText(R.string.pfeile_rechts);
                        buttonStartStopPolizei.setText(R.string.pfeile_rechts_starten);

                        prefseditor.putString("blitzText", "Pfeile-R");
                        prefseditor.apply();
                    } else if (buttonBlitzText.getText().toString().equals(getString(R.string.pfeile_rechts))) {
                        switchSpiegelschrift.setVisibility(View.GONE);
                        textViewSpiegelschrift.setVisibility(View.GONE);

                        buttonBlitzText.setText(R.string.pfeile_links);
                        buttonStartStopPolizei.setText(R.string.pfeile_links_starten);

                        prefseditor.putString("blitzText", "Pfeile-L");
                        prefseditor.apply();
                    } else {
                        buttonBlitzText.setText(R.string.bitte_folgen);
                        buttonStartStopPolizei.setText(R.string.bitte_folgen_starten);

                        prefseditor.putString("blitzText", "Bitte folgen");
                        prefseditor.apply();
                    }
                }
            }
        };

        buttonBlitzText.setOnClickListener(buttonBlitzTextListener);
        // Only the state text and the preference change here; the start handler reads
        // buttonSpiegelschriftText to build the SPIEGELSCHRIFT extra.
        CompoundButton.OnCheckedChangeListener switchSpiegelschriftListener = new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    buttonSpiegelschriftText = getString(R.string.an);

                    prefseditor.putBoolean("spiegelschrift", true);
                    prefseditor.apply();
                } else {
                    buttonSpiegelschriftText = getString(R.string.aus);

                    prefseditor.putBoolean("spiegelschrift", false);
                    prefseditor.apply();
                }

            }
        };
        switchSpiegelschrift.setOnCheckedChangeListener(switchSpiegelschriftListener);
        // Advances police, danger, rescue, fire, private, then back to police, each time resetting
        // the flash text to the set's first entry and saving both keys with one apply(). Any
        // unrecognized caption restarts at police. The edit field and hint are hidden first and
        // shown again only for the private set.
        buttonTextSet.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editEigenerText.setVisibility(View.GONE);
                textViewTippEigenerText.setVisibility(View.GONE);
                switchSpiegelschrift.setVisibility(View.VISIBLE);
                textViewSpiegelschrift.setVisibility(View.VISIBLE);

                if (buttonTextSet.getText().toString().equals(getString(R.string.polizeifahrzeug))) {
                    buttonTextSet.setText(R.string.gefahrenstelle);
                    buttonBlitzText.setText(R.string.unfall);
                    buttonStartStopPolizei.setText(R.string.unfall_starten);

                    prefseditor.putString("blitzTextSet", "Gefahrenstelle");
                    prefseditor.putString("blitzText", "Unfall");
                    prefseditor.apply();
                } else if (buttonTextSet.getText().toString().equals(getString(R.string.gefahrenstelle))) {
                    buttonTextSet.setText(R.string.rettungsdienst);
                    buttonBlitzText.setText(R.string.notarzt);
                    buttonStartStopPolizei.setText(R.string.notarzt_starten);

                    prefseditor.putString("blitzTextSet", "Rettungsdienst");
                    prefseditor.putString("blitzText", "Notarzt");
                    prefseditor.apply();
                } else if (buttonTextSet.getText().toString().equals(getString(R.string.rettungsdienst))) {
                    buttonTextSet.setText(R.string.feuerwehr);
                    buttonBlitzText.setText(R.string.feuerwehr);
                    buttonStartStopPolizei.setText(R.string.feuerwehr_starten);

                    prefseditor.putString("blitzTextSet", "Feuerwehr");
                    prefseditor.putString("blitzText", "Feuerwehr");
                    prefseditor.apply();
                } else if (buttonTextSet.getText().toString().equals(getString(R.string.feuerwehr))) {
                    buttonTextSet.setText(R.string.privat_texte);
                    buttonBlitzText.setText(R.string.eigener_text1);
                    buttonStartStopPolizei.setText(R.string.eigenen_text1_starten);

                    prefseditor.putString("blitzTextSet", "Privat");
                    prefseditor.putString("blitzText", "Eigener Text 1");
                    prefseditor.apply();

                    editEigenerText.setVisibility(View.VISIBLE);
                    // Slot 1 is loaded from prefs so the field shows the latest saved private
                    // text.
                    editEigenerText.setText(prefs.getString("eigenerText1", ""));
                    textViewTippEigenerText.setVisibility(View.VISIBLE);
                } else {
                    buttonTextSet.setText(R.string.polizeifahrzeug);
                    buttonBlitzText.setText(R.string.stop_polizei);
                    buttonStartStopPolizei.setText(R.string.stop_polizei_starten);

                    prefseditor.putString("blitzTextSet", "Polizeifahrzeug");
                    prefseditor.putString("blitzText", "Stop Polizei");
                    prefseditor.apply();
                }
            }
        });
        // Toggles only between red and orange; a blue caption restored from storage turns red on
        // the first click.
        buttonBlitzfarbe.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (buttonBlitzfarbe.getText().toString().equals(getString(R.string.rot))) {
                    buttonBlitzfarbe.setText(R.string.orange);
                    prefseditor.putString("blitzfarbe", "ORANGE");
                    prefseditor.apply();
                } else {
                    buttonBlitzfarbe.setText(R.string.rot);
                    prefseditor.putString("blitzfarbe", "RED");
                    prefseditor.apply();
                }
            }
        });
        // Turning the flash off greys and disables both swatches; turning it on restores their
        // colors from the custom fields and enables clicks again. blitzAn is saved each time and
        // read back at start-up.
        buttonBlitzeinaus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (buttonBlitzeinaus.getText().toString().equals(getString(R.string.an))) {
                    buttonBlitzeinaus.setText(R.string.aus);
                    buttonBlitzeinaus.setTextColor(Color.parseColor("#F44336")); // actually red
                    chooseBlitzFarbeExpert.setClickable(false);
                    chooseBlitzFarbeExpert.setBackgroundColor(Color.parseColor("#F0F0F0")); // light grey
                    chooseBlitzTextfarbeExpert.setClickable(false);
                    chooseBlitzTextfarbeExpert.setBackgroundColor(Color.parseColor("#F0F0F0"));
                    prefseditor.putBoolean("blitzAn", false);
                    prefseditor.apply();
                }
                else {
                    buttonBlitzeinaus.setText(R.string.an);
                    buttonBlitzeinaus.setTextColor(Color.parseColor("#4CAF50")); // green
                    chooseBlitzFarbeExpert.setClickable(true);
                    chooseBlitzFarbeExpert.setBackgroundColor(Color.parseColor("#" + customBlitzFarbeExpert));
                    chooseBlitzTextfarbeExpert.setClickable(true);
                    chooseBlitzTextfarbeExpert.setBackgroundColor(Color.parseColor("#" + customBlitzTextfarbeExpert));
                    prefseditor.putBoolean("blitzAn", true);
                    prefseditor.apply();
                }
            }
        });

        // Each preset can be chosen from both its icon and its label, and the two listeners pass
        // the same arguments.
        ivPolicecar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choosePreset("Policecar", getString(R.string.polizeifahrzeug), getString(R.string.stop_polizei), getString(R.string.stop_polizei_starten));
            }
        });
        tvPolicecar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choosePreset("Policecar", getString(R.string.polizeifahrzeug), getString(R.string.stop_polizei), getString(R.string.stop_polizei_starten));
            }
        });
        ivFiretruck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choosePreset("Firetruck", getString(R.string.feuerwehr), getString(R.string.feuerwehr), getString(R.string.feuerwehr_starten));
            }
        });
        tvFiretruck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choosePreset("Firetruck", getString(R.string.feuerwehr), getString(R.string.feuerwehr), getString(R.string.feuerwehr_starten));
            }
        });
        ivDanger.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choosePreset("Danger", getString(R.string.gefahrenstelle), getString(R.string.unfall), getString(R.string.unfall_starten));
            }
        });
        tvDanger.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choosePreset("Danger", getString(R.string.gefahrenstelle), getString(R.string.unfall), getString(R.string.unfall_starten));
            }
        });
        ivRescue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choosePreset("Rescue", getString(R.string.rettungsdienst), getString(R.string.notarzt), getString(R.string.notarzt_starten));
            }
        });
        tvRescue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choosePreset("Rescue", getString(R.string.rettungsdienst), getString(R.string.notarzt), getString(R.string.notarzt_starten));
            }
        });
        ivCustom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choosePreset("Custom", getString(R.string.privat_texte), getString(R.string.eigener_text1), getString(R.string.eigenen_text1_starten));
            }
        });
        tvCustom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choosePreset("Custom", getString(R.string.privat_texte), getString(R.string.eigener_text1), getString(R.string.eigenen_text1_starten));
            }
        });
        // Builds the StopPolizei intent from the current captions rather than from preferences, so
        // whatever is on screen is what starts. Extras: TON, STADTLAND (plus STADTLANDURI for
        // custom), BLITZTEXT, SPIEGELSCHRIFT, BLITZCOLOR, SCHRIFTCOLOR and BLITZAN.
        buttonStartStopPolizei.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent startStopPolizei = new Intent(getActivity(), StopPolizei.class);

                // TON is false only when the stored sound text equals the localized "aus".
                if (buttonTonText2.equals(getString(R.string.aus))) {
                    startStopPolizei.putExtra("TON", false);
                }
                else
                    startStopPolizei.putExtra("TON", true);

                buttonStadtLandText2 = buttonStadtLand2.getText().toString();
                // Maps the siren caption back to the key used in preferences; any caption that
                // matches nothing becomes "Land".
                if (buttonStadtLandText2.equals(getString(R.string.stadt_horn))) {
                    startStopPolizei.putExtra("STADTLAND", "Stadt");
                } else if (buttonStadtLandText2.equals(getString(R.string.nl_horn))) {
                    startStopPolizei.putExtra("STADTLAND", "NL");
                } else if (buttonStadtLandText2.equals(getString(R.string.nl_horn_schnell))) {
                    startStopPolizei.putExtra("STADTLAND", "NL-Schnell");
                } else if (buttonStadtLandText2.equals(getString(R.string.at_horn))) {
                    startStopPolizei.putExtra("STADTLAND", "AT");
                } else if (buttonStadtLandText2.equals(getString(R.string.us_horn_fast_wail_1))) {
                    startStopPolizei.putExtra("STADTLAND", "US-FAST-WAIL-1");
                } else if (buttonStadtLandText2.equals(getString(R.string.us_horn_fast_wail_2))) {
                    startStopPolizei.putExtra("STADTLAND", "US-FAST-WAIL-2");
                } else if (buttonStadtLandText2.equals(getString(R.string.us_horn_slow_1))) {
                    startStopPolizei.putExtra("STADTLAND", "US-SLOW-1");
                } else if (buttonStadtLandText2.equals(getString(R.string.us_horn_slow_2))) {
                    startStopPolizei.putExtra("STADTLAND", "US-SLOW-2");
                } else if (buttonStadtLandText2.equals(getString(R.string.expertenmodus_eigene_audio_datei_button)) || (buttonStadtLandText2.contains("mp3")) || (buttonStadtLandText2.matches(".*\\d.*"))) {
                    startStopPolizei.putExtra("STADTLAND", "CUSTOM");
                    startStopPolizei.putExtra("STADTLANDURI", audioFileUri);
                } else {
                    startStopPolizei.putExtra("STADTLAND", "Land");
                }

                // BLITZTEXT carries the text to display: comma variants of the resources, literal
                // ">>>" or "<<<" for the arrows, or the edit field's content for the private
                // texts, which is also saved to its slot. An unknown caption sends the Stop
                // Polizei text.
                buttonBlitzTextText = buttonBlitzText.getText().toString();
                if (buttonBlitzTextText.equals(getString(R.string.stop_polizei))) {
                    startStopPolizei.putExtra("BLITZTEXT", getString(R.string.stop_polizei_comma));
                } else if (buttonBlitzTextText.equals(getString(R.string.bitte_folgen))) {
                    startStopPolizei.putExtra("BLITZTEXT", getString(R.string.bitte_folgen_comma));
                } else if (buttonBlitzTextText.equals(getString(R.string.gasse_bilden))) {
                    startStopPolizei.putExtra("BLITZTEXT", getString(R.string.gasse_bilden_comma));
                } else if (buttonBlitzTextText.equals(getString(R.string.pfeile_rechts))) {
                    startStopPolizei.putExtra("BLITZTEXT", ">>>");
                } else if (buttonBlitzTextText.equals(getString(R.string.pfeile_links))) {
                    startStopPolizei.putExtra("BLITZTEXT", "<<<");
                } else if (buttonBlitzTextText.equals(getString(R.string.notarzt))) {
                    startStopPolizei.putExtra("BLITZTEXT", getString(R.string.notarzt_comma));
                } else if (buttonBlitzTextText.equals(getString(R.string.not_arzt))) {
                    startStopPolizei.putExtra("BLITZTEXT", getString(R.string.not_arzt_comma));
                } else if (buttonBlitzTextText.equals(getString(R.string.security))) {
                    startStopPolizei.putExtra("BLITZTEXT", getString(R.string.security_comma));
                } else if (buttonBlitzTextText.equals(getString(R.string.feuerwehr))) {
                    startStopPolizei.putExtra("BLITZTEXT", getString(R.string.feuerwehr_special_bindestrich_comma));
                } else if (buttonBlitzTextText.equals(getString(R.string.oelspur))) {
                    startStopPolizei.putExtra("BLITZTEXT", getString(R.string.oelspur_comma));
                } else if (buttonBlitzTextText.equals(getString(R.string.einsatzleitung))) {
                    startStopPolizei.putExtra("BLITZTEXT", getString(R.string.einsatzleitung_comma));
                } else if (buttonBlitzTextText.equals(getString(R.string.unfall))) {
                    startStopPolizei.putExtra("BLITZTEXT", getString(R.string.unfall_comma));
                } else if (buttonBlitzTextText.equals(getString(R.string.rechts_fahren))) {
                    startStopPolizei.putExtra("BLITZTEXT", getString(R.string.rechts_fahren_comma));
                } else if (buttonBlitzTextText.equals(getString(R.string.links_fahren))) {
                    startStopPolizei.putExtra("BLITZTEXT", getString(R.string.links_fahren_comma));
                } else if (buttonBlitzTextText.equals(getString(R.string.stau))) {
                    startStopPolizei.putExtra("BLITZTEXT", getString(R.string.stau_comma));
                } else if (buttonBlitzTextText.equals(getString(R.string.glaette))) {
                    startStopPolizei.putExtra("BLITZTEXT", getString(R.string.glaette_comma));
                } else if (buttonBlitzTextText.equals(getString(R.string.eigener_text1))) {
                    startStopPolizei.putExtra("BLITZTEXT", editEigenerText.getText().toString());
                    prefseditor.putString("eigenerText1", editEigenerText.getText().toString());
                    prefseditor.apply();
                } else if (buttonBlitzTextText.equals(getString(R.string.eigener_text2))) {
                    startStopPolizei.putExtra("BLITZTEXT", editEigenerText.getText().toString());
                    prefseditor.putString("eigenerText2", editEigenerText.getText().toString());
                    prefseditor.apply();
                } else if (buttonBlitzTextText.equals(getString(R.string.eigener_text3))) {
                    startStopPolizei.putExtra("BLITZTEXT", editEigenerText.getText().toString());
                    prefseditor.putString("eigenerText3", editEigenerText.getText().toString());
                    prefseditor.apply();
                } else {
                    startStopPolizei.putExtra("BLITZTEXT", getString(R.string.stop_polizei_comma));
                }

                // Mirror text is on unless the stored text equals the localized "aus".
                if (buttonSpiegelschriftText.equals(getString(R.string.aus))) {
                    startStopPolizei.putExtra("SPIEGELSCHRIFT", false);
                }
                else
                    startStopPolizei.putExtra("SPIEGELSCHRIFT", true);

                // Standard mode sends color names for both flash and text; in expert mode they are
                // overwritten below.
                buttonBlitzfarbeText = buttonBlitzfarbe.getText().toString();
                if (buttonBlitzfarbeText.equals(getString(R.string.rot))) {
                    startStopPolizei.putExtra("BLITZCOLOR", "RED");
                    startStopPolizei.putExtra("SCHRIFTCOLOR", "RED");
                } else if (buttonBlitzfarbeText.equals(getString(R.string.orange))) {
                    startStopPolizei.putExtra("BLITZCOLOR", "ORANGE");
                    startStopPolizei.putExtra("SCHRIFTCOLOR", "ORANGE");
                } else if (buttonBlitzfarbeText.equals(getString(R.string.blau))) {
                    startStopPolizei.putExtra("BLITZCOLOR", "BLUE");
                    startStopPolizei.putExtra("SCHRIFTCOLOR", "BLUE");
                } else {
                    startStopPolizei.putExtra("BLITZCOLOR", "RED");
                    startStopPolizei.putExtra("SCHRIFTCOLOR", "RED");
                }

                // Expert mode is on when the label offers standard mode. Then BLITZAN follows the
                // on/off button, both colors are sent as bare six-digit hex, and the colors and
                // the three duration fields are saved to preferences; the durations are not put on
                // the intent. In standard mode BLITZAN is always true.
                tvExpertModeText = tvExpertModeStopPolizei.getText().toString();
                if (tvExpertModeText.equals(getString(R.string.standardmodus_einschalten))) {
                    buttonBlitzeinausText = buttonBlitzeinaus.getText().toString();
                    if (buttonBlitzeinausText.equals(getString(R.string.an)))
                        startStopPolizei.putExtra("BLITZAN", true);
                    else
                        startStopPolizei.putExtra("BLITZAN", false);
                    startStopPolizei.putExtra("BLITZCOLOR", customBlitzFarbeExpert);
                    startStopPolizei.putExtra("SCHRIFTCOLOR", customBlitzTextfarbeExpert);
                    prefseditor.putString("blitzFarbeExpertStop", customBlitzFarbeExpert);
                    prefseditor.apply();
                    prefseditor.putString("blitzTextfarbeExpertStop", customBlitzTextfarbeExpert);
                    prefseditor.apply();

                    prefseditor.putString("etBlitzNum", etBlitz.getText().toString());
                    prefseditor.apply();
                    prefseditor.putString("etPauseNum", etPause.getText().toString());
                    prefseditor.apply();
                    prefseditor.putString("etTextNum", etText.getText().toString());
                    prefseditor.apply();
                }
                else
                    startStopPolizei.putExtra("BLITZAN", true);
                // Started through the host activity; no result is expected back.
                getActivity().startActivity(startStopPolizei);
            }
        });

        tvChangeAdConsentStop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Lets the user reopen the consent choices at any time.
                forceShowUserConsentForm();
            }
        });

        tvThirdPartyLicensesStop.setOnClickListener(view1 -> {
            // Opens the third-party license screen using the root view's context.
            Intent thirdPartyLicensesIntent = new Intent(contentView2.getContext(), ThirdPartyLicenses.class);
            startActivity(thirdPartyLicensesIntent);
        });
    }

    /**
     * getAndSet returns the previous value, so only the first caller gets past this check, even
     * when both the immediate check and the form callback in getUserConsentStatus reach here. The
     * banner and interstitial loads start right after initialize is called, without waiting for
     * onInitializationComplete.
     */
    private void initializeMobileAdsSdk(){
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(
                /* context= */ requireContext(), new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(final InitializationStatus initializationStatus) {
                        // The initialization status is only logged.
                        Log.d(TAG, "MobileAds initialization: " + initializationStatus);
                    }
                });

        showAds();
    }

    /**
     * Called by choosePreset before the chosen item is colored. Icons take the selector_grey color
     * resource as tint, while labels use a fixed grey.
     */
    public void makeSelectorItemsGrey() {
        // Makes all selector items at the bottom of tab 2 grey; the selected item is colored afterwards.
        int colorGrey = ContextCompat.getColor(getContext(), R.color.selector_grey);
        ImageViewCompat.setImageTintList(ivPolicecar, ColorStateList.valueOf(colorGrey));
        tvPolicecar.setTextColor(Color.parseColor("#BDBDBD"));

        ImageViewCompat.setImageTintList(ivFiretruck, ColorStateList.valueOf(colorGrey));
        tvFiretruck.setTextColor(Color.parseColor("#BDBDBD"));

        ImageViewCompat.setImageTintList(ivDanger, ColorStateList.valueOf(colorGrey));
        tvDanger.setTextColor(Color.parseColor("#BDBDBD"));

        ImageViewCompat.setImageTintList(ivRescue, ColorStateList.valueOf(colorGrey));
        tvRescue.setTextColor(Color.parseColor("#BDBDBD"));

        ImageViewCompat.setImageTintList(ivCustom, ColorStateList.valueOf(colorGrey));
        tvCustom.setTextColor(Color.parseColor("#BDBDBD"));

    }

    /**
     * Parameters: presetIcon is the icon key ("Policecar", "Firetruck", "Danger", "Rescue" or
     * "Custom"), followed by the captions for the text-set button, the flash-text button and the
     * start button. The three captions must match the string resources the click handlers compare
     * against, or later cycling will not recognise them. An unknown key greys every item, sets the
     * captions and stores no preferences.
     */
    public void choosePreset(String presetIcon, String textSetCaption, String blitzTextCaption, String startCaption) {

        // Looked up again because the views of the same name in onViewCreated are locals there.
        Button buttonTextSet = contentView2.findViewById(R.id.buttonTextSet);
        Button buttonBlitzText = contentView2.findViewById(R.id.buttonBlitzText);
        Button buttonStartStopPolizei = contentView2.findViewById(R.id.buttonStartStopPolizei);
        EditText editEigenerText = contentView2.findViewById(R.id.editEigenerText);
        TextView textViewTippEigenerText = contentView2.findViewById(R.id.textViewTippEigenerText);
        final Switch switchSpiegelschrift = contentView2.findViewById(R.id.switchSpiegelschrift);
        final TextView textViewSpiegelschrift = contentView2.findViewById(R.id.textViewSpiegelschrift);
        // Reset to the non-private layout first; only the Custom case shows the edit field again.
        editEigenerText.setVisibility(View.GONE);
        textViewTippEigenerText.setVisibility(View.GONE);
        switchSpiegelschrift.setVisibility(View.VISIBLE);
        textViewSpiegelschrift.setVisibility(View.VISIBLE);

        // First make all views grey...:
        makeSelectorItemsGrey();
        // ... then set the to be selected/active one to colored:
        buttonTextSet.setText(textSetCaption);
        buttonBlitzText.setText(blitzTextCaption);
        buttonStartStopPolizei.setText(startCaption);
        colorSpecificIcon(presetIcon);

        // The keys stored here are the same ones that the start-up branches and the cycle handlers
        // compare against, so a preset behaves exactly as if the text-set button had been cycled
        // to it.
        switch (presetIcon) {
            case "Rescue":
                prefseditor.putString("blitzTextSet", "Rettungsdienst");
                prefseditor.putString("blitzText", "Notarzt");
                prefseditor.apply();
                break;
            case "Firetruck":
                prefseditor.putString("blitzTextSet", "Feuerwehr");
                prefseditor.putString("blitzText", "Feuerwehr");
                prefseditor.apply();
                break;
            case "Policecar":
                prefseditor.putString("blitzTextSet", "Polizeifahrzeug");
                prefseditor.putString("blitzText", "Stop Polizei");
                prefseditor.apply();
                break;
            case "Custom":
                prefseditor.putString("blitzTextSet", "Privat");
                prefseditor.putString("blitzText", "Eigener Text 1");
                prefseditor.apply();

                editEigenerText.setVisibility(View.VISIBLE);
                // Loads slot 1 from prefs so the field shows the latest saved private text.
                editEigenerText.setText(prefs.getString("eigenerText1", ""));
                textViewTippEigenerText.setVisibility(View.VISIBLE);
                break;
            case "Danger":
                prefseditor.putString("blitzTextSet", "Gefahrenstelle");
                prefseditor.putString("blitzText", "Unfall");
                prefseditor.apply();
                break;
        }
    }

    /**
     * Colors the icon and label of a specific selector item, for example the rescue item if "Rescue" is passed.
     */
    public void colorSpecificIcon(String iconPassed) {

        Log.d(TAG, "colorSpecificIcon(" + iconPassed + ") called");

        // Re-fetches the icon views into the fields. The label fields come from onViewCreated, so
        // this must not run before those are set; at start-up it runs after them.
        ivPolicecar = contentView2.findViewById(R.id.ivPolicecar);
        ivFiretruck = contentView2.findViewById(R.id.ivFiretruck);
        ivDanger = contentView2.findViewById(R.id.ivDanger);
        ivRescue = contentView2.findViewById(R.id.ivRescue);
        ivCustom = contentView2.findViewById(R.id.ivCustom);

        // An unknown name colors nothing. Icons are tinted from color resources while labels use
        // fixed hex values, for example Firetruck tints the fire icon with selector_firetruck and
        // sets the label to "#f44336".
        switch (iconPassed){
            case "Policecar":
                int bluePolicecar = ContextCompat.getColor(getContext(), R.color.selector_policecar);
                ImageViewCompat.setImageTintList(ivPolicecar, ColorStateList.valueOf(bluePolicecar));
                tvPolicecar.setTextColor(Color.parseColor("#2196f3"));
                break;
            case "Firetruck":
                int red = ContextCompat.getColor(getContext(), R.color.selector_firetruck);
                ImageViewCompat.setImageTintList(ivFiretruck, ColorStateList.valueOf(red));
                tvFiretruck.setTextColor(Color.parseColor("#f44336"));
                break;
            case "Danger":
                int orange = ContextCompat.getColor(getContext(), R.color.selector_danger);
                ImageViewCompat.setImageTintList(ivDanger, ColorStateList.valueOf(orange));
                tvDanger.setTextColor(Color.parseColor("#ff9800"));
                break;
            case "Rescue":
                int darkRed = ContextCompat.getColor(getContext(), R.color.selector_rescue);
                ImageViewCompat.setImageTintList(ivRescue, ColorStateList.valueOf(darkRed));
                tvRescue.setTextColor(Color.parseColor("#b71c1c"));
                break;
            case "Custom":
                int green = ContextCompat.getColor(getContext(), R.color.selector_custom);
                ImageViewCompat.setImageTintList(ivCustom, ColorStateList.valueOf(green));
                tvCustom.setTextColor(Color.parseColor("#76ff03"));
                break;
        }
    }

    /**
     * Displays the right text on this tab's sound button,
     * according to the sound choice that the user made.
     */
    private void displaySirenOnStadtLandButton() {
        prefsStadtlandStatusStopPolizei = prefs.getString("stadtlandStatusStopPolizei", "US-FAST-WAIL-1");
        // Each stored key maps to one caption, and the start handler maps captions back to the
        // same keys, so the two tables must change together. Any key not listed shows the Land
        // horn. It runs at start-up and on every resume, so a key stored while another screen was
        // open shows up here.
        if (prefsStadtlandStatusStopPolizei.equals("Stadt"))
            buttonStadtLand2.setText(R.string.stadt_horn);
        else if (prefsStadtlandStatusStopPolizei.equals("NL"))
            buttonStadtLand2.setText(R.string.nl_horn);
        else if (prefsStadtlandStatusStopPolizei.equals("NL-Schnell"))
            buttonStadtLand2.setText(R.string.nl_horn_schnell);
        else if (prefsStadtlandStatusStopPolizei.equals("AT"))
            buttonStadtLand2.setText(R.string.at_horn);
        else if (prefsStadtlandStatusStopPolizei.equals("US-FAST-WAIL-1"))
            buttonStadtLand2.setText(R.string.us_horn_fast_wail_1);
        else if (prefsStadtlandStatusStopPolizei.equals("US-FAST-WAIL-2"))
            buttonStadtLand2.setText(R.string.us_horn_fast_wail_2);
        else if (prefsStadtlandStatusStopPolizei.equals("US-SLOW-1"))
            buttonStadtLand2.setText(R.string.us_horn_slow_1);
        else if (prefsStadtlandStatusStopPolizei.equals("US-SLOW-2"))
            buttonStadtLand2.setText(R.string.us_horn_slow_2);
        else if (prefsStadtlandStatusStopPolizei.equals("CUSTOM"))
            buttonStadtLand2.setText(R.string.expertenmodus_eigene_audio_datei_button);
        else
            buttonStadtLand2.setText(R.string.land_horn);
    }

    /**
     * Handle what we get when sub-activities return.
     * Gets the audio Uri and saves it to preferences in a string.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent results) {
        super.onActivityResult(requestCode, resultCode, results);

        // Only a successful pick that returns data is used; cancellations and other request codes
        // are ignored.
        if (requestCode == REQ_CODE_PICK_SOUNDFILE) {
            if (resultCode == Activity.RESULT_OK) {
                if (results != null && results.getData() != null) {
                    Uri uri = results.getData();
                    Log.d(TAG, "onActivityResult(): " + uri);
                    try {
                        // A persistable read grant keeps the picked document readable after the
                        // app restarts. If taking it throws, neither the field nor the stored
                        // string is updated, since both follow inside the same try.
                        contentView2.getContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        audioFileUri = uri;

                        // Stored as the URI's string form under audioFileUriTab2; the start
                        // handler reads the audioFileUri field instead.
                        prefseditor.putString("audioFileUriTab2", String.valueOf(uri));
                        prefseditor.apply();

                    } catch (Exception e) {
                        Log.e(TAG, "Error: " + e);
                    }
                }
            }
        }
    }

    /**
     * Runs again after returning from other screens: the siren caption is refreshed and the ad
     * flag is read again. getUserConsentStatus returns at once after its first call, and if the
     * flag now marks the app ad-free, the banner is hidden.
     */
    public void onResume() {
        super.onResume();

        displaySirenOnStadtLandButton(); // updates the caption on the siren button

        prefsWerbung = prefs.getString("adsrm", "false");
        if (!prefsWerbung.equals("61"))
            getUserConsentStatus();

        if (prefsWerbung.equals("61")) {
            mAdView2.setVisibility(View.GONE);
        }
    }

    /**
     * Android 13 and later check READ_MEDIA_AUDIO, older versions READ_EXTERNAL_STORAGE. Below
     * Android 6 permissions are granted at install time, so the result is true.
     */
    private boolean hasReadPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            return (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED);
        }
        else {
            return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * When the system asks for a rationale, only the explanation dialog appears and both of its
     * buttons just dismiss it; the actual request is made only in the other branch. Below Android
     * 6 nothing is done.
     */
    private void requestReadPermissionsIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation first?
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.READ_MEDIA_AUDIO)) {

                    // The rationale dialog is cancelable and carries no follow-up action.
                    AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

                    alert.setMessage("Please grant the app permission to access your storage, so you can pick a custom sound file from your device.");
                    alert.setCancelable(true);
                    alert.setPositiveButton(
                            "Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    alert.setNegativeButton(
                            "Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    AlertDialog alertDialog = alert.create();
                    alertDialog.show();

                } else {
                    // The result comes back through onRequestPermissionsResult with
                    // REQ_CODE_PERMISSIONS_READ_1.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_MEDIA_AUDIO},
                            REQ_CODE_PERMISSIONS_READ_1);
                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    // Should we show an explanation first?
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {

                        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

                        alert.setMessage("Please grant permission for this app to access your storage, so you can pick a custom sound file from your device.");
                        alert.setCancelable(true);
                        alert.setPositiveButton(
                                "Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        alert.setNegativeButton(
                                "Cancel",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                        AlertDialog alertDialog = alert.create();
                        alertDialog.show();

                    } else {
                        // Android 6 to Android 12:
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                REQ_CODE_PERMISSIONS_READ_1);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQ_CODE_PERMISSIONS_READ_1:

                // The result is not acted on.
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
        }
    }

    /**
     * Below here are the methods for the AdMob GDPR stuff:
     */
    private void getUserConsentStatus() {

        // The flag is set before the request goes out, so a second call while a request is still
        // pending also returns at once.
        if (isConsentFormShownOnce) {
            return;
        }else{
            isConsentFormShownOnce = true;
        }

        Log.d(TAG, "getUserConsentStatus() called");

        // The parameters are built with no options set.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        consentInformation = UserMessagingPlatform.getConsentInformation(getContext());

        // Requests updated consent information and an updated form.
        consentInformation.requestConsentInfoUpdate(
                getActivity(),
                params,
                () ->
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(getActivity(),
                                loadAndShowError -> {
                                    // A form error is only logged; canRequestAds is still checked
                                    // afterwards, since consent given in an earlier session may
                                    // already allow ads.
                                    if (loadAndShowError != null) {
                                        // Consent gathering failed.
                                        Log.w(TAG, String.format("%s: %s",
                                                loadAndShowError.getErrorCode(),
                                                loadAndShowError.getMessage()));
                                    }

                                    // Consent has been gathered.
                                    if (consentInformation.canRequestAds()) {
                                        Log.d(TAG, "Consent has been gathered");
                                        // Reached after the consent form closes or was not needed;
                                        // the atomic flag in initializeMobileAdsSdk keeps this
                                        // from running twice alongside the check below.
                                        initializeMobileAdsSdk();
                                    }
                                }),
                requestConsentError -> {
                    // Consent gathering failed.
                    Log.w(TAG, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            Log.d(TAG, "can request ads");
            initializeMobileAdsSdk();
        }

    }


    private void forceShowUserConsentForm() {

        // Shows the privacy options form; a dismissal with an error is only logged, and no ad
        // state is re-evaluated here after the user changes the choice.
        UserMessagingPlatform.showPrivacyOptionsForm(
                getActivity(),
                new ConsentForm.OnConsentFormDismissedListener() {
                    @Override
                    public void onConsentFormDismissed(@Nullable FormError formError) {
                        if (formError != null) {
                            Log.d(TAG, "Error: " + formError);
                        }
                    }
                });
    }

    /**
     * Only reached through initializeMobileAdsSdk, so each fragment instance loads the banner and
     * requests an interstitial at most once.
     */
    private void showAds() {

        Log.d(TAG, "Showing ads");
        // Same view as the one found in onViewCreated, fetched again from the root view.
        mAdView2 = contentView2.findViewById(R.id.adView2);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView2.loadAd(adRequest);

        loadInterstitialAd();
    }
    /**
     *
     * Below here will be the two methods for AdMob's interstitial ads
     */
    private void loadInterstitialAd() {
        Log.d(TAG, "loadInsterstitialAd(): called");
        // Returns early while a load is pending or an ad is already held, so repeated calls never
        // stack loads.
        if (adIsLoading || interstitialAd != null){return;}
        adIsLoading = true;
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // The ad unit id comes from a string resource, and requireContext throws if the fragment
        // is no longer attached when this runs.
        AdManagerInterstitialAd.load(
                requireContext(),
                getString(R.string.interstitial_ad_unit_id),
                adRequest,

                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                        // adIsLoading is cleared on both outcomes, so the guard above reflects
                        // only a load that is still pending.
                        interstitialAd = ad;
                        adIsLoading = false;
                        Log.i(TAG, "onAdLoaded");
                        // The callback sets the reference to null once the ad is dismissed or
                        // fails to show, so the expert-mode handler then finds null and skips
                        // showing.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                Log.d(TAG, "The ad was dismissed.");
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                Log.d(TAG, "The ad failed to show.");
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d(TAG, "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After a failure interstitialAd stays null, so switching to expert mode
                        // only logs that no ad was ready.
                        Log.i(TAG, loadAdError.getMessage());
                        interstitialAd = null;
                        adIsLoading = false;
                        String error = String.format(
                                Locale.US,
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(),
                                loadAdError.getCode(),
                                loadAdError.getMessage());
                    }
                });
    }

}
