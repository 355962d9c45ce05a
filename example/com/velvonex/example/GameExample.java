/*
 * Example: plays a game's part under Robolectric and prints each callback's result. It is not a test and
 * the test command does not run it; see the README's start command (the collector from stubs/ prints the reports).
 */
package com.velvonex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.google.gson.Gson;
import com.velvonex.api.ChannelApi;
import com.velvonex.common.bean.OrderInfo;
import com.velvonex.common.bean.UserInfo;
import com.velvonex.common.bean.UserUploadBean;
import com.velvonex.common.interfaces.CallBackListener;
import com.velvonex.common.interfaces.ExitCallBackLister;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * RobolectricTestRunner runs the Android classes in a simulated runtime inside the JVM, so this
 * JUnit method can drive the SDK without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * Builds a listener that writes each outcome to stdout, prefixed by the call's name. A success
     * result is serialized with Gson, so a bean such as LoginInfo or PlayerBean prints as JSON
     * with its field names, and a failure prints its code and message.
     */
    private static <T> CallBackListener<T> print(final String call) {
        return new CallBackListener<T>() {
            @Override
            public void onSuccess(T t) {
                System.out.println(call + " onSuccess " + new Gson().toJson(t));
            }

            @Override
            public void onFailure(int code, String msg) {
                System.out.println(call + " onFailure " + code + " " + msg);
            }
        };
    }

    /**
     * The calls run in the order a game makes them: activity creation, init, login, loginBack,
     * role upload, pay, real-name query, exit and destroy.
     */
    @Test
    public void playTheGame() throws InterruptedException {
        // setup() moves the activity through its create, start and resume steps, so every SDK call
        // below receives a live Activity on the main looper.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelApi api = ChannelApi.getInstance();
        // The lifecycle onCreate is forwarded before init, matching the order a real activity
        // would produce.
        api.onCreate(activity, null);
        api.init(activity, print("init"));

        VivoUnionSDK.setLoginAccount("player", "openid-42", "token-42"); // the player signs in on Vivo's page
        api.login(activity, print("login"));
        // userId and accessToken repeat the account values set above, so the login result and the
        // user handed back describe the same player.
        UserInfo user = new UserInfo(); // the game server has checked the login
        user.setUserId("openid-42");
        user.setAccessToken("token-42");
        api.loginBack(activity, user);

        UserUploadBean role = new UserUploadBean();
        // actionType 1 is the enter-game code from UserUploadBean.
        role.setActionType(1);
        role.setRoleId("r-7");
        role.setRoleName("Hero");
        role.setRoleLevel(12);
        role.setServerId("s-1");
        role.setServerName("Server 1");
        api.uploadUserData(activity, role);

        OrderInfo order = new OrderInfo();
        order.setProductName("60 gems");
        order.setRoleId("r-7");
        order.setRoleName("Hero");
        order.setServerName("Server 1");
        // OrderInfo.setPayInfo stores this JSON text unparsed in mPayParams, so its keys reach the
        // channel exactly as written here.
        order.setPayInfo("{\"cpOrderNumber\":\"cp-1001\",\"notifyUrl\":\"http://game.example/notify\","
                + "\"orderAmount\":\"600\",\"productDesc\":\"60 gems\",\"vivoSignature\":\"3f2a9c\"}");
        api.pay(activity, order, print("pay"));

        VivoUnionSDK.setRealNameInfo(true, 25); // the player is verified
        api.getPlayInfo(activity, print("getPlayInfo"));

        // The three overrides cover the exit outcomes; the positive-button click on the latest
        // dialog decides which one prints.
        api.exit(activity, new ExitCallBackLister() {
            @Override
            public void onExitSuccess() {
                System.out.println("exit onExitSuccess");
            }

            @Override
            public void onExitCancel() {
                System.out.println("exit onExitCancel");
            }

            @Override
            public void onNotExitDialog() {
                System.out.println("exit onNotExitDialog");
            }
        });
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "Confirm"
        // Idling the main looper runs the work the click posted, so the exit callback prints
        // before onDestroy is called.
        shadowOf(Looper.getMainLooper()).idle();
        api.onDestroy(activity);
        Thread.sleep(6000); // the exit report waits in the cache file until ResendHandler posts it
    }
}
