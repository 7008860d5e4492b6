/*
 * Shows a list of EarlyVisitDetailEntity entries in a RecyclerView and fills five text fields per
 * row from each entity's getters. Each field has a matching flag getter. onBindViewHolder passes
 * each flag to setTextColor, which picks one of two colour resources. Every bind therefore sets
 * all five colours again, so a recycled row keeps no colour from the entry it showed before. The
 * list is held by reference, so after changing it the caller must use the adapter's notify
 * methods.
 */
package com.dalbevio.edu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.R;
import com.dalbevio.edu.data.EarlyVisitDetailEntity;

import java.util.List;

public class EarlyVisitDetailAdapter extends RecyclerView.Adapter<EarlyVisitDetailAdapter.ViewHolder> {
    private Context context;
    private List<EarlyVisitDetailEntity> mList;

    public EarlyVisitDetailAdapter(Context context, List<EarlyVisitDetailEntity> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public EarlyVisitDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Passing parent with attachToRoot false gives the item layout params from the
        // RecyclerView without attaching it, because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_early_visit_detail_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EarlyVisitDetailAdapter.ViewHolder holder, int position) {
        EarlyVisitDetailEntity entity = mList.get(position);
        holder.tv_begin.setText(entity.getBegin_datetime());
        holder.tv_end.setText(entity.getEnd_datetime());
        holder.tv_hospital.setText(entity.getPlace_name());
        holder.tv_importent.setText(entity.getImportant_dr_flg());
        holder.tv_duty.setText(entity.getRelation_hosp_flg());
        setTextColor(holder.tv_begin,entity.getBegin_datetime_red_flg());
        setTextColor(holder.tv_end,entity.getEnd_datetime_red_flg());
        setTextColor(holder.tv_hospital,entity.getPlace_name_red_flg());
        setTextColor(holder.tv_importent,entity.getImportant_dr_flg_red_flg());
        setTextColor(holder.tv_duty,entity.getRelation_hosp_flg_red_flg());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before its data arrives.
        return mList != null ? mList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_begin;
        TextView tv_end;
        TextView tv_hospital;
        TextView tv_importent;
        TextView tv_duty;

        public ViewHolder(View view) {
            super(view);
            tv_begin = view.findViewById(R.id.tv_begin);
            tv_end = view.findViewById(R.id.tv_end);
            tv_hospital = view.findViewById(R.id.tv_hospital);
            tv_importent = view.findViewById(R.id.tv_importent);
            tv_duty = view.findViewById(R.id.tv_duty);
        }
    }

    /**
     * Only the exact string "1" selects color_ff1b1b. Null, empty or any other value, e.g. "0",
     * falls to color_3f3b3a, so a colour is set on every call.
     */
    private void setTextColor(TextView textView, String flag) {
        if ("1".equals(flag)) {
            textView.setTextColor(context.getResources().getColor(R.color.color_ff1b1b));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.color_3f3b3a));
        }
    }
}
