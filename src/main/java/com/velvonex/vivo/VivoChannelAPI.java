/*
 * Adapts the Channel base class to the Vivo union SDK for login, logout, payment, role reporting,
 * real-name lookup and exit. The order of calls matters: init() stores the Activity and registers
 * mVivoAccountCallback, and login() stores the listener that the callback later reports to. A
 * later pay() sends the openid saved at login as the ext uid. Most results arrive asynchronously
 * through SDK callbacks, which turn the SDK's codes into success or failure on the caller's
 * listeners.
 */
package com.velvonex.vivo;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvonex.base.utils.Log;
import com.velvonex.common.bean.CustomBean;
import com.velvonex.common.bean.LoginInfo;
import com.velvonex.common.bean.OrderInfo;
import com.velvonex.common.bean.PlayerBean;
import com.velvonex.common.bean.UserInfo;
import com.velvonex.common.bean.UserUploadBean;
import com.velvonex.common.interfaces.CallBackListener;
import com.velvonex.common.interfaces.ExitCallBackLister;
import com.velvonex.common.parse.channel.Channel;
import com.velvonex.project.application.ProjectApplication;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoQueryOrderInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoChannelAPI extends Channel {
    /**
     * Keys for the order-query parameter map. CP_ORDER_NUMBER and ORDER_AMOUNT are also the keys
     * pay() reads from the pay-params JSON.
     */
    public static final String APP_ID_PARAM = "appId";
    public static final String CP_ID_PARAM = "cpId";
    public static final String CP_ORDER_NUMBER = "cpOrderNumber";
    public static final String ORDER_NUMBER = "orderNumber";
    public static final String ORDER_AMOUNT = "orderAmount";
    public static final String VERSION = "version";

    /**
     * Set only in init(). The login callback passes it to getChannelInfo.
     */
    private Activity mActivity;
    /**
     * Openid from the latest successful login. pay() sends it as the ext uid, or "" if no login
     * has happened yet.
     */
    private String mOpenId;
    /**
     * Replaced on each login() call. The login and cancel callbacks call it directly, so login()
     * must run before the SDK reports a login result.
     */
    private CallBackListener<LoginInfo> mLoginInfoCallBackListener;
    /**
     * Set only through setLogoutListener. The SDK logout callback does nothing while it is null.
     */
    private CallBackListener mLogoutCallBackLister;
    /**
     * Holds the pay-params JSON parsed by the most recent pay() call.
     */
    private JSONObject mOrderJson;

    /**
     * Registered once in init(). The SDK calls it for login success, logout and login cancel.
     */
    private VivoAccountCallback mVivoAccountCallback = new VivoAccountCallback() {

        @Override
        public void onVivoAccountLogin(String name, String openid, String authtoken) {
            Log.d("Vivo onVivoAccountLogin");
            Log.d("Vivo login success");
            // Saved so that later pay() calls can pass it as the ext uid.
            mOpenId = openid;
            LoginInfo info = new LoginInfo();
            JsonObject mJsonObject = new JsonObject();
            mJsonObject.addProperty("name", name);
            mJsonObject.addProperty("openid", openid);
            mJsonObject.addProperty("authtoken", authtoken);
            Log.d("Vivo 返回参数 == " + mJsonObject);
            CustomBean customBean = new CustomBean();
            String mChannelInfo = VivoUnionSDK.getChannelInfo(mActivity);
            // The SDK may return null or blank channel info, and both become "". For example, "  "
            // becomes "".
            if (VivoChannelAPI.isEmpty(mChannelInfo))
                mChannelInfo = "";
            customBean.setChannel(mChannelInfo);
            customBean.setAdId("");
            // The ad id and version are fixed values and do not come from the SDK.
            customBean.setVersion("2.0");
            info.setLoginParams(mJsonObject);
            info.setCustom(customBean);
            mLoginInfoCallBackListener.onSuccess(info);
        }

        @Override
        public void onVivoAccountLogout(int status) {
            Log.d("Vivo onVivoAccountLogout");
            if (mLogoutCallBackLister != null) {
                // Sends the same empty payload that logout() gives its own listener.
                mLogoutCallBackLister.onSuccess("");
            }
        }

        @Override
        public void onVivoAccountLoginCancel() {
            Log.e("Vivo onVivoAccountLoginCancel");
            Log.e("Vivo login fail");
            // A cancelled login is reported as failure code 1001 with an empty message. pay() uses
            // the same 1001 code for bad parameters.
            mLoginInfoCallBackListener.onFailure(1001, "");
        }
    };

    @Override
    protected void initChannel() {

    }

    @Override
    public void init(Context context, CallBackListener<String> initCallBackListener) {
        Log.d("Vivo init");
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
        VivoUnionSDK.registerAccountCallback(mActivity, mVivoAccountCallback);
        // Success is reported as soon as the callback is registered, without waiting on the SDK.
        initCallBackListener.onSuccess("");
    }

    @Override
    public void login(final Context context, CallBackListener<LoginInfo> loginInfoCallBackListener) {
        Log.d("Vivo login");
        mLoginInfoCallBackListener = loginInfoCallBackListener;
        // Nothing is returned here. The result comes later through mVivoAccountCallback.
        VivoUnionSDK.login((Activity) context);
    }

    @Override
    public void logout(Context context, CallBackListener logoutCallBackLister) {
        Log.d("Vivo logout");
        // Only tells the caller that logout succeeded and makes no SDK call. A logout started by
        // the SDK arrives through onVivoAccountLogout instead.
        logoutCallBackLister.onSuccess("");
    }

    @Override
    public void loginBack(final Context context, final UserInfo userInfo) {
    }

    @Override
    public void pay(final Context context, OrderInfo orderInfo, final CallBackListener payCallBackListener) {
        // The whole OrderInfo is serialized with Gson only so it can be logged.
        String mVivoOrderInfo = new Gson().toJson(orderInfo);
        Log.d("Vivo pay " + mVivoOrderInfo);
        try {
            // The pay params must be a JSON string with cpOrderNumber, notifyUrl, orderAmount,
            // productDesc and vivoSignature. The -100 branch reads this order again when the
            // callback fires, through orderJson, so a later pay() call does not change it.
            mOrderJson = new JSONObject(orderInfo.getmPayParams());
        } catch (JSONException e) {
            e.printStackTrace();
            payCallBackListener.onFailure(1001, e.toString());
            return;
        }
        // A final local copy, so the asynchronous pay callback can capture this order.
        final JSONObject orderJson = mOrderJson;
        VivoPayInfo vivoPayInfo = null;
        try {
            // getString throws JSONException when any required key is missing. The caller then
            // gets failure 1001, and payV2 is never called.
            vivoPayInfo = new VivoPayInfo.Builder().setAppId(getConfigIDBean(context).getAppId())//appID
                    .setCpOrderNo(mOrderJson.getString(CP_ORDER_NUMBER))//cp的订单的唯一标识
                    .setNotifyUrl(mOrderJson.getString("notifyUrl"))//充值后回调的url
                    .setOrderAmount(mOrderJson.getString(ORDER_AMOUNT))//订单的总金额
                    .setProductName(orderInfo.getProductName())//商品和服务的名称
                    .setProductDesc(mOrderJson.getString("productDesc"))//商品和服务的描述
                    .setRoleId(orderInfo.getRoleId())//进行充值游戏角色账号
                    .setRoleName(orderInfo.getRoleName())//进行充值游戏的角色名称
                    .setServerName(orderInfo.getServerName())//进行充值游戏的服务器
                    .setVivoSignature(mOrderJson.getString("vivoSignature"))//订单签名
                    .setExtUid(isEmpty(mOpenId) ? "" : mOpenId)
                    .build();
        } catch (JSONException e) {
            Log.e(e.toString());
            payCallBackListener.onFailure(1001, e.toString());
            return;
        }
        // Returns at once. The pay outcome arrives later in onVivoPayResult.
        VivoUnionSDK.payV2((Activity) context, vivoPayInfo, new VivoPayCallback() {
            //V2版本支付回调
            @Override
            public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
                Log.d("onVivoPayResult: " + orderResultInfo.toString());
                // Code 0 means paid, -1 means cancelled and -100 means the state is unknown. Any
                // other code counts as a failure. Only a paid or a later-confirmed order gets
                // sendCompleteOrderNotification. The caller hears code 0 as success and any other
                // code as a failure with the toast's text.
                if (code == 0) {
                    //支付成功回调
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    VivoUnionSDK.sendCompleteOrderNotification(orderResultInfo);
                    payCallBackListener.onSuccess(orderResultInfo);
                } else if (code == -1) {
                    //取消支付
                    Toast.makeText(context, "取消支付", Toast.LENGTH_SHORT).show();
                    payCallBackListener.onFailure(code, "取消支付");
                } else if (code == -100) {
                    //未知状态
                    Toast.makeText(context, "未知状态，请查询订单", Toast.LENGTH_SHORT).show();
                    // The caller is told of failure before the order query starts. The query's
                    // outcome is never passed to payCallBackListener.
                    payCallBackListener.onFailure(code, "未知状态，请查询订单");
                    try {
                        // The SDK transaction number from the pay result is used as the order
                        // number in the query.
                        queryOrderResult(orderJson.getString(CP_ORDER_NUMBER), orderResultInfo.getTransNo(),
                                orderJson.getString(ORDER_AMOUNT), orderJson.getString("vivoSignature"), new QueryOrderCallback() {
                                    @Override
                                    public void onResult(int resultCode, OrderResultInfo orderResultInfo) {
                                        // Only resultCode 0 leads to the completion notification;
                                        // every other code is ignored.
                                        switch (resultCode) {
                                            case 0:
                                                VivoUnionSDK.sendCompleteOrderNotification(orderResultInfo);
                                                break;
                                        }
                                    }
                                });
                    } catch (JSONException e) {
                        // All three keys were already read while the VivoPayInfo was built, so
                        // they are present in orderJson by this point.
                        Log.e(e.toString());
                    }
                } else {
                    //支付失败
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    payCallBackListener.onFailure(code, "支付失败");
                }
            }
        });

    }

    /**
     * 向vivo查询订单的支付结果
     */
    public static void queryOrderResult(String cpOrderNumber, String orderNumber, String orderAmount,
                                        String signature, QueryOrderCallback callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put(APP_ID_PARAM, ProjectApplication.APP_ID);
        params.put(CP_ID_PARAM, ProjectApplication.CP_ID);
        params.put(CP_ORDER_NUMBER, cpOrderNumber);
        params.put(ORDER_NUMBER, orderNumber);
        params.put(ORDER_AMOUNT, orderAmount);
        params.put(VERSION, "4.4.2");
        //调用sdk订单查询接口

        VivoQueryOrderInfo.Builder builder = new VivoQueryOrderInfo.Builder(signature);
        // The app and cp ids come from ProjectApplication's static fields, while the signature is
        // passed to the Builder constructor.
        builder.appId(ProjectApplication.APP_ID);
        builder.cpId(ProjectApplication.CP_ID);
        builder.cpOrderNumber(cpOrderNumber);
        builder.orderNumber(orderNumber);
        builder.orderAmount(orderAmount);
        VivoQueryOrderInfo vivoQueryOrderInfo = builder.build();

        // The query result goes to the given callback asynchronously.
        VivoUnionSDK.queryOrderResult(vivoQueryOrderInfo, callback);
    }

    @Override
    public void uploadUserData(Context context, UserUploadBean userUploadBean) {
        // The base-class upload runs first, then the SDK-specific report.
        super.uploadUserData(context, userUploadBean);
        Log.d("Vivo uploadUserData ");
        // Only action type 1 reports role info to the SDK, with the role level sent as a string.
        // Other types do nothing more here.
        switch (userUploadBean.getActionType()) {
            case 1:
                Log.d("Vivo uploadUserData");
                VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(userUploadBean.getRoleId(),
                        String.valueOf(userUploadBean.getRoleLevel()), userUploadBean.getRoleName(),
                        userUploadBean.getServerId(), userUploadBean.getServerName()));
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for null or whitespace-only text. For example, null and "  " give true, and " a
     * " gives false.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    @Override
    public void exit(Context context, final ExitCallBackLister exitCallBackLister) {
        Log.d("Vivo exit");
        // Shows the SDK's exit flow. Cancel maps to onExitCancel and confirm maps to
        // onExitSuccess.
        VivoUnionSDK.exit((Activity) context, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                Log.e("Vivo exit onExitCancel");
                exitCallBackLister.onExitCancel();
            }

            @Override
            public void onExitConfirm() {
                Log.e("Vivo exit onExitConfirm");
                exitCallBackLister.onExitSuccess();
            }
        });
    }

    @Override
    public void setLogoutListener(CallBackListener<String> callback) {
        super.setLogoutListener(callback);
        // Also keeps a local copy, which the SDK logout callback uses.
        mLogoutCallBackLister = callback;
    }

    @Override
    public void getPlayInfo(Context context, final CallBackListener<PlayerBean> playerInfoCallBackListener) {
        super.getPlayInfo(context, playerInfoCallBackListener);
        Log.d("Vivo getPlayInfo");
        // On success the age is stored as a string, with the real-name flag and retCode 104. On
        // failure the caller gets code 1001.
        VivoUnionSDK.getRealNameInfo((Activity) context, new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                PlayerBean playerBean = new PlayerBean();
                playerBean.setAge(String.valueOf(age));
                playerBean.setRealNameAuthentication(isRealName);
                playerBean.setRetCode(104);
                playerInfoCallBackListener.onSuccess(playerBean);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                playerInfoCallBackListener.onFailure(1001, "Vivo getPlayInfo failed");
            }
        });
    }
}
