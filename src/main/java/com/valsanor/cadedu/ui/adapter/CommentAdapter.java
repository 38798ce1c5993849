/*
 * Names changge's VIP user comment adapter under this package; it only forwards the manager.
 */
package com.valsanor.cadedu.ui.adapter;

import com.mimevan.changge.main.adapter.VipUserCommentAdapter;

import m.query.main.MQManager;

public class CommentAdapter extends VipUserCommentAdapter {

    public CommentAdapter(MQManager $) {
        super($);
    }
}
