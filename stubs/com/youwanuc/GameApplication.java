package com.youwanuc;

import android.app.Application;

/**
 * Stand-in for the channel SDK's application class, which can't be had here. The real one sets up
 * the channel before the app's own onCreate; this one is a plain Application.
 */
public class GameApplication extends Application {
}
