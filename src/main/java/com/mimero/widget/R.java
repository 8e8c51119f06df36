package com.mimero.widget;

public final class R {
    public static final class attr {
        public static int webImageExpireInSecs = 2130771969;
        public static int webImageUrl = 2130771968;
    }
    public static final class styleable {
        public static final int[] WebImageView = new int[] { 2130771968, 2130771969 };
        public static int WebImageView_webImageExpireInSecs = 1;
        public static int WebImageView_webImageUrl = 0;
    }
}
