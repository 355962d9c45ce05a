/*
 * Stand-in for the Vivo Union SDK (stubs/, not the real SDK): sign-in and billing are not rebuilt here.
 * Nobody signs in, pays or is verified unless a test (or the example, playing the user) says so first:
 * each set... call below answers the next matching request once. Every request is logged under the tag "VivoUnionSDK".
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    /** what payV2 and queryOrderResult answer when nobody paid: the user left the cashier */
    private static final int UNPAID = -1;

    private static VivoAccountCallback accountCallback;
    private static String[] account;
    private static Integer payResult;
    private static Integer queryOrderResult;
    private static Object[] realNameInfo;
    private static long transactions;

    /**
     * Only logs the call. The Vivo SDK sets itself up for the app here, which this stub never
     * does.
     */
    public static void initSdk(Context context, String appId, boolean debug) {
        Log.d(TAG, "initSdk appId=" + appId + " debug=" + debug);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /** The user's part: the next login signs in as this account. */
    public static void setLoginAccount(String name, String openid, String authtoken) {
        account = new String[]{name, openid, authtoken};
    }

    /** The user's part: the account logs out on Vivo's side. */
    public static void logoutAccount() {
        accountCallback.onVivoAccountLogout(0);
    }

    /** A test's part: the code the next payV2 answers (0 paid, -100 unknown, ...). */
    public static void setPayResult(int code) {
        payResult = code;
    }

    /** A test's part: the code the next queryOrderResult answers. */
    public static void setQueryOrderResult(int code) {
        queryOrderResult = code;
    }

    /** The user's part: the next getRealNameInfo finds this verification. */
    public static void setRealNameInfo(boolean isRealName, int age) {
        realNameInfo = new Object[]{isRealName, age};
    }

    /**
     * Answers at once with no sign-in screen, cancelling unless setLoginAccount came first. The
     * Vivo SDK shows its own sign-in UI instead.
     */
    public static void login(Activity activity) {
        String[] signedIn = account;
        account = null;
        Log.d(TAG, "login " + (signedIn == null ? "cancelled" : signedIn[0]));
        if (signedIn == null) {
            accountCallback.onVivoAccountLoginCancel();
        } else {
            accountCallback.onVivoAccountLogin(signedIn[0], signedIn[1], signedIn[2]);
        }
    }

    public static String getChannelInfo(Context context) {
        // the stand-in's package carries no Vivo channel tag
        return null;
    }

    /**
     * Calls back at once without showing a cashier, using a transaction number built from the
     * clock and a counter. The Vivo SDK takes the user through its own payment screen first.
     */
    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        int code = payResult == null ? UNPAID : payResult;
        payResult = null;
        Log.d(TAG, "payV2 " + payInfo + " -> " + code);
        callback.onVivoPayResult(code, new OrderResultInfo(payInfo.cpOrderNo, "T" + System.currentTimeMillis() + (++transactions),
                payInfo.orderAmount));
    }

    public static void queryOrderResult(VivoQueryOrderInfo queryOrderInfo, QueryOrderCallback callback) {
        int code = queryOrderResult == null ? UNPAID : queryOrderResult;
        queryOrderResult = null;
        Log.d(TAG, "queryOrderResult " + queryOrderInfo + " -> " + code);
        callback.onResult(code, new OrderResultInfo(queryOrderInfo.cpOrderNumber, queryOrderInfo.orderNumber,
                queryOrderInfo.orderAmount));
    }

    public static void sendCompleteOrderNotification(OrderResultInfo orderResultInfo) {
        Log.d(TAG, "sendCompleteOrderNotification " + orderResultInfo);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.d(TAG, "reportRoleInfo " + roleInfo);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        Object[] info = realNameInfo;
        realNameInfo = null;
        Log.d(TAG, "getRealNameInfo " + (info == null ? "failed" : "found"));
        if (info == null) {
            callback.onGetRealNameInfoFailed();
        } else {
            callback.onGetRealNameInfoSucc((Boolean) info[0], (Integer) info[1]);
        }
    }

    /** Asks the user with a plain two-button dialog. */
    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }
}
