/*
 * Sets up process-wide services when the app starts and holds state shared across the app.
 * onCreate installs the crash handler, initializes WebImageView, configures the shared ImageLoader
 * with memory and disk caching and a BackendImageDownloader, then initializes DemoHelper. The
 * class also keeps the static instance, the current user and the online-login flag; getInstance
 * returns null until onCreate has stored the instance.
 */
package net.torletor;

import android.app.Application;
import android.os.Environment;
import android.util.Log;

import com.mimero.widget.WebImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

import net.torletor.base.http.BackendImageDownloader;
import net.torletor.base.model.UserInfo;
import net.torletor.base.utils.CrashHandler;
import net.torletor.base.utils.TorletorPerference;
import net.torletor.friendcircle.utils.DemoHelper;
import net.torletor.login.model.NewUserInfo;

public class TorletorApplication extends Application {
	private static final String TAG = TorletorApplication.class.getSimpleName();
	private String appPath;
	private static TorletorApplication appContext;
	/*** 登录到线上服务器标记 */
	private boolean isLoginedOnLine = false;
	/**
	 * Starts as an empty UserInfo rather than null, so getCurrentUserId reads the stored "userId"
	 * preference only after setUserInfo(null).
	 */
	private UserInfo userInfo = new UserInfo();

	private String createLocalPath() {
		// Uses the internal files directory when external storage is not mounted; either way the
		// result ends with "/Torletor/".
		String path = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED) ? Environment
				.getExternalStorageDirectory().getPath() : getFilesDir()
				.getPath();
		path += "/Torletor/";
		File file = new File(path);
		// A failed mkdirs is not checked, so the returned path may point to a directory that does
		// not exist.
		if (!file.exists()) {
			file.mkdirs();
		}
		return path;
	}

	public static TorletorApplication getInstance() {
		return appContext;
	}

	/**
	 * Builds a new UserInfo from the given one; the numeric coin count becomes a string, for
	 * example 5 becomes "5".
	 */
	public UserInfo convertUserinfo(NewUserInfo newUserInfo) {
		UserInfo userinfo = new UserInfo();
		userinfo.setId(newUserInfo.getUser_id());
		userinfo.setFace(newUserInfo.getFace());
		userinfo.setField(newUserInfo.getField());
		userinfo.setGendre(newUserInfo.getGender());
		userinfo.setNickname(newUserInfo.getNickname());
		userinfo.setF_coin(String.valueOf(newUserInfo.getF_coin()));
		return userinfo;
	}

	public String getAppPath() {
		// The path is worked out on the first call and cached for every later call.
		if (appPath == null) {
			appPath = createLocalPath();
		}
		return appPath;
	}

	public String getCurrentUserId() {
		String id = "";
		if (userInfo != null) {
			id = userInfo.getId();
		} else {
			id = TorletorPerference.getInstance(this).getString("userId");
		}
		return id;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public boolean isLoginedOnLine() {
		return isLoginedOnLine;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "TorletorApplication");
		CrashHandler.getInstance().init(getApplicationContext());
		WebImageView.init(this);
		// The instance is stored only after the two init calls above, so getInstance still returns
		// null while they run.
		appContext = this;
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.loading_logo)
				.showImageOnFail(R.drawable.loading_logo)
				.cacheInMemory(true).cacheOnDisk(true).build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).defaultDisplayImageOptions(options)
				.imageDownloader(new BackendImageDownloader(getApplicationContext()))
				.discCacheSize(50 * 1024 * 1024) // 50 Mb
				.discCacheFileCount(100)
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
		DemoHelper.getInstance().init(this);
	}

	public void setLoginedOnLine(boolean isLoginOnline) {
		this.isLoginedOnLine = isLoginOnline;
	}

	public void setUserInfo(UserInfo user) {
		userInfo = user;
	}
}
