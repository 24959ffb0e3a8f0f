// Stand-in for the consent SDK, which is not rebuilt here: no consent form is needed, so every
// request succeeds and every form is dismissed at once without an error.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
