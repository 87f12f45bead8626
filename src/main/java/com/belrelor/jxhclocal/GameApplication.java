/*
 * Runs the parent application's setup first, then starts DownlocalSdk with the application
 * context.
 */
package com.belrelor.jxhclocal;

import com.belrelor.downlocal.DownlocalSdk;

public class GameApplication extends com.youwanuc.GameApplication {

    @Override
    public  void onCreate() {
        super.onCreate();
        DownlocalSdk.onCreate(this.getApplicationContext());
    }
}
