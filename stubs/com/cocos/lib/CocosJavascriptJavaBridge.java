// Stand-in for the Cocos engine's script bridge (the engine is not rebuilt): the engine would run
// the script in the game; this logs each script it is handed, under the tag "evalString", so a
// run shows what the game was told.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("evalString", script);
    }
}
