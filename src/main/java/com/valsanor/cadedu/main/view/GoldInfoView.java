/*
 * Converts the header's loaded model into UserGoldInfo before calling this package's listener. A
 * null model reaches the listener as null.
 */
package com.valsanor.cadedu.main.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valsanor.cadedu.data.model.UserGoldInfo;

/** changge's GoldInfoView, telling its listener of the user as UserGoldInfo. */
public class GoldInfoView extends com.mimevan.changge.main.view.GoldInfoView {

    public interface OnLoadListener {
        void onLoad(UserGoldInfo info);
    }

    public GoldInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        // A new UserGoldInfo is built from the model's user on each load.
        super.setOnLoadListener(model -> listener.onLoad(model == null ? null : new UserGoldInfo(model.getUser())));
    }
}
