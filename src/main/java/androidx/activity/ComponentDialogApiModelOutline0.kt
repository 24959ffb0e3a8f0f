/*
 * Static helpers that each forward a single call to an Android or AppCompat API. They keep no
 * state and need no call order, so callers can invoke any of them on their own.
 */
package androidx.activity

import android.app.NotificationChannel
import android.content.res.Configuration
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.widget.SearchView

object ComponentDialogApiModelOutline0 {

    @JvmStatic
    fun createNotificationChannel(id: String?, name: CharSequence?, importance: Int): NotificationChannel {
        // Null id or name values are handed to the platform constructor as they are.
        return NotificationChannel(id, name, importance);
    }

    @JvmStatic
    fun getBackInvokedDispatcher(dialog: ComponentDialog): OnBackInvokedDispatcher {
        return dialog.getOnBackInvokedDispatcher();
    }

    @JvmStatic
    fun setColorMode(configuration: Configuration, colorMode: Int) {
        // Assigns the field directly, so the caller's own Configuration object is modified.
        configuration.colorMode = colorMode;
    }

    @JvmStatic
    fun refreshAutoCompleteResults(complete: SearchView.SearchAutoComplete) {
        complete.refreshAutoCompleteResults();
    }

    @JvmStatic
    fun setInputMethodMode(complete: SearchView.SearchAutoComplete, mode: Int) {
        complete.setInputMethodMode(mode);
    }
}
