// Stand-in for the Cocos engine's activity (the engine is not rebuilt): a plain Activity that
// AppActivity extends; the engine's surface and native library are left out.
package com.cocos.lib;

import android.app.Activity;

public class CocosActivity extends Activity {
}
