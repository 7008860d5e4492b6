/*
 * Fills one row per ReportListBean from the item_report_content layout and nests a three-column
 * thumbnail grid fed from the report's upload list.
 */
package com.dalbevio.edu.report;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalbevio.edu.R;

/**
 * One report per row: author and type, time, content, read state and up to three thumbnails.
 */
public class ReportContentAdapter extends BaseQuickAdapter<ReportListBean, BaseViewHolder> {

    public ReportContentAdapter() {
        super(R.layout.item_report_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportListBean item) {
        // Author and type name are joined with a "·".
        helper.setText(R.id.tv_name, item.getUser_name() + "·" + item.getReport_type_name());
        helper.setText(R.id.tv_time, item.getDatetime());
        helper.setText(R.id.tv_content, item.getContent());
        // A report counts as read as soon as its reportread list has any entry; a null or empty
        // list shows "未阅".
        helper.setText(R.id.tv_isread, item.getReportread() != null && item.getReportread().size() > 0 ? "已阅" : "未阅");
        RecyclerView rvIma = helper.getView(R.id.rv_ima);
        // A new layout manager and image adapter are made on every bind, so a recycled row never
        // keeps the previous report's images.
        rvIma.setLayoutManager(new GridLayoutManager(mContext, 3));
        ReportContentImaAdapter imaAdapter = new ReportContentImaAdapter(false);
        rvIma.setAdapter(imaAdapter);
        imaAdapter.setNewData(item.getUpload());
    }
}
