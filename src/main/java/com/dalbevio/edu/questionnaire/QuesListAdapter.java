/*
 * Fills each row of the item_queslist layout with one questionnaire entry, showing only its title
 * in the tv_name text view.
 */
package com.dalbevio.edu.questionnaire;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.QuesListBean;

public class QuesListAdapter extends BaseQuickAdapter<QuesListBean, BaseViewHolder> {
    public QuesListAdapter() {
        super(R.layout.item_queslist);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuesListBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
    }
}
