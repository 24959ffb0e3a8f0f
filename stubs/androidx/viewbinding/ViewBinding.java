// Replacement for androidx.viewbinding (no registry here serves it): the type the generated
// bindings in ml.moerlin.blaulicht.databinding implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
