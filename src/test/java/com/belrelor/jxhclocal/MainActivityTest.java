/*
 * Runs MainActivity under Robolectric and plays both sides of it. It acts as the page by calling
 * the JsInterface the activity registered on the game WebView under the name quick, and as the
 * channel by calling the Listener kept in MainActivity's sdkface field. Results are read back
 * either from the last javascript: URL the WebView evaluated, parsed by lastArgument, or from the
 * messages ChannelSdk logged under its own tag. start runs before each test, so every test begins
 * with a newly created, started and resumed activity.
 */
package com.belrelor.jxhclocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.belrelor.downlocal.DownlocalSdk;
import com.youwanuc.ChannelSdk;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app as the launcher would and plays the page through the object it sees as "quick".
 * Where the channel stand-in never answers, the test answers through the listener it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowWebView page;
    private JsInterface quick;

    @Before
    public void start() {
        // setup() drives create, start and resume, so the WebView exists and the page has already
        // been sent onResume when a test body starts.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        page = shadowOf(DownlocalSdk.getWebView());
        quick = (JsInterface) page.getJavascriptInterface("quick");
    }

    /**
     * Reads the private sdkface field by reflection so a test can fire channel answers directly,
     * including ones no page call produces here.
     */
    private ChannelSdk.Listener channel() throws Exception {
        Field field = MainActivity.class.getDeclaredField("sdkface");
        field.setAccessible(true);
        return (ChannelSdk.Listener) field.get(activity);
    }

    /** The one string argument of the page's last call, as the page would read it. */
    private String lastArgument(String function) throws Exception {
        String call = page.getLastEvaluatedJavascript();
        String head = "javascript:" + function + "(";
        assertTrue(call, call.startsWith(head) && call.endsWith(")"));
        // Parses the text between the brackets as a one-element JSON array, which undoes quotes
        // and escapes as the page's JavaScript would: javascript:onPayFailed("x") yields x. A call
        // to any other function fails the assertion with the call text as the message.
        return new JSONArray("[" + call.substring(head.length(), call.length() - 1) + "]").getString(0);
    }

    private List<String> channelLog() {
        List<String> messages = new ArrayList<>();
        // Keeps only ChannelSdk's messages, so the app's own SdkInterface log lines never match.
        for (LogItem item : ShadowLog.getLogsForTag("ChannelSdk")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startShowsGamePage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(DownlocalSdk.getWebView(), content.getChildAt(0));
        assertEquals(BuildConfig.GAME_HOST, page.getLastLoadedUrl());
        assertTrue(quick != null);
    }

    @Test
    public void loginSendsAccountToPage() throws Exception {
        quick.login();
        // The test expects login to answer within the call, so the last evaluated script is
        // already the success call.
        JSONObject account = new JSONObject(lastArgument("onLoginSuccess"));
        assertEquals(BuildConfig.APP_ID, account.getString("appId"));
        assertEquals(BuildConfig.FLAVOR, account.getString("channelId"));
        assertFalse(account.getString("userId").isEmpty());
        assertFalse(account.getString("token").isEmpty());

        // Failure is fired straight through the listener, not through login.
        channel().onLoginFailed("denied");
        assertEquals("denied", lastArgument("onLoginFailed"));
    }

    @Test
    public void logoutTellsPage() {
        quick.logout();
        // The page always gets the bare number 1, since the channel's logout carries no data.
        assertEquals("javascript:onLogout(1)", page.getLastEvaluatedJavascript());
    }

    @Test
    public void switchAccountAnswersReachPage() throws Exception {
        channel().onSwitchAccountSuccess("u2", "t2");
        JSONObject account = new JSONObject(lastArgument("onSwitchAccountSuccess"));
        assertEquals("u2", account.getString("userId"));
        assertEquals("t2", account.getString("token"));
        assertEquals(BuildConfig.FLAVOR, account.getString("channelId"));

        channel().onSwitchAccountFailed("busy");
        assertEquals("busy", lastArgument("onSwitchAccountFailed"));
        channel().onSwitchAccountCancel();
        assertEquals("javascript:onSwitchAccountCancel()", page.getLastEvaluatedJavascript());
    }

    @Test
    public void payAnswersReachPage() throws Exception {
        String order = "{\"orderId\":\"o1\",\"money\":6}";
        // The test expects pay to answer at once with failure, passing the order text back
        // unchanged; success and cancel are then fired directly.
        quick.pay("{\"roleId\":\"r1\"}", order);
        assertEquals(order, lastArgument("onPayFailed"));

        channel().onPaySuccess(order);
        assertEquals(order, lastArgument("onPaySuccess"));
        channel().onPayCancel(order);
        assertEquals(order, lastArgument("onPayCancel"));
    }

    @Test
    public void roleReportsReachChannel() {
        quick.reportLoginData("r1");
        quick.reportRoleData("r2");
        quick.reportNewRoleData("r3");
        quick.reportRoleLvUpData("r4");
        assertTrue(channelLog().containsAll(Arrays.asList(
                "report login: r1", "report role: r2", "report newRole: r3", "report roleLvUp: r4")));
    }

    @Test
    public void backKeyAndPageExitAskBeforeQuitting() {
        // The back key must be consumed (true) and only show the exit dialog; the page's exit call
        // must show the same dialog.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertCancelDismissesExitDialog();
        quick.exit();
        assertCancelDismissesExitDialog();
    }

    private void assertCancelDismissesExitDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The dialog's dismissal runs through the main looper, so the looper is idled before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lifecycleReachesChannelAndPage() {
        assertEquals("javascript:onResume()", page.getLastEvaluatedJavascript());
        controller.pause();
        assertEquals("javascript:onPause()", page.getLastEvaluatedJavascript());
        Bundle state = new Bundle();
        // Each controller step calls the matching activity callback, which must reach ChannelSdk;
        // the saved bundle is handed back to the restore.
        controller.saveInstanceState(state).stop().restart().restoreInstanceState(state);
        controller.newIntent(new Intent());
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The manifest declares these changes, so the system hands them to the running activity.
        activity.onConfigurationChanged(landscape);
        Intent request = new Intent(Intent.ACTION_VIEW);
        activity.startActivityForResult(request, 7);
        // Returns a result for request code 7, which must show up as onActivityResult: 7.
        shadowOf(activity).receiveResult(request, 0, null);
        controller.pause().stop().destroy();
        assertTrue(channelLog().toString(), channelLog().containsAll(Arrays.asList("onStart", "onRestart", "onResume", "onPause",
                "onStop", "onDestroy", "onNewIntent", "onConfigurationChanged", "onActivityResult: 7",
                "onSaveInstanceState", "onRestoreInstanceState")));
    }

    @Test
    public void accountChecksKeepWorking() {
        quick.setAccount("a1");
        assertEquals("true", quick.checkAccount("a1"));
    }

    @Test
    public void pageCallbackRules() throws Exception {
        // A JsInterface never attached to a page must drop these callbacks without throwing.
        JsInterface beforeInit = new JsInterface();
        beforeInit.onLoginFailed("dropped");
        beforeInit.onLogout(1);
        beforeInit.onBackPressed();

        quick.onLoginSuccess(BuildConfig.APP_ID, BuildConfig.FLAVOR, "u\"1", null);
        JSONObject account = new JSONObject(lastArgument("onLoginSuccess"));
        assertEquals("u\"1", account.getString("userId"));
        // A quote in the user id must survive the round trip, and a null token must leave the
        // token key out rather than set it.
        assertFalse(account.has("token"));

        quick.onPayFailed(null);
        // A null failure text reaches the page as the quoted string null, not as a JavaScript
        // null.
        assertEquals("javascript:onPayFailed(\"null\")", page.getLastEvaluatedJavascript());
    }
}
