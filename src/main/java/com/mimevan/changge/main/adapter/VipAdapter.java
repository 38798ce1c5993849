/*
 * Rows show each option's title and cost; selectIndex marks one row, -1 meaning none, and the list
 * redraws when it changes.
 */
package com.mimevan.changge.main.adapter;

import com.mimevan.changge.R;
import com.mimevan.changge.model.response.CoinChangeModel;

import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

/** The VIP options, one of them selected (the first, when selectFirst). */
public class VipAdapter<T extends CoinChangeModel> extends MQRecyclerViewAdapter<T> {
    int selectIndex;

    public VipAdapter(MQManager $, boolean selectFirst) {
        super($);
        selectIndex = selectFirst ? 0 : -1;
    }

    public void setSelect(int position) {
        selectIndex = position;
        // Redraws every row so the previously selected row loses its selected state too.
        notifyDataSetChanged();
    }

    public T getSelectModel() {
        // With selectFirst true this is dataSource.get(0) until setSelect changes it; with false
        // it is null.
        return selectIndex < 0 ? null : dataSource.get(selectIndex);
    }

    @Override
    protected int onLayout() {
        return R.layout.item_vip;
    }

    @Override
    protected void onBind(MQElement item, int position, T model) {
        item.find(R.id.tv_title).text(model.getTitle());
        // cost is shown as received, with 元 appended.
        item.find(R.id.tv_desc).text(model.getCost() + "元");
        item.toView().setSelected(position == selectIndex);
    }
}
