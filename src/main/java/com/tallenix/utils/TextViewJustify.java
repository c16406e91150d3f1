package com.tallenix.utils;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView for the HTML descriptions of the parameter service (lines broken with br), with the
 * lines optionally justified.
 */
public class TextViewJustify extends AppCompatTextView {

    public TextViewJustify(Context context) {
        super(context);
    }

    public TextViewJustify(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the HTML text; justify spreads each full line to both edges (Android 8 and later).
     */
    public void setText(String text, boolean justify) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(justify ? Layout.JUSTIFICATION_MODE_INTER_WORD : Layout.JUSTIFICATION_MODE_NONE);
        }
        setText(Html.fromHtml(text));
    }
}
