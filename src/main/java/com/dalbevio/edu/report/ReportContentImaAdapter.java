/*
 * Adapter for report image thumbnails. convert loads each upload's URL with GlideUtils and opens
 * ShowPicActivity with that URL on tap. showMore decides whether every image is shown or at most
 * three, by capping getItemCount rather than trimming the data.
 */
package com.dalbevio.edu.report;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalbevio.edu.R;
import com.dalbevio.edu.glide.GlideUtils;

public class ReportContentImaAdapter extends BaseQuickAdapter<ReportListBean.UploadBean, BaseViewHolder> {
    /**
     * When false, the list shows at most the first three uploads; ReportDetailActivity passes true
     * so every image appears.
     */
    boolean showMore;

    public ReportContentImaAdapter(boolean showMore) {
        super(R.layout.item_report_img);
        this.showMore = showMore;

    }

    @Override
    protected void convert(BaseViewHolder helper, final ReportListBean.UploadBean item) {

        ImageView tvImg = (ImageView) helper.getView(R.id.ima_show);
        tvImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the URL is passed under "imaurl"; ShowPicActivity receives no other upload
                // fields.
                Intent intent = new Intent(mContext, ShowPicActivity.class).putExtra("imaurl", item.getUrl());
                mContext.startActivity(intent);
            }
        });
        GlideUtils.loadCrmBannerPic(mContext, item.getUrl(), tvImg);


    }

    @Override
    public int getItemCount() {
        // With showMore false, 5 uploads give 3 items and 2 uploads give 2; with showMore true,
        // all uploads count and null data gives 0.
        int max = 0;
        if (showMore) {
            return getData() == null ? 0 : getData().size();

        } else {
            if (getData().size() > 3) {
                max = 3;
            } else {
                max = getData().size();
            }
        }

        return max;
    }


}
