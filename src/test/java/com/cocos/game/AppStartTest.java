/*
 * Checks under Robolectric that setting up AppActivity leaves ElvoViaSApplication as the app. It
 * also checks that the activity is kept as AppActivity.appActivity, the SDK is marked initialised,
 * an AdFunction is the SDK's ad plugin and the app name is read.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.scc.sdk.ad.AdFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsTheAppFromTheManifest() {
        AppActivity activity = Game.start();
        assertEquals(ElvoViaSApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertEquals(activity, AppActivity.appActivity);
        assertTrue(activity.isInitSdk);
        assertTrue(ElvoViaVSDK.getInstance().getAdPlugin() instanceof AdFunction);
        assertEquals("决战狙击战场", AdFunction.getAppName(activity));
    }
}
