/*
 * Shows DepartmentBean items in a list, inflating item_doc_offices for each row and putting the
 * department's name into its tv_offices_name text.
 */
package com.dalbevio.edu.manage;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.DepartmentBean;

public class OfficeAdapter extends BaseQuickAdapter<DepartmentBean, BaseViewHolder> {
    public OfficeAdapter() {
        super(R.layout.item_doc_offices);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DepartmentBean departmentBeans) {
        baseViewHolder.setText(R.id.tv_offices_name,departmentBeans.getName());
    }

}
