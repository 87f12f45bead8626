/*
 * Bridges a game page shown in a DownlocalSdk WebView with the SdkInterface and the hosting
 * MainActivity, in both directions. Login, account switch, payment and logout results are turned
 * into JavaScript calls on the page. Those page callbacks are posted to the activity's UI thread
 * and skipped until init has set the activity and WebView. Activity lifecycle events are forwarded
 * the same way, while the back key goes straight to sdkface.exit. The @JavascriptInterface methods
 * are the page's entry points; apart from setAccount and checkAccount, each reposts its call to
 * the UI thread and hands it to the matching SdkInterface method. init must have run before the
 * page calls in, because those methods use activity and sdkface directly.
 */
package com.belrelor.jxhclocal;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.belrelor.downlocal.WebView;

import org.json.JSONObject;

public class JsInterface {
    private final String TAG = "JsInterface";
    /**
     * Holds the latest string the page passed to setAccount, and is null until then.
     */
    private String userAccount = null;
    /**
     * Set by init; every callback below checks activity and webview for null and does nothing
     * before init.
     */
    private WebView webview = null;

    private MainActivity activity = null;
    private SdkInterface sdkface = null;


    /**
     * Stores the three collaborators. MainActivity calls this after registering the instance with
     * DownlocalSdk and before sdkface.init, so from this point the callbacks can reach the page.
     */
    public void init(MainActivity ac, WebView wv, SdkInterface sdkface) {
        Log.d(TAG, "initJsInterface: start");
        this.activity = ac;
        this.webview = wv;
        this.sdkface = sdkface;
    }

    // sdk调用 start -----------------------------------------------------------------
    public void onLoginSuccess(String appId, String channelId, String userId, String token) {
        Log.d(TAG, "onLoginSuccess: 登录成功");
        // Packs the four login values into one JSON object and hands it to the page's
        // onLoginSuccess as a quoted string literal, so the page receives text rather than an
        // object; e.g. a userId of u1 appears inside the argument as \"userId\":\"u1\".
        JSONObject data = new JSONObject();
        try {
            data.put("userId", userId);
            data.put("token", token);
            data.put("appId", appId);
            data.put("channelId", channelId);


            // Copied into a final local so the anonymous Runnable can capture it.
            final String accountInfo = data.toString();
            if (activity != null && webview != null) {
                // Posted so the script is evaluated on the UI thread, whichever thread the SDK
                // result arrives on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webview.evaluateJavascript("javascript:onLoginSuccess(" + JSONObject.quote(accountInfo) + ")", null);
                    }
                });
            }

        } catch (Exception e) {
            // Any failure while building the JSON is only logged, and the page then gets no login
            // callback at all.
            Log.d(TAG, "登录错误-----------------------------------: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void onLoginFailed(final String info) {
        Log.d(TAG, "onLoginFailed: 登录失败");
        if (activity != null && webview != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // String.valueOf turns a null info into the text null, so quote always gets a
                    // non-null value and the page receives the string "null".
                    webview.evaluateJavascript("javascript:onLoginFailed(" + JSONObject.quote(String.valueOf(info)) + ")", null);
                }
            });
        }
    }

    public void onLogout(final int show) {
        Log.d(TAG, "onLogout: 退出登录");
        if (activity != null && webview != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // show is an int, so it is inlined as a bare number, e.g. show 1 yields
                    // onLogout(1), with no quoting.
                    webview.evaluateJavascript("javascript:onLogout(" + show + ")", null);
                }
            });
        }
    }

    public void onSwitchAccountSuccess(String appId, String channelId, String userId, String token) {
        Log.d(TAG, "onSwitchAccountSuccess: 切换账号成功");
        // Same packing as onLoginSuccess, but the result goes to the page's
        // onSwitchAccountSuccess.
        JSONObject data = new JSONObject();
        try {
            data.put("userId", userId);
            data.put("token", token);
            data.put("appId", appId);
            data.put("channelId", channelId);

            final String accountInfo = data.toString();
            if (activity != null && webview != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webview.evaluateJavascript("javascript:onSwitchAccountSuccess(" + JSONObject.quote(accountInfo) + ")", null);
                    }
                });
            }
        } catch (Exception e) {
            // As with login, a failure here is only logged and the page hears nothing.
            Log.d(TAG, "切换账号错误-----------------------------------: " + e.getMessage());
            e.printStackTrace();
        }
    }


    public void onSwitchAccountFailed(final String info) {
        Log.d(TAG, "onSwitchAccountFailed: 切换账号失败");
        if (activity != null && webview != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webview.evaluateJavascript("javascript:onSwitchAccountFailed(" + JSONObject.quote(String.valueOf(info)) + ")", null);
                }
            });
        }
    }

    public void onSwitchAccountCancel() {
        Log.d(TAG, "onSwitchAccountCancel: 取消切换账号");
        if (activity != null && webview != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Carries no payload; the page only learns that the switch was cancelled.
                    webview.evaluateJavascript("javascript:onSwitchAccountCancel()", null);
                }
            });
        }
    }

    public void onPaySuccess(final String info) {
        // The three pay results share one pattern: info goes through String.valueOf and quote, so
        // the page always gets exactly one string argument, whatever text the SDK supplied.
        Log.d(TAG, "onPaySuccess: 支付成功");
        if (activity != null && webview != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webview.evaluateJavascript("javascript:onPaySuccess(" + JSONObject.quote(String.valueOf(info)) + ")", null);
                }
            });
        }
    }

    public void onPayFailed(final String info) {
        Log.d(TAG, "onPayFailed: 支付失败");
        if (activity != null && webview != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webview.evaluateJavascript("javascript:onPayFailed(" + JSONObject.quote(String.valueOf(info)) + ")", null);
                }
            });
        }
    }

    public void onPayCancel(final String info) {
        Log.d(TAG, "onPayCancel: 支付取消");
        if (activity != null && webview != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webview.evaluateJavascript("javascript:onPayCancel(" + JSONObject.quote(String.valueOf(info)) + ")", null);
                }
            });
        }
    }

    // sdk 调用 end -----------------------------------------------------------------


    // activity调用 start -----------------------------------------------------------------
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: 底部返回按钮");
        // Nothing is sent to the page here; exit is handed straight to sdkface on the caller's
        // thread, which is the UI thread when reached from MainActivity.onKeyDown.
        if (activity != null && webview != null) {
            // 直接调用退出接口
            sdkface.exit();
        }
    }

    // 生命周期绑定
    public void onStart() {
        // The four lifecycle hooks only notify the page by function name, with no arguments, and
        // none of them touch sdkface.
        Log.d(TAG, "onStart: ");
        if (activity != null && webview != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webview.evaluateJavascript("javascript:onStart()", null);
                }
            });
    }

    public void onRestart() {
        Log.d(TAG, "onRestart: ");
        if (activity != null && webview != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webview.evaluateJavascript("javascript:onRestart()", null);
                }
            });
    }

    public void onPause() {
        Log.d(TAG, "onPause: ");
        if (activity != null && webview != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webview.evaluateJavascript("javascript:onPause()", null);
                }
            });
    }

    public void onResume() {
        Log.d(TAG, "onResume: ");
        if (activity != null && webview != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webview.evaluateJavascript("javascript:onResume()", null);
                }
            });
    }
    // activity调用 end -----------------------------------------------------------------

    // 游戏调用 start -----------------------------------------------------------------
    @JavascriptInterface
    public void setAccount(String data) {
        // Stores the page's account string as given, replacing any earlier value.
        userAccount = data;
    }

    @JavascriptInterface
    public void exit() {
        // The page calls @JavascriptInterface methods on a WebView bridge thread rather than the
        // UI thread, so the SDK call is reposted with runOnUiThread; the same holds for every page
        // entry point below.
        Log.d(TAG, "exit: 退出接口");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkface.exit();
            }
        });
    }

    @JavascriptInterface
    public String checkAccount(String data) {
        // Ignores data and always answers with the string "true", not a boolean.
        return "true";
    }

    @JavascriptInterface
    public void login() {
        Log.d(TAG, "login: 登录接口");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkface.login();
            }
        });
    }

    @JavascriptInterface
    public void logout() {
        Log.d(TAG, "logout: 登出接口");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkface.logout();
            }
        });
    }

    @JavascriptInterface
    public void reportLoginData(final String roleInfo) {
        // Unlike the other report methods, this one logs nothing; roleInfo is passed on unparsed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkface.reportLoginData(roleInfo);
            }
        });
    }

    @JavascriptInterface
    public void reportRoleData(final String roleInfo) {
        Log.d(TAG, "reportRoleData: 上报角色数据");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkface.reportRoleData(roleInfo);
            }
        });
    }

    @JavascriptInterface
    public void reportNewRoleData(final String roleInfo) {
        Log.d(TAG, "reportNewRoleData: 上报创建角色");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkface.reportNewRoleData(roleInfo);
            }
        });
    }

    @JavascriptInterface
    public void reportRoleLvUpData(final String roleInfo) {
        Log.d(TAG, "reportRoleLvUpData: 上报角色升级");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkface.reportRoleLvUpData(roleInfo);
            }
        });
    }

    @JavascriptInterface
    public void pay(final String roleInfo, final String payInfo) {
        // Both strings are passed through unparsed. The method returns to the page before the
        // payment starts, since the work is only queued on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdkface.pay(roleInfo, payInfo);
            }
        });
    }
    // 游戏调用 end--------------------------------------------------------------
}
