/*
 * Lets layouts here name changge's AngleImageView under this package; the constructor only
 * forwards.
 */
package com.valsanor.cadedu.main.view;

import android.content.Context;
import android.util.AttributeSet;

public class AngleImageView extends com.mimevan.changge.main.view.AngleImageView {

    public AngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
