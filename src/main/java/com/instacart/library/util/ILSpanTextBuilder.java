/*
 * Builds styled text by appending strings and opening and closing character styles like nested
 * tags. pushSpan records the current text length on a stack, later appends grow the text, and
 * popSpan attaches the most recently pushed style from that start to the current end. build closes
 * any still-open styles and returns the builder.
 */
package com.instacart.library.util;

import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.math.BigDecimal;
import java.util.ArrayDeque;
import java.util.Deque;

public class ILSpanTextBuilder {
    private final SpannableStringBuilder mBuilder;

    private final Deque<ILPositionTrackedSpan> mStack;

    public ILSpanTextBuilder() {
        mBuilder = new SpannableStringBuilder();
        mStack = new ArrayDeque<>();
    }

    public ILSpanTextBuilder append(String string) {
        mBuilder.append(string);
        return this;
    }

    public ILSpanTextBuilder append(@NonNull BigDecimal number) {
        mBuilder.append(number.toString());
        return this;
    }

    public ILSpanTextBuilder pushSpan(CharacterStyle span) {
        mStack.addLast(new ILPositionTrackedSpan(mBuilder.length(), span));
        return this;
    }

    public ILSpanTextBuilder popSpan() {
        ILPositionTrackedSpan span = mStack.removeLast();
        // INCLUSIVE_EXCLUSIVE makes text later inserted at the start take the style but not text
        // appended at the end; pushSpan(bold), append("Hi"), popSpan() styles 0..2. An empty stack
        // makes removeLast throw.
        mBuilder.setSpan(span.span, span.start, mBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        while (!mStack.isEmpty()) {
            popSpan();
        }
        // This is the live builder, so a later append or clear changes the returned text.
        return mBuilder;
    }

    public void clear() {
        mBuilder.clear();
        mBuilder.clearSpans();
        mStack.clear();
    }

    public int length() {
        return mBuilder.length();
    }

    private static final class ILPositionTrackedSpan {
        final int start;
        final CharacterStyle span;

        public ILPositionTrackedSpan(int start, CharacterStyle span) {
            this.start = start;
            this.span = span;
        }
    }
}
