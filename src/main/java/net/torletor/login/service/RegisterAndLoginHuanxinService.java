/*
 * Background service that, for the current user, registers a Huanxin account, logs into Easemob
 * chat and checks for a forced app update. onCreate reads the user id and builds the downloader;
 * onStartCommand starts registration and the update check only when that id is non-empty. A
 * registration callback of onEmpty or error code 1 leads to login; other registration errors and
 * every login failure go through retry. retry shares one attempt counter across both steps. A
 * successful login broadcasts "net.torletor.huanxin.login.ok" and stops the service, and onDestroy
 * drops any pending retries.
 */
package net.torletor.login.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

import net.torletor.TorletorApplication;
import net.torletor.base.controller.common.BeanResultCallback;
import net.torletor.base.model.ResultBean;
import net.torletor.base.utils.AppVersionUtils;
import net.torletor.base.utils.LogUtils;
import net.torletor.base.utils.NetworkUtils;
import net.torletor.friendcircle.utils.DemoHelper;
import net.torletor.login.controller.LoginTaskController;
import net.torletor.mine.model.VersionInfo;
import net.torletor.mine.util.ApkDownloader;

public class RegisterAndLoginHuanxinService extends Service {

    /**
     * Read once in onCreate, so every start command during this service's lifetime uses the same
     * user.
     */
    private String userId;
    private DownloadManager downloadManager;
    /**
     * Queues the apk download when checkAppUpdate finds a required newer version.
     */
    ApkDownloader updateChecker;
    private static final int MAX_ATTEMPTS = 3;
    private static final long RETRY_DELAY_MS = 5000;
    /**
     * Created without a Looper argument, so it binds to the thread constructing the service and
     * retried steps run there.
     */
    private final Handler retryHandler = new Handler();
    /**
     * Shared by registration and login retries and never reset, so failures in both steps add up
     * toward MAX_ATTEMPTS.
     */
    private int attempts;

    public RegisterAndLoginHuanxinService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        userId = TorletorApplication.getInstance().getCurrentUserId();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        updateChecker = new ApkDownloader(downloadManager);
        LogUtils.error(RegisterAndLoginHuanxinService.class.getSimpleName(), "RegisterService Start! -> login, userId:" + userId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null or empty user id nothing is started, and the service is not stopped here
        // either.
        if (!TextUtils.isEmpty(userId)) {
            registerUser(userId);
            checkAppUpdate();
            LogUtils.error(RegisterAndLoginHuanxinService.class.getSimpleName(), "onStartCommand");
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 检查应用版本并下载 .apk
     */
    private void checkAppUpdate() {
        LoginTaskController.fetchVersionInfo(new BeanResultCallback<ResultBean<VersionInfo>>() {
            @Override
            public void handleResult(ResultBean<VersionInfo> resultList) {
                if (resultList != null) {
                    if (NetworkUtils.isWifiConnected(RegisterAndLoginHuanxinService.this)) {
                        LogUtils.error(RegisterAndLoginHuanxinService.class.getSimpleName(), "yea,this is wifi!");
                    }
                    // Downloads only when data is present, must is true, the server versionCode
                    // exceeds the installed one and Wi-Fi is connected. For example, installed 12
                    // and server 13 with must true on Wi-Fi downloads; the same with must false
                    // does nothing.
                    if (resultList.data != null && resultList.data.must && resultList.data.versionCode > AppVersionUtils.getVersionCode(RegisterAndLoginHuanxinService.this) && NetworkUtils.isWifiConnected(RegisterAndLoginHuanxinService.this)) {
                        updateChecker.downloadApk(RegisterAndLoginHuanxinService.this, resultList.data.downloadUrl);
                        // CommonService is started only after the download has been queued.
                        startService(new Intent(RegisterAndLoginHuanxinService.this, CommonService.class));
                    }
                }
            }
        });
    }

    final void registerUser(String userId) {
        LoginTaskController.registerHuanxinUser(userId, new BeanResultCallback<ResultBean<Object>>() {

            // A non-empty result triggers nothing; only onEmpty and onFailure move the flow on.
            @Override
            public void handleResult(ResultBean<Object> result) {
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // onEmpty is treated as a successful registration and goes straight to login.
                LogUtils.error("register success  login in : " + userId);
                loginHuanxin(userId);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Error code 1 skips further registration and logs in directly; any other code
                // schedules another registration attempt.
                if (errorCode == 1) {
                    LogUtils.error("error code =" + errorCode + " login in : " + userId);
                    loginHuanxin(userId);
                } else {
                    LogUtils.error("error code =" + errorCode + " register again : " + userId);
                    retry(new Runnable() {
                        @Override
                        public void run() {
                            registerUser(userId);
                        }
                    });
                }
            }
        });
    }


    final void notifyLoginSucceeded() {
        sendBroadcast(new Intent("net.torletor.huanxin.login.ok"));
        // Stopping after the broadcast ends the service once its work is done.
        stopSelf();
    }

    final void loginHuanxin(final String userId) {

        // The user id serves as both the username and the password.
        EMChatManager.getInstance().login(userId, userId, new EMCallBack() {

            @Override
            public void onSuccess() {
                DemoHelper.getInstance().setCurrentUserName(userId);
                // 注册群组和联系人监听
                DemoHelper.getInstance().registerGroupAndContactListener();
                try {
                    // If loading groups or conversations throws, the whole login is retried and no
                    // success broadcast is sent.
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();
                    notifyLoginSucceeded();
                } catch (Exception e) {
                    LogUtils.error(RegisterAndLoginHuanxinService.class.getSimpleName(), e.toString());
                    retryLogin(userId);
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                LogUtils.error(RegisterAndLoginHuanxinService.class.getSimpleName(), message);
                // Login errors share the retry counter with registration failures.
                retryLogin(userId);
            }
        });

    }

    final void retryLogin(final String userId) {
        retry(new Runnable() {
            @Override
            public void run() {
                loginHuanxin(userId);
            }
        });
    }

    /** Runs the step again after a growing delay; after MAX_ATTEMPTS tries the service gives up and stops. */
    final void retry(Runnable step) {
        // The pre-increment makes the delay grow with each try: attempts 1 waits 5000 ms, attempts
        // 2 waits 10000 ms, and attempts 3 fails the check and stops the service. So at most two
        // retries are ever scheduled.
        if (++attempts < MAX_ATTEMPTS) {
            retryHandler.postDelayed(step, RETRY_DELAY_MS * attempts);
        } else {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending retry, so no register or login step runs after the
        // service is destroyed.
        retryHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

}
