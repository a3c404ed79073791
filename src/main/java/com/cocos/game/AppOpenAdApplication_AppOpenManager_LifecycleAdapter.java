/*
 * Passes process lifecycle events to AppOpenManager through the lifecycle library's adapter
 * interface. Only ON_START is forwarded, to onStart. Calls made for ON_ANY return at once, and
 * when a logger is present it must approve the call before onStart runs.
 */
package com.cocos.game;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAdApplication_AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    final AppOpenAdApplication.AppOpenManager mReceiver;

    AppOpenAdApplication_AppOpenManager_LifecycleAdapter(AppOpenAdApplication.AppOpenManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
