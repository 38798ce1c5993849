/*
 * Shows a two-button AlertDialog on the manager's activity each time show() is called; only the
 * give-up button calls back.
 */
package com.mimevan.changge.main.dialog;

import android.app.AlertDialog;

import m.query.main.MQManager;

/** Asks before the VIP page closes: giving up closes it, the other button keeps it. */
public class VipTequanFangqiDialog {
    final MQManager $;
    OnFinishListener onFinishListener;

    public interface OnFinishListener {
        void onFinish();
    }

    public VipTequanFangqiDialog(MQManager $) {
        this.$ = $;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void show() {
        // The keep button has a null listener, so it only dismisses the dialog and the page stays.
        new AlertDialog.Builder($.getActivity())
                .setTitle("确定放弃VIP特权吗？")
                .setMessage("开通VIP即可享受全部课程和特权")
                .setPositiveButton("继续开通", null)
                .setNegativeButton("残忍放弃", (dialog, which) -> {
                    // With no listener set, giving up only dismisses the dialog.
                    if (onFinishListener != null) {
                        onFinishListener.onFinish();
                    }
                })
                .show();
    }
}
