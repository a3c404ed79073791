// Stand-in for the Cocos engine's CocosHelper: there is no engine here, so no game thread.
package com.cocos.lib;

public class CocosHelper {
    /** Without a game thread the work runs at once, on the caller's thread. */
    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}
