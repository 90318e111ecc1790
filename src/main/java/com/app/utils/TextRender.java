/*
 * Finds every bracketed token in a text, asks FaceUtil for its image resource, and covers each
 * known one with an ImageSpan of a 20 dp drawable; unknown tokens stay plain text. The characters
 * underneath are kept, so copying or sending the text still gives the face names.
 */
package com.app.utils;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.app.MyApplaction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the face names in a text ("[微笑]") as their images.
 */
public class TextRender {

    /**
     * Matches brackets with no bracket inside, so "[[微笑]" yields "[微笑]" and nested brackets never
     * form one token.
     */
    private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final int FACE_SIZE_DP = 20;

    public static CharSequence renderVideoComment(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher matcher = FACE.matcher(content);
        while (matcher.find()) {
            int resId = FaceUtil.getFaceImageRes(matcher.group());
            if (resId != 0) {
                builder.setSpan(faceSpan(resId), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * The face name with its image (resId) over it, ready to insert into an EditText.
     */
    public static CharSequence getFaceImageSpan(String face, int resId) {
        if (resId == 0) {
            return face;
        }
        SpannableString span = new SpannableString(face);
        span.setSpan(faceSpan(resId), 0, face.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private static ImageSpan faceSpan(int resId) {
        // Each span gets its own drawable with fixed bounds, since ImageSpan draws the drawable at
        // its bounds.
        Drawable drawable = MyApplaction.mContext.getResources().getDrawable(resId, null);
        int size = DpUtil.dp2px(FACE_SIZE_DP);
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable);
    }
}
