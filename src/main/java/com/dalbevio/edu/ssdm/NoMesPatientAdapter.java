/*
 * Binds a two-level list into one RecyclerView: rows of type 0 show a hospital title with the
 * item_doc_hos layout, and rows of type 1 show a patient's name, time and type with
 * item_ssdm_nomes. The library picks each row's layout from the type the item declares, and
 * convert casts by that same type, so type-0 items must be SsdmHosBean and type-1 items must be
 * SsdmPatientBean.
 */
package com.dalbevio.edu.ssdm;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalbevio.edu.R;

import java.util.List;

public class NoMesPatientAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public NoMesPatientAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(TYPE_LEVEL_0, R.layout.item_doc_hos);
        addItemType(TYPE_LEVEL_1, R.layout.item_ssdm_nomes);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                SsdmHosBean lv0 = (SsdmHosBean) item;
                helper.setText(R.id.tv_hos_name, lv0.getTitle());
                break;
            case TYPE_LEVEL_1:
                SsdmPatientBean lv1 = (SsdmPatientBean) item;
                helper.setText(R.id.tv_name, lv1.getName());
                helper.setText(R.id.tv_time, lv1.getTime());
                helper.setText(R.id.tv_type, lv1.getType());

                break;
        }
    }


}
