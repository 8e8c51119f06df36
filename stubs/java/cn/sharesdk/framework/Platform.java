// Stand-in for ShareSDK's Platform (not served by any registry): a named share target whose
// share() only records the parameters with ShareSDK.
package cn.sharesdk.framework;

public abstract class Platform {
    public abstract String getName();

    public void share(ShareParams params) {
        params.platform = getName();
        ShareSDK.record(params);
    }

    /** The content of one share. */
    public static class ShareParams {
        String platform;
        String title;
        String titleUrl;
        String text;
        String imageUrl;
        String site;
        String siteUrl;

        public String getPlatform() { return platform; }
        public String getTitle() { return title; }
        public String getTitleUrl() { return titleUrl; }
        public String getText() { return text; }
        public String getImageUrl() { return imageUrl; }

        public void setTitle(String title) { this.title = title; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setText(String text) { this.text = text; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setSite(String site) { this.site = site; }
        public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }
    }
}
