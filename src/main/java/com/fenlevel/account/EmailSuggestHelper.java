/*
 * Attaches email domain suggestions to an AutoCompleteTextView and sizes its dropdown to the
 * screen's first dimension minus a margin on each side, with offsets from dimension resources.
 */
package com.fenlevel.account;

import android.widget.AutoCompleteTextView;

import app.startup.ResourceUtils;
import app.webview3.DeviceConfig;

import com.facebook.appevents.i;

public abstract class EmailSuggestHelper {

    public static final String[] EMAIL_DOMAINS = new String[]{"%s@gmail.com", "%s@yahoo.com", "%s@hotmail.com",
            "%s@icloud.com", "%s@outlook.com"};
    public static final int DROPDOWN_MARGIN = (int) ResourceUtils.getDimensionPx(2131166302);
    public static final int DROPDOWN_PADDING = (int) ResourceUtils.getDimensionPx(2131165680);

    public static void bindSuggestions(AutoCompleteTextView textView) {
        // A null view returns at once with nothing attached.
        if (textView == null) {
            return;
        }
        EmailSuggestAdapter adapter = new EmailSuggestAdapter(textView.getContext());
        ((EmailSuggestAdapter) adapter).domains = EmailSuggestHelper.EMAIL_DOMAINS;
        // A threshold of 1 makes suggestions show after the first typed character.
        textView.setThreshold(1);
        textView.setAdapter(adapter);
        textView.setDropDownBackgroundResource(2131230933);
        textView.setDropDownVerticalOffset((int) ResourceUtils.getDimensionPx(2131166080));
        int sideMargin = (int) ResourceUtils.getDimensionPx(2131165724);
        textView.setDropDownHorizontalOffset(-((int) ResourceUtils.getDimensionPx(2131166124)));
        Boolean initialized = DeviceConfig.initialized;
        // Width is the first screen-size value less twice the side margin: 1080 with a 24 margin
        // gives 1080 - 48 = 1032.
        textView.setDropDownWidth(i.getScreenSize()[0] - sideMargin * 2);
    }
}
