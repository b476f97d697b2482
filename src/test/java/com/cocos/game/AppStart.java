package com.cocos.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does, under Robolectric: `mvn test -Dtest=AppStart`. The app's log
 * goes to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Game.start();
        // The engine's part: the game's script reports that the game has loaded.
        MainController.gameLoadSucceed();
        Thread.sleep(1000);
        Game.idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
    }
}
