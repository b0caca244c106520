/*
 * Checks the exit cross-promotion. Static Slave fields set a campaign with a local picture and a
 * link. AHandler.showCpStartPage must then start FullPagePromo. The test creates that page from
 * the recorded intent, waits for the picture, and taps it to see the link open. A second page from
 * the same intent checks that the close button only finishes.
 */
package engine.app.adshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import com.galrifen.documentreaderapp.R;
import engine.app.server.v2.Slave;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exit's cross-promotion page shows the campaign picture; the link opens only on a tap on it. */
@RunWith(RobolectricTestRunner.class)
public class FullPagePromoTest {
    @Test
    public void showsThePictureAndOpensTheLinkOnlyOnATap() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "campaign.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 60 PNG in the cache folder; its local path serves as the campaign image.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Slave.CP_is_start = "yes";
        Slave.CP_package_name = "other.app.promoted";
        Slave.CP_camp_img = picture.getPath();
        Slave.CP_camp_click_link = "https://example.com/campaign";
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AHandler.showCpStartPage(home);
        // Reset right after the call; the start request is already recorded on the shadow
        // activity.
        Slave.CP_is_start = "no";
        Intent promo = shadowOf(home).getNextStartedActivity();
        assertEquals(FullPagePromo.class.getName(), promo.getComponent().getClassName());

        FullPagePromo page = Robolectric.buildActivity(FullPagePromo.class, promo).setup().get();
        // Creating the page must start nothing and must not finish it, because the link waits for
        // a tap.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
        ImageView image = page.findViewById(R.id.engine_promo_image);
        // The picture arrives asynchronously, so this polls up to 200 times with 20 ms sleeps,
        // about four seconds in all.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());

        image.performClick();
        // A tap must open the link as an ACTION_VIEW intent and finish the page.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/campaign", opened.getDataString());
        assertTrue(page.isFinishing());

        // A fresh page from the same intent, used only for the close button: it must finish
        // without starting anything.
        FullPagePromo closed = Robolectric.buildActivity(FullPagePromo.class, promo).setup().get();
        closed.findViewById(R.id.engine_promo_close).performClick();
        assertNull(shadowOf(closed).getNextStartedActivity());
        assertTrue(closed.isFinishing());
    }
}
