/*
 * Binds a flat list of three row levels into a RecyclerView, choosing a layout per level from the
 * types registered in the constructors. Level 0 and level 1 rows show only a title. Level 2 rows
 * show a person's name and up to five tags, a tap handler, and optionally a delete icon. Taps are
 * passed to the two listener interfaces, which the caller sets after construction; a listener that
 * is still null turns its tap into a no-op.
 */
package com.dalbevio.edu.manage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.DoctorHosBean;
import com.dalbevio.edu.data.DoctorOfficesBean;
import com.dalbevio.edu.data.DoctorPeopleBean;

import java.util.List;

public class DoctorAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    /**
     * The base adapter takes each row's view type from the item itself, and convert casts by that
     * same value. An item that reports 2 must therefore be a DoctorPeopleBean, or the cast throws
     * ClassCastException.
     */
    public final static int TYPE_LEVEL_0 = 0;
    public final static int TYPE_LEVEL_1 = 1;
    public final static int TYPE_LEVEL_2 = 2;
    /**
     * Stays null until setLisinter is called; until then a tap on a person row does nothing.
     */
    onDocClickLisinter lisinter;
    /**
     * Stays false when the one-argument constructor is used, so convert never shows the delete
     * icon.
     */
    boolean isDelete;

    public DoctorAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_doc_hos);
        addItemType(TYPE_LEVEL_1, R.layout.item_doc_offices);
        addItemType(TYPE_LEVEL_2, R.layout.item_doc_people);

    }

    /**
     * Registers the same three layouts as the other constructor; the only difference is the
     * isDelete flag.
     */
    public DoctorAdapter(List<MultiItemEntity> data, boolean isDelete) {
        super(data);
        this.isDelete = isDelete;
        addItemType(TYPE_LEVEL_0, R.layout.item_doc_hos);
        addItemType(TYPE_LEVEL_1, R.layout.item_doc_offices);
        addItemType(TYPE_LEVEL_2, R.layout.item_doc_people);
    }

    public void setLisinter(onDocClickLisinter lisinter) {
        this.lisinter = lisinter;
    }

    public void setDeleteLisinter(onDocDeleteLisinter deleteLisinter) {
        this.deleteLisinter = deleteLisinter;
    }

    /**
     * Read only at tap time, so it can be set any time before the user taps a delete icon.
     */
    onDocDeleteLisinter deleteLisinter;

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type decides which bean class the item is cast to and which layout ids exist in
        // the holder.
        int type = helper.getItemViewType();
        switch (type) {
            case TYPE_LEVEL_0:
                DoctorHosBean entity = (DoctorHosBean) item;
                helper.setText(R.id.tv_hos_name, entity.getTitle());
                break;
            case TYPE_LEVEL_1:
                DoctorOfficesBean entity1 = (DoctorOfficesBean) item;
                helper.setText(R.id.tv_offices_name, entity1.getTitle());
                break;
            case TYPE_LEVEL_2:
                DoctorPeopleBean entity2 = (DoctorPeopleBean) item;
                // doctor_name is used only when name is empty and doctor_name is not. Example:
                // name null and doctor_name non-empty shows doctor_name. If both are empty, name
                // itself is set.
                if (TextUtils.isEmpty(entity2.getName()) && (!TextUtils.isEmpty(entity2.getDoctor_name()))) {
                    helper.setText(R.id.tv_doc_name, entity2.getDoctor_name());
                } else {
                    helper.setText(R.id.tv_doc_name, entity2.getName());
                }
                // Five tag views take tag_name_list positions 0 to 4. A shorter or null list
                // hides the higher views.
                TextView tv_czy_tag = helper.getView(R.id.tv_czp_tag);
                setTag(tv_czy_tag, entity2.getTag_name_list(), 0);
                TextView tv_lef_tag = helper.getView(R.id.tv_lef_tag);
                setTag(tv_lef_tag, entity2.getTag_name_list(), 1);
                TextView tv_ln_tag = helper.getView(R.id.tv_ln_tag);
                setTag(tv_ln_tag, entity2.getTag_name_list(), 2);
                TextView tv_pecial_tag = helper.getView(R.id.tv_online_tag);
                setTag(tv_pecial_tag, entity2.getTag_name_list(), 3);
                TextView tv_airan_tag = helper.getView(R.id.tv_airan_tag);
                setTag(tv_airan_tag, entity2.getTag_name_list(), 4);
                // This branch only turns the icon visible; when isDelete is false the icon keeps
                // whatever visibility the layout gives it.
                if (isDelete) {
                    ImageView ima_delete = helper.getView(R.id.ima_delete);
                    ima_delete.setVisibility(View.VISIBLE);
                    // The listener captures entity2 from this bind, so each rebind of a recycled
                    // row replaces it with the row's current person.
                    ima_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (deleteLisinter != null) {
                                deleteLisinter.onDocDeleteLisinter(entity2);
                            }
                        }
                    });
                }
                LinearLayout ll_people_show = helper.getView(R.id.ll_people_show);
                // The whole row area is the tap target, and it reports the person bound in this
                // pass.
                ll_people_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (lisinter != null) {
                            lisinter.onDocClickLisinter(entity2);
                        }
                    }
                });
                break;
        }
    }

    /**
     * A non-empty entry is shown. An empty entry, a null list or a too-short list hides the view
     * but keeps its space.
     */
    private void setTag(TextView textView, List<String> list, int position) {
        // Example: a three-entry list with position 4 fails the size check (3 > 4 is false), so
        // the view becomes INVISIBLE.
        if (list != null && list.size() > position) {
            if (!TextUtils.isEmpty(list.get(position))) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(list.get(position));
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        } else textView.setVisibility(View.INVISIBLE);
    }

    /**
     * Receives the bean of the person row that was tapped.
     */
    public interface onDocClickLisinter {
        void onDocClickLisinter(DoctorPeopleBean bean);
    }

    /**
     * Receives the bean of the row whose delete icon was tapped; the adapter does not remove the
     * row itself.
     */
    public interface onDocDeleteLisinter {
        void onDocDeleteLisinter(DoctorPeopleBean bean);
    }
}
