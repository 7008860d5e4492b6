/*
 * Shows ConditionalScreenBean filter options as toggle chips, any number of which may be chosen at
 * once. A tap flips the bean's chosen flag in place and redraws every row, so the caller's list
 * holds the selection. When canCancelLastChoose is false, the last chosen option can't be turned
 * off; a toast is shown and the choice stays. isLastChoose is public, so callers can test the same
 * condition.
 */
package com.dalbevio.edu.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.R;
import com.dalbevio.edu.data.ConditionalScreenBean;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class ConditionalScreenWindowAdapter extends RecyclerView.Adapter<ConditionalScreenWindowAdapter.ViewHolder> {

    private Activity context;
    /**
     * When true, the user may unchoose every option and leave nothing selected. When false, at
     * least one option stays chosen once any has been picked.
     */
    private boolean canCancelLastChoose;
    private List<ConditionalScreenBean> mList;

    public ConditionalScreenWindowAdapter(Activity context, boolean canCancelLastChoose, List<ConditionalScreenBean> mList) {
        this.context = context;
        this.canCancelLastChoose = canCancelLastChoose;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_screen_window_adapter, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_content.setText(mList.get(position).getName());

        // Chosen chips get the tinted background with white text; the others get the light grey
        // background with grey text.
        if (mList.get(position).isChoose()) {
            holder.tv_content.setBackgroundResource(R.drawable.bg_00bcd4_round_4);
            holder.tv_content.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv_content.setBackgroundResource(R.drawable.bg_f5f5f5_corner_4);
            holder.tv_content.setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Say two options are chosen: tapping one unchooses it. With only one chosen and
                // canCancelLastChoose false, the tap shows the toast and changes nothing.
                if (mList.get(position).isChoose()) {
                    if (canCancelLastChoose) {
                        mList.get(position).setChoose(false);
                    } else {
                        if (isLastChoose()) {
                            Toasty.normal(context, "至少选择一个筛选条件").show();
                        } else {
                            mList.get(position).setChoose(false);
                        }
                    }
                } else {
                    // Choosing an option never clears the others, so selection is multiple rather
                    // than single.
                    mList.get(position).setChoose(true);
                }

                // Redraws all rows; only the tapped bean changed, but this keeps every chip in
                // step with its flag.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Counts the chosen beans and returns true when there are 0 or 1, so a null or empty list also
     * gives true. The click handler calls it only on a chosen bean, where the count is at least 1.
     */
    public boolean isLastChoose() {
        int cNum = 0;
        if (!(mList == null || mList.size() <= 0)) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isChoose()) cNum++;
            }
        }

        return cNum <= 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_content;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
