/*
 * Connects the game page and the activity to the channel SDK in both directions. The page's
 * requests (login, logout, pay, exit and role reports) and the activity's lifecycle events are
 * forwarded to ChannelSdk. ChannelSdk's answers arrive through the Listener methods here and are
 * handed on to JsInterface for the page. init must be called before anything else, since it stores
 * the activity and the JsInterface that the callbacks and lifecycle methods use, and registers
 * this object as the SDK's listener.
 */
package com.belrelor.jxhclocal;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.youwanuc.ChannelSdk;

/**
 * Bridges the activity and the page (JsInterface) to the channel SDK. The page's calls and the
 * activity's lifecycle go to the SDK, and the SDK's answers go back to the page through JsInterface.
 */
public class SdkInterface implements ChannelSdk.Listener {
    private final String TAG = "SdkInterface";
    /**
     * Both stay null until init. A Listener callback that arrives before init throws
     * NullPointerException, and the lifecycle methods would hand ChannelSdk a null activity.
     */
    private MainActivity activity = null;
    private JsInterface jsface = null;

    public void init(MainActivity ac, JsInterface jsface) {
        Log.d(TAG, "init: start");
        this.activity = ac;
        this.jsface = jsface;
        // Registers this object as the listener, so every later answer from the channel comes back
        // through the overrides below; the app id and key come from the build flavor's
        // BuildConfig.
        ChannelSdk.init(ac, BuildConfig.APP_ID, BuildConfig.APP_KEY, this);
    }

    // 游戏调用 start -----------------------------------------------------------------
    public void login() {
        Log.d(TAG, "login: ");
        ChannelSdk.login();
    }

    public void logout() {
        Log.d(TAG, "logout: ");
        ChannelSdk.logout();
    }

    public void pay(String roleInfo, String payInfo) {
        Log.d(TAG, "pay: ");
        ChannelSdk.pay(roleInfo, payInfo);
    }

    public void exit() {
        Log.d(TAG, "exit: ");
        ChannelSdk.exit();
    }

    public void reportLoginData(String roleInfo) {
        Log.d(TAG, "reportLoginData: ");
        // The four report methods differ only in this kind string (login, role, newRole and
        // roleLvUp); roleInfo is passed through unchanged.
        ChannelSdk.report("login", roleInfo);
    }

    public void reportRoleData(String roleInfo) {
        Log.d(TAG, "reportRoleData: ");
        ChannelSdk.report("role", roleInfo);
    }

    public void reportNewRoleData(String roleInfo) {
        Log.d(TAG, "reportNewRoleData: ");
        ChannelSdk.report("newRole", roleInfo);
    }

    public void reportRoleLvUpData(String roleInfo) {
        Log.d(TAG, "reportRoleLvUpData: ");
        ChannelSdk.report("roleLvUp", roleInfo);
    }
    // 游戏调用 end -----------------------------------------------------------------

    // sdk回调 start -----------------------------------------------------------------
    @Override
    public void onLoginSuccess(String userId, String token) {
        Log.d(TAG, "onLoginSuccess: " + userId);
        // Adds the app id and the flavor name, which the page receives as appId and channelId next
        // to the user id and token; switch-account success below does the same.
        jsface.onLoginSuccess(BuildConfig.APP_ID, BuildConfig.FLAVOR, userId, token);
    }

    @Override
    public void onLoginFailed(String info) {
        Log.d(TAG, "onLoginFailed: " + info);
        jsface.onLoginFailed(info);
    }

    @Override
    public void onLogout() {
        Log.d(TAG, "onLogout: ");
        // The channel's logout carries no data, so the page always receives the fixed value 1.
        jsface.onLogout(1);
    }

    @Override
    public void onSwitchAccountSuccess(String userId, String token) {
        Log.d(TAG, "onSwitchAccountSuccess: " + userId);
        jsface.onSwitchAccountSuccess(BuildConfig.APP_ID, BuildConfig.FLAVOR, userId, token);
    }

    @Override
    public void onSwitchAccountFailed(String info) {
        Log.d(TAG, "onSwitchAccountFailed: " + info);
        jsface.onSwitchAccountFailed(info);
    }

    @Override
    public void onSwitchAccountCancel() {
        Log.d(TAG, "onSwitchAccountCancel: ");
        jsface.onSwitchAccountCancel();
    }

    @Override
    public void onPaySuccess(String info) {
        Log.d(TAG, "onPaySuccess: " + info);
        jsface.onPaySuccess(info);
    }

    @Override
    public void onPayFailed(String info) {
        Log.d(TAG, "onPayFailed: " + info);
        jsface.onPayFailed(info);
    }

    @Override
    public void onPayCancel(String info) {
        Log.d(TAG, "onPayCancel: " + info);
        jsface.onPayCancel(info);
    }

    @Override
    public void onExit() {
        Log.d(TAG, "onExit: ");
        // Exit is the one answer that skips the page: it goes to the activity's endGame instead.
        activity.endGame();
    }
    // sdk回调 end -----------------------------------------------------------------

    // 生命周期绑定
    public void onStart() {
        Log.d(TAG, "onStart: ");
        // The lifecycle methods forward the activity stored by init; onNewIntent,
        // onConfigurationChanged and the instance-state pair pass only their own argument.
        ChannelSdk.onStart(activity);
    }

    public void onRestart() {
        Log.d(TAG, "onRestart: ");
        ChannelSdk.onRestart(activity);
    }

    public void onResume() {
        Log.d(TAG, "onResume: ");
        ChannelSdk.onResume(activity);
    }

    public void onPause() {
        Log.d(TAG, "onPause: ");
        ChannelSdk.onPause(activity);
    }

    public void onStop() {
        Log.d(TAG, "onStop: ");
        ChannelSdk.onStop(activity);
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        ChannelSdk.onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent: ");
        ChannelSdk.onNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged: ");
        ChannelSdk.onConfigurationChanged(newConfig);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: ");
        ChannelSdk.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState: ");
        ChannelSdk.onSaveInstanceState(outState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.d(TAG, "onRestoreInstanceState: ");
        ChannelSdk.onRestoreInstanceState(savedInstanceState);
    }
}
