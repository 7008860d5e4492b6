/*
 * Renders a two-level list of group headers and people rows, choosing the layout from each item's
 * type. A type 0 item must be a QuesDetailGroupBean and shows its title. A type 1 item must be a
 * QuesDetailPeopleBean and shows a name, a department and up to five tags. Any other class behind
 * these types throws ClassCastException. Tapping a person row passes that person's bean to the
 * listener set through setLisinter.
 */
package com.dalbevio.edu.report;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.QuesDetailGroupBean;
import com.dalbevio.edu.data.QuesDetailPeopleBean;

import java.util.List;

public class SelectDocAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The item type value picks item_doc_hos for 0 and item_select_doc for 1.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * May be null; taps on person rows are then ignored.
     */
    onDocClickLisinter lisinter;

    public SelectDocAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_doc_hos);
        addItemType(TYPE_LEVEL_1, R.layout.item_select_doc);
    }


    public void setLisinter(onDocClickLisinter lisinter) {
        this.lisinter = lisinter;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {

            case TYPE_LEVEL_0:
                QuesDetailGroupBean lv0 = (QuesDetailGroupBean) item;
                ImageView imaHos = helper.getView(R.id.ima_hos);
                helper.setText(R.id.tv_hos_name, lv0.getTitle());

                break;
            case TYPE_LEVEL_1:
                QuesDetailPeopleBean lv1 = (QuesDetailPeopleBean) item;
                // doctor_name is used only when name is empty and doctor_name is not. Name "" with
                // doctor_name "A" shows "A", and when both are empty an empty name is shown.
                if (TextUtils.isEmpty(lv1.getName()) && !TextUtils.isEmpty(lv1.getDoctor_name())) {
                    helper.setText(R.id.tv_doc_name, lv1.getDoctor_name());
                } else {
                    helper.setText(R.id.tv_doc_name, lv1.getName());
                }
                helper.setText(R.id.tv_offices_name, lv1.getDepartment_name());


                // The five tag views take list entries 0 to 4 in order. A two-entry list shows the
                // first two views and hides the other three, and entries past index 4 are never
                // shown.
                setTag((TextView) helper.getView(R.id.tv_czp_tag), lv1.getTag_name_list(), 0);
                setTag((TextView) helper.getView(R.id.tv_lef_tag), lv1.getTag_name_list(), 1);
                setTag((TextView) helper.getView(R.id.tv_ln_tag), lv1.getTag_name_list(), 2);
                setTag((TextView) helper.getView(R.id.tv_online_tag), lv1.getTag_name_list(), 3);
                setTag((TextView) helper.getView(R.id.tv_airan_tag), lv1.getTag_name_list(), 4);
                // The listener is set again on every bind, so a recycled row always reports the
                // item it currently shows.
                final QuesDetailPeopleBean finalLv1 = lv1;
                ((LinearLayout) helper.getView(R.id.ll_people_show)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (lisinter != null) {
                            lisinter.onDocClickLisinter(finalLv1);
                        }
                    }
                });


                break;
        }
    }

    /**
     * When the list is null or shorter than position, or the entry is empty, the view is hidden:
     * INVISIBLE, not GONE, so the row keeps its spacing.
     */
    private void setTag(TextView view, List<String> s, int position) {
        if (s != null && s.size() > position) {
            if (!TextUtils.isEmpty(s.get(position))) {
                view.setVisibility(View.VISIBLE);
                view.setText(s.get(position));
            } else {
                view.setVisibility(View.INVISIBLE);

            }
        } else view.setVisibility(View.INVISIBLE);

    }

    public interface onDocClickLisinter {
        /**
         * Receives the bean of the person row that was tapped.
         */
        void onDocClickLisinter(QuesDetailPeopleBean peopleBean);
    }


}
