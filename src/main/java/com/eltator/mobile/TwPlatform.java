/*
 * Acts as the single facade a game calls into for the SDK: start-up, login and account switching,
 * payment, account binding, role data reporting, floating icon, notch handling and activity-result
 * routing. Almost every method checks a guard (fast-click timer, login uid, network or isAPPinit)
 * and then hands off to TwControlCenter, TwCallBack or a platform controller. twInitSDK must run
 * first: it builds the app info and then starts initialisation right away or once an advertising
 * id arrives, which is what later login calls rely on. State is shared through static flags
 * (CTRL_TYPE, GETORDER_STATU) and singleton fields that other SDK classes read and write.
 */
package com.eltator.mobile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.auth.api.Auth;
import com.eltator.mobile.activity.LoginGooglePlay;
import com.eltator.mobile.base.CommonFunctionUtils;
import com.eltator.mobile.base.TwAppInfo;
import com.eltator.mobile.billing.GooglePlay;
import com.eltator.mobile.camearAndphoto.CamearPhotoControl;
import com.eltator.mobile.custom.CustProgressDialog;
import com.eltator.mobile.custom.NoServiceTipsDialog;
import com.eltator.mobile.floatView.TwFloatView;
import com.eltator.mobile.haiwai.AdvertisingIdClient;
import com.eltator.mobile.haiwai.FaceBookControl;
import com.eltator.mobile.haiwai.FaceBookGameRequestDialog;
import com.eltator.mobile.haiwai.FaceBookShareControl;
import com.eltator.mobile.haiwai.FirebaseControl;
import com.eltator.mobile.haiwai.GaidListener;
import com.eltator.mobile.haiwai.GooglePlayControl;
import com.eltator.mobile.haiwai.TwCallBack;
import com.eltator.mobile.liuhai.NotchTools;
import com.eltator.mobile.liuhai.core.NotchProperty;
import com.eltator.mobile.liuhai.core.OnNotchCallBack;
import com.eltator.mobile.log.Log;
import com.eltator.mobile.net.model.InitInfo;
import com.eltator.mobile.net.model.TwPayParams;
import com.eltator.mobile.net.model.TwUserExtraData;
import com.eltator.mobile.net.status.TwBaseInfo;
import com.eltator.mobile.net.status.TwUserInfo;
import com.eltator.mobile.permission.PermissionApply;
import com.eltator.mobile.statistics.util.ToastUtils;
import com.eltator.mobile.statistics.util.Util;
import com.eltator.mobile.utils.ImageUtils;
import com.eltator.mobile.utils.IsFastClickUtils;
import com.eltator.mobile.utils.TwSPUtils;
import com.eltator.mobile.utils.UtilCom;

/**
 * Only one instance exists, reached through getInstance; its public fields such as isAPPinit,
 * mExtraData and iAutoLogincount act as process-wide state.
 */
public class TwPlatform {
    public static final int SCREEN_ORIENTATION_PORTRAIT = 0;
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;
    public static final int SCREEN_ORIENTATION_AUTO = 2;
    public static final int SCREEN_CAPTURE = 99;
    /**
     * Read by twOnActivityResult to choose which controller receives an activity result.
     * googlelogin sets it to CTRL_GOOGLELOGIN; the other values are compared against here but
     * assigned outside this class.
     */
    public static int CTRL_TYPE = -1;//区分 onActivityResult 回调来源的标志
    public static final int CTRL_PAY = 1;
    public static final int CTRL_LOGIN = 2;
    public static final int CTRL_FACEBOOK = 10;
    public static final int CTRL_FACEBOOK_GAMEREQUEST = 30;
    public static final int CTRL_GOOGLELOGIN = 11;
    public static int sdkType = 1;
    public static int tongJiType = 1;
    /**
     * Starts at 0, which differs from GETORDER_BEGIN, so the first twPay is accepted. twPay only
     * ever sets it to GETORDER_BEGIN, and a later payment is refused until its value is something
     * other than GETORDER_BEGIN again.
     */
    public static int GETORDER_STATU;//下单的状态   GETORDER_BEGIN 下单开始   GETORDER_END下单结束
    /**
     * Its initial -2 matches none of PAY_BEGIN or PAY_END; this class never reads it.
     */
    public static int PAY_STUTE = -2;//支付的状态   PAY_BEGIN 支付开始   PAY_END支付结束
    public static final int GETORDER_BEGIN = 3;
    public static final int GETORDER_END = 4;
    public static final int PAY_BEGIN = 5;
    public static final int PAY_END = 6;
    /**
     * These three request codes are compared against CTRL_TYPE, not against requestCode, when
     * twOnActivityResult routes camera and gallery results.
     */
    public static final int CODE_CAMERA_REQUEST = 21;
    public static final int CODE_GALLERY_REQUEST = 22;
    public static final int CODE_RESULT_REQUEST = 23;
    public static String QH_SUBJECT = "QH_SUBJECT";
    public static String TW_SUBJECT = "TW_SUBJECT";

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static TwPlatform commplatform;
    private boolean isFaceBook = false;
    private Dialog mDialog = null;
    private String version = "this SDK version is V1.0.5";
    public TwUserExtraData mExtraData = new TwUserExtraData();
    public boolean isOpenFloatView = false;
    private String TAG = "Twplatform";

    /**
     * Gates chooselogin and switchAccount: while false they start initialisation again instead of
     * logging in. twOnDestroy sets it back to false; this class never sets it to true.
     */
    public boolean isAPPinit = false;
    public boolean isEventTrack = true;
    public int giftLevel = 1;
    /**
     * Public switches for other SDK code; this class only declares them.
     */
    public boolean isOpenAppsFLyer = true;
    private TwPlatform() {
    }

    /**
     * Builds the instance on the first call and returns the same object afterwards; the
     * constructor is private, so this is the only way to get one.
     */
    public static TwPlatform getInstance() {
        if (commplatform == null) {
            commplatform = new TwPlatform();
        }
        return commplatform;
    }

    /**
     * 初始化Facebook,游戏第一个Activity的onCreat()方法中调用
     *
     * @param activity
     */
    public void twInitFacebook(Activity activity) {
        FaceBookControl.getInstance().initFaceBook(activity);
    }

    public boolean isFaceBook() {
        return isFaceBook;
    }

    public void setFaceBook(boolean isFb) {
        this.isFaceBook = isFb;
    }

    /**
     * 事件上报，无法用twControlCenter调用，提供的接口
     *
     * @param activity
     * @param eventType
     */
    public void sdkEventTrack(Activity activity, String eventType) {
        TwControlCenter.getInstance().eventTrack(activity, eventType);
    }

    /**
     * TW集成到应用中的初始化方法
     *
     * @param activity Activity
     */
    public void twInitSDK(Activity activity, TwCallBack.TwCallBackListener listener) {
        // App info must be registered with TwControlCenter first, because showDialog and the init
        // path below both go through that control center.
        initAppInfo(activity);
        if (isShowForActivity(activity)) {
            showDialog(activity);
        }
        // Kept in the loginGooglePlay field; later sign-in code reaches Google through
        // LoginGooglePlay.getInstance() and its static methods.
        loginGooglePlay = new LoginGooglePlay(activity);
        if (!LoginGooglePlay.googleserviceFlag) {
            UtilCom.setIMEI(activity);
        }
        TwCallBack.getInstance().setEltatorCallback(activity, listener);
        UtilCom.setIsOpenBuglyLog(false);
        GooglePlay.getInstance().initGoogle(activity);

        ImageUtils.setImageFilePath(activity);
        TwBaseInfo.paramOut();
        // Without Google services the TW subject is blocked by a dialog that exits the app, and
        // the QH subject initialises at once. With Google services, init waits for the advertising
        // id unless one is already cached, so waitGaidInitSDK runs exactly once on each path.
        if (!LoginGooglePlay.googleserviceFlag) {
            if (TW_SUBJECT.equals(getSdkSubject())) {
                forbidEnterGame(activity);
                return;
            }
            waitGaidInitSDK(activity);
        } else {
            if (!TextUtils.isEmpty(UtilCom.getGaid())) {
                waitGaidInitSDK(activity);
            } else {
                // Init is deferred into this callback, so nothing in waitGaidInitSDK runs until
                // the advertising id lookup reports back, whatever id it returns.
                AdvertisingIdClient.doInitGoogleAdId(new GaidListener() {
                    @Override
                    public void getGaid(String gaid) {
                        waitGaidInitSDK(activity);
                    }
                });
            }
        }

    }

    /***
     * 获取sdk的区分标识
     * @return
     */
    public String getSdkSubject() {
        // Maps a build flavor name to one of the two subject strings. With the literal set to
        // qianhongh5 the switch yields QH_SUBJECT; eltator or twdhc would yield TW_SUBJECT, which
        // changes the branches taken in twInitSDK and chooselogin. An unknown flavor logs an error
        // and keeps QH_SUBJECT.
        String subject = TwPlatform.QH_SUBJECT;
        String flavor = "qianhongh5";

        switch (flavor) {
            case "eltator":
            case "twdhc":
                subject = TwPlatform.TW_SUBJECT;
                break;
            case "qianhong":
            case "qianhongh5":
                subject = TwPlatform.QH_SUBJECT;
                break;
            default:
                Log.d("flavor config error");
                break;
        }
        return subject;
    }

    /**
     * 提示页面
     *
     * @param activity
     */
    public void forbidEnterGame(Activity activity) {
        // The only way out of the dialog is its button, which dismisses it, finishes the activity
        // and then kills the process, so the game never continues past this point.
        final NoServiceTipsDialog dialog = NoServiceTipsDialog.getInstance(activity);
        dialog.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        });
        dialog.show();
    }

    /**
     * Exact match on the fully qualified class name, so a subclass or renamed activity gets no
     * progress dialog.
     */
    private boolean isShowForActivity(Activity activity) {
        String activityName = activity.getClass().getName();
        return ("game.tplay.com.tw_oversea_sdk_dev.QHMainActivity".equals(activityName)
                || "game.tplay.com.tw_oversea_sdk_dev.TWMainActivity".equals(activityName)
                || "game.tplay.com.tw_oversea_sdk_dev.QHWebMainActivity".equals(activityName));
    }

    /**
     * The dialog is handed to TwControlCenter before showDialog is called, because the control
     * center shows, and presumably later dismisses, the instance it holds.
     */
    private void showDialog(final Activity activity) {
        CustProgressDialog dialog = new CustProgressDialog(activity, UtilCom.getIdByName("style", "tw_LoginDialog"),
                activity.getString(UtilCom.getIdByName("string", "tw_progress_wait")), true);
        TwControlCenter.getInstance().setmDialog(dialog);
        TwControlCenter.getInstance().showDialog();
    }

    /**
     * Starts login control, logs and tracks the install event, then runs the control-center init;
     * reached from twInitSDK either directly or from the advertising-id callback.
     */
    public void waitGaidInitSDK(Activity activity) {
        TwLoginControl.getInstance().init(activity);
        TwControlCenter.getInstance().uploadLog("initGoogle");
        TwControlCenter.getInstance().eventTrack(activity, "install");
        TwControlCenter.getInstance().doInit(activity);
    }

    /**
     * 游戏登录
     *
     * @param activity
     */
    public void gameLogin(Activity activity) {
        // Both saved account and password must be non-empty for a silent login; if either is
        // missing, a quick registration is started instead.
        String account = ImageUtils.getStringKeyForValue(activity, "eltator_account");
        String password = ImageUtils.getStringKeyForValue(activity, "eltator_password");
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            TwControlCenter.getInstance().userAutologin(activity, account, password, true);
        } else {
            TwControlCenter.getInstance().fastRegister();
        }
    }

    /**
     * 设置登录账号类型（1:手机号码，2:email,3:Facebook 4: Google）
     *
     * @param activity
     * @param loginType
     */
    public void setLoginType(Activity activity, String loginType) {
        // The stored value is read back in chooselogin as eltator_type to pick the auto-login
        // route: 1 or 2 uses saved credentials, 3 Facebook, 4 Google, anything else shows the
        // login dialog.
        ImageUtils.setSharePreferences(activity, "eltator_type", loginType);
    }

    /**
     * 设置立即好评功能显示的类型
     */
    public void setLijihaopingType(Activity activity, String liji) {
        ImageUtils.setSharePreferences(activity, "share_liji_haoping", liji);
    }

    public void initAppInfo(Activity activity) {
        TwAppInfo info = new TwAppInfo();
        info.setActivity(activity);
        info.setCtx(activity);
        // String concatenation turns the int app id into text. For the string values, a null
        // result would be stored as the text null, not as a null reference.
        info.setAppId(Util.getIntFromMetaData(activity, "TPLAY_APP_ID") + "");
        info.setAppKey(Util.getStringFromMetaData(activity, "TPLAY_APP_KEY") + "");
        info.setSdkVersion(Util.getStringFromMetaData(activity, "BUGLY_APP_VERSION") + "");
        TwControlCenter.getInstance().init(info);
    }

    /**
     * 设置屏幕方向
     */
    public void twSetScreenOrientation(int orientation) {
        TwControlCenter.getInstance().setScreenOrientation(orientation);
    }

    /**
     * 调用支付接口
     *
     * @param activity
     * @param payParams
     */
    public void twPay(Activity activity, TwPayParams payParams) {
        // Two taps within 1000 ms show the do-not-order toast and return without reporting any pay
        // result to the game.
        if (IsFastClickUtils.isFastClick(1000)) {
            ToastUtils.toastShow(activity, activity.getString(UtilCom.getIdByName(activity, "string", "tw_donot_order")));
            return;
        }
        // An empty uid means nobody is logged in, so the game receives pay result -62 and no order
        // is created.
        if (TextUtils.isEmpty(TwUserInfo.getInstance().getUid())) {//未登录
            ToastUtils.toastShow(activity, activity.getString(UtilCom.getIdByName(activity, "string", "tw_please_login")));
            TwCallBack.getInstance().getCallBackListener().onPayResult(-62);
        } else {
            payParams.setUserName(TwUserInfo.getInstance().getUserName());
            payParams.setGameId(TwBaseInfo.gAppId);
            payParams.setPlat("Android");
            // Example: GETORDER_STATU is 0 on the first call, so it becomes 3 (GETORDER_BEGIN) and
            // doPay runs; a second call while it is still 3 shows the toast and reports -62.
            if (GETORDER_STATU != GETORDER_BEGIN) {//下单结束支付
                GETORDER_STATU = GETORDER_BEGIN;
                TwCallBack.getInstance().doPay(activity, payParams);
            } else {
                ToastUtils.toastShow(activity, activity.getString(UtilCom.getIdByName(activity, "string", "tw_donot_order")));
                TwCallBack.getInstance().getCallBackListener().onPayResult(-62);
            }
            android.util.Log.i("eltator", "productId  :  " + payParams.getProductId() + " roleId :" + payParams.getRoleId() + " roleName : " + payParams.getRoleName());
        }
    }

    /**
     * 登出
     *
     * @param activity
     */
    public void twLogout(Activity activity) {
        android.util.Log.v("twplatform", "twLogout  ");
        TwCallBack.getInstance().logout(activity);
    }

    public void clearLoginStatus(Activity activity) {
        TwCallBack.getInstance().clearLoginStatus(activity);
    }

    /**
     * 登出
     *
     * @param activity
     * @param callback
     */
    public void twLogout(Context activity, EltaTorCallBackListener.OnCallbackListener callback) {
        TwControlCenter.getInstance().logout(activity, callback);
    }

    public void twRegister(Context activity) {
        TwControlCenter.getInstance().register(activity);
    }

    /**
     * 是否已经自动登录
     *
     * @param activity
     * @return
     */
    public boolean twIsAutoLogin(Context activity) {
        return TwControlCenter.getInstance().isAutoLogin(activity);
    }

    /**
     * Counts auto-login attempts made through chooselogin; after two, further automatic calls fall
     * through to the manual login dialog. Nothing in this class resets it.
     */
    public int iAutoLogincount = 0;//判断游戏暂离调用登陆方法是自动登陆

    public void chooselogin(final Activity context, final boolean isAutoLogin) {
        // The 300 ms fast-click guard only stops automatic calls; a manual call passes through
        // even when repeated quickly.
        if (IsFastClickUtils.isFastClick(300)) {
            if (isAutoLogin) {//目前暂离自动登录的时候调用此方法
                android.util.Log.e(TAG, "多次点击，返回...................");
                return;
            }
        }
        // Before init has completed the login flow is not started; without Google services the
        // exit dialog is shown, otherwise a toast appears and doInit runs again.
        if (isAPPinit) {
            if (context != null) {
                // All work after this point is posted to the UI thread; the activity is first
                // written into the shared app info and control center so later dialogs attach to
                // the current activity.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UtilCom.getInfo().setActivity(context);
                        UtilCom.getInfo().setCtx(context);
                        TwControlCenter.getInstance().setContext(context);
                        // If a required permission is missing, the permission request starts and
                        // login stops; the caller has to call chooselogin again afterwards.
                        if (!PermissionApply.getInstance().checkSdkMustPermission(context)) {
                            PermissionApply.getInstance().checkAll(context);
                            return;
                        }
                        if (UtilCom.getInfo() != null) {
                            TwControlCenter.getInstance().eventTrack(context, "page_plat_success");
                            if (Util.isFastDoubleClick(context)) {
                                return;
                            }
                            if (!CommonFunctionUtils.isNetWorkAvailable(context)) {
                                return;
                            }
                            // For the QH subject the previous login state is cleared before any
                            // new login starts.
                            if (TwPlatform.QH_SUBJECT.equals(TwPlatform.getInstance().getSdkSubject())) {
                                clearLoginStatus(context);
                            }
                            // Example: with isAutoLogin true and iAutoLogincount 0 or 1, the
                            // counter is incremented and the saved login type chooses the route;
                            // on a third automatic call the count is 2 and the manual dialog is
                            // shown.
                            if (isAutoLogin && iAutoLogincount < 2) { // 自动登录（上次登录类型）
                                iAutoLogincount = iAutoLogincount + 1;
                                String eltatorType = ImageUtils.getStringKeyForValue(context, "eltator_type");//取最近一次登录类型：1号码登录 2邮箱登录 3：facebook 4：google
                                // Types 1 and 2 share one path: saved account plus password gives
                                // a silent login, otherwise the manual dialog. Any exception from
                                // that path is printed and swallowed.
                                if (eltatorType.equals("1") || eltatorType.equals("2")) {
                                    String name = TwControlCenter.getInstance().getAccount(context);
                                    String password = ImageUtils.getStringKeyForValue(context, "eltator_password");
                                    try {
                                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
                                            TwControlCenter.getInstance().userAutologin(context, name, password, true);
                                        } else {
                                            showTwChooseLoginDialog(context);
                                        }
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                } else if (eltatorType.equals("3")) {
                                    // The createAccount flag is set to 1 for auto-login through
                                    // Facebook or Google; the bind methods set it to 0 before the
                                    // same login calls.
                                    TwBaseInfo.createAccount = "1";
                                    FaceBookControl.getInstance().loginFacebook(false);
                                } else if (eltatorType.equals("4")) {
                                    // loginCount on the Google controller is zeroed before each
                                    // fresh Google login here and in bindGoogle.
                                    GooglePlayControl.getInstance().loginCount = 0;
                                    TwBaseInfo.createAccount = "1";
                                    googlelogin(false);
                                } else {
                                    // Uses the activity stored in the shared app info, which the
                                    // first lines of this runnable set to the current context.
                                    showTwChooseLoginDialog(UtilCom.getInfo().getActivity());
                                }
                            } else {//自动登录失败 显示登录选中
                                showTwChooseLoginDialog(UtilCom.getInfo().getActivity());
                            }
                        }
                    }
                });
            } else {
                Log.i(TAG, "chooselogin content null");
            }
        } else {
            if (!LoginGooglePlay.googleserviceFlag) {
                forbidEnterGame(context);
                return;
            }
            ToastUtils.toastShow(context, context.getString(UtilCom.getIdByName(context, "string", "tw_init_tip")));
            TwControlCenter.getInstance().doInit(context);
        }
    }

    /**
     * Returns quietly on a null activity; otherwise it goes straight to twLogin, which runs the
     * SDK login flow.
     */
    public void showTwChooseLoginDialog(Activity activity) {
        if (activity == null) return;
        TwPlatform.getInstance().twLogin(activity);
    }

    /**
     * Sets CTRL_TYPE first so the sign-in result coming back through twOnActivityResult is routed
     * to the Google controller. The floating icon is torn down before the login UI appears.
     */
    public void googlelogin(final boolean isAuto) {
        CTRL_TYPE = CTRL_GOOGLELOGIN;
        if (TwFloatView.getInstance() != null)
            TwFloatView.getInstance().onDestroyFloatView();
        // An automatic call reuses the stored Google uid and token; if either is empty it falls
        // back to the interactive sign-in, the same as a non-automatic call.
        if (isAuto) {
            String uid = ImageUtils.getStringKeyForValue(UtilCom.getInfo().getActivity(), "eltator_google_uid");
            String idToken = ImageUtils.getStringKeyForValue(UtilCom.getInfo().getActivity(), "eltator_google_token");
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(idToken)) {
                LoginGooglePlay.getInstance().login();
            } else {
                GooglePlayControl.getInstance().autoLogin(uid, idToken);
            }
        } else {
            LoginGooglePlay.getInstance().login();
        }

    }

    LoginGooglePlay loginGooglePlay;

    /**
     * Same 300 ms guard and uninitialised fallback as chooselogin, but the guard applies to every
     * call and the switch is delegated to TwCallBack.
     */
    public void switchAccount(Activity context) {
        if (IsFastClickUtils.isFastClick(300)) {
            android.util.Log.e(TAG, "多次点击，返回...................");
            return;
        }
        if (isAPPinit) {
            TwCallBack.getInstance().onSwitchAccountResult(context);
        } else {
            if (!LoginGooglePlay.googleserviceFlag) {
                forbidEnterGame(context);
                return;
            }
            ToastUtils.toastShow(context, context.getString(UtilCom.getIdByName(context, "string", "tw_init_tip")));
            TwControlCenter.getInstance().doInit(context);
        }

    }

    public void twLogin(Activity activity) {
        // Returns silently when there is no network, before the null-activity check below.
        if (!CommonFunctionUtils.isNetWorkAvailable(activity)) return;
        if (activity == null) {
            android.util.Log.e(TAG, "activity. null");
            return;
        }
        TwCallBack.getInstance().eltatorLogin(activity);
    }

    public void twFBsharelink(Activity activity, String title, String des, String url) {
        FaceBookShareControl.getInstance().sharelink(activity, title, des, url);

    }

    public void showFacebookGroup() {
        TwControlCenter.getInstance().requestFacebookGroup();
    }


    public void twEnterForgetPwdCenter(Context activity) {
        TwControlCenter.getInstance().enterForgetPwAccountCenter(activity);
    }

    /**
     * mExtraData is replaced on every call, but the role data is only persisted and reported when
     * a user uid exists.
     */
    public void twSubmitExtendData(TwUserExtraData extraData) {
        mExtraData = extraData;
        if (!TextUtils.isEmpty(TwUserInfo.getInstance().getUid())) {
            Log.i("eltator", "dataType : " + extraData.getDataType());
            // A null role id or name, or a server id of 0, removes the stored key instead of
            // writing it, so stale values from a previous role do not remain.
            if (extraData.getRoleId() != null) {
                TwSPUtils.put(TwBaseInfo.gContext.getApplicationContext(), "roleId", extraData.getRoleId());
            } else {
                TwSPUtils.remove(TwBaseInfo.gContext.getApplicationContext(), "roleId");
            }
            if (extraData.getRoleName() != null) {
                TwSPUtils.put(TwBaseInfo.gContext.getApplicationContext(), "roleName", extraData.getRoleName());
            } else {
                TwSPUtils.remove(TwBaseInfo.gContext.getApplicationContext(), "roleName");
            }
            if (extraData.getServerId() != 0) {
                TwSPUtils.put(TwBaseInfo.gContext.getApplicationContext(), "serverId", extraData.getServerId());
            } else {
                TwSPUtils.remove(TwBaseInfo.gContext.getApplicationContext(), "serverId");
            }
            if (extraData.getServerName() != null) {
                TwSPUtils.put(TwBaseInfo.gContext.getApplicationContext(), "serverName", extraData.getServerName());
            } else {
                TwSPUtils.remove(TwBaseInfo.gContext.getApplicationContext(), "serverName");
            }
            TwControlCenter.getInstance().upDataToServer(extraData.getDataType(), TwBaseInfo.gAppId, "1", extraData.getServerId(),
                    extraData.getServerName(), TwUserInfo.getInstance().getUid(), extraData.getRoleId(), extraData.getRoleName(),
                    extraData.getRoleLevel(), extraData.getMoneyNum());
            // Data type 3 also triggers the asynchronous in-app purchase consumption on
            // GooglePlay.
            if (extraData.getDataType() == 3) {
                GooglePlay.getInstance().consumeAsyncInApp();
            }
            FirebaseControl.getInstance().setUserId(TwUserInfo.getInstance().getUid());
            FirebaseControl.getInstance().setUserProperty("roleid", extraData.getRoleId());
            FirebaseControl.getInstance().setUserProperty("rolename", extraData.getRoleName());
            // Concatenating with an empty string turns the role level into text, because user
            // properties are set as strings here.
            FirebaseControl.getInstance().setUserProperty("rolelevel", "" + extraData.getRoleLevel());
        }

    }


    /**
     * 礼包中心
     */
    public void showGiftCenter() {
        TwControlCenter.getInstance().showGiftCenter();
    }

    /**
     * facebook社区中心
     */
    public void showFacebookSocial() {
        // Opens the Facebook page only when init data has arrived and carries a non-empty URL;
        // otherwise the call does nothing.
        if (InitInfo.getInstance().data != null && !TextUtils.isEmpty(InitInfo.getInstance().data.getFb_url())) {
            TwControlCenter.getInstance().showWebCommon(InitInfo.getInstance().data.getFb_url());
        }
    }

    /**
     * 用户中心
     *
     * @param context
     */
    public void showUserCenter(final Activity context) {
        // Fast-click and null guards run on the caller's thread; the login check and the centre
        // itself run on the UI thread, and a logged-out user only gets a toast.
        if (IsFastClickUtils.isFastClick(300)) {
            android.util.Log.e(TAG, "多次点击，返回...................");
            return;
        }
        if (context == null) {
            android.util.Log.e(TAG, "context. null");
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(TwUserInfo.getInstance().getUid())) {
                    ToastUtils.toastShow(context, context.getString(UtilCom.getIdByName(context, "string", "tw_please_login")));
                } else {
                    TwControlCenter.getInstance().showUserCenter(context);
                }
            }
        });
    }

    /**
     * 客服中心
     *
     * @param context
     */
    public void showCustomerService(final Activity context) {

        // Same guard sequence as showUserCenter, ending in the customer service screen instead.
        if (IsFastClickUtils.isFastClick(300)) {
            android.util.Log.e(TAG, "多次点击，返回...................");
            return;
        }
        if (context == null) {
            android.util.Log.e(TAG, "context. null");
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(TwUserInfo.getInstance().getUid())) {
                    ToastUtils.toastShow(context, context.getString(UtilCom.getIdByName(context, "string", "tw_please_login")));
                } else {
                    TwControlCenter.getInstance().showKF(context);
                }
            }
        });
    }

    /**
     * 绑定Facebook
     *
     * @param activity
     */
    public void bindFaceBook(Activity activity) {
        // The login method is inferred from the user name: example, uid 123 with name google123
        // means a Google account and fb123 a Facebook account, and both block binding with a
        // toast.
        String myName = TwUserInfo.getInstance().getUserName();//根据规则判断账号的登陆方式
        if (("google" + TwUserInfo.getInstance().getUid()).equals(myName)) {
            ToastUtils.toastShow(activity, "该账号已绑定google");
            return;
        } else if (("fb" + TwUserInfo.getInstance().getUid()).equals(myName)) {
            ToastUtils.toastShow(activity, "该账号已绑定facebook");
            return;
        }
        // The Facebook session is logged out, the login dialog fragment removed and createAccount
        // set to 0 before the login runs, so the result is treated as a bind rather than a new
        // account.
        FaceBookControl.getInstance().facebookLogout();//先注销，然后走登陆方法
        TwControlCenter.getInstance().removeFragment(activity, "twLoginDialog");
        TwBaseInfo.createAccount = "0";
        FaceBookControl.getInstance().loginFacebook(false);
        TwControlCenter.getInstance().eventTrack(UtilCom.getInfo().getActivity(), "button_fb");
    }

    public void checkBindInfo() {
        TwControlCenter.getInstance().checkBindInfo();
    }
    /**
     * Uses the same user-name check as bindFaceBook before starting a Google login for binding.
     */
    public void bindGoogle(Activity activity) {
        String myName = TwUserInfo.getInstance().getUserName();//根据规则判断账号的登陆方式
        if (("google" + TwUserInfo.getInstance().getUid()).equals(myName)) {
            ToastUtils.toastShow(activity, "该账号已绑定google");
            return;
        } else if (("fb" + TwUserInfo.getInstance().getUid()).equals(myName)) {
            ToastUtils.toastShow(activity, "该账号已绑定facebook");
            return;
        }
        // A failure in sign-out is printed and ignored, so the bind login still goes ahead.
        try {
            LoginGooglePlay.signOut();
            GooglePlayControl.getInstance().loginCount = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        TwControlCenter.getInstance().removeFragment(activity, "twLoginDialog");
        TwBaseInfo.createAccount = "0";
        TwPlatform.getInstance().googlelogin(false);
        TwControlCenter.getInstance().eventTrack(UtilCom.getInfo().getActivity(), "button_gg");
    }

    /**
     * 绑定账号
     *
     * @param activity
     */
    public void showPlatAccount(final Activity activity) {
        // After the same user-name check, accounts not yet linked to Google or Facebook go to the
        // account upgrade screen.
        String myName = TwUserInfo.getInstance().getUserName();//根据规则判断账号的登陆方式
        if (("google" + TwUserInfo.getInstance().getUid()).equals(myName)) {
            ToastUtils.toastShow(activity, "该账号已绑定google");
            return;
        } else if (("fb" + TwUserInfo.getInstance().getUid()).equals(myName)) {
            ToastUtils.toastShow(activity, "该账号已绑定facebook");
            return;
        }
        TwControlCenter.getInstance().enterAccountUpgrade(activity);
    }

    public void fhwf_openGpShop(Activity activity) {
        TwControlCenter.getInstance().openGpShop(activity);
    }


    /**
     * 启动浮标
     */
    public void startFloatViewService(final Activity context) {
        // Posted to the UI thread because the floating icon is a view added from the activity.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TwFloatView.getInstance().startFloatView(context);
            }
        });

    }

    /**
     * 销毁浮标数据
     */
    public void twOnDestroy(Activity activity) {
        // Besides releasing the floating icon and billing, isAPPinit is cleared, so later login or
        // switch calls re-run initialisation.
        TwFloatView.getInstance().onDestroyFloatView();
        GooglePlay.getInstance().onDestroy(activity);
        getInstance().isAPPinit = false;
    }

    /**
     * These lifecycle hooks have empty bodies and can be called at any time without effect.
     */
    public void twOnStop() {

    }

    public void twOnRestart() {

    }

    public void twOnNewIntent(Intent intent) {

    }

    public void twOnConfigurationChanged(Configuration conf) {

    }

    public void twOnPause(Activity activity) {

    }

    public void twOnResume(Activity activity) {

    }

    public void twOnSaveInstanceState(Bundle outState) {

    }

    public boolean isHaveLiuHai = false;

    /**
     * The flag chooses between full-screen modes: true uses the status-bar area for notch screens
     * with a callback that only logs; false applies full screen without it.
     */
    public void setLiuHai(Activity activity, boolean iHave) {
        isHaveLiuHai = iHave;
        if (isHaveLiuHai) {
            NotchTools.getFullScreenTools().fullScreenUseStatusForActivityOnCreate(activity, new OnNotchCallBack() {
                @Override
                public void onNotchPropertyCallback(NotchProperty notchProperty) {
                    android.util.Log.v(TAG, "iHave true onNotchPropertyCallback");
                }
            });


        } else {
            android.util.Log.v(TAG, "iHave false onNotchPropertyCallback");
            NotchTools.getFullScreenTools().fullScreenDontUseStatusForActivityOnCreate(activity);
        }
    }

    /**
     * Window focus is passed as the notch flag, so gaining focus applies the notch mode and losing
     * it applies the other.
     */
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        setLiuHai(activity, hasFocus);
    }

    public void twOnActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("eltator", "twOnActivityResult");
        Log.i("eltator", "CTRL_TYPE : " + CTRL_TYPE);
        // Branches are tested in order, so while CTRL_TYPE is CTRL_PAY every result is ignored,
        // even one with requestCode 9001.
        if (CTRL_TYPE == CTRL_PAY) {
            //支付结果不在此处理
        } else if (CTRL_TYPE == CTRL_GOOGLELOGIN || requestCode == 9001) {
            GooglePlayControl.getInstance().handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(data));
        } else if (CTRL_TYPE == CTRL_FACEBOOK) {
            FaceBookControl.getInstance().setFacebookCallBack(requestCode, resultCode, data);
        } else if (CTRL_TYPE == CODE_CAMERA_REQUEST || CTRL_TYPE == CODE_GALLERY_REQUEST || CTRL_TYPE == CODE_RESULT_REQUEST) {
            CamearPhotoControl.getInstance().onActivityResult(requestCode, resultCode, data);
        } else if (CTRL_TYPE == CTRL_FACEBOOK_GAMEREQUEST) {
            // The game-request result is delivered only when that dialog has created a callback
            // manager; otherwise it is dropped.
            if (FaceBookGameRequestDialog.getInstance().callbackManager != null)
                FaceBookGameRequestDialog.getInstance().callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Writes the hard-coded version text to the log under the version tag.
     */
    public void twPrintVersion() {
        Log.i("version", version);
    }
}
