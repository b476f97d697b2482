package com.cocos.game;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Plays the game's side in tests: starts the app and reads what the game was told. */
final class Game {
    private static final String PREFIX =
            "cc.find(\"Canvas/GameController\").getComponent(\"GameController\").getNativeAPI().";

    static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Starts the app and signs in, as the game's login button does. */
    static AppActivity startSignedIn() {
        AppActivity activity = start();
        MainController.login();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the game has been told n scripts, and returns them without the common prefix. */
    static List<String> told(int n) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            List<String> scripts = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("evalString")) {
                scripts.add(item.msg.replace(PREFIX, ""));
            }
            if (scripts.size() >= n) {
                return scripts;
            }
            Thread.sleep(50);
        }
        fail("the game was not told " + n + " scripts: " + ShadowLog.getLogsForTag("evalString").size());
        return null;
    }

    /** Wraps target so that each call is recorded, as its name and arguments, before it goes on. */
    @SuppressWarnings("unchecked")
    static <T> T recording(Class<T> type, T target, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return method.invoke(target, args);
        });
    }
}
