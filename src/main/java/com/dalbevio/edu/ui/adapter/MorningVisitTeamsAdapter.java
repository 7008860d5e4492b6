/*
 * Shows one row per SalesManMorningVisitMonthInfoEntity with group name, user name, planned visit
 * days, completed days and coverage. Taps are reported through an OnItemClickListener registered
 * with setClickListener. Rows only read the entities: the adapter keeps the caller's list by
 * reference and never changes it. A null list is shown as an empty one.
 */
package com.dalbevio.edu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.R;
import com.dalbevio.edu.data.SalesManMorningVisitMonthInfoEntity;

import java.util.List;

public class MorningVisitTeamsAdapter extends RecyclerView.Adapter<MorningVisitTeamsAdapter.ViewHolder> {
    private Context context;
    private List<SalesManMorningVisitMonthInfoEntity> mList;
    /**
     * Null until setClickListener is called, so taps before then do nothing.
     */
    private OnItemClickListener clickListener;

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public MorningVisitTeamsAdapter(Context context, List<SalesManMorningVisitMonthInfoEntity> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public MorningVisitTeamsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_morning_visit_teams_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MorningVisitTeamsAdapter.ViewHolder holder, int position) {
        // Each value is read straight from the entry at this position and shown as the entity
        // holds it, with no formatting or fallback.
        holder.tv_group.setText(mList.get(position).getUsergroup_name());
        holder.tv_name.setText(mList.get(position).getUser_name());
        holder.tv_plan_days.setText(mList.get(position).getPlan_visit_days());
        holder.tv_complete_days.setText(mList.get(position).getPlan_visit_days_complete());
        holder.tv_coverage_complete.setText(mList.get(position).getVisit_coverage_complete());
        // The listener is set again on every bind, so a recycled row reports the position of the
        // entry it now shows. That is the position passed to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_group;
        TextView tv_name;
        TextView tv_plan_days;
        TextView tv_complete_days;
        TextView tv_coverage_complete;

        public ViewHolder(View view) {
            super(view);
            tv_group = view.findViewById(R.id.tv_group);
            tv_name = view.findViewById(R.id.tv_name);
            tv_plan_days = view.findViewById(R.id.tv_plan_days);
            tv_complete_days = view.findViewById(R.id.tv_complete_days);
            tv_coverage_complete = view.findViewById(R.id.tv_coverage_complete);

        }
    }

    /**
     * Receives the position that onBindViewHolder was given for the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
