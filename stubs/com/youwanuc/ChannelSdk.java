package com.youwanuc;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the channel's sign-in and billing SDK, which can't be had here. Sign-in answers at
 * once with a new guest account, payment always answers unpaid, exit answers at once so the game
 * asks itself, role reports and lifecycle calls are only logged. It never sends switch-account,
 * sign-in failure or paid answers.
 */
public final class ChannelSdk {
    private static final String TAG = "ChannelSdk";
    private static Listener listener = null;

    /** The channel's answers. */
    public interface Listener {
        void onLoginSuccess(String userId, String token);

        void onLoginFailed(String info);

        void onLogout();

        void onSwitchAccountSuccess(String userId, String token);

        void onSwitchAccountFailed(String info);

        void onSwitchAccountCancel();

        void onPaySuccess(String info);

        void onPayFailed(String info);

        void onPayCancel(String info);

        void onExit();
    }

    private ChannelSdk() {
    }

    public static void init(Activity activity, String appId, String appKey, Listener l) {
        Log.d(TAG, "init: " + appId);
        listener = l;
    }

    public static void login() {
        listener.onLoginSuccess("guest-" + UUID.randomUUID(), UUID.randomUUID().toString());
    }

    public static void logout() {
        listener.onLogout();
    }

    public static void pay(String roleInfo, String payInfo) {
        Log.d(TAG, "pay: " + roleInfo);
        listener.onPayFailed(payInfo);
    }

    public static void exit() {
        listener.onExit();
    }

    public static void report(String kind, String roleInfo) {
        Log.d(TAG, "report " + kind + ": " + roleInfo);
    }

    public static void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public static void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + requestCode);
    }

    public static void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState");
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.d(TAG, "onRestoreInstanceState");
    }
}
