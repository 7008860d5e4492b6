/*
 * Recycler adapter that shows each hospital bean of the list as one item_hospital row, with the
 * hospital name in tv_name.
 */
package com.dalbevio.edu.manage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.HospitalListBean;

public class HospitalAdapter extends BaseQuickAdapter<HospitalListBean.HospitalBean, BaseViewHolder> {
    public HospitalAdapter() {
        super(R.layout.item_hospital);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalListBean.HospitalBean item) {

        helper.setText(R.id.tv_name, item.getName());
    }
}
