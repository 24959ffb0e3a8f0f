/*
 * Covers the start screen under Robolectric. The launcher intent must resolve to MainActivity, and
 * the toolbar title and two tabs must stay in sync with the pager. Consent and ads must show on
 * both tabs, and the licence links of both tabs must open ThirdPartyLicenses. The static helpers
 * on ComponentDialogApiModelOutline0 must pass each call through to the platform object. The
 * log-based checks read ShadowLog by tag, so they depend on the exact tag and message strings the
 * fragments write.
 */
package ml.moerlin.blaulicht;

import static ml.moerlin.blaulicht.AppTestSupport.app;
import static ml.moerlin.blaulicht.AppTestSupport.startMain;
import static ml.moerlin.blaulicht.AppTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentDialog;
import androidx.activity.ComponentDialogApiModelOutline0;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensToolbarAndTwoTabs() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        // Resolving through the package manager checks the manifest's launcher entry, not just
        // that the class can be built.
        ResolveInfo info = app().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        assertEquals(app().getString(R.string.app_name), main.getSupportActionBar().getTitle());
        TabLayout tabs = main.findViewById(R.id.tablayout);
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(2, tabs.getTabCount());
        assertEquals(main.getString(R.string.tab_blaulicht), tabs.getTabAt(0).getText());
        assertEquals(main.getString(R.string.tab_stop_polizei), tabs.getTabAt(1).getText());
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.button).isShown());

        // Selecting a tab posts the page change, so the looper must idle before the pager moves.
        // The reverse direction is checked without idling.
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void bothTabsAskForConsentThenShowAds() {
        // Clearing the log first keeps messages from earlier tests from satisfying the checks
        // below.
        ShadowLog.clear();
        assertFalse(UserMessagingPlatform.getConsentInformation(app()).canRequestAds()); // a new user
        MainActivity main = startMain();
        // Starting the main screen must complete the consent flow, so that ads may be requested.
        assertTrue(UserMessagingPlatform.getConsentInformation(main).canRequestAds());
        // Both banners and both remove-ads links must be visible for a user without the ad-free
        // purchase.
        for (int id : new int[]{R.id.adView, R.id.adView2, R.id.tvRemoveAdsAd1, R.id.tvRemoveAdsAd2}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        assertTrue(logged("Tab1FragmentBLAUL", "Showing ads"));
        assertTrue(logged("Tab2FragmentSTOPPOL", "onAdLoaded"));

        // The consent links are only clicked, so this checks just that the clicks do not throw.
        main.findViewById(R.id.tvChangeAdConsentBlaulicht).performClick();
        main.findViewById(R.id.tvChangeAdConsentStop).performClick();

        // switching tab 2 to expert mode shows the interstitial that was loaded
        main.findViewById(R.id.textViewShowExpertModeStop).performClick();
        assertTrue(logged("Tab2FragmentSTOPPOL", "The ad was shown."));
        assertTrue(logged("Tab2FragmentSTOPPOL", "The ad was dismissed."));
    }

    /**
     * True when any entry under the tag has exactly this message; partial matches do not count.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void licenceLinksOfBothTabsOpenTheLicences() {
        MainActivity main = startMain();
        // Each tab has its own link, and each must open a fresh licence screen with an up arrow.
        for (int link : new int[]{R.id.tvThirdPartyLicensesBlaulicht, R.id.tvThirdPartyLicensesStop}) {
            main.findViewById(link).performClick();
            ThirdPartyLicenses licences = startNext(main, ThirdPartyLicenses.class);
            assertTrue((licences.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            String text = ((TextView) licences.findViewById(R.id.tvThirdPartyLicenses)).getText().toString();
            // Each name must appear in the licence text. A missing entry fails with that name as
            // the assertion message.
            for (String library : new String[]{"AndroidX", "appcompat", "fragment", "viewpager",
                    "Material Components", "Calligraphy", "ViewPump", "Kotlin", "Apache License"}) {
                assertTrue(library, text.contains(library));
            }
        }
    }

    @Test
    public void platformHelpersForwardEachCall() {
        // Each helper must give the same result as the platform call it wraps. That means a
        // channel with the given id and importance, the colour mode written into the
        // configuration, the dialog's own dispatcher, and the input method mode set on the view.
        NotificationChannel channel = ComponentDialogApiModelOutline0.createNotificationChannel(
                "blaulicht", "Blaulicht", NotificationManager.IMPORTANCE_LOW);
        assertEquals("blaulicht", channel.getId());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());

        Configuration configuration = new Configuration();
        ComponentDialogApiModelOutline0.setColorMode(configuration, Configuration.COLOR_MODE_HDR_YES);
        assertEquals(Configuration.COLOR_MODE_HDR_YES, configuration.colorMode);

        MainActivity main = startMain();
        ComponentDialog dialog = new ComponentDialog(main);
        assertSame(dialog.getOnBackInvokedDispatcher(), ComponentDialogApiModelOutline0.getBackInvokedDispatcher(dialog));

        SearchView.SearchAutoComplete complete = new SearchView.SearchAutoComplete(main);
        ComponentDialogApiModelOutline0.setInputMethodMode(complete, 2);
        assertEquals(2, complete.getInputMethodMode());
        // refreshAutoCompleteResults is only checked not to throw and to leave the text non-null.
        ComponentDialogApiModelOutline0.refreshAutoCompleteResults(complete);
        assertNotNull(complete.getText());
    }
}
