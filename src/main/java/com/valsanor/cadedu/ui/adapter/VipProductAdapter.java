/*
 * Lists VipProduct rows with changge's VipAdapter. selectFirst goes to it unchanged, and
 * getSelected returns its selected model.
 */
package com.valsanor.cadedu.ui.adapter;

import com.mimevan.changge.main.adapter.VipAdapter;
import com.valsanor.cadedu.data.model.VipProduct;

import m.query.main.MQManager;

public class VipProductAdapter extends VipAdapter<VipProduct> {

    public VipProductAdapter(MQManager $, boolean selectFirst) {
        super($, selectFirst);
    }

    public VipProduct getSelected() {
        return getSelectModel();
    }
}
