// Stand-in for the easemob chat SDK's Chinese-to-pinyin helper HanziToPinyin: get(text) splits text
// into tokens, each with its pinyin in Token.target; pinyin4j does the conversion.
package com.easemob.util;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class HanziToPinyin {
    private static final HanziToPinyin instance = new HanziToPinyin();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private HanziToPinyin() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static HanziToPinyin getInstance() {
        return instance;
    }

    public List<Token> get(String text) {
        List<Token> tokens = new ArrayList<Token>();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            tokens.add(new Token(String.valueOf(c), pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c)));
        }
        return tokens;
    }

    /** A pinyin token: the source text and, in target, its pinyin (the text itself where it is not Chinese). */
    public static class Token {
        public final String source;
        public final String target;

        Token(String source, String pinyin) {
            this.source = source;
            target = pinyin;
        }
    }
}
