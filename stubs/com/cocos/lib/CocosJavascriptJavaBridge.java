// Stand-in for the Cocos engine's script bridge: there is no script engine here.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    /** Writes the line the game's script would evaluate to Android's log. */
    public static void evalString(String script) {
        Log.d("CocosJavascriptJavaBridge", script);
    }
}
