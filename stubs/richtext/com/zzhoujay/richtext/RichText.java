/*
 * Stand-in for the RichText library (com.zzhoujay.richtext), which no package registry serves.
 * Written from the calls this app makes (LiveTeacherIntroFragment, TeacherPagerViewBinder,
 * TeacherInfoViewBinder): the HTML is handed on to android.text.Html; images in it are not loaded.
 */
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

/**
 * HTML text to be shown in a TextView.
 */
public class RichText {

    private final String mHtml;

    private RichText(String html) {
        mHtml = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    /**
     * Replaces the view's text; null HTML clears it.
     */
    public void into(TextView textView) {
        textView.setText(mHtml == null ? "" : Html.fromHtml(mHtml));
    }
}
