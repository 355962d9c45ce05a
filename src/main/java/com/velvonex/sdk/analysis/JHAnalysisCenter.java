/*
 * Reports game lifecycle events for analytics. init must run first: it builds the game, device and
 * agent models that every report shares and starts a ResendHandler thread; until then each event
 * method only logs and returns. Each event method builds a base AndroidData through
 * buildBaseAndroidData with its event name, attaches the user, role and event-specific models it
 * was given, turns the result into JSON with JsonHandler and hands it to Requester for the same
 * analysis endpoint. onEnterGame also starts a heartbeat, onLogoutSuccess stops it, and onExit
 * writes its JSON to a file instead of sending it.
 */
package com.velvonex.sdk.analysis;

import android.content.Context;

import com.velvonex.sdk.analysis.json.JsonHandler;
import com.velvonex.sdk.analysis.model.AndroidData;
import com.velvonex.sdk.analysis.model.JHADAgent;
import com.velvonex.sdk.analysis.model.JHADCopy;
import com.velvonex.sdk.analysis.model.JHADDevice;
import com.velvonex.sdk.analysis.model.JHADGame;
import com.velvonex.sdk.analysis.model.JHADMission;
import com.velvonex.sdk.analysis.model.JHADOrder;
import com.velvonex.sdk.analysis.model.JHADRole;
import com.velvonex.sdk.analysis.model.JHADTrade;
import com.velvonex.sdk.analysis.model.JHADUser;
import com.velvonex.sdk.analysis.network.HeartBeatHandler;
import com.velvonex.sdk.analysis.network.RequestContent;
import com.velvonex.sdk.analysis.network.Requester;
import com.velvonex.sdk.analysis.network.ResendHandler;
import com.velvonex.sdk.analysis.util.ApkInfo;
import com.velvonex.sdk.analysis.util.FileUtil;
import com.velvonex.sdk.analysis.util.Log;
import com.velvonex.sdk.analysis.util.NetworkUtil;
import com.velvonex.sdk.analysis.util.TimeUtil;

import org.json.JSONObject;

public class JHAnalysisCenter {
    /**
     * Sent as the data version on every report.
     */
    private static final String DATA_VERSION = "1.1.6";
    private static final String TAG = "JHAnalysisCenter";

    private static JHADAgent jhadAgent;
    private static JHADDevice jhadDevice;
    private static JHADGame jhadGame;

    /**
     * Guards every event method; only init sets it, and nothing in this class clears it.
     */
    private static boolean isInit = false;

    /**
     * Each call starts another ResendHandler thread and replaces the three shared models, so later
     * reports carry the arguments of the latest call.
     */
    public static void init(Context context, String gameId,
                            String channelId, String gameChannelId, String gameVersion) {
        // 上报失败重发检查机制，进入游戏前就上报失败的请求也要重发
        new Thread(new ResendHandler(context)).start();
        // The game name comes from ApkInfo, while the version and id come from the caller.
        jhadGame = new JHADGame(ApkInfo.getGameName(context), gameVersion, gameId);
        jhadDevice = new JHADDevice(ApkInfo.getDeviceInfo(context));
        jhadAgent = new JHADAgent(channelId, gameChannelId);
        isInit = true;
    }

    /**
     * Fills the fields common to every event: the test flag "regular", the data version, the
     * client time zone, a unix timestamp string, the client IP and the shared models. It needs
     * init to have run, because jhadDevice is dereferenced here, and every caller checks isInit
     * first.
     */
    private static AndroidData buildBaseAndroidData(Context context, String event) {
        AndroidData androidData = new AndroidData();
        androidData.setEvent(event);
        androidData.setIsTest("regular");
        androidData.setDataVer(DATA_VERSION);
        androidData.setClientTimeZone(TimeUtil.getTimeZone());
        androidData.setClientTs(TimeUtil.unixTimeString());
        androidData.setClientIP(NetworkUtil.getIP());
        androidData.setJhADGame(jhadGame);
        // Changes the shared device model in place, so each report refreshes the network type and
        // every later report carries the latest value.
        jhadDevice.setNetType(NetworkUtil.getCurrentNetworkType(context));
        androidData.setJhADDevice(jhadDevice);
        androidData.setJhADAgent(jhadAgent);
        return androidData;
    }


    /**
     * 启动游戏之后调用，上报日志
     */
    public static void onActive(Context context) {
        // Returning here keeps buildBaseAndroidData from being reached while the shared models are
        // still unset.
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }

        Log.d(TAG + ": onActive");
        // The active event carries only the base fields, with no user or role.
        AndroidData androidData = buildBaseAndroidData(context, "active");
        // build json and request
        JSONObject jsonObject = JsonHandler.buildRequestJson(androidData);
        // Every event in this class targets the same endpoint; the heartbeat and onExit are the
        // only reports not handed to Requester here.
        Requester.getInstance().sendRequest(context, new RequestContent("http://analysis-log.example", jsonObject));
    }

    /**
     * 帐号注册成功的时候调用，上报日志
     */
    public static void onRegisterSuccess(Context context, JHADUser jhadUser) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onRegisterSuccess");
        AndroidData androidData = buildBaseAndroidData(context, "register");
        // The user model is attached as given; this method does no null check on it.
        androidData.setJhADUser(jhadUser);
        // build json and request
        JSONObject jsonObject = JsonHandler.buildRequestJson(androidData);
        Requester.getInstance().sendRequest(context, new RequestContent("http://analysis-log.example", jsonObject));
    }

    /**
     * 帐号登录成功的时候调用，上报日志
     */
    public static void onLoginSuccess(Context context, JHADUser jhadUser, JSONObject jsonObject) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onLoginSuccess");
        AndroidData androidData = buildBaseAndroidData(context, "login");
        androidData.setJhADUser(jhadUser);
        // The caller's extra JSON goes in as custom data; the built request is named json so it
        // does not shadow this parameter.
        androidData.setCustom(jsonObject);
        // build json and request
        JSONObject json = JsonHandler.buildRequestJson(androidData);
        Requester.getInstance().sendRequest(context, new RequestContent("http://analysis-log.example", json));
    }

    /**
     * 进入游戏角色的时候调用，上报日志
     */
    public static void onEnterGame(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onEnterGame");
        AndroidData androidData = buildBaseAndroidData(context, "enter_game");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        // build json and request
        JSONObject jsonObject = JsonHandler.buildRequestJson(androidData);
        Requester.getInstance().sendRequest(context, new RequestContent("http://analysis-log.example", jsonObject));

        // The heartbeat starts only after the enter_game report has been handed to Requester;
        // onLogoutSuccess is where it stops.
        startHeartBeat(context, jhadUser, jhadRole);
    }

    /**
     * Builds one heart payload with the current user and role and passes that single
     * RequestContent to HeartBeatHandler.start, so its timestamp and network type are fixed at the
     * moment of entering the game; the isInit check repeats the caller's.
     */
    private static void startHeartBeat(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }

        AndroidData androidData = buildBaseAndroidData(context, "heart");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        // build json and request
        JSONObject jsonObject = JsonHandler.buildRequestJson(androidData);
        HeartBeatHandler.start(new RequestContent("http://analysis-log.example", jsonObject));
    }

    /**
     * 游戏角色创建成功的时候调用，上报日志
     */
    public static void onCreateRole(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }

        Log.d(TAG + ": onCreateRole");
        // A created role is reported with the same user and role models that later events reuse.
        AndroidData androidData = buildBaseAndroidData(context, "create_role");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        // build json and request
        JSONObject jsonObject = JsonHandler.buildRequestJson(androidData);
        Requester.getInstance().sendRequest(context, new RequestContent("http://analysis-log.example", jsonObject));
    }

    /**
     * 账号登出成功的时候调用，上报日志
     */
    public static void onLogoutSuccess(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onLogoutSuccess");
        // Logout still carries the role, so the report records which role was active.
        AndroidData androidData = buildBaseAndroidData(context, "logout");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        // build json and request
        JSONObject jsonObject = JsonHandler.buildRequestJson(androidData);
        Requester.getInstance().sendRequest(context, new RequestContent("http://analysis-log.example", jsonObject));

        // Stopping comes after the logout report is handed off; onExit does not stop the
        // heartbeat.
        HeartBeatHandler.stop();
    }

    /**
     * 游戏退出的时候调用，上报日志
     */
    public static void onExit(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onExit");
        // The exit report is built like the others but written to a file through FileUtil instead
        // of being sent, so this method makes no network request.
        AndroidData androidData = buildBaseAndroidData(context, "exit");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        // build json and request
        JSONObject jsonObject = JsonHandler.buildRequestJson(androidData);

        // 暂存到文件
        FileUtil.writeJsonToFile(context, jsonObject.toString());
    }

    /**
     * 用户点击支付调用，上报日志（发起支付时的订单数据）
     */
    public static void onStartPay(Context context, JHADUser jhadUser, JHADRole jhadRole, JHADOrder jhadOrder) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onStartPay");
        // onStartPay and onPaySuccess both use the event name order, and only the attached order
        // data tells the two apart.
        AndroidData androidData = buildBaseAndroidData(context, "order");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        androidData.setJhADOrder(jhadOrder);
        // build json and request
        JSONObject jsonObject = JsonHandler.buildRequestJson(androidData);
        Requester.getInstance().sendRequest(context, new RequestContent("http://analysis-log.example", jsonObject));
    }

    /**
     * 用户支付成功的时候调用，上报日志（支付成功后的订单数据）
     */
    public static void onPaySuccess(Context context, JHADUser jhadUser, JHADRole jhadRole, JHADOrder jhadOrder) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onPaySuccess");
        // Same event name as onStartPay; the caller passes the order as it stands after payment.
        AndroidData androidData = buildBaseAndroidData(context, "order");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        androidData.setJhADOrder(jhadOrder);
        // build json and request
        JSONObject jsonObject = JsonHandler.buildRequestJson(androidData);
        Requester.getInstance().sendRequest(context, new RequestContent("http://analysis-log.example", jsonObject));
    }

    /**
     * 用户进入游戏后，有消耗或者购买商品的时候调用，上报日志
     */
    public static void onCoinTrade(Context context, JHADUser jhadUser, JHADRole jhadRole, JHADTrade jhadTrade) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onCoinTrade");
        AndroidData androidData = buildBaseAndroidData(context, "coin_trade");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        // The trade model is attached alongside user and role, and it is the only thing that sets
        // coin_trade apart from role_update.
        androidData.setJhADTrade(jhadTrade);
        // build json and request
        JSONObject jsonObject = JsonHandler.buildRequestJson(androidData);
        Requester.getInstance().sendRequest(context, new RequestContent("http://analysis-log.example", jsonObject));
    }

    /**
     * 用户角色信息更新成功的时候调用，上报日志
     */
    public static void onRoleUpdate(Context context, JHADUser jhadUser, JHADRole jhadRole) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onRoleUpdate");
        // Sent each time the caller reports updated role data; the heartbeat payload built at
        // enter_game is not changed by this.
        AndroidData androidData = buildBaseAndroidData(context, "role_update");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        // build json and request
        JSONObject jsonObject = JsonHandler.buildRequestJson(androidData);
        Requester.getInstance().sendRequest(context, new RequestContent("http://analysis-log.example", jsonObject));
    }

    /**
     * 完成任务或接取任务的时候调用，上报日志
     */
    public static void onMission(Context context, JHADUser jhadUser, JHADRole jhadRole, JHADMission jhadMission) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onMission");
        AndroidData androidData = buildBaseAndroidData(context, "mission");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        // Accepting and completing a mission share this event, so the mission model must say which
        // it was.
        androidData.setJhADMission(jhadMission);
        // build json and request
        JSONObject jsonObject = JsonHandler.buildRequestJson(androidData);
        Requester.getInstance().sendRequest(context, new RequestContent("http://analysis-log.example", jsonObject));
    }

    /**
     * 完成关卡的时候调用，上报日志
     */
    public static void onCopy(Context context, JHADUser jhadUser, JHADRole jhadRole, JHADCopy jhadCopy) {
        if (!isInit) {
            Log.d("Analysis SDK not init");
            return;
        }
        Log.d(TAG + ": onCopy");
        AndroidData androidData = buildBaseAndroidData(context, "copy");
        androidData.setJhADUser(jhadUser);
        androidData.setJhADRole(jhadRole);
        // The level data goes in the copy model, with the same user and role fields as the other
        // events.
        androidData.setJhADCopy(jhadCopy);
        // build json and request
        JSONObject jsonObject = JsonHandler.buildRequestJson(androidData);
        Requester.getInstance().sendRequest(context, new RequestContent("http://analysis-log.example", jsonObject));
    }

}
