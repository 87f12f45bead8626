/*
 * Hosts the game. onCreate starts DownlocalSdk with the hosts and folder from BuildConfig and a
 * key from Config, exposes a JsInterface to the page and wires it to an SdkInterface. Each
 * lifecycle, intent, configuration, result and saved-state callback is forwarded to sdkface, and
 * resume and pause also reach the page through jsface. The back key is diverted to the SDK exit
 * flow, and endGame offers a confirm dialog that ends the process.
 */
package com.belrelor.jxhclocal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.belrelor.downlocal.DownlocalSdk;

public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    private JsInterface jsface = null;
    private SdkInterface sdkface = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both objects are created before any init, so each can be handed the other's reference
        // below.
        jsface = new JsInterface();
        sdkface = new SdkInterface();

        // 游戏外请求权限方式
        DownlocalSdk.requestPermission(this);
        DownlocalSdk.init(this, BuildConfig.RES_HOST, BuildConfig.GAME_HOST, BuildConfig.CLIENT_HOST, BuildConfig.RES_FOLDER, Config.XXTEA_KEY);
        // Registers jsface with the SDK under the name quick, exposing its @JavascriptInterface
        // methods to the page.
        DownlocalSdk.addJavascriptInterface(jsface, "quick");
        // The argument is a comma-separated list of file extensions, handed to the SDK as one
        // string.
        DownlocalSdk.setNegectFormat("js,css,json,proto");

        // getWebView is read only after DownlocalSdk.init. jsface is initialised before sdkface,
        // so jsface already holds its references when sdkface.init receives it.
        jsface.init(this, DownlocalSdk.getWebView(), sdkface);
        sdkface.init(this, jsface);
    }

    @Override
    protected void onRestart() {
        Log.d(TAG, "onRestart: ");
        // In onRestart, onStart, onResume, onPause, onStop and onDestroy the SDK is notified
        // before the framework's super call; in the remaining callbacks below it is notified
        // after.
        sdkface.onRestart();
        super.onRestart();
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart: ");
        sdkface.onStart();
        super.onStart();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: ");
        sdkface.onResume();
        // Only resume and pause are also reported to the page.
        jsface.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: ");
        sdkface.onPause();
        jsface.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop: ");
        sdkface.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        sdkface.onDestroy();
        // The SDK is told first, then DownlocalSdk is torn down, then the framework runs its own
        // teardown.
        DownlocalSdk.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: ");
        sdkface.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged: ");
        sdkface.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: ");
        sdkface.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Log.d(TAG, "onSaveInstanceState: ");
        sdkface.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d(TAG, "onRestoreInstanceState: ");
        sdkface.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "onKeyDown: " + keyCode);
        // Returning true consumes the back key, so the default Activity finish does not happen;
        // any other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(TAG, "onKeyDown: KEYCODE_BACK = 4");
            jsface.onBackPressed();
            return true;
        }
        return false;
    }

    public void endGame() {
        new AlertDialog.Builder(this).setTitle("退出")
                .setMessage("是否退出游戏?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the whole process with status 0 rather than only finishing the
                        // activity; the negative button's null listener just dismisses the dialog.
                        System.exit(0);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
