/*
 * Shows VIP comments one per row, reusing the item_vip layout: the nickname goes where VipAdapter
 * puts a title and the content where it puts the cost. No row is ever marked selected.
 */
package com.mimevan.changge.main.adapter;

import com.mimevan.changge.R;
import com.mimevan.changge.model.response.VipCommentModel;

import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

public class VipUserCommentAdapter extends MQRecyclerViewAdapter<VipCommentModel> {

    public VipUserCommentAdapter(MQManager $) {
        super($);
    }

    @Override
    protected int onLayout() {
        return R.layout.item_vip;
    }

    @Override
    protected void onBind(MQElement item, int position, VipCommentModel model) {
        item.find(R.id.tv_title).text(model.getNickname());
        item.find(R.id.tv_desc).text(model.getContent());
    }
}
