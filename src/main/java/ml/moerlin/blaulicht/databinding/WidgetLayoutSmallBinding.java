/*
 * Binds the small widget layout, whose root is a RelativeLayout holding one required ImageView.
 * inflate builds the tree from widget_layout_small and passes the root to bind. bind finds
 * ivWidgetSmall by id, or throws a NullPointerException that names the missing resource.
 */
package ml.moerlin.blaulicht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ml.moerlin.blaulicht.R;

public final class WidgetLayoutSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWidgetSmall;

  /**
   * The constructor is private, so only bind creates instances, and only after the lookup has
   * succeeded.
   */
  private WidgetLayoutSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWidgetSmall) {
    this.rootView = rootView;
    this.ivWidgetSmall = ivWidgetSmall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_layout_small, parent, false);
    // If the parent is null and attachToParent is true, addView throws a NullPointerException
    // after the tree has been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutSmallBinding bind(@NonNull View rootView) {
    // The lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivWidgetSmall;
      ImageView ivWidgetSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetSmall == null) {
        break missingId;
      }

      // The root is cast after the lookup. A root of another type throws a ClassCastException
      // instead of the missing-view message.
      return new WidgetLayoutSmallBinding((RelativeLayout) rootView, ivWidgetSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
