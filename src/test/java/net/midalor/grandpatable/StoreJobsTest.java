package net.midalor.grandpatable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;

import net.midalor.grandpatable.ads.AdManager;
import net.midalor.grandpatable.assets.GameAssets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import billing.PlayBilling;
import offers.OfferNetwork;

/**
 * The shop, the diamond counter, ads and analytics on the device stand-in. The shop, support and
 * ad pages belong to the store edition (GrandpaGame.soundEnabled), which a test picks before the
 * game screen is built.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    Phone phone;

    private void start(boolean storeEdition) throws InterruptedException {
        phone = Phone.inEdition(storeEdition);
    }

    private static String log(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    /**
     * In a puzzle the HUD's solution button finds the coins short (112), whose buy opens the shop
     * (114), where a purchase goes through only once paid. A coin pack bought there is held: the
     * solution's offer (111) shows it and spends it, and the reward strip counts what is left.
     */
    @Test
    public void shopPurchasesStayUnpaidUntilTheStoreApprovesOneAndBoughtCoinsBuyTheSolution() throws InterruptedException {
        start(true);
        phone.tapItem("play");
        Thread.sleep(600);
        phone.frames(2);
        phone.tap(640, 400);
        phone.tap(190, 165);
        phone.screen.setScreen(101);
        phone.tapImage("data/ui/ui.pack", "question");
        assertEquals(112, phone.screen.getState());
        phone.tapImage("data/ui/ui.pack", "buy");
        assertEquals(114, phone.screen.getState());
        phone.tapImage("data/ui/shop.pack", "unlock");
        assertFalse(AdManager.isEverythingUnlocked());
        PlayBilling.getInstance().approve("unlock_chapters");
        phone.tapImage("data/ui/shop.pack", "unlock");
        assertTrue(AdManager.isEverythingUnlocked());
        PlayBilling.getInstance().approve("coins_small");
        phone.tapImage("data/ui/shop.pack", "coin");
        phone.key(KeyEvent.KEYCODE_BACK);
        phone.screen.setScreen(101);
        phone.tapImage("data/ui/ui.pack", "question");
        assertTrue(phone.texts().toString(), phone.texts().contains("Coins: 50"));
        phone.tapImage("data/ui/ui.pack", "menu-y");
        assertEquals(109, phone.screen.getState());
        phone.frames(200);
        assertEquals(102, phone.screen.getState());
        assertTrue(phone.texts().toString(), phone.texts().contains("47"));
    }

    @Test
    public void tryHdOpensTheHdVersionsStorePageAndIsRecorded() throws InterruptedException {
        start(true);
        phone.screen.setScreen(114);
        phone.tapImage("data/ui/shop.pack", "try-hd");
        assertTrue(log("FlurryAgent"), log("FlurryAgent").contains("event CheckHD {}"));
        assertEquals(114, phone.screen.getState());
        Intent intent = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=net.midalor.grandpatable.androidhd", intent.getDataString());
    }

    /** The progress item opens the purchases page (9), whose counter shows the points balance. */
    @Test
    public void thePurchasesPageShowsTheDiamondBalance() throws InterruptedException {
        start(false);
        OfferNetwork.getInstance().grantPoints(1234);
        phone.tapItem("progress");
        assertEquals(9, phone.screen.getState());
        phone.frames(30);
        float width = new GlyphLayout(GameAssets.getInstance().getMainFont(), "Your diamonds: 1234").width;
        boolean shown = false;
        for (Actor actor : phone.screen.getStage().getActors()) {
            shown |= actor.isVisible() && Math.abs(actor.getWidth() - width) < 0.01f;
        }
        OfferNetwork.getInstance().spendPoints(1234);
        assertTrue(shown);
    }

    /**
     * The banner shows with the level-solved screen (102) and hides when it is left; a mouse
     * wheel's scroll reaches the ads.
     */
    @Test
    public void theBannerShowsOnlyOnTheLevelSolvedScreenAndScrollsReachIt() throws InterruptedException {
        start(true);
        MotionEvent.PointerProperties finger = new MotionEvent.PointerProperties();
        finger.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords at = new MotionEvent.PointerCoords();
        at.setAxisValue(MotionEvent.AXIS_VSCROLL, -1);
        ((AndroidGraphics) phone.activity.getGraphics()).getView().dispatchGenericMotionEvent(MotionEvent.obtain(0, 0,
                MotionEvent.ACTION_SCROLL, 1, new MotionEvent.PointerProperties[] { finger },
                new MotionEvent.PointerCoords[] { at }, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0));
        phone.frames(1);
        assertTrue(log("OfferNetwork"), log("OfferNetwork").contains("scroll 1 by pointer 0"));
        phone.screen.setScreen(102);
        assertTrue(log("OfferNetwork").endsWith("banner shown\n"));
        phone.tapImage("data/ui/ui.pack", "home");
        assertEquals(1, phone.screen.getState());
        assertTrue(log("OfferNetwork").endsWith("banner hidden\n"));
    }

    /** Watch-ad on the support page (12) asks for a rewarded offer; with none ready the page stays. */
    @Test
    public void watchAdAsksForAnOfferAndStaysWhenNoneIsReady() throws InterruptedException {
        start(true);
        phone.screen.setScreen(12);
        phone.frames(30);
        phone.tap(885, 425);
        assertTrue(log("OfferNetwork").contains("rewarded offer: none ready"));
        Thread.sleep(1400);
        phone.frames(2);
        assertEquals(12, phone.screen.getState());
    }

    /** The analytics session runs with the app, and a replayed level is recorded. */
    @Test
    public void analyticsRecordTheSessionAndReplayedLevels() throws InterruptedException {
        start(false);
        assertTrue(log("FlurryAgent").contains("session start, key YOUR_ANALYTICS_API_KEY"));
        phone.screen.setScreen(102);
        phone.tapImage("data/ui/ui.pack", "solution-reset");
        assertTrue(log("FlurryAgent").contains("event levelStarted {touchesBefore="));
    }
}
