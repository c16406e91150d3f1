// Stand-in for org.taptwo's ViewFlow (not served by any registry here): the header container the
// layouts declare. The code only binds it, so a plain FrameLayout does.
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewFlow extends FrameLayout {

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewFlow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
