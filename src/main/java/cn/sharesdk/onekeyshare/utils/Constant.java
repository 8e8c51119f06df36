package cn.sharesdk.onekeyshare.utils;

public class Constant {
	public static final String WX_APP_ID = "YOUR_WX_APP_ID";
	/**分享图片*/
	public static final String TORLETOR_LOGO_URL = "http://file.example/app/image/logo/app_logo.png";
	/**
	 * TORLETOR_LOGO_URL repeats this prefix, so change both together.
	 */
	public static final String CDN_URL = "http://file.example/app/image/";
	public static final String FINASIR_APP_URL = "http://interface.example";
}
