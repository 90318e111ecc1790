// Stand-in for the chat UI kit's FaceManager: emoji names and their values; the stand-in ships no emoji set, so both are empty.
package com.tencent.qcloud.tim.uikit.component.face;

public class FaceManager {
    private static final String[] NONE = new String[0];

    public static String[] getEmojiFilters() {
        return NONE;
    }

    public static String[] getEmojiFiltersValues() {
        return NONE;
    }
}
