/*
 * Forwards an activity's lifecycle callbacks and the SDK's operations (init, login, pay, logout,
 * exit and listener setup) to one Project taken from ProjectManager, and sends most lifecycle,
 * login, pay, logout and exit events to PluginManager as well. Lifecycle calls run on the caller's
 * thread, while operations are posted with runOnUiThread. The last role data given to
 * uploadUserData is kept and reused for the logout and exit statistics sent to JHAnalysisCenter.
 * init must run before the setters that post through the stored activity, and the deprecated
 * overloads convert old beans and then call the newer methods.
 */
package com.velvonex.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.velvonex.base.plugin.PluginManager;
import com.velvonex.base.utils.DeviceInfo;
import com.velvonex.base.utils.MetaInfo;
import com.velvonex.base.utils.StrUtil;
import com.velvonex.common.bean.LoginBean;
import com.velvonex.common.bean.LoginInfo;
import com.velvonex.common.bean.OrderInfo;
import com.velvonex.common.bean.OrdersBean;
import com.velvonex.common.bean.PlayerBean;
import com.velvonex.common.bean.UserInfo;
import com.velvonex.common.bean.UserUploadBean;
import com.velvonex.common.interfaces.CallBackListener;
import com.velvonex.common.interfaces.ExitCallBackLister;
import com.velvonex.common.parse.project.Project;
import com.velvonex.common.parse.project.ProjectManager;
import com.velvonex.common.utils.ObjectUtils;
import com.velvonex.sdk.analysis.JHAnalysisCenter;
import com.velvonex.sdk.analysis.model.JHADRole;
import com.velvonex.sdk.analysis.model.JHADUser;

/**
 * 对接口实现类统一接口时使用
 */

public class ChannelApi {
    /**
     * Resolved once, when the singleton is built, so every forwarded call reaches the same Project
     * instance.
     */
    private Project project = ProjectManager.getInstance().getProject("project");
    /**
     * Null until uploadUserData first runs, and never cleared here, so logout and onDestroy report
     * statistics only after a role upload and then always use the latest one.
     */
    private UserUploadBean userUploadBean;
    /**
     * Outlives a single order: a payment failure reuses the payType of the most recent earlier
     * success, or an empty string if none has succeeded yet.
     */
    private String mPayType;
    /**
     * Set only by init, yet setLogoutCallback, setLogoutListener and setScreenCapturer post their
     * work to this activity, so they depend on init having been called first.
     */
    private Activity mActivity;

    /**
     * Double-checked locking: the unsynchronized check avoids taking the lock after creation, and
     * the second check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static ChannelApi getInstance() {
        if (mChannelApi == null) {
            synchronized (ChannelApi.class) {
                if (mChannelApi == null) {
                    mChannelApi = new ChannelApi();
                }
            }
        }
        return mChannelApi;
    }

    /**
     * volatile so a thread that reads a non-null value in the first check also sees a fully
     * constructed instance.
     */
    private static volatile ChannelApi mChannelApi;

    /**
     * Each lifecycle forwarder calls the project before the plugins, on the caller's thread.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        project.onCreate(activity, savedInstanceState);
        PluginManager.getInstance().onCreate(activity, savedInstanceState);
    }

    public void onStart(Activity activity) {
        project.onStart(activity);
        PluginManager.getInstance().onStart(activity);
    }

    public void onResume(Activity activity) {
        project.onResume(activity);
        PluginManager.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        project.onPause(activity);
        PluginManager.getInstance().onPause(activity);
    }

    public void onStop(Activity activity) {
        project.onStop(activity);
        PluginManager.getInstance().onStop(activity);
    }

    public void onRestart(Activity activity) {
        project.onRestart(activity);
        PluginManager.getInstance().onRestart(activity);
    }

    /**
     * 销毁时，若已上传过角色数据，则上报退出统计
     *
     * @param activity
     */
    public void onDestroy(Activity activity) {
        project.onDestroy(activity);
        PluginManager.getInstance().onDestroy(activity);
        // The exit report uses the last uploaded role and the project's current user ID.
        if (userUploadBean != null) {
            JHADUser user = new JHADUser();
            user.setUserId(project.getUserInfo().getUserId()); //用户ID
            JHADRole role = new JHADRole();
            role.setRoleLevel(userUploadBean.getRoleLevel() + "");
            role.setRoleName(userUploadBean.getRoleName());
            role.setServerId(userUploadBean.getServerId());
            role.setServerName(userUploadBean.getServerName());
            role.setRoleId(userUploadBean.getRoleId());
            JHAnalysisCenter.onExit(activity, user, role);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        project.onNewIntent(activity, intent);
        PluginManager.getInstance().onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        project.onActivityResult(activity, requestCode, resultCode, data);
        PluginManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        project.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        PluginManager.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * Window focus, saved state and configuration changes reach only the project, not the plugins.
     */
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        project.onWindowFocusChanged(activity, hasFocus);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        project.onSaveInstanceState(activity, outState);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        project.onConfigurationChanged(activity, newConfig);
    }

    public void init(final Activity activity, final CallBackListener<String> initCallBackListener) {
        // Stored before posting, so mActivity is usable as soon as init returns even though the
        // project's init runs later on the UI thread.
        mActivity = activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Project init and the statistics init run in the same UI-thread task, project
                // first.
                project.init(activity, initCallBackListener);
                // 此次方法为H5统计初始化方法，gameVersion为游戏版本号仅用做统计
                JHAnalysisCenter.init(activity, MetaInfo.getGameId(activity), MetaInfo.getChannelId(activity),
                        MetaInfo.getPackageId(activity), DeviceInfo.getGameVersion(activity));
            }
        });
    }

    public void login(final Activity activity, final CallBackListener<LoginInfo> loginInfoCallBackListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                project.login(activity, loginInfoCallBackListener);
            }
        });
    }

    public void loginBack(final Activity activity, final UserInfo userInfo) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The project handles the login result before plugins are notified with the same
                // UserInfo.
                project.loginBack(activity, userInfo);

                PluginManager.getInstance().onLogin(activity, userInfo);
            }
        });
    }

    /**
     * 登录回调，旧版本，转换为 UserInfo 后处理
     *
     * @param activity
     * @param loginBean
     */
    @Deprecated
    public void loginBack(final Activity activity, final LoginBean loginBean) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserInfo userInfo = new UserInfo();
                userInfo.setAccessToken(loginBean.getAccessToken());
                userInfo.setExtraData(loginBean.getExtraData());
                userInfo.setUserId(loginBean.getUserId());
                // Already on the UI thread, so runOnUiThread inside this call runs at once;
                // plugins therefore get onLogin twice, first with the UserInfo and then with the
                // map built from it.
                loginBack(activity, userInfo);
                PluginManager.getInstance().onLogin(activity, StrUtil.objectToMap(userInfo));
            }
        });
    }

    public void logout(final Activity activity, final CallBackListener callBackListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Order: project logout, plugin logout, then a statistics report if a role was
                // uploaded.
                project.logout(activity, callBackListener);
                PluginManager.getInstance().onLogout(activity);
                if (userUploadBean != null) {
                    JHADUser user = new JHADUser();
                    user.setUserId(project.getUserInfo().getUserId()); //用户ID
                    JHADRole role = new JHADRole();
                    role.setRoleLevel(userUploadBean.getRoleLevel() + "");
                    role.setRoleName(userUploadBean.getRoleName());
                    role.setServerId(userUploadBean.getServerId());
                    role.setServerName(userUploadBean.getServerName());
                    role.setRoleId(userUploadBean.getRoleId());
                    JHAnalysisCenter.onLogoutSuccess(activity, user, role);
                }
            }
        });
    }

    public void pay(final Activity activity, final OrderInfo orderInfo, final CallBackListener callBackListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Wraps the caller's listener so the order can be marked and passed to plugins
                // after the result arrives.
                project.pay(activity, orderInfo, new CallBackListener() {
                    @Override
                    public void onSuccess(Object o) {
                        // The caller is told first, so at that moment orderInfo still has its
                        // earlier paySuccess and payType values.
                        callBackListener.onSuccess(o);
                        orderInfo.setPaySuccess(true);

                        // The result is turned into a map and its payType is read; for example a
                        // result with payType "card" stores "card" in mPayType and in the order.
                        // Without that key, the order's payType is left as it was and mPayType
                        // keeps its earlier value.
                        if (ObjectUtils.objectToMap(o).get("payType") != null) {
                            mPayType = ObjectUtils.objectToMap(o).get("payType").toString();
                            orderInfo.setPayType(mPayType);

                        }
                        PluginManager.getInstance().onPay(activity, orderInfo);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callBackListener.onFailure(code, msg);
                        orderInfo.setPaySuccess(false);
                        // A failed order gets the remembered payType, or "" when none was ever
                        // recorded.
                        if (!StrUtil.isEmpty(mPayType)) {
                            orderInfo.setPayType(mPayType);

                        } else {
                            orderInfo.setPayType("");
                        }
                        PluginManager.getInstance().onPay(activity, orderInfo);
                    }
                });
            }
        });
    }

    /**
     * 支付，旧版本，转换为 OrderInfo 后处理
     *
     * @param activity
     * @param ordersBean
     * @param callBackListener
     */
    @Deprecated
    public void pay(final Activity activity, final OrdersBean ordersBean, final CallBackListener callBackListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the fields copied below are carried from the old OrdersBean; any other
                // OrderInfo field keeps its default.
                final OrderInfo orderInfo = new OrderInfo();
                orderInfo.setCurrency(ordersBean.getCpCurrency());
                orderInfo.setMoney(ordersBean.getCpMoney());
                orderInfo.setOrderNo(ordersBean.getCpOrderNo());
                orderInfo.setNotifyUrl(ordersBean.getNotifyUrl());
                orderInfo.setPayInfo(ordersBean.getPayInfo());
                orderInfo.setProductId(ordersBean.getProductId());
                orderInfo.setProductName(ordersBean.getProductName());
                orderInfo.setProductCount(ordersBean.getProductCount());
                orderInfo.setRoleId(ordersBean.getRoleId());
                orderInfo.setRoleName(ordersBean.getRoleName());
                orderInfo.setServerId(ordersBean.getServerId());
                orderInfo.setServerName(ordersBean.getServerName());

                // Already on the UI thread, so the nested pay runs at once; this listener just
                // passes the result on to the caller unchanged.
                pay(activity, orderInfo, new CallBackListener() {
                    @Override
                    public void onSuccess(Object o) {
                        callBackListener.onSuccess(o);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        callBackListener.onFailure(code, msg);
                    }
                });
            }
        });

    }

    public void exit(final Activity activity, final ExitCallBackLister exitCallBackLister) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Project exit runs before plugins get onExit.
                project.exit(activity, exitCallBackLister);
                PluginManager.getInstance().onExit(activity);
            }
        });
    }

    /**
     * 退出，旧版本
     *
     * @param activity
     * @param exitCallBackLister
     */
    @Deprecated
    public void exit(final Activity activity, final com.velvonex.junhaisdkapi.listener.ExitCallBackLister exitCallBackLister) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Converts the current exit callbacks to the old listener: onExitSuccess becomes
                // onExitDialogSuccess and onExitCancel becomes onExitDialogCancel, while
                // onNotExitDialog keeps its name.
                exit(activity, new ExitCallBackLister() {
                    @Override
                    public void onExitSuccess() {
                        exitCallBackLister.onExitDialogSuccess();
                    }

                    @Override
                    public void onExitCancel() {
                        exitCallBackLister.onExitDialogCancel();
                    }

                    @Override
                    public void onNotExitDialog() {
                        exitCallBackLister.onNotExitDialog();
                    }
                });
            }
        });
    }

    public void getPlayInfo(final Activity activity, final CallBackListener<PlayerBean> callBackListener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                project.getPlayInfo(activity, callBackListener);
            }
        });
    }

    @Deprecated
    public void setLogoutCallback(final CallBackListener<String> callback) {
        // Posts a task that calls setLogoutListener, which posts again; on the UI thread that
        // inner post runs at once.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLogoutListener(callback);
            }
        });
    }

    public void setLogoutListener(final CallBackListener<String> callback) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                project.setLogoutListener(callback);
            }
        });
    }

    public void setScreenImageBack(final Activity activity, final Bitmap bitmap) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                project.setScreenImageBack(activity, bitmap);
            }
        });
    }

    /**
     * Uses the activity stored by init, since no activity is passed in.
     */
    public void setScreenCapturer(final CallBackListener screenCapturer) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                project.setScreenCapturer(screenCapturer);
            }
        });
    }

    public void uploadUserData(final Activity activity, final UserUploadBean userUploadBeans) {
        //上传数据的时候先赋值给确定给H5统计的时候的各个值的data
        userUploadBean = userUploadBeans;
        // userUploadBean is assigned before this task is posted, so a logout or onDestroy that
        // runs before the task still reports the new role.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Action codes chosen below: 1 reports entering the game, 2 a created role, 3 a
                // role update.
                int action = userUploadBeans.getActionType();
                JHADUser user = new JHADUser();
                // The user ID comes from the project's current user info when the task runs, not
                // when the call is made.
                user.setUserId(project.getUserInfo().getUserId()); //用户ID
                JHADRole role = new JHADRole();
                role.setRoleLevel(userUploadBeans.getRoleLevel() + "");
                role.setRoleName(userUploadBeans.getRoleName());
                role.setServerId(userUploadBeans.getServerId());
                role.setServerName(userUploadBeans.getServerName());
                role.setRoleId(userUploadBeans.getRoleId());
                if (action == 1) {
                    JHAnalysisCenter.onEnterGame(activity, user, role);
                } else if (action == 3) {
                    JHAnalysisCenter.onRoleUpdate(activity, user, role);
                } else if (action == 2) {
                    JHAnalysisCenter.onCreateRole(activity, user, role);
                }
                // Other action types have no statistics report; the project still gets them.

                project.uploadUserData(activity, userUploadBeans);
            }
        });

    }

    /**
     * These getters answer on the caller's thread straight from the project, without posting.
     */
    public String getGameId(Context context) {
        return project.getGameId(context);
    }

    public String getChannelId(Context context) {
        return project.getChannelId(context);
    }

    public String getPackageId(Context context) {
        return project.getPackageId(context);
    }
}
