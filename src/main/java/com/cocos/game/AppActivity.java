/*
 * Every callback calls super first, so the platform finishes its part before the services start or
 * AdManager hears of resume, pause or destroy; Firebase and Review get only the start.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's activity. It sets up Firebase, AdManager and Review with itself as their context,
 * and passes its lifecycle on to AdManager, which forwards it to the banner.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseManager.init(this);
        AdManager.getInstance().init(this);
        Review.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.getInstance().onDestroy();
    }
}
