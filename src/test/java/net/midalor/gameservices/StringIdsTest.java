/*
 * Runs under the app's own Application class and compares each StringIds constant with the
 * generated R.string id or the text it resolves to. A change on either side then fails the test.
 */
package net.midalor.gameservices;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import net.midalor.grandpatable.androidhd.GrandpasTableApp;
import net.midalor.grandpatable.androidhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The numeric ids GameServicesManager passes to getString resolve to the app's own strings.
 */
@RunWith(RobolectricTestRunner.class)
public class StringIdsTest {

    @Test
    public void pinnedIdsResolveInTheAppResources() {
        Application app = RuntimeEnvironment.getApplication();
        // Resources resolve through this Application, so its class is checked before any lookup.
        assertEquals(GrandpasTableApp.class, app.getClass());
        assertEquals(app.getString(R.string.signed_in), app.getString(StringIds.signed_in));
        assertEquals("Signed out", app.getString(StringIds.signed_out));
        assertEquals(R.string.connection, StringIds.connection);
    }
}
