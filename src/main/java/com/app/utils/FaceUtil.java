package com.app.utils;

import com.app.MyApplaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The face set: names as written in text, "[微笑]", whose images are the mipmaps face_1, face_2 …
 * in the same order.
 */
public class FaceUtil {

    private static final List<String> FACES = Arrays.asList(
            "[微笑]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[流泪]", "[害羞]", "[闭嘴]", "[睡]", "[大哭]",
            "[尴尬]", "[发怒]", "[调皮]", "[呲牙]", "[惊讶]", "[难过]", "[酷]", "[冷汗]", "[抓狂]", "[吐]",
            "[偷笑]", "[可爱]", "[白眼]", "[傲慢]", "[饥饿]", "[困]", "[惊恐]", "[流汗]", "[憨笑]", "[大兵]",
            "[奋斗]", "[咒骂]", "[疑问]", "[嘘]", "[晕]", "[折磨]", "[衰]", "[骷髅]", "[敲打]", "[再见]");

    /**
     * A new, modifiable list each time (the face pager pads it).
     */
    public static List<String> getFaceList() {
        return new ArrayList<>(FACES);
    }

    /**
     * The face's image resource, or 0 for a name that is not a face.
     */
    public static int getFaceImageRes(String key) {
        int index = FACES.indexOf(key);
        if (index < 0) {
            return 0;
        }
        return MyApplaction.mContext.getResources().getIdentifier("face_" + (index + 1), "mipmap", MyApplaction.mContext.getPackageName());
    }
}
