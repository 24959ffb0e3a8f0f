/*
 * Wraps the views of the activity_blaulichtblitz layout in final fields so callers reach them
 * without their own lookups. inflate builds the layout and passes its root to bind, and bind can
 * also be called on a root inflated elsewhere. bind checks four ImageView children in a fixed
 * order and builds the object only when all four are found; otherwise it throws, naming the first
 * missing id. The root must be a LinearLayout, and it is held twice, as rootView and as
 * linearlayout1.
 */
package ml.moerlin.blaulicht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ml.moerlin.blaulicht.R;

public final class ActivityBlaulichtblitzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewLinks;

  @NonNull
  public final ImageView imageViewMitteLinks;

  @NonNull
  public final ImageView imageViewMitteRechts;

  @NonNull
  public final ImageView imageViewRechts;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout linearlayout1;

  private ActivityBlaulichtblitzBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewLinks, @NonNull ImageView imageViewMitteLinks,
      @NonNull ImageView imageViewMitteRechts, @NonNull ImageView imageViewRechts,
      @NonNull LinearLayout linearlayout1) {
    this.rootView = rootView;
    this.imageViewLinks = imageViewLinks;
    this.imageViewMitteLinks = imageViewMitteLinks;
    this.imageViewMitteRechts = imageViewMitteRechts;
    this.imageViewRechts = imageViewRechts;
    this.linearlayout1 = linearlayout1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlaulichtblitzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlaulichtblitzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's root attributes become layout params. Adding
    // happens by hand below, so attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_blaulichtblitz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlaulichtblitzBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.imageViewLinks;
      ImageView imageViewLinks = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLinks == null) {
        break missingId;
      }

      id = R.id.imageViewMitteLinks;
      ImageView imageViewMitteLinks = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMitteLinks == null) {
        break missingId;
      }

      id = R.id.imageViewMitteRechts;
      ImageView imageViewMitteRechts = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMitteRechts == null) {
        break missingId;
      }

      id = R.id.imageViewRechts;
      ImageView imageViewRechts = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRechts == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, which is why the root is taken by cast. A
      // root that is not a LinearLayout throws ClassCastException here, after all four children
      // were found.
      LinearLayout linearlayout1 = (LinearLayout) rootView;

      return new ActivityBlaulichtblitzBinding((LinearLayout) rootView, imageViewLinks,
          imageViewMitteLinks, imageViewMitteRechts, imageViewRechts, linearlayout1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
