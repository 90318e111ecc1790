package com.app.utils;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Chinese characters → upper-case pinyin initials, by their GB2312 position (level-1 characters,
 * which are ordered by pinyin). Other characters are kept, letters upper-cased.
 */
public class LanguageConvent {

    // GB2312 codes (区位码) of 啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝, where each initial starts; 5590 ends level 1.
    private static final int[] STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
            3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final Charset GB2312 = Charset.forName("GB2312");

    public static String getPinYin(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            sb.append(initial(c));
        }
        return sb.toString().toUpperCase(Locale.ROOT);
    }

    private static char initial(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length == 2) {
            int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
            for (int i = 0; i < INITIALS.length(); i++) {
                if (code >= STARTS[i] && code < STARTS[i + 1]) {
                    return INITIALS.charAt(i);
                }
            }
        }
        return c;
    }
}
