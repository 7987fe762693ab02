/*
 * Builds styled text piece by piece. append records where the newest piece starts and how long it
 * is, so that applyTextSize styles only that piece. Call append before applyTextSize, then call
 * into to show the result.
 */
package com.ixderix.common_sdk.helper;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

public final class SpanTextBuilder {
    private SpannableStringBuilder builder;
    private int start;
    private int length;

    public SpanTextBuilder() {
        builder = new SpannableStringBuilder();
    }

    // Applies the text size to the most recently appended text
    public SpanTextBuilder applyTextSize(int size) {
        AbsoluteSizeSpan textSpan = new AbsoluteSizeSpan(size);
        builder.setSpan(textSpan, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanTextBuilder append(CharSequence sequence) {
        // Null or empty input becomes "", yet start and length still move. After "ab",
        // append(null) sets start 2 and length 0, so a following applyTextSize adds an empty span.
        if (TextUtils.isEmpty(sequence)) {
            sequence = "";
        }
        start = builder.length();
        length = sequence.length();
        builder.append(sequence);
        return this;
    }

    /**
     * Shows the built text, with its spans, in textView.
     */
    public void into(TextView textView) {
        textView.setText(builder);
    }
}
