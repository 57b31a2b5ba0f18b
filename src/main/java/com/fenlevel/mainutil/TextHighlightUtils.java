/*
 * Colors a chosen range of spannable text and builds case-insensitive regexes for finding a label.
 * One pattern lets separators appear anywhere in the label, and the other requires a whole word.
 */
package com.fenlevel.mainutil;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.fenlevel.ApplicationInit;

import java.util.regex.Pattern;

public abstract class TextHighlightUtils
{
    public static void highlight(SpannableString text, int start, int end)
    {
        Context appContext = ApplicationInit.appContext;
        // Both spans cover the same range and are exclusive at both ends, so text inserted at
        // either edge stays uncolored. One is a plain foreground color span and the other a
        // HighLightTextHelper$1 that applies the same color.
        text.setSpan(new ForegroundColorSpan(ApplicationInit.appContext.getResources().getColor(2131101250)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new HighLightTextHelper$1(appContext), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    public static Pattern buildLooseMatchPattern(String label)
    {
        StringBuilder builder = new StringBuilder();
        // Runs of whitespace, apostrophes or hyphens may come before, between and after the
        // label's characters, so "ab" also matches "A - b".
        builder.append("[\\s|'|\\-]*");
        int labelLength = label.length();
        for (int i = 0; i < labelLength; i++)
        {
            builder.append(Pattern.quote(String.valueOf(label.charAt(i))));
            if (i < labelLength - 1)
            {
                builder.append("[\\s|'|\\-]*");
            }
        }
        builder.append("[\\s|'|\\-]*");
        return Pattern.compile(builder.toString(), Pattern.CASE_INSENSITIVE);
    }

    public static Pattern buildWordBoundaryPattern(String label)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("\\b");
        // Spaces are removed from the label, and only apostrophes or hyphens may sit between its
        // characters. For example, "e mail" becomes "email", and the pattern matches "E-mail" as a
        // whole word.
        label = label.replace(" ", "");
        int labelLength = label.length();
        for (int i = 0; i < labelLength; i++)
        {
            builder.append(Pattern.quote(String.valueOf(label.charAt(i))));
            if (i < labelLength - 1)
            {
                builder.append("['|\\-]*");
            }
        }
        builder.append("\\b");
        return Pattern.compile(builder.toString(), Pattern.CASE_INSENSITIVE);
    }
}
