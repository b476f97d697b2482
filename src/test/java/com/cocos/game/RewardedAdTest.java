/*
 * Runs rewarded-ad flows against an AdBackend started afresh for each test and stopped after it.
 * Its address reaches the app through the elvovia.http.base system property. Tests read what the
 * game was told with Game.told and what the backend received from backend.seen, whose entries look
 * like "giveClick sku1".
 */
package com.cocos.game;

import static com.cocos.game.Game.idle;
import static com.cocos.game.Game.start;
import static com.cocos.game.Game.startSignedIn;
import static com.cocos.game.Game.told;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.h.AdBackend;

import cn.sirius.nga.ad.NGRewardVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {
    private AdBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AdBackend.start();
        // Cleared again in stopBackend, so a test without a backend does not reach a stopped
        // server.
        System.setProperty("elvovia.http.base", backend.base());
        // A tap within a second of the last one is ignored: let the last test's taps pass.
        Thread.sleep(1000);
    }

    @After
    public void stopBackend() {
        System.clearProperty("elvovia.http.base");
        backend.stop();
    }

    private void awaitBackend(int requests) throws InterruptedException {
        // Polls at most 100 times at 50 ms, about five seconds, and returns quietly either way;
        // the assertion that follows reports any shortfall.
        for (int i = 0; i < 100 && backend.seen.size() < requests; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void watchedVideoRewardsTheGameAndReportsTheProps() throws Exception {
        startSignedIn();
        MainController.showRewardedVideoAd("7", "sku1");
        assertEquals(Arrays.asList("videoAdReward()"), told(1));
        // The game is told first and the click and props reports reach the backend afterwards, so
        // the test waits for two requests.
        awaitBackend(2);
        assertEquals(Arrays.asList("giveClick sku1", "giveProps sku1"), backend.seen);
    }

    @Test
    public void secondTapWithinASecondIsIgnored() throws Exception {
        startSignedIn();
        MainController.showRewardedVideoAd("7", "sku1");
        MainController.showRewardedVideoAd("7", "sku2");
        told(1);
        awaitBackend(2);
        // The extra 300 ms gives any request from the ignored second tap time to arrive, so the
        // list would show it.
        Thread.sleep(300);
        assertEquals(Arrays.asList("giveClick sku1", "giveProps sku1"), backend.seen);
    }

    @Test
    public void unreachableBackendFailsTheAd() throws Exception {
        startSignedIn();
        // Stopping the backend before the tap makes the app's request fail.
        backend.stop();
        MainController.showRewardedVideoAd("7", "sku1");
        assertEquals(Arrays.asList("videoAdFailReward()"), told(1));
    }

    @Test
    public void refusedOrderFailsTheAd() throws Exception {
        // Without sign-in the order is expected to be refused, so the ad fails.
        start();
        MainController.showRewardedVideoAd("7", "sku1");
        assertEquals(Arrays.asList("videoAdFailReward()"), told(1));
    }

    @Test
    public void destroyFreesTheAd() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        MainController.login();
        idle();
        MainController.showRewardedVideoAd("7", "sku1");
        told(1);
        // The loaded ad is read by reflection from the plugin's private mNGRewardVideoAd field;
        // its MediationManager must stay ready until the activity is destroyed.
        Field field = ElvoViaVSDK.getInstance().getAdPlugin().getClass().getDeclaredField("mNGRewardVideoAd");
        field.setAccessible(true);
        NGRewardVideoAd ad = (NGRewardVideoAd) field.get(ElvoViaVSDK.getInstance().getAdPlugin());
        assertTrue(ad.getMediationManager().isReady());
        controller.pause().stop().destroy();
        assertFalse(ad.getMediationManager().isReady());
        // Lets the reward's two requests finish before stopBackend stops the server.
        awaitBackend(2);
    }

    @Test
    public void testButtonPostsItsOrderAndReadsTheReply() {
        start().testBtn();
        // Checked with no wait, so the post has completed by the time testBtn returns.
        assertEquals(Arrays.asList("giveClick 1111111111"), backend.seen);
    }
}
