/*
 * Gives typed access to the views of the activity_choose_siren layout under a RelativeLayout root.
 * These are a Toolbar, the TextViews chooseSirenCopyrightBottom and chooseSirenInstructions, and
 * three sets of ten numbered views (play ImageViews, siren TextViews, spacer ImageViews), each
 * numbered 1 to 9 plus custom. inflate builds the layout and passes its root to bind, which also
 * works on a root inflated elsewhere. bind looks up the 33 child views one after another and calls
 * the private constructor only when each one is found. The first missing view ends the lookups and
 * becomes a NullPointerException naming its id; views after it are never looked for.
 */
package ml.moerlin.blaulicht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ml.moerlin.blaulicht.R;

public final class ActivityChooseSirenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field's name is its layout id with the underscores removed and the following letter
   * capitalised, so finding a field in the layout means finding that id.
   */
  @NonNull
  public final TextView chooseSirenCopyrightBottom;

  @NonNull
  public final TextView chooseSirenInstructions;

  /**
   * chooseSirenPlay1 to chooseSirenPlay9 plus chooseSirenPlayCustom are ten ImageViews. The class
   * ties none of them to the siren or spacer view of the same number.
   */
  @NonNull
  public final ImageView chooseSirenPlay1;

  @NonNull
  public final ImageView chooseSirenPlay2;

  @NonNull
  public final ImageView chooseSirenPlay3;

  @NonNull
  public final ImageView chooseSirenPlay4;

  @NonNull
  public final ImageView chooseSirenPlay5;

  @NonNull
  public final ImageView chooseSirenPlay6;

  @NonNull
  public final ImageView chooseSirenPlay7;

  @NonNull
  public final ImageView chooseSirenPlay8;

  @NonNull
  public final ImageView chooseSirenPlay9;

  @NonNull
  public final ImageView chooseSirenPlayCustom;

  /**
   * Ten TextViews numbered like the play views, chooseSirenSiren1 to chooseSirenSiren9 plus
   * chooseSirenSirenCustom, bound from ids chooseSiren_siren1 and so on.
   */
  @NonNull
  public final TextView chooseSirenSiren1;

  @NonNull
  public final TextView chooseSirenSiren2;

  @NonNull
  public final TextView chooseSirenSiren3;

  @NonNull
  public final TextView chooseSirenSiren4;

  @NonNull
  public final TextView chooseSirenSiren5;

  @NonNull
  public final TextView chooseSirenSiren6;

  @NonNull
  public final TextView chooseSirenSiren7;

  @NonNull
  public final TextView chooseSirenSiren8;

  @NonNull
  public final TextView chooseSirenSiren9;

  @NonNull
  public final TextView chooseSirenSirenCustom;

  /**
   * Ten more ImageViews with the same numbering. bind demands them just like the others, so
   * removing one from the layout makes every bind call throw.
   */
  @NonNull
  public final ImageView chooseSirenSpacer1;

  @NonNull
  public final ImageView chooseSirenSpacer2;

  @NonNull
  public final ImageView chooseSirenSpacer3;

  @NonNull
  public final ImageView chooseSirenSpacer4;

  @NonNull
  public final ImageView chooseSirenSpacer5;

  @NonNull
  public final ImageView chooseSirenSpacer6;

  @NonNull
  public final ImageView chooseSirenSpacer7;

  @NonNull
  public final ImageView chooseSirenSpacer8;

  @NonNull
  public final ImageView chooseSirenSpacer9;

  @NonNull
  public final ImageView chooseSirenSpacerCustom;

  /**
   * Typed as the androidx appcompat Toolbar, so the layout must place that class at my_toolbar. A
   * different view class there fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar myToolbar;

  /**
   * Private, so bind is the only way in. It takes the root and the 33 views in field order, each
   * already checked non-null, and the fields stay fixed afterwards.
   */
  private ActivityChooseSirenBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chooseSirenCopyrightBottom, @NonNull TextView chooseSirenInstructions,
      @NonNull ImageView chooseSirenPlay1, @NonNull ImageView chooseSirenPlay2,
      @NonNull ImageView chooseSirenPlay3, @NonNull ImageView chooseSirenPlay4,
      @NonNull ImageView chooseSirenPlay5, @NonNull ImageView chooseSirenPlay6,
      @NonNull ImageView chooseSirenPlay7, @NonNull ImageView chooseSirenPlay8,
      @NonNull ImageView chooseSirenPlay9, @NonNull ImageView chooseSirenPlayCustom,
      @NonNull TextView chooseSirenSiren1, @NonNull TextView chooseSirenSiren2,
      @NonNull TextView chooseSirenSiren3, @NonNull TextView chooseSirenSiren4,
      @NonNull TextView chooseSirenSiren5, @NonNull TextView chooseSirenSiren6,
      @NonNull TextView chooseSirenSiren7, @NonNull TextView chooseSirenSiren8,
      @NonNull TextView chooseSirenSiren9, @NonNull TextView chooseSirenSirenCustom,
      @NonNull ImageView chooseSirenSpacer1, @NonNull ImageView chooseSirenSpacer2,
      @NonNull ImageView chooseSirenSpacer3, @NonNull ImageView chooseSirenSpacer4,
      @NonNull ImageView chooseSirenSpacer5, @NonNull ImageView chooseSirenSpacer6,
      @NonNull ImageView chooseSirenSpacer7, @NonNull ImageView chooseSirenSpacer8,
      @NonNull ImageView chooseSirenSpacer9, @NonNull ImageView chooseSirenSpacerCustom,
      @NonNull Toolbar myToolbar) {
    this.rootView = rootView;
    this.chooseSirenCopyrightBottom = chooseSirenCopyrightBottom;
    this.chooseSirenInstructions = chooseSirenInstructions;
    this.chooseSirenPlay1 = chooseSirenPlay1;
    this.chooseSirenPlay2 = chooseSirenPlay2;
    this.chooseSirenPlay3 = chooseSirenPlay3;
    this.chooseSirenPlay4 = chooseSirenPlay4;
    this.chooseSirenPlay5 = chooseSirenPlay5;
    this.chooseSirenPlay6 = chooseSirenPlay6;
    this.chooseSirenPlay7 = chooseSirenPlay7;
    this.chooseSirenPlay8 = chooseSirenPlay8;
    this.chooseSirenPlay9 = chooseSirenPlay9;
    this.chooseSirenPlayCustom = chooseSirenPlayCustom;
    this.chooseSirenSiren1 = chooseSirenSiren1;
    this.chooseSirenSiren2 = chooseSirenSiren2;
    this.chooseSirenSiren3 = chooseSirenSiren3;
    this.chooseSirenSiren4 = chooseSirenSiren4;
    this.chooseSirenSiren5 = chooseSirenSiren5;
    this.chooseSirenSiren6 = chooseSirenSiren6;
    this.chooseSirenSiren7 = chooseSirenSiren7;
    this.chooseSirenSiren8 = chooseSirenSiren8;
    this.chooseSirenSiren9 = chooseSirenSiren9;
    this.chooseSirenSirenCustom = chooseSirenSirenCustom;
    this.chooseSirenSpacer1 = chooseSirenSpacer1;
    this.chooseSirenSpacer2 = chooseSirenSpacer2;
    this.chooseSirenSpacer3 = chooseSirenSpacer3;
    this.chooseSirenSpacer4 = chooseSirenSpacer4;
    this.chooseSirenSpacer5 = chooseSirenSpacer5;
    this.chooseSirenSpacer6 = chooseSirenSpacer6;
    this.chooseSirenSpacer7 = chooseSirenSpacer7;
    this.chooseSirenSpacer8 = chooseSirenSpacer8;
    this.chooseSirenSpacer9 = chooseSirenSpacer9;
    this.chooseSirenSpacerCustom = chooseSirenSpacerCustom;
    this.myToolbar = myToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout on every call: either the view inflate produced or the one
    // passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityChooseSirenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root attributes such as layout_width are not turned into
    // layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseSirenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching is done by hand below, so
    // attachToParent true with a null parent throws NullPointerException at addView, while false
    // leaves the caller to add the root.
    View root = inflater.inflate(R.layout.activity_choose_siren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseSirenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.chooseSiren_copyright_bottom;
      TextView chooseSirenCopyrightBottom = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenCopyrightBottom == null) {
        break missingId;
      }

      // Each assignment to id comes before its lookup, so at every break id names exactly the view
      // that came back null.
      id = R.id.chooseSiren_instructions;
      TextView chooseSirenInstructions = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenInstructions == null) {
        break missingId;
      }

      id = R.id.chooseSiren_play1;
      ImageView chooseSirenPlay1 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenPlay1 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_play2;
      ImageView chooseSirenPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenPlay2 == null) {
        break missingId;
      }

      // Example: if chooseSiren_play3 and chooseSiren_siren5 are both absent, the break here
      // leaves id at R.id.chooseSiren_play3. The siren lookups never run, and only play3 is named.
      id = R.id.chooseSiren_play3;
      ImageView chooseSirenPlay3 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenPlay3 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_play4;
      ImageView chooseSirenPlay4 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenPlay4 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_play5;
      ImageView chooseSirenPlay5 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenPlay5 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_play6;
      ImageView chooseSirenPlay6 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenPlay6 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_play7;
      ImageView chooseSirenPlay7 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenPlay7 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_play8;
      ImageView chooseSirenPlay8 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenPlay8 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_play9;
      ImageView chooseSirenPlay9 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenPlay9 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_play_custom;
      ImageView chooseSirenPlayCustom = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenPlayCustom == null) {
        break missingId;
      }

      // The ten siren TextViews start here. findChildViewById returns whatever view carries the
      // id, so a view of another class fails the assignment with ClassCastException rather than
      // taking the missing-view path.
      id = R.id.chooseSiren_siren1;
      TextView chooseSirenSiren1 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSiren1 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_siren2;
      TextView chooseSirenSiren2 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSiren2 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_siren3;
      TextView chooseSirenSiren3 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSiren3 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_siren4;
      TextView chooseSirenSiren4 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSiren4 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_siren5;
      TextView chooseSirenSiren5 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSiren5 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_siren6;
      TextView chooseSirenSiren6 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSiren6 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_siren7;
      TextView chooseSirenSiren7 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSiren7 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_siren8;
      TextView chooseSirenSiren8 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSiren8 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_siren9;
      TextView chooseSirenSiren9 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSiren9 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_siren_custom;
      TextView chooseSirenSirenCustom = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSirenCustom == null) {
        break missingId;
      }

      // Spacers are required like the other views: a layout without chooseSiren_spacer1 fails bind
      // even if every play and siren view is there.
      id = R.id.chooseSiren_spacer1;
      ImageView chooseSirenSpacer1 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSpacer1 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_spacer2;
      ImageView chooseSirenSpacer2 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSpacer2 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_spacer3;
      ImageView chooseSirenSpacer3 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSpacer3 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_spacer4;
      ImageView chooseSirenSpacer4 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSpacer4 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_spacer5;
      ImageView chooseSirenSpacer5 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSpacer5 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_spacer6;
      ImageView chooseSirenSpacer6 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSpacer6 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_spacer7;
      ImageView chooseSirenSpacer7 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSpacer7 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_spacer8;
      ImageView chooseSirenSpacer8 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSpacer8 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_spacer9;
      ImageView chooseSirenSpacer9 = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSpacer9 == null) {
        break missingId;
      }

      id = R.id.chooseSiren_spacer_custom;
      ImageView chooseSirenSpacerCustom = ViewBindings.findChildViewById(rootView, id);
      if (chooseSirenSpacerCustom == null) {
        break missingId;
      }

      // The toolbar is looked up last, so its absence is reported only when all 32 other views
      // were found.
      id = R.id.my_toolbar;
      Toolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      // The root is cast only after all 33 lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view error.
      return new ActivityChooseSirenBinding((RelativeLayout) rootView, chooseSirenCopyrightBottom,
          chooseSirenInstructions, chooseSirenPlay1, chooseSirenPlay2, chooseSirenPlay3,
          chooseSirenPlay4, chooseSirenPlay5, chooseSirenPlay6, chooseSirenPlay7, chooseSirenPlay8,
          chooseSirenPlay9, chooseSirenPlayCustom, chooseSirenSiren1, chooseSirenSiren2,
          chooseSirenSiren3, chooseSirenSiren4, chooseSirenSiren5, chooseSirenSiren6,
          chooseSirenSiren7, chooseSirenSiren8, chooseSirenSiren9, chooseSirenSirenCustom,
          chooseSirenSpacer1, chooseSirenSpacer2, chooseSirenSpacer3, chooseSirenSpacer4,
          chooseSirenSpacer5, chooseSirenSpacer6, chooseSirenSpacer7, chooseSirenSpacer8,
          chooseSirenSpacer9, chooseSirenSpacerCustom, myToolbar);
    }
    // getResourceName turns the saved id into a full name of the form
    // package:id/chooseSiren_play3, which concat appends to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
