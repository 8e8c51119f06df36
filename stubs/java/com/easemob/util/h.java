// Stand-in for the easemob chat SDK's Chinese-to-pinyin helper (called by its obfuscated name h):
// a(text) splits text into tokens, each with its pinyin in i.c; pinyin4j does the conversion.
package com.easemob.util;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class h {
    private static final h instance = new h();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private h() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static h a() {
        return instance;
    }

    public List<i> a(String text) {
        List<i> tokens = new ArrayList<i>();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            tokens.add(new i(String.valueOf(c), pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c)));
        }
        return tokens;
    }
}
