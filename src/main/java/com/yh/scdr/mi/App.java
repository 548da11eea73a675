package com.yh.scdr.mi;

import android.app.Application;

/**
 * The app's Application: sets the context holders that the code reads, then runs the
 * start-up pieces that the code offers.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        app.intent.launch.AppContext.context = this;
    }
}
