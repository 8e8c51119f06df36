/*
 * Text helpers for market screens. formatAmount shortens a numeric string into units of 万 or 亿
 * with two decimals, and getIconResId maps an industry name to a drawable named icon_<name>.
 */
package net.torletor.market.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.Locale;

public class FormatUtils {

    /**
     * 格式化成交额
     * @return 例如：123400000->1.23亿
     */
    public static String formatAmount(String amount){
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String volumeText = "--";
        try {
            if (TextUtils.isEmpty(amount)) {
                volumeText = "--";
            } else {
                // The thresholds compare the absolute value, so negatives scale like positives:
                // "56789" gives 5.6789, printed as "5.68万", while "-2500" stays "-2500.00". A
                // string that does not parse lands in the catch and returns "--".
                double residue = Double.parseDouble(amount);
                if (Math.abs(residue) < 10000) {
                    volumeText = decimalFormat.format(residue);
                } else if (Math.abs(residue) >= 10000 && Math.abs(residue) < 100000000) { // 过万
                    volumeText = decimalFormat.format(residue * 0.0001) + "万";
                } else { // 过亿
                    volumeText = decimalFormat.format(residue * 0.00000001) + "亿";
                }
            }
        } catch (Exception e) {

        }
        return volumeText;
    }

    /**
     * 根据名称获取对应的图标资源ID，名称为空时返回0
     * @param industry 名称
     */
    public static int getIconResId(Context context, String industry) {
        if (TextUtils.isEmpty(industry)) {
            return 0;
        }
        // Lowercases with Locale.ROOT and replaces only spaces, so "Food Retail" becomes
        // icon_food_retail. getIdentifier returns 0 when no such drawable exists.
        String imgName = "icon_" + industry.toLowerCase(Locale.ROOT).replace(" ", "_");
        return context.getResources()
                .getIdentifier(imgName, "drawable", context.getPackageName());
    }
}
