/*
 * Draws the two-level feedback list for QuesDetailOtherActivity. Type 0 rows are group headers
 * built from QuesDetailGroupBean. Type 1 rows are entries built from QuesDetailPeopleBean, each
 * with a name, a visible delete icon and a tappable area. Taps on those rows go to the two
 * callbacks the activity registers. The adapter does not change the data; the activity confirms
 * deletes and reloads.
 */
package com.dalbevio.edu.questionnaire;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.QuesDetailGroupBean;
import com.dalbevio.edu.data.QuesDetailPeopleBean;

import java.util.List;

public class QuesDetailOtherAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Each item's getItemType picks the layout registered in the constructor. A type 0 item must
     * be a QuesDetailGroupBean and a type 1 item a QuesDetailPeopleBean, or the casts in convert
     * throw.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public QuesDetailOtherAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_doc_hos);
        addItemType(TYPE_LEVEL_1, R.layout.item_doc_people1);
    }

    /**
     * Optional callbacks; until they are set, taps on rows do nothing.
     */
    onDocClickLisinter lisinter;

    public void setLisinter(onDocClickLisinter lisinter) {
        this.lisinter = lisinter;
    }

    onDocDeleteLisinter deleteLisinter;

    public void setDeleteLisinter(onDocDeleteLisinter deleteLisinter) {
        this.deleteLisinter = deleteLisinter;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Runs each time a row is bound. Click listeners are attached again on every bind because
        // rows are reused, so each closure holds the bean for the current position.
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final QuesDetailGroupBean group = (QuesDetailGroupBean) item;
                ImageView imape = helper.getView(R.id.ima_hos);
                imape.setImageResource(R.drawable.icon_group);
                helper.setText(R.id.tv_hos_name, group.getTitle());
                break;
            case TYPE_LEVEL_1:
                ImageView peopleView;
                final QuesDetailPeopleBean peopleBean = (QuesDetailPeopleBean) item;
                peopleView = helper.getView(R.id.ima_people);
                peopleView.setImageResource(R.drawable.icon_people);
                helper.setText(R.id.tv_doc_name, peopleBean.getUser_name());
                // The type label and the delete icon are made visible on every entry row.
                helper.setVisible(R.id.tv_doc_type, true);
                final LinearLayout peopleLayout = helper.getView(R.id.ll_people_show);
                ImageView imageView = helper.getView(R.id.ima_delete);
                imageView.setVisibility(View.VISIBLE);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check means a tap before setDeleteLisinter is ignored instead
                        // of throwing.
                        if (deleteLisinter != null) {
                            deleteLisinter.onDocDeleteLisinter(peopleBean);
                        }
                    }
                });
                peopleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean for this row is passed so the activity can open its detail
                        // screen.
                        if (lisinter != null) {
                            lisinter.onDocClickLisinter(peopleBean);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Called with the entry whose delete icon was tapped.
     */
    public interface onDocDeleteLisinter {
        void onDocDeleteLisinter(QuesDetailPeopleBean peopleBean);
    }

    /**
     * Called with the entry whose row area was tapped.
     */
    public interface onDocClickLisinter {
        void onDocClickLisinter(QuesDetailPeopleBean peopleBean);
    }
}
