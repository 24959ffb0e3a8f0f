// Stand-in for the mobile ads SDK, which is not rebuilt here: it serves no ads.
// The app only names this class as the key of its network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
