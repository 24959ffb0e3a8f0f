// Stand-in for the consent SDK, which is not rebuilt here: every update request succeeds. Ads may
// be requested once a consent form was shown; that consent is kept in the app's preferences, as
// the SDK keeps it, so it holds on the next start.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    private final SharedPreferences stored;

    ConsentInformation(Context context) {
        stored = context.getSharedPreferences("consent_stand_in", Context.MODE_PRIVATE);
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return stored.getBoolean("consent_given", false);
    }

    void consentGiven() {
        stored.edit().putBoolean("consent_given", true).apply();
    }
}
