/*
 * Shows the stored user from the auth service as one line of text; reload fetches the user from
 * the server, redraws, then tells the listener. $ must be set before use, as
 * ProElement.toGoldInfoView does.
 */
package com.mimevan.changge.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mimevan.changge.model.response.AuthResultModel;
import com.mimevan.changge.request.ServiceFactory;

import m.query.main.MQManager;

/** The header: the logged-in user's nickname and VIP state. */
public class GoldInfoView extends TextView {
    public MQManager $;
    OnLoadListener onLoadListener;

    public interface OnLoadListener {
        void onLoad(AuthResultModel authResultModel);
    }

    public GoldInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void showUserInfo() {
        // Reads the stored session only; no request is sent.
        AuthResultModel.User user = ServiceFactory.forManager($).createAuthService().getUser();
        if (user == null) {
            setText("未登录");
        } else {
            // Forever is tested first because isVip is also true for it: vip 2 gives 永久VIP, 1
            // gives VIP会员, 0 gives 普通用户.
            setText(user.getNickname() + "  " + (user.isForeverVip() ? "永久VIP" : user.isVip() ? "VIP会员" : "普通用户"));
        }
    }

    // Fetches the user again; the listener gets the session, or null when that failed
    public void reload() {
        ServiceFactory.forManager($).createAuthService().reloadUser(result -> {
            // Redraws even on failure, then showing the user still stored.
            showUserInfo();
            if (onLoadListener != null) {
                onLoadListener.onLoad(result.isSuccess() ? result.getData(AuthResultModel.class) : null);
            }
        });
    }
}
