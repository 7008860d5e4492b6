package com.dalbevio.edu.report;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.glide.GlideUtils;

import java.util.List;

/**
 * Picked images (AddIamBean, type 0) followed by the add tile (ImaAddBean, type 1), whose ima_add
 * child click the owner handles. Deleting an image brings the add tile back when it was dropped.
 */
public class AddImaAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public AddImaAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_ima_show);
        addItemType(1, R.layout.item_ima_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 1) {
            helper.addOnClickListener(R.id.ima_add);
            return;
        }
        GlideUtils.loadNormalPic(mContext, ((AddIamBean) item).getImaPath(), helper.getView(R.id.ima_show));
        helper.getView(R.id.ima_del).setOnClickListener(v -> {
            List<MultiItemEntity> data = getData();
            data.remove(item);
            if (data.isEmpty() || data.get(data.size() - 1).getItemType() != 1) data.add(new AddIamBean.ImaAddBean());
            notifyDataSetChanged();
        });
    }
}
