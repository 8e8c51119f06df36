// Stand-in for the easemob chat SDK's pinyin token (obfuscated name i): the source text and, in c,
// its pinyin (the text itself where it is not Chinese).
package com.easemob.util;

public class i {
    public final String a;
    public final String c;

    i(String source, String pinyin) {
        a = source;
        c = pinyin;
    }
}
