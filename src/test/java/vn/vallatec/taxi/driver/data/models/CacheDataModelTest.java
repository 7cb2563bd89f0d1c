/*
 * Checks which session values each clearing call of CacheDataModel resets and which it leaves, and
 * how stored company colours and the unread inbox count read back. Each test sets values through
 * the cache, calls one method, then reads the values through the getters. The cache writes through
 * PreferStoreImp over the Robolectric application.
 */
package vn.vallatec.taxi.driver.data.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;
import vn.vallatec.taxi.driver.host.HostRunner;

/** The session that CacheDataModel keeps on the phone and what ends it. */
@RunWith(HostRunner.class)
public class CacheDataModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance per test method, so each test gets its own cache object over
     * the same application context.
     */
    private final CacheDataModel cache = new CacheDataModel(new PreferStoreImp(app), app);

    @Test
    public void logoutEndsTheSessionButKeepsTheServerAddress() {
        // The API address is set before the login so the test can show that logout does not clear
        // it.
        cache.setUrlApi("http://localhost:8765/");
        cache.setCompanyInfo(2, "Lotus Cab", "#0B7A3E", "#075C2E", "#F29F05");
        cache.saveLogin("0901234567", 1, "Nguyễn Văn An", "drv.101.x", "101", "LC001");
        assertEquals("0901234567", cache.getDriverPhone());

        cache.logout();
        assertEquals("", cache.getDriverPhone());
        assertEquals("", cache.getAccessToken());
        assertEquals("", cache.getDriverId());
        assertEquals("", cache.getTaxiCode());
        // After logout the company id reads -2, neither 0 nor the 2 saved above.
        assertEquals(-2, cache.getCompanyId());
        assertEquals("http://localhost:8765/", cache.getUrlApi());
    }

    @Test
    public void clearCacheSmartBoxForgetsTheLastReadingButNotTheBox() {
        cache.setSmartBoxId(3);
        // Only the fact that this reading becomes null after clearing is checked, not its
        // contents.
        cache.setSmartBoxDataStore(new SmartBoxDataStore("1", "7", "", "0", "0", "12000", "1.2", "0", "100", "20", 30));
        cache.setSentCountBLE(2);

        cache.clearCacheSmartBox();
        assertNull(cache.getSmartBoxDataStore());
        assertEquals(0, cache.getSentCountBLE());
        assertEquals(3, cache.getSmartBoxId());
    }

    @Test
    public void clearCurrentRequestEndsTheTripButNotTheLogin() {
        cache.saveLogin("0901234567", 1, "Nguyễn Văn An", "drv.101.x", "101", "LC001");
        // All three values set here read back as 0 after clearCurrentRequest, while the phone
        // number saved just before is kept.
        cache.setRequestInfo(1001, 2, 1);
        cache.setTotalKm(4.5f);

        cache.clearCurrentRequest();
        assertEquals(0, cache.getRequestId());
        assertEquals(0, cache.getRequestStatus());
        assertEquals(0, cache.getRequestPaymentStatus());
        assertEquals(0, cache.getTotalKm(), 0);
        assertEquals("0901234567", cache.getDriverPhone());
    }

    @Test
    public void companyColoursFallBackToTheAppsOwnWhenUnreadable() {
        // The first colour, padded with spaces, still parses to #0B7A3E. The unreadable
        // "green-ish" and the empty string fall back to the app's colour resources.
        cache.setCompanyInfo(2, "Lotus Cab", " #0B7A3E ", "green-ish", "");
        assertEquals(Color.parseColor("#0B7A3E"), cache.getColorPrimary());
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimaryDark), cache.getColorPrimaryDark());
        assertEquals(ContextCompat.getColor(app, R.color.color_button_default), cache.getColorButtonDefault());
    }

    @Test
    public void unreadInboxCountStopsAtZero() {
        // Starting from 1, two decrements give 0 rather than -1, so the count is held at zero.
        cache.setUnreadInboxNum(1);
        cache.decrementUnreadInboxNum();
        cache.decrementUnreadInboxNum();
        assertEquals(0, cache.getUnreadInboxNum());
    }
}
