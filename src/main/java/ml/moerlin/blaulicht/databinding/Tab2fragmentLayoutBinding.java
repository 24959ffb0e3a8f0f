/*
 * Connects the views of the tab2fragment_layout resource to typed, final fields. The two inflate
 * methods build the view tree, attach it to a parent if asked, and pass the root to bind. bind
 * finds each of the 53 required child views by its R.id value, in a fixed order, and stops at the
 * first one it cannot find. In that case it throws a NullPointerException that names the missing
 * view's resource. When every lookup succeeds, bind hands the root and all the views to the
 * private constructor, and the fields never change after that.
 */
package ml.moerlin.blaulicht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;

import ml.moerlin.blaulicht.R;

/**
 * All fields are final and are set once in the private constructor, so a binding always refers to
 * the tree it was built from. Inflating again gives a new binding; it never updates this one.
 */
public final class Tab2fragmentLayoutBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree, and getRoot returns it. bind casts the given view to
   * RelativeLayout only after all the child lookups pass, so a root of another type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This AdView comes from the Google Mobile Ads library. It is the first lookup in bind, so if it
   * is missing, the error names it even when other views are missing as well.
   */
  @NonNull
  public final AdView adView2;

  /**
   * This is the first of six Button fields. They are plain references to the widgets; the code
   * that owns this binding must set listeners and state on them.
   */
  @NonNull
  public final Button buttonBlitzText;

  @NonNull
  public final Button buttonBlitzeinaus;

  @NonNull
  public final Button buttonBlitzfarbe;

  @NonNull
  public final Button buttonStadtLand2;

  @NonNull
  public final Button buttonStartStopPolizei;

  @NonNull
  public final Button buttonTextSet;

  /**
   * Like every typed field here, this one takes the generic result of findChildViewById. If the
   * layout has an element of another class under this id, the assignment in bind throws a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ImageView chooseBlitzFarbeExpert;

  @NonNull
  public final ImageView chooseBlitzTextfarbeExpert;

  /**
   * This is the first of four EditText fields. Reading their text gives whatever the user has
   * typed at that moment; nothing here parses or checks it.
   */
  @NonNull
  public final EditText editEigenerText;

  @NonNull
  public final EditText etBlitz;

  @NonNull
  public final EditText etPause;

  @NonNull
  public final EditText etText;

  /**
   * This LinearLayout and the next one are required rows. Removing either one from the layout
   * makes bind throw.
   */
  @NonNull
  public final LinearLayout expertDauerZeile1;

  @NonNull
  public final LinearLayout expertDauerZeile2;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final ImageView ivDanger;

  @NonNull
  public final ImageView ivFiretruck;

  @NonNull
  public final ImageView ivPolicecar;

  @NonNull
  public final ImageView ivRescue;

  /**
   * The five spacer ImageViews are required like every other field. If one is taken out of the
   * layout, bind fails even though nothing in this class reads the field.
   */
  @NonNull
  public final ImageView ivSpacer1;

  @NonNull
  public final ImageView ivSpacer2;

  @NonNull
  public final ImageView ivSpacer3;

  @NonNull
  public final ImageView ivSpacer4;

  @NonNull
  public final ImageView ivSpacer5;

  @NonNull
  public final ImageView ivTon2;

  @NonNull
  public final LinearLayout selectorRow1;

  @NonNull
  public final LinearLayout selectorRow2;

  /**
   * The type is android.widget.Switch. The layout element under this id must be assignable to it,
   * or the assignment in bind fails.
   */
  @NonNull
  public final Switch switchSpiegelschrift;

  /**
   * This RelativeLayout is found by id inside the root and is kept apart from rootView. getRoot
   * returns rootView, not this field.
   */
  @NonNull
  public final RelativeLayout tab2rellayout;

  @NonNull
  public final TextView textViewBlitzFarbeExpert;

  @NonNull
  public final TextView textViewBlitzText;

  @NonNull
  public final TextView textViewBlitzTextSet;

  @NonNull
  public final TextView textViewBlitzTextfarbeExpert;

  @NonNull
  public final TextView textViewBlitzeinaus;

  @NonNull
  public final TextView textViewBlitzfarbe;

  @NonNull
  public final TextView textViewShowExpertModeStop;

  @NonNull
  public final TextView textViewSpiegelschrift;

  @NonNull
  public final TextView textViewStadtLand2;

  @NonNull
  public final TextView textViewTippEigenerText;

  @NonNull
  public final TextView textViewWarning;

  @NonNull
  public final TextView tvChangeAdConsentStop;

  @NonNull
  public final TextView tvChooseCustomSiren2;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvDanger;

  @NonNull
  public final TextView tvDauerFuer;

  @NonNull
  public final TextView tvFiretruck;

  @NonNull
  public final TextView tvFooterSpacerStop;

  @NonNull
  public final TextView tvPolicecar;

  @NonNull
  public final TextView tvRemoveAdsAd2;

  @NonNull
  public final TextView tvRescue;

  @NonNull
  public final TextView tvRoadWarningsStop;

  /**
   * This is the last field in the order, and bind passes it as the last constructor argument.
   */
  @NonNull
  public final TextView tvThirdPartyLicensesStop;

  /**
   * The constructor is private, so bind is the only way to create an instance. Its 54 parameters
   * are matched by position, and many share a type. Swapping two TextView arguments here or in
   * bind would still compile, but it would wire fields to the wrong views.
   */
  private Tab2fragmentLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView2,
      @NonNull Button buttonBlitzText, @NonNull Button buttonBlitzeinaus,
      @NonNull Button buttonBlitzfarbe, @NonNull Button buttonStadtLand2,
      @NonNull Button buttonStartStopPolizei, @NonNull Button buttonTextSet,
      @NonNull ImageView chooseBlitzFarbeExpert, @NonNull ImageView chooseBlitzTextfarbeExpert,
      @NonNull EditText editEigenerText, @NonNull EditText etBlitz, @NonNull EditText etPause,
      @NonNull EditText etText, @NonNull LinearLayout expertDauerZeile1,
      @NonNull LinearLayout expertDauerZeile2, @NonNull ImageView ivCustom,
      @NonNull ImageView ivDanger, @NonNull ImageView ivFiretruck, @NonNull ImageView ivPolicecar,
      @NonNull ImageView ivRescue, @NonNull ImageView ivSpacer1, @NonNull ImageView ivSpacer2,
      @NonNull ImageView ivSpacer3, @NonNull ImageView ivSpacer4, @NonNull ImageView ivSpacer5,
      @NonNull ImageView ivTon2, @NonNull LinearLayout selectorRow1,
      @NonNull LinearLayout selectorRow2, @NonNull Switch switchSpiegelschrift,
      @NonNull RelativeLayout tab2rellayout, @NonNull TextView textViewBlitzFarbeExpert,
      @NonNull TextView textViewBlitzText, @NonNull TextView textViewBlitzTextSet,
      @NonNull TextView textViewBlitzTextfarbeExpert, @NonNull TextView textViewBlitzeinaus,
      @NonNull TextView textViewBlitzfarbe, @NonNull TextView textViewShowExpertModeStop,
      @NonNull TextView textViewSpiegelschrift, @NonNull TextView textViewStadtLand2,
      @NonNull TextView textViewTippEigenerText, @NonNull TextView textViewWarning,
      @NonNull TextView tvChangeAdConsentStop, @NonNull TextView tvChooseCustomSiren2,
      @NonNull TextView tvCustom, @NonNull TextView tvDanger, @NonNull TextView tvDauerFuer,
      @NonNull TextView tvFiretruck, @NonNull TextView tvFooterSpacerStop,
      @NonNull TextView tvPolicecar, @NonNull TextView tvRemoveAdsAd2, @NonNull TextView tvRescue,
      @NonNull TextView tvRoadWarningsStop, @NonNull TextView tvThirdPartyLicensesStop) {
    // There are no null checks here. The @NonNull contract holds because bind calls this only
    // after every lookup has returned a non-null view.
    this.rootView = rootView;
    this.adView2 = adView2;
    this.buttonBlitzText = buttonBlitzText;
    this.buttonBlitzeinaus = buttonBlitzeinaus;
    this.buttonBlitzfarbe = buttonBlitzfarbe;
    this.buttonStadtLand2 = buttonStadtLand2;
    this.buttonStartStopPolizei = buttonStartStopPolizei;
    this.buttonTextSet = buttonTextSet;
    this.chooseBlitzFarbeExpert = chooseBlitzFarbeExpert;
    this.chooseBlitzTextfarbeExpert = chooseBlitzTextfarbeExpert;
    this.editEigenerText = editEigenerText;
    this.etBlitz = etBlitz;
    this.etPause = etPause;
    this.etText = etText;
    this.expertDauerZeile1 = expertDauerZeile1;
    this.expertDauerZeile2 = expertDauerZeile2;
    this.ivCustom = ivCustom;
    this.ivDanger = ivDanger;
    this.ivFiretruck = ivFiretruck;
    this.ivPolicecar = ivPolicecar;
    this.ivRescue = ivRescue;
    this.ivSpacer1 = ivSpacer1;
    this.ivSpacer2 = ivSpacer2;
    this.ivSpacer3 = ivSpacer3;
    this.ivSpacer4 = ivSpacer4;
    this.ivSpacer5 = ivSpacer5;
    this.ivTon2 = ivTon2;
    this.selectorRow1 = selectorRow1;
    this.selectorRow2 = selectorRow2;
    this.switchSpiegelschrift = switchSpiegelschrift;
    this.tab2rellayout = tab2rellayout;
    this.textViewBlitzFarbeExpert = textViewBlitzFarbeExpert;
    this.textViewBlitzText = textViewBlitzText;
    this.textViewBlitzTextSet = textViewBlitzTextSet;
    this.textViewBlitzTextfarbeExpert = textViewBlitzTextfarbeExpert;
    this.textViewBlitzeinaus = textViewBlitzeinaus;
    this.textViewBlitzfarbe = textViewBlitzfarbe;
    this.textViewShowExpertModeStop = textViewShowExpertModeStop;
    this.textViewSpiegelschrift = textViewSpiegelschrift;
    this.textViewStadtLand2 = textViewStadtLand2;
    this.textViewTippEigenerText = textViewTippEigenerText;
    this.textViewWarning = textViewWarning;
    this.tvChangeAdConsentStop = tvChangeAdConsentStop;
    this.tvChooseCustomSiren2 = tvChooseCustomSiren2;
    this.tvCustom = tvCustom;
    this.tvDanger = tvDanger;
    this.tvDauerFuer = tvDauerFuer;
    this.tvFiretruck = tvFiretruck;
    this.tvFooterSpacerStop = tvFooterSpacerStop;
    this.tvPolicecar = tvPolicecar;
    this.tvRemoveAdsAd2 = tvRemoveAdsAd2;
    this.tvRescue = tvRescue;
    this.tvRoadWarningsStop = tvRoadWarningsStop;
    this.tvThirdPartyLicensesStop = tvThirdPartyLicensesStop;
  }

  /**
   * Returns the same rootView on every call. After the one-argument inflate, this root has no
   * parent until the caller adds it to one.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes therefore get no layout params from a
   * container, and the caller must attach getRoot itself.
   */
  @NonNull
  public static Tab2fragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated with attachToRoot false and then added by hand. This way the parent still
   * supplies layout params for the root, yet the root itself is returned. LayoutInflater with true
   * would return the parent instead.
   */
  @NonNull
  public static Tab2fragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even when nothing is attached, lets the inflater build LayoutParams of
    // the parent's type for the root.
    View root = inflater.inflate(R.layout.tab2fragment_layout, parent, false);
    // If attachToParent is true and parent is null, this reaches parent.addView and throws a
    // NullPointerException after the tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns what bind builds from the new root. Any exception from bind reaches the caller
    // unchanged.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, such as a root already created elsewhere, and
   * searches beneath it by id. It never inflates anything itself.
   */
  @NonNull
  public static Tab2fragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The labeled block works as a forward jump. A failed lookup breaks to the code after the
    // block with id still holding the failing R.id. A full pass returns from inside the block and
    // never reaches that code. Lookups run in field-name order, so if both etBlitz and ivTon2 are
    // missing, the message names etBlitz. ivTon2 shows up only on the next run, after etBlitz is
    // restored.
    missingId: {
      id = R.id.adView2;
      AdView adView2 = ViewBindings.findChildViewById(rootView, id);
      if (adView2 == null) {
        break missingId;
      }

      // The Button lookups run in character order, so buttonBlitzText comes before
      // buttonBlitzeinaus: uppercase T sorts before lowercase e.
      id = R.id.buttonBlitzText;
      Button buttonBlitzText = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlitzText == null) {
        break missingId;
      }

      id = R.id.buttonBlitzeinaus;
      Button buttonBlitzeinaus = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlitzeinaus == null) {
        break missingId;
      }

      id = R.id.buttonBlitzfarbe;
      Button buttonBlitzfarbe = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlitzfarbe == null) {
        break missingId;
      }

      id = R.id.buttonStadtLand2;
      Button buttonStadtLand2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonStadtLand2 == null) {
        break missingId;
      }

      id = R.id.buttonStartStopPolizei;
      Button buttonStartStopPolizei = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartStopPolizei == null) {
        break missingId;
      }

      id = R.id.buttonTextSet;
      Button buttonTextSet = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextSet == null) {
        break missingId;
      }

      // The choose fields are ImageViews. A TextView or Button under these ids would throw a
      // ClassCastException at this assignment.
      id = R.id.chooseBlitzFarbeExpert;
      ImageView chooseBlitzFarbeExpert = ViewBindings.findChildViewById(rootView, id);
      if (chooseBlitzFarbeExpert == null) {
        break missingId;
      }

      id = R.id.chooseBlitzTextfarbeExpert;
      ImageView chooseBlitzTextfarbeExpert = ViewBindings.findChildViewById(rootView, id);
      if (chooseBlitzTextfarbeExpert == null) {
        break missingId;
      }

      // editEigenerText sorts before etBlitz, etPause and etText because "ed" comes before "et".
      // Only the first of these that is missing gets reported.
      id = R.id.editEigenerText;
      EditText editEigenerText = ViewBindings.findChildViewById(rootView, id);
      if (editEigenerText == null) {
        break missingId;
      }

      id = R.id.etBlitz;
      EditText etBlitz = ViewBindings.findChildViewById(rootView, id);
      if (etBlitz == null) {
        break missingId;
      }

      id = R.id.etPause;
      EditText etPause = ViewBindings.findChildViewById(rootView, id);
      if (etPause == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.expertDauerZeile1;
      LinearLayout expertDauerZeile1 = ViewBindings.findChildViewById(rootView, id);
      if (expertDauerZeile1 == null) {
        break missingId;
      }

      id = R.id.expertDauerZeile2;
      LinearLayout expertDauerZeile2 = ViewBindings.findChildViewById(rootView, id);
      if (expertDauerZeile2 == null) {
        break missingId;
      }

      id = R.id.ivCustom;
      ImageView ivCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivCustom == null) {
        break missingId;
      }

      id = R.id.ivDanger;
      ImageView ivDanger = ViewBindings.findChildViewById(rootView, id);
      if (ivDanger == null) {
        break missingId;
      }

      id = R.id.ivFiretruck;
      ImageView ivFiretruck = ViewBindings.findChildViewById(rootView, id);
      if (ivFiretruck == null) {
        break missingId;
      }

      id = R.id.ivPolicecar;
      ImageView ivPolicecar = ViewBindings.findChildViewById(rootView, id);
      if (ivPolicecar == null) {
        break missingId;
      }

      id = R.id.ivRescue;
      ImageView ivRescue = ViewBindings.findChildViewById(rootView, id);
      if (ivRescue == null) {
        break missingId;
      }

      // Each spacer lookup is its own step. If all five spacers are missing, only ivSpacer1 is
      // named.
      id = R.id.ivSpacer1;
      ImageView ivSpacer1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpacer1 == null) {
        break missingId;
      }

      id = R.id.ivSpacer2;
      ImageView ivSpacer2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpacer2 == null) {
        break missingId;
      }

      id = R.id.ivSpacer3;
      ImageView ivSpacer3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpacer3 == null) {
        break missingId;
      }

      id = R.id.ivSpacer4;
      ImageView ivSpacer4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpacer4 == null) {
        break missingId;
      }

      id = R.id.ivSpacer5;
      ImageView ivSpacer5 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpacer5 == null) {
        break missingId;
      }

      id = R.id.ivTon2;
      ImageView ivTon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTon2 == null) {
        break missingId;
      }

      id = R.id.selectorRow1;
      LinearLayout selectorRow1 = ViewBindings.findChildViewById(rootView, id);
      if (selectorRow1 == null) {
        break missingId;
      }

      id = R.id.selectorRow2;
      LinearLayout selectorRow2 = ViewBindings.findChildViewById(rootView, id);
      if (selectorRow2 == null) {
        break missingId;
      }

      // A failure at this step means every lookup before it, up to selectorRow2, has already
      // succeeded.
      id = R.id.switchSpiegelschrift;
      Switch switchSpiegelschrift = ViewBindings.findChildViewById(rootView, id);
      if (switchSpiegelschrift == null) {
        break missingId;
      }

      // This view is found like any other child even though its type matches the root's. It must
      // be a separate view carrying this id inside the root.
      id = R.id.tab2rellayout;
      RelativeLayout tab2rellayout = ViewBindings.findChildViewById(rootView, id);
      if (tab2rellayout == null) {
        break missingId;
      }

      // The TextView lookups start here and make up 23 of the 53 checks. These are the 11 textView
      // fields and then the 12 tv fields.
      id = R.id.textViewBlitzFarbeExpert;
      TextView textViewBlitzFarbeExpert = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlitzFarbeExpert == null) {
        break missingId;
      }

      id = R.id.textViewBlitzText;
      TextView textViewBlitzText = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlitzText == null) {
        break missingId;
      }

      id = R.id.textViewBlitzTextSet;
      TextView textViewBlitzTextSet = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlitzTextSet == null) {
        break missingId;
      }

      id = R.id.textViewBlitzTextfarbeExpert;
      TextView textViewBlitzTextfarbeExpert = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlitzTextfarbeExpert == null) {
        break missingId;
      }

      id = R.id.textViewBlitzeinaus;
      TextView textViewBlitzeinaus = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlitzeinaus == null) {
        break missingId;
      }

      id = R.id.textViewBlitzfarbe;
      TextView textViewBlitzfarbe = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlitzfarbe == null) {
        break missingId;
      }

      id = R.id.textViewShowExpertModeStop;
      TextView textViewShowExpertModeStop = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowExpertModeStop == null) {
        break missingId;
      }

      id = R.id.textViewSpiegelschrift;
      TextView textViewSpiegelschrift = ViewBindings.findChildViewById(rootView, id);
      if (textViewSpiegelschrift == null) {
        break missingId;
      }

      id = R.id.textViewStadtLand2;
      TextView textViewStadtLand2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewStadtLand2 == null) {
        break missingId;
      }

      id = R.id.textViewTippEigenerText;
      TextView textViewTippEigenerText = ViewBindings.findChildViewById(rootView, id);
      if (textViewTippEigenerText == null) {
        break missingId;
      }

      id = R.id.textViewWarning;
      TextView textViewWarning = ViewBindings.findChildViewById(rootView, id);
      if (textViewWarning == null) {
        break missingId;
      }

      // The tv fields run in name order too, so tvRemoveAdsAd2 comes before tvRescue, because
      // "Rem" sorts before "Res".
      id = R.id.tvChangeAdConsentStop;
      TextView tvChangeAdConsentStop = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAdConsentStop == null) {
        break missingId;
      }

      id = R.id.tvChooseCustomSiren2;
      TextView tvChooseCustomSiren2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCustomSiren2 == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tvDanger;
      TextView tvDanger = ViewBindings.findChildViewById(rootView, id);
      if (tvDanger == null) {
        break missingId;
      }

      id = R.id.tvDauerFuer;
      TextView tvDauerFuer = ViewBindings.findChildViewById(rootView, id);
      if (tvDauerFuer == null) {
        break missingId;
      }

      id = R.id.tvFiretruck;
      TextView tvFiretruck = ViewBindings.findChildViewById(rootView, id);
      if (tvFiretruck == null) {
        break missingId;
      }

      id = R.id.tvFooterSpacerStop;
      TextView tvFooterSpacerStop = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterSpacerStop == null) {
        break missingId;
      }

      id = R.id.tvPolicecar;
      TextView tvPolicecar = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicecar == null) {
        break missingId;
      }

      id = R.id.tvRemoveAdsAd2;
      TextView tvRemoveAdsAd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAdsAd2 == null) {
        break missingId;
      }

      id = R.id.tvRescue;
      TextView tvRescue = ViewBindings.findChildViewById(rootView, id);
      if (tvRescue == null) {
        break missingId;
      }

      id = R.id.tvRoadWarningsStop;
      TextView tvRoadWarningsStop = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadWarningsStop == null) {
        break missingId;
      }

      // This is the last lookup. If it passes, every field has a non-null view, and control falls
      // through to the constructor.
      id = R.id.tvThirdPartyLicensesStop;
      TextView tvThirdPartyLicensesStop = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdPartyLicensesStop == null) {
        break missingId;
      }

      // The root cast happens only here, after all 53 lookups have passed. A root that is not a
      // RelativeLayout therefore throws a ClassCastException, not the missing-view message.
      return new Tab2fragmentLayoutBinding((RelativeLayout) rootView, adView2, buttonBlitzText,
          buttonBlitzeinaus, buttonBlitzfarbe, buttonStadtLand2, buttonStartStopPolizei,
          buttonTextSet, chooseBlitzFarbeExpert, chooseBlitzTextfarbeExpert, editEigenerText,
          etBlitz, etPause, etText, expertDauerZeile1, expertDauerZeile2, ivCustom, ivDanger,
          ivFiretruck, ivPolicecar, ivRescue, ivSpacer1, ivSpacer2, ivSpacer3, ivSpacer4, ivSpacer5,
          ivTon2, selectorRow1, selectorRow2, switchSpiegelschrift, tab2rellayout,
          textViewBlitzFarbeExpert, textViewBlitzText, textViewBlitzTextSet,
          textViewBlitzTextfarbeExpert, textViewBlitzeinaus, textViewBlitzfarbe,
          textViewShowExpertModeStop, textViewSpiegelschrift, textViewStadtLand2,
          textViewTippEigenerText, textViewWarning, tvChangeAdConsentStop, tvChooseCustomSiren2,
          tvCustom, tvDanger, tvDauerFuer, tvFiretruck, tvFooterSpacerStop, tvPolicecar,
          tvRemoveAdsAd2, tvRescue, tvRoadWarningsStop, tvThirdPartyLicensesStop);
    }
    // This runs only after a break. getResourceName turns the int id into a package:type/entry
    // string, so a missing etText is reported with a name ending in id/etText.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown to match the non-null contract of the fields. The message
    // carries the full resource name for whoever catches or logs it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
