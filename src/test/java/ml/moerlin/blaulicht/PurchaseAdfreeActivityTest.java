/*
 * Walks through the ad-free purchase from either tab's remove-ads link. BillingClient's static
 * SELLABLE_PRODUCTS and OWNED_PURCHASES lists serve as the store's state. An empty store shows a
 * price but leaves the purchase unpaid, while a store selling "removeads" lets buying and
 * restoring write the adsrm pref. Both tests also check the main screen after the purchase screen
 * has written adsrm, since the tabs must then hide their ads.
 */
package ml.moerlin.blaulicht;

import static ml.moerlin.blaulicht.AppTestSupport.label;
import static ml.moerlin.blaulicht.AppTestSupport.prefs;
import static ml.moerlin.blaulicht.AppTestSupport.startMain;
import static ml.moerlin.blaulicht.AppTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PurchaseAdfreeActivityTest {

    /**
     * Clearing before and after each test keeps the static store lists from carrying products or
     * purchases between tests.
     */
    @Before
    @After
    public void emptyTheStore() {
        BillingClient.SELLABLE_PRODUCTS.clear();
        BillingClient.OWNED_PURCHASES.clear();
    }

    @Test
    public void theStoreAnswersUnpaidAndFindsNothingToRestore() {
        MainActivity main = startMain();
        main.findViewById(R.id.tvRemoveAdsAd2).performClick();
        PurchaseAdfreeActivity purchase = startNext(main, PurchaseAdfreeActivity.class);
        // The buy button must show the formatted price string before any tap.
        assertEquals(purchase.getString(R.string.purchase_with_price, "1,99 €", "EUR"), label(purchase, R.id.btn_buy_adfree));

        // With nothing sellable, the buy tap must write no adsrm value and leave the button
        // enabled.
        purchase.findViewById(R.id.btn_buy_adfree).performClick();
        assertFalse(prefs().contains("adsrm"));
        assertTrue(purchase.findViewById(R.id.btn_buy_adfree).isEnabled());

        purchase.findViewById(R.id.tv_restore_purchases).performClick();
        // Restoring with no owned purchase writes "false" rather than leaving the key absent.
        assertEquals("false", prefs().getString("adsrm", null));
        assertEquals(purchase.getString(R.string.currently_using_the_free_version), label(purchase, R.id.tv_status));

        // the back arrow leads to the start screen
        assertTrue((purchase.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The parent activity declared for the up arrow must be MainActivity.
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(purchase));
        assertEquals(View.VISIBLE, startMain().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void aPaidPurchaseAndItsRestoreMakeBothTabsAdFree() {
        BillingClient.SELLABLE_PRODUCTS.add("removeads");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // One frame lets the pager lay out both tabs before the link is clicked, as startMain
        // does.
        AppTestSupport.advance(16);
        main.findViewById(R.id.tvRemoveAdsAd1).performClick();
        PurchaseAdfreeActivity purchase = startNext(main, PurchaseAdfreeActivity.class);

        purchase.findViewById(R.id.btn_buy_adfree).performClick();
        // A paid purchase stores "61" in adsrm, and the purchase must be acknowledged with the
        // store.
        assertEquals("61", prefs().getString("adsrm", null));
        assertTrue(BillingClient.OWNED_PURCHASES.get(0).isAcknowledged());
        assertEquals(purchase.getString(R.string.purchased_thanks), label(purchase, R.id.btn_buy_adfree));
        assertFalse(purchase.findViewById(R.id.btn_buy_adfree).isEnabled());
        assertEquals(purchase.getString(R.string.currently_using_the_premium_version), label(purchase, R.id.tv_status));

        // Resuming lets the already-open main screen reread adsrm and hide both banners.
        controller.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.adView2).getVisibility());
        // A new main screen must hide both banners and both remove-ads links from the start.
        MainActivity again = startMain();
        for (int id : new int[]{R.id.adView, R.id.adView2, R.id.tvRemoveAdsAd1, R.id.tvRemoveAdsAd2}) {
            assertEquals(View.GONE, again.findViewById(id).getVisibility());
        }

        // on a new install the purchase is restored from the store
        prefs().edit().clear().commit();
        // With the prefs wiped, the screen starts with the buy button enabled, and restore must
        // find the owned purchase and write adsrm again.
        purchase = Robolectric.buildActivity(PurchaseAdfreeActivity.class).setup().get();
        assertTrue(purchase.findViewById(R.id.btn_buy_adfree).isEnabled());
        purchase.findViewById(R.id.tv_restore_purchases).performClick();
        assertEquals("61", prefs().getString("adsrm", null));
        assertFalse(purchase.findViewById(R.id.btn_buy_adfree).isEnabled());

        // buying it again finds it owned
        prefs().edit().clear().commit();
        // Buying an already owned product must still write adsrm without adding a second purchase.
        purchase = Robolectric.buildActivity(PurchaseAdfreeActivity.class).setup().get();
        purchase.findViewById(R.id.btn_buy_adfree).performClick();
        assertEquals("61", prefs().getString("adsrm", null));
        assertEquals(1, BillingClient.OWNED_PURCHASES.size());
    }
}
