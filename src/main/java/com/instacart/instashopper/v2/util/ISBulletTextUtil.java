package com.instacart.instashopper.v2.util;

import android.content.Context;
import android.support.annotation.ArrayRes;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;

/**
 * Bulleted lists for text views.
 */
public final class ISBulletTextUtil {
    private ISBulletTextUtil() {
    }

    /**
     * One bulleted line per item of the string array, the text set off from its bullet by gapWidth
     * pixels.
     */
    public static CharSequence makeBulletListFromStringArrayResource(int gapWidth, Context context, @ArrayRes int arrayResId) {
        final String[] lines = context.getResources().getStringArray(arrayResId);
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < lines.length; i++) {
            final int start = builder.length();
            builder.append(lines[i]);
            if (i < lines.length - 1) {
                builder.append("\n");
            }
            builder.setSpan(new BulletSpan(gapWidth), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
