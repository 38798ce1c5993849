/*
 * Holds one shared instance that hands out fresh service objects for whichever page called get
 * last. Each getter builds a new presenter or helper around the stored $. Callers must therefore
 * call get with their own manager just before use. A getter used after another page's get call
 * works for that other page.
 */
package com.valsanor.cadedu.core;

import android.app.AlertDialog;

import com.mimevan.changge.request.local.impl.PageCacheImpl;
import com.mimevan.changge.request.result.callback.ResultCallback;
import com.mimevan.changge.request.service.impl.WalletServiceImpl;
import com.valsanor.cadedu.R;
import com.valsanor.cadedu.core.service.presenter.RegisterPresenter;
import com.valsanor.cadedu.core.service.presenter.VipPresenter;
import com.valsanor.cadedu.data.model.VideoInfo;

import m.query.main.MQManager;

/** The app's services, one per app, working for the page that asked last. */
public class AppContext {
    /**
     * Created lazily on the first get and never reset.
     */
    static AppContext instance;

    MQManager $;

    public static AppContext get(MQManager $) {
        if (instance == null) {
            instance = new AppContext();
        }
        // Overwritten on every call, even when the instance already exists, so the last caller's
        // manager wins.
        instance.$ = $;
        return instance;
    }

    public RegisterPresenter getAuth() {
        return new RegisterPresenter($);
    }

    public VipPresenter getVipPresenter() {
        return new VipPresenter($);
    }

    public Common getCommon() {
        return new Common($);
    }

    public Service getService() {
        return new Service($);
    }

    public static class Common extends PageCacheImpl {

        public Common(MQManager mq) {
            super(mq);
        }

        public void showRule() {
            show(R.string.user_agreement_title, R.string.user_agreement);
        }

        public void showPrivacy() {
            show(R.string.privacy_policy_title, R.string.privacy_policy);
        }

        void show(int title, int text) {
            // The single confirm button has a null listener, so pressing it just dismisses the
            // dialog.
            new AlertDialog.Builder(mq.getActivity()).setTitle(title).setMessage(text).setPositiveButton("确定", null).show();
        }

        /**
         * Reads the app config as VideoInfo, so the caller gets the intro video url. cached goes
         * straight to loadAppConfig.
         */
        public void loadVideo(boolean cached, ResultCallback callback) {
            loadAppConfig(cached, VideoInfo.class, callback);
        }
    }

    public static class Service extends WalletServiceImpl {

        public Service(MQManager mq) {
            super(mq);
        }

        public void openService() {
            // Only forwards to the inherited openCustomerService.
            openCustomerService();
        }
    }
}
