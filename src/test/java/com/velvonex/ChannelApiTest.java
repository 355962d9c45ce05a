/*
 * Exercises ChannelApi's calls other than pay against a recording channel, recording plugins and
 * VivoUnionSDK. It checks what each layer receives and what the game's callbacks get back.
 * Lifecycle calls reach both plugins and the channel, while window and screen calls reach only the
 * channel. Login, logout, exit and real-name queries are checked for both their success and
 * failure answers.
 */
package com.velvonex;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.velvonex.api.ChannelApi;
import com.velvonex.common.bean.LoginBean;
import com.velvonex.common.bean.LoginInfo;
import com.velvonex.common.bean.PlayerBean;
import com.velvonex.common.bean.UserInfo;
import com.velvonex.common.interfaces.CallBackListener;
import com.velvonex.common.interfaces.ExitCallBackLister;
import com.velvonex.common.parse.channel.Channel;
import com.velvonex.common.parse.project.Project;
import com.velvonex.common.parse.project.ProjectManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** ChannelApi's calls other than pay, as a game makes them, with the Vivo channel from start-up. */
@RunWith(RobolectricTestRunner.class)
public class ChannelApiTest extends TestSupport {

    /** A channel that records what the project hands on to it. */
    static class RecordingChannel extends Channel {
        /**
         * Method names in the order they were called, compared whole against an expected list.
         */
        final List<String> calls = new ArrayList<>();

        @Override protected void initChannel() { }
        @Override public void onCreate(Activity a, Bundle b) { calls.add("onCreate"); }
        @Override public void onStart(Activity a) { calls.add("onStart"); }
        @Override public void onResume(Activity a) { calls.add("onResume"); }
        @Override public void onPause(Activity a) { calls.add("onPause"); }
        @Override public void onStop(Activity a) { calls.add("onStop"); }
        @Override public void onRestart(Activity a) { calls.add("onRestart"); }
        @Override public void onDestroy(Activity a) { calls.add("onDestroy"); }
        @Override public void onNewIntent(Activity a, Intent i) { calls.add("onNewIntent"); }
        @Override public void onActivityResult(Activity a, int r, int c, Intent d) { calls.add("onActivityResult"); }
        @Override public void onRequestPermissionsResult(Activity a, int r, String[] p, int[] g) { calls.add("onRequestPermissionsResult"); }
        @Override public void onWindowFocusChanged(Activity a, boolean f) { calls.add("onWindowFocusChanged"); }
        @Override public void onSaveInstanceState(Activity a, Bundle b) { calls.add("onSaveInstanceState"); }
        @Override public void onConfigurationChanged(Activity a, Configuration c) { calls.add("onConfigurationChanged"); }
        @Override public void setScreenImageBack(Activity a, Bitmap b) { calls.add("setScreenImageBack"); }
        @Override public void setScreenCapturer(CallBackListener c) { calls.add("setScreenCapturer"); }
    }

    @Test
    public void lifecycleReachesChannelAndPluginsAndScreenCallsReachChannel() {
        RecordingChannel channel = new RecordingChannel();
        // Registers the recording channel under "project" before a fresh ChannelApi is built and
        // initialised, so the calls below reach it instead of the default channel.
        ProjectManager.getInstance().addProject("project", new Project(channel));
        api = new ChannelApi();
        api.init(activity, new Result<>());
        api.onCreate(activity, null);
        api.onStart(activity);
        api.onResume(activity);
        api.onPause(activity);
        api.onStop(activity);
        api.onRestart(activity);
        api.onDestroy(activity);
        api.onNewIntent(activity, new Intent());
        api.onActivityResult(activity, 1, Activity.RESULT_OK, null);
        api.onRequestPermissionsResult(activity, 1, new String[0], new int[0]);
        // The ten lifecycle calls expected at both plugins and channel, in the order they are made
        // above.
        List<String> both = asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy",
                "onNewIntent", "onActivityResult", "onRequestPermissionsResult");
        api.onWindowFocusChanged(activity, true);
        api.onSaveInstanceState(activity, new Bundle());
        api.onConfigurationChanged(activity, new Configuration());
        api.setScreenImageBack(activity, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        api.setScreenCapturer(new Result<>());

        // Plugins see only the lifecycle calls; the five window and screen calls must not reach
        // them.
        assertEquals(both, RecordingPlugin.calls);
        List<String> channelCalls = new ArrayList<>(both);
        channelCalls.addAll(asList("onWindowFocusChanged", "onSaveInstanceState", "onConfigurationChanged",
                "setScreenImageBack", "setScreenCapturer"));
        // The channel receives every call: the lifecycle calls first, then the five extra ones in
        // order.
        assertEquals(channelCalls, channel.calls);
    }

    @Test
    public void initAnswersAndLoginReturnsTheVivoAccountOrACancel() {
        assertEquals("", init.value);

        // Sets the account that the next login returns; the login params carry name, openid and
        // authtoken in that order.
        VivoUnionSDK.setLoginAccount("Ann", "open-1", "token-1");
        Result<LoginInfo> login = new Result<>();
        api.login(activity, login);
        assertEquals("{\"name\":\"Ann\",\"openid\":\"open-1\",\"authtoken\":\"token-1\"}", login.value.getLoginParams().toString());
        assertEquals("", login.value.getCustom().getChannel());
        assertEquals("", login.value.getCustom().getAdId());
        assertEquals("2.0", login.value.getCustom().getVersion());

        Result<LoginInfo> cancelled = new Result<>();
        // No account is set for this second login, so it ends as a cancel with code 1001 and an
        // empty message.
        api.login(activity, cancelled);
        assertEquals(1001, (int) cancelled.code);
        assertEquals("", cancelled.msg);
    }

    @Test
    public void loginBackKeepsTheUserAndTellsPlugins() {
        UserInfo user = new UserInfo();
        user.setUserId("u1");
        api.loginBack(activity, user);
        // The project stores the same UserInfo instance, not a copy.
        assertSame(user, ProjectManager.getInstance().getProject("project").getUserInfo());
        // Plugins receive the UserInfo itself as their only call.
        assertEquals(asList(user), RecordingPlugin.calls);

        RecordingPlugin.calls.clear();
        LoginBean bean = new LoginBean();
        bean.setUserId("u2");
        bean.setAccessToken("t2");
        bean.setExtraData("x2");
        // A LoginBean is converted: the project stores a new UserInfo built from it, and plugins
        // get that UserInfo and then a map of userId, accessToken and extraData.
        api.loginBack(activity, bean);
        UserInfo mapped = ProjectManager.getInstance().getProject("project").getUserInfo();
        assertEquals("u2", mapped.getUserId());
        Map<?, ?> asMap = (Map<?, ?>) RecordingPlugin.calls.get(1);
        assertSame(mapped, RecordingPlugin.calls.get(0));
        assertEquals("u2", asMap.get("userId"));
        assertEquals("t2", asMap.get("accessToken"));
        assertEquals("x2", asMap.get("extraData"));
    }

    @Test
    public void logoutAnswersAndVivoSideLogoutReachesTheListenerOnceSet() {
        Result<Object> logout = new Result<>();
        api.logout(activity, logout);
        assertEquals("", logout.value);
        // Logout answers the caller with an empty value and notifies plugins once.
        assertEquals(asList("onLogout"), RecordingPlugin.calls);

        VivoUnionSDK.logoutAccount(); // no listener yet: dropped
        Result<String> old = new Result<>();
        // Once registered, both the older setLogoutCallback and the newer setLogoutListener
        // receive a VivoUnionSDK logout with an empty value.
        api.setLogoutCallback(old);
        VivoUnionSDK.logoutAccount();
        assertEquals("", old.value);

        Result<String> listener = new Result<>();
        api.setLogoutListener(listener);
        VivoUnionSDK.logoutAccount();
        assertEquals("", listener.value);
    }

    @Test
    public void exitDialogConfirmOrCancelReachesNewAndOldListeners() {
        final List<String> heard = new ArrayList<>();
        // New-style listener; pressing the positive button is expected to call onExitSuccess only.
        api.exit(activity, new ExitCallBackLister() {
            @Override public void onExitSuccess() { heard.add("success"); }
            @Override public void onExitCancel() { heard.add("cancel"); }
            @Override public void onNotExitDialog() { heard.add("none"); }
        });
        click(AlertDialog.BUTTON_POSITIVE);
        // Deprecated listener from junhaisdkapi; the negative button maps to its
        // onExitDialogCancel.
        api.exit(activity, new com.velvonex.junhaisdkapi.listener.ExitCallBackLister() {
            @Override public void onExitDialogSuccess() { heard.add("old success"); }
            @Override public void onExitDialogCancel() { heard.add("old cancel"); }
            @Override public void onNotExitDialog() { heard.add("old none"); }
        });
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(asList("success", "old cancel"), heard);
        // Plugins hear onExit once per exit call, whichever button was pressed.
        assertEquals(asList("onExit", "onExit"), RecordingPlugin.calls);
    }

    /**
     * Presses a button on the most recent dialog, then idles the main looper so callbacks posted
     * by the click run before the assertions.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playInfoGivesTheRealNameAnswerOrAFailure() {
        // The real-name data set here serves one query, and the age arrives as the string "18".
        VivoUnionSDK.setRealNameInfo(true, 18);
        Result<PlayerBean> found = new Result<>();
        api.getPlayInfo(activity, found);
        assertEquals("18", found.value.getAge());
        assertTrue(found.value.isRealNameAuthentication());
        assertEquals(104, found.value.getRetCode());

        Result<PlayerBean> failed = new Result<>();
        // Nothing is set for this second query, so the callback gets a null value and code 1001.
        api.getPlayInfo(activity, failed);
        assertNull(failed.value);
        assertEquals(1001, (int) failed.code);
    }
}
