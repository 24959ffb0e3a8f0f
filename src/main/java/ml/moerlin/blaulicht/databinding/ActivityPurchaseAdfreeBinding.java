/*
 * Holds the Button, the Toolbar and four TextViews of the activity_purchase_adfree layout under a
 * RelativeLayout root. inflate builds the layout and hands the root to bind. bind looks the six
 * views up in a fixed order and returns an instance only when every one is found. Otherwise it
 * reads the resource name of the first missing id and throws a NullPointerException carrying it.
 */
package ml.moerlin.blaulicht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ml.moerlin.blaulicht.R;

public final class ActivityPurchaseAdfreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBuyAdfree;

  @NonNull
  public final Toolbar toolbarPurchaseAdfreeActivity;

  @NonNull
  public final TextView tvPurchaseAdfreeHeading;

  @NonNull
  public final TextView tvPurchaseAdfreeIntro;

  @NonNull
  public final TextView tvRestorePurchases;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so bind is the only way to build an instance. Every argument has already been checked
   * non-null there, and the fields never change afterwards.
   */
  private ActivityPurchaseAdfreeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBuyAdfree, @NonNull Toolbar toolbarPurchaseAdfreeActivity,
      @NonNull TextView tvPurchaseAdfreeHeading, @NonNull TextView tvPurchaseAdfreeIntro,
      @NonNull TextView tvRestorePurchases, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnBuyAdfree = btnBuyAdfree;
    this.toolbarPurchaseAdfreeActivity = toolbarPurchaseAdfreeActivity;
    this.tvPurchaseAdfreeHeading = tvPurchaseAdfreeHeading;
    this.tvPurchaseAdfreeIntro = tvPurchaseAdfreeIntro;
    this.tvRestorePurchases = tvRestorePurchases;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseAdfreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseAdfreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand keeps the parent only for layout
    // params. attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_purchase_adfree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseAdfreeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if btn_buy_adfree and tv_status were
      // both absent, only btn_buy_adfree would appear in the message.
      id = R.id.btn_buy_adfree;
      Button btnBuyAdfree = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyAdfree == null) {
        break missingId;
      }

      id = R.id.toolbar_purchase_adfree_activity;
      Toolbar toolbarPurchaseAdfreeActivity = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPurchaseAdfreeActivity == null) {
        break missingId;
      }

      id = R.id.tvPurchaseAdfreeHeading;
      TextView tvPurchaseAdfreeHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseAdfreeHeading == null) {
        break missingId;
      }

      id = R.id.tvPurchaseAdfreeIntro;
      TextView tvPurchaseAdfreeIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseAdfreeIntro == null) {
        break missingId;
      }

      id = R.id.tv_restore_purchases;
      TextView tvRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvRestorePurchases == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Casting happens only after all six lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      return new ActivityPurchaseAdfreeBinding((RelativeLayout) rootView, btnBuyAdfree,
          toolbarPurchaseAdfreeActivity, tvPurchaseAdfreeHeading, tvPurchaseAdfreeIntro,
          tvRestorePurchases, tvStatus);
    }
    // getResourceName gives the full name, of the form package:id/tv_status when tv_status is the
    // one missing, and it is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
