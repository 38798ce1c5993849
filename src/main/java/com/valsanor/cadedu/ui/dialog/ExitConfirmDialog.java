/*
 * Names VipTequanFangqiDialog's finish listener ExitListener. setExitListener forwards it to
 * setOnFinishListener, so it runs when the dialog finishes.
 */
package com.valsanor.cadedu.ui.dialog;

import com.mimevan.changge.main.dialog.VipTequanFangqiDialog;

import m.query.main.MQManager;

public class ExitConfirmDialog extends VipTequanFangqiDialog {

    public interface ExitListener extends OnFinishListener {
    }

    public ExitConfirmDialog(MQManager $) {
        super($);
    }

    public void setExitListener(ExitListener exitListener) {
        setOnFinishListener(exitListener);
    }
}
