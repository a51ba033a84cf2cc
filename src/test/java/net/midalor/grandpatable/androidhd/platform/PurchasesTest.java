/*
 * Checks how coin counts are encoded and merged and how spending points depends on the balance.
 * Before each test, libGDX preferences are pointed at the app's SharedPreferences, and after each
 * test the Gdx.app global is cleared, so the test bodies read and write the same store the Android
 * services use.
 */
package net.midalor.grandpatable.androidhd.platform;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.telleria.Kiwano3dFramework.KiwanoUtils.Task;
import com.telleria.Kiwano3dFramework.platform.SessionHolder;
import com.telleria.Kiwano3dFramework.platform.SessionService;

import java.lang.reflect.Proxy;

import net.midalor.grandpatable.ads.AdManager;
import net.midalor.grandpatable.androidbase.settings.GrandpaValueProvider;
import net.midalor.grandpatable.androidhd.MainService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import offers.OfferNetwork;

/**
 * Store purchases, points and coins as the Android services record them in the app's preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

    /** libGDX preferences over the app's real SharedPreferences, as AndroidApplication gives them. */
    public static void useTheAppsPreferences() {
        // Each call on the proxy builds a fresh AndroidPreferences over the SharedPreferences
        // named by the call's first argument, opened in mode 0 (private). Only a
        // getPreferences(name) call is meaningful through it.
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class<?>[] { Application.class }, (proxy, method, args) -> new AndroidPreferences(
                        RuntimeEnvironment.getApplication().getSharedPreferences((String) args[0], 0)));
    }

    @Before
    public void setUp() {
        useTheAppsPreferences();
    }

    @After
    public void forgetTheApp() {
        // Leaving the proxy in the global would carry this app's preferences into later tests in
        // the same JVM.
        Gdx.app = null;
    }

    @Test
    public void coinCountsRoundTripAndAnAlteredOneLosesTheCloudMerge() {
        // The encoded form of 120 must parse back to 120.
        String held = AdManager.encodeCoins(120);
        assertEquals(120, AdManager.parseCoins(held));
        // Replacing the first three characters must make parsing give 0, and so must a bare "120"
        // that was never encoded. A value that parses to 0 counts as tampered.
        String altered = "999" + held.substring(3);
        assertEquals(0, AdManager.parseCoins(altered));
        assertEquals(0, AdManager.parseCoins("120"));
        // When the merge is given the tampered local value and a valid encoding of 7, it returns
        // the valid one, so the altered count loses.
        assertEquals(AdManager.encodeCoins(7), new GrandpaValueProvider().mergeString("grandpa_avail_coins",
                "CoinsCountAndModNmb", altered, AdManager.encodeCoins(7)));
    }

    @Test
    public void pointsAreSpentOnlyWhenTheBalanceHoldsThem() {
        // The service is created first, before the session is read from SessionHolder.
        new MainService().onActivityCreate(null);
        SessionService session = SessionHolder.getInstance().getSession();
        // A one-element array lets the lambda count runs, because Java lambdas can only capture
        // effectively final locals.
        int[] unlocks = { 0 };
        Task unlock = () -> unlocks[0]++;
        assertEquals(0, session.getPointBalance());
        // With a balance of 0, asking to spend 5 must leave the task unrun.
        session.spendPoints(5, unlock);
        assertEquals(0, unlocks[0]);

        // Granting exactly 5 lets the spend go through: the task runs once and the balance falls
        // back to 0.
        OfferNetwork.getInstance().grantPoints(5);
        session.spendPoints(5, unlock);
        assertEquals(1, unlocks[0]);
        assertEquals(0, session.getPointBalance());
    }
}
