/*
 * Opens a share dialog and sends web page messages to WeChat. showShare initializes ShareSDK with
 * the stored context and adds three WeChat entries whose click handlers call wechatShare with a
 * scene flag. It also adds two entries wired to caller listeners, with null listeners replaced by
 * no-ops, and a callback that fills QQ, QZone and Sina Weibo parameters. wechatShare wraps the
 * URL, title and description in a message with a thumbnail and sends it through the given IWXAPI.
 * The context comes from getInstance, and showShare does nothing while it is null.
 */
package cn.sharesdk.onekeyshare.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import net.torletor.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * Single process-wide instance built by getInstance. It holds the Context passed on the most
 * recent call.
 */
public class OneKeyShareUtil {
	/**
	 * wechatShare maps these flags to WeChat scenes, and any other value leaves req.scene as the
	 * request object set it.
	 */
	public static final int WECHAT = 0; // 微信普通好友
	public static final int WECHAT_MOMENTS = 1; // 微信朋友圈
	public static final int WECHAT_FAVARITE = 2; // 微信收藏夹

	/** 平台名称 */
	private final static String PLATFORM_NAME = "DemoApp";
	/** 标题前缀 */
	private final static String TITLE_PREFIX = "【";
	/** 标题后缀 */
	private final static String TITLE_SUFFIX = "】";
	
	/**
	 * showShare and the WeChat click handlers read this field.
	 */
	protected Context context;

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully constructed object
	 * to other threads.
	 */
	private static volatile OneKeyShareUtil instance = null;

	private OneKeyShareUtil(Context context) {
		// Once instance is set, any further construction, such as through reflection, is rejected.
		if (instance != null) {
			throw new IllegalArgumentException();
		}
		this.context = context;
	}
	
	/**
	 * Loads the named class through the context class loader of the current
	 * thread, falling back to the class loader of this class if none is set.
	 * 
	 * @return the loaded class
	 */
	private static Class getClass(String className)
			throws ClassNotFoundException {
		ClassLoader classLoader = Thread.currentThread()
				.getContextClassLoader();
		if (classLoader == null) {
			classLoader = OneKeyShareUtil.class.getClassLoader();
		}
		return classLoader.loadClass(className);
	}
	
	/**
	 * Each call with a non-null context replaces the stored context.
	 */
	public static OneKeyShareUtil getInstance(Context context) {
        // The outer check skips locking after creation, and the inner check stops two threads that
        // both passed the outer one from each building an instance.
        if (instance == null) {
            synchronized (OneKeyShareUtil.class) {
                if (instance == null) {
                    instance = new OneKeyShareUtil(context);
                }
            }
        }
        // A null context keeps whichever context was stored before.
        if (context != null) {
            instance.context = context;
        }
        return instance;
    }
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Refusing to clone keeps the single instance from being copied.
		throw new CloneNotSupportedException();
	}

	/**
	 * 弹出分享对话框
	 * 
	 * @param title
	 *            标题
	 * @param imageUrl
	 *            图片地址
	 * @param content
	 *            内容
	 * @param shareUrl
	 *            分享地址
	 * @param iwxapi
	 *            IWXAPI
	 * @param onFriendClickListener
	 *            点击活动圈触屏事件
	 * @param onMoreClickListener
	 *            点击好友触屏事件
	 */
	public void showShare(final String title, final String imageUrl,
			final String content, final String shareUrl, 
			final Bitmap bitmap, final IWXAPI iwxapi, 
			View.OnClickListener onFriendClickListener, View.OnClickListener onMoreClickListener) {
		// With no stored context, the call returns without showing anything or reporting it.
		if (context != null) {
			ShareSDK.initSDK(context);
			OnekeyShare oks = new OnekeyShare();
			oks.setTheme(OnekeyShareTheme.CLASSIC);
			Log.e(OneKeyShareUtil.class.getSimpleName(), "title:" + title + " content:" + content + " imageUrl:" + imageUrl + " shareUrl:" + shareUrl);
			// 添加微信收藏夹
			oks.setCustomerLogo(BitmapFactory.decodeResource(
					context.getResources(), R.drawable.logo_wechatfavorite),
					context.getResources().getString(R.string.ssdk_wechatfavorite),
					new View.OnClickListener() {
						// The handler captures the showShare arguments, so a null bitmap falls
						// back to the default thumbnail in wechatShare.
						public void onClick(View v) {
							wechatShare(context, WECHAT_FAVARITE, shareUrl, title, content, bitmap, iwxapi);
						}
					});
			// 添加微信
			oks.setCustomerLogo(
					BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_wechat),
					context.getResources().getString(R.string.ssdk_wechat),
					new View.OnClickListener() {
						public void onClick(View v) {
							wechatShare(context, WECHAT, shareUrl, title, content, bitmap, iwxapi);
						}
					});
			// 添加微信朋友圈
			oks.setCustomerLogo(
					BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_wechatmoments),
					context.getResources().getString(R.string.ssdk_wechatmoments),
					new View.OnClickListener() {
						public void onClick(View v) {
							wechatShare(context, WECHAT_MOMENTS, shareUrl, title, content, bitmap, iwxapi);
						}
					});
			
			// 添加活动圈
			oks.setCustomerLogo(BitmapFactory.decodeResource(
					context.getResources(), R.drawable.logo_finmoments),
					context.getResources().getString(R.string.torletor_moments),
					onFriendClickListener == null ? new View.OnClickListener() {public void onClick(View v) {}} : onFriendClickListener);
			// 添加好友
			oks.setCustomerLogo(BitmapFactory.decodeResource(
					context.getResources(), R.drawable.logo_torletor),
					context.getResources().getString(R.string.torletor_friend),
					onMoreClickListener == null ? new View.OnClickListener() {public void onClick(View v) {}} : onMoreClickListener);
			// QQ and QZone get separate title, link, text, image and site fields. Sina Weibo gets
			// one combined text plus the image, and other platforms are left unchanged.
			oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
				public void onShare(Platform platform,
						Platform.ShareParams paramsToShare) {
					if (QQ.NAME.equals(platform.getName()) || QZone.NAME.equals(platform.getName())) {
						paramsToShare.setTitle(title);
						paramsToShare.setTitleUrl(shareUrl);// top bar
						paramsToShare.setText(content);// text area
						paramsToShare.setImageUrl(imageUrl);// image area
						paramsToShare.setSite(PLATFORM_NAME);
						paramsToShare.setSiteUrl(shareUrl);
					} else if (SinaWeibo.NAME.equals(platform.getName())) {
						// For title "A", content "B" and URL "u", the text becomes "【A】Bu", with
						// no separator before the URL.
						paramsToShare.setText(TITLE_PREFIX + title + TITLE_SUFFIX + content + shareUrl);
						paramsToShare.setImageUrl(imageUrl);// image area
					}
				}
			});
			oks.show(context);
		}
	}
	
	/**
	 * context and iwxapi must be non-null, because getResources and sendReq are called on them
	 * without checks.
	 */
	public void wechatShare( Context context, int flag, String shareURL, String title, String description, Bitmap thumb, IWXAPI iwxapi){
		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = shareURL;
		WXMediaMessage msg = new WXMediaMessage(webPage);
		msg.title = title;
		msg.description = description;
		Resources res = context.getResources();
		if(thumb == null){
			thumb = BitmapFactory.decodeResource(res, R.drawable.ssdk_oks_torletor_log);
		}
		msg.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds, as a string, serves as the transaction identifier of
		// the request.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		switch (flag) {
		case WECHAT:
			req.scene = SendMessageToWX.Req.WXSceneSession;
			break;
		case WECHAT_MOMENTS:
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			break;
		case WECHAT_FAVARITE:
			req.scene = SendMessageToWX.Req.WXSceneFavorite;
			break;
		default:
			break;
		}
		iwxapi.sendReq(req);
	}
}
