/*
 * Checks the generated view-binding classes against their layouts. Each layout is inflated with
 * the inflater of a started MainActivity, and one bound field is compared with its id. The second
 * test checks that binding a layout without a required view fails with a NullPointerException
 * whose message names the missing id.
 */
package ml.moerlin.blaulicht;

import static ml.moerlin.blaulicht.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ml.moerlin.blaulicht.databinding.ActivityBlaulichtblitzBinding;
import ml.moerlin.blaulicht.databinding.ActivityChooseSirenBinding;
import ml.moerlin.blaulicht.databinding.ActivityMainBinding;
import ml.moerlin.blaulicht.databinding.ActivityPurchaseAdfreeBinding;
import ml.moerlin.blaulicht.databinding.Tab2fragmentLayoutBinding;
import ml.moerlin.blaulicht.databinding.WidgetLayoutSmallBinding;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void eachBindingBindsItsLayout() {
        // The inflater comes from a started activity, so the layouts are inflated in that
        // activity's themed context rather than in the bare application.
        LayoutInflater inflater = startMain().getLayoutInflater();
        RelativeLayout parent = new RelativeLayout(inflater.getContext());

        // Inflating with attachToParent true must add the root to parent, which the getParent
        // check confirms.
        ActivityMainBinding main = ActivityMainBinding.inflate(inflater, parent, true);
        assertSame(parent, main.getRoot().getParent());
        assertEquals(R.id.viewpager, main.viewpager.getId());
        ActivityBlaulichtblitzBinding blitz = ActivityBlaulichtblitzBinding.inflate(inflater);
        // This layout's root view is itself the linearlayout1 field, so both references must be
        // the same object.
        assertSame(blitz.getRoot(), blitz.linearlayout1);
        assertEquals(R.id.imageViewRechts, blitz.imageViewRechts.getId());
        assertEquals(R.id.my_toolbar, ActivityChooseSirenBinding.inflate(inflater).myToolbar.getId());
        assertEquals(R.id.tv_status, ActivityPurchaseAdfreeBinding.inflate(inflater).tvStatus.getId());
        Tab2fragmentLayoutBinding tab2 = Tab2fragmentLayoutBinding.inflate(inflater);
        assertEquals(R.id.adView2, tab2.adView2.getId());
        assertEquals(R.id.tvThirdPartyLicensesStop, tab2.tvThirdPartyLicensesStop.getId());
        assertEquals(R.id.ivWidgetSmall, WidgetLayoutSmallBinding.inflate(inflater).ivWidgetSmall.getId());
    }

    @Test
    public void aMissingViewIsNamedInTheError() {
        RelativeLayout empty = new RelativeLayout(startMain());
        try {
            // An empty layout has no ivWidgetSmall, so bind must throw rather than return a
            // binding with a null field.
            WidgetLayoutSmallBinding.bind(empty);
            throw new AssertionError("bind accepted a layout without its image");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/ivWidgetSmall"));
        }
    }
}
