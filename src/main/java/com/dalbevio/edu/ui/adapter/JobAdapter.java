/*
 * Shows NormTypeBean entries as selectable chips and keeps a single choice in the beans' own
 * choose flags. A tap clears the flag on every bean and sets it on the tapped one. It then redraws
 * the whole list and reports the position to the optional OnItemClickListener. onBindViewHolder
 * styles each chip from its id and flag. ViewHolder records the layout's own text colours and
 * background when it is created, so chips with ids outside the switch can get them back after a
 * recycled view was styled for another id.
 */
package com.dalbevio.edu.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.R;
import com.dalbevio.edu.data.NormTypeBean;

import java.util.List;

public class JobAdapter extends RecyclerView.Adapter<JobAdapter.ViewHolder> {
    private Context context;
    private List<NormTypeBean> mList;
    /**
     * Optional. While it is null, taps still change the selection but report to no one.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public JobAdapter(Context context, List<NormTypeBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public JobAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_job, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(JobAdapter.ViewHolder holder, int position) {
        NormTypeBean bean = mList.get(position);
        holder.tv_job.setText(bean.getName());
        // The id must not be null, because switching on a null String throws NullPointerException.
        // Ids "1" to "3" use the green style and "4" and "6" the red style. Any other id sets no
        // colour or background of its own, so the view gets back the layout's original look.
        switch (bean.getId()){
            case "1":
            case "2":
            case "3":
                if (bean.isChoose()) {
                    holder.tv_job.setTextColor(Color.parseColor("#ffffff"));
                    holder.tv_job.setBackgroundResource(R.drawable.bg_70b701_round_28);
                } else {
                    holder.tv_job.setTextColor(Color.parseColor("#65921F"));
                    holder.tv_job.setBackgroundResource(R.drawable.bg_d0f09d_round_28);
                }
                break;
            case "4":
            case "6":
                if (bean.isChoose()) {
                    holder.tv_job.setTextColor(Color.parseColor("#ffffff"));
                    holder.tv_job.setBackgroundResource(R.drawable.bg_f2465c_round_28);
                } else {
                    holder.tv_job.setTextColor(Color.parseColor("#B85A66"));
                    holder.tv_job.setBackgroundResource(R.drawable.bg_fed3da_round_28);
                }
                break;
            default:
                holder.tv_job.setTextColor(holder.defaultTextColors);
                holder.tv_job.setBackground(holder.defaultBackground);
                break;
        }
        // A new listener is set on every bind, replacing the one left from the entry this view
        // showed before.
        holder.tv_job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first and then setting the tapped bean keeps exactly one
                // bean chosen. For example, if bean 0 was chosen and chip 2 is tapped, only bean 2
                // ends with its flag set.
                if (mList != null && mList.size() > 0) {
                    for (NormTypeBean bean : mList) {
                        bean.setChoose(false);
                    }
                }
                mList.get(position).setChoose(true);
                // Every row is rebound, not just the tapped one, because the previously chosen
                // chip may be anywhere in the list and must lose its selected style.
                notifyDataSetChanged();
                // The listener runs after the beans are updated, so it can read the new selection
                // from the list.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }
    @Override
    public long getItemId(int i) {
        // Ids equal positions, so an item's id changes whenever items are inserted or removed
        // before it.
        return i;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_job;
        ColorStateList defaultTextColors;
        Drawable defaultBackground;

        public ViewHolder(View view) {
            super(view);
            tv_job = view.findViewById(R.id.tv_job);
            // These are read once, before any bind restyles the view, so they hold the inflated
            // layout's own look that the default branch restores.
            defaultTextColors = tv_job.getTextColors();
            defaultBackground = tv_job.getBackground();
        }
    }


    /**
     * Called with the tapped chip's position once the selection flags have already changed.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
