// Stand-in for the consent SDK, which is not rebuilt here: no consent form is needed, so every
// request succeeds and every form is dismissed at once without an error.
// Ads may be requested once a consent update was requested.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
    private boolean updateRequested;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        updateRequested = true;
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return updateRequested;
    }
}
