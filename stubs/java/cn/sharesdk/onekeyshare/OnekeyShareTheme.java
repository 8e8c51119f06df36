// Stand-in for ShareSDK's OnekeyShareTheme (not served by any registry).
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
