/*
 * Shows a list of named options as single-choice chips in a RecyclerView, styling each chip by its
 * bean's choose flag. A tap clears the flag on every item, sets it on the tapped one, redraws the
 * whole list and then reports the position to an optional listener. The selection state therefore
 * lives in the beans themselves.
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
import com.dalbevio.edu.data.DateScreenBean;

import java.util.List;

public class DateScreenWindowAdapter extends RecyclerView.Adapter<DateScreenWindowAdapter.ViewHolder> {

    private Activity context;
    private List<DateScreenBean> mList;
    private OnItemClickListener listener;

    public DateScreenWindowAdapter(Activity context, List<DateScreenBean> list) {
        this.context = context;
        this.mList = list;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item's root view gets no layout parameters from a
        // parent here.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_screen_window_adapter,null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_content.setText(mList.get(position).getName());

        // A chosen item uses the bg_00bcd4 background with white text; any other uses bg_f5f5f5
        // with colour_666666 text.
        if (mList.get(position).isChoose()) {
            holder.tv_content.setBackgroundResource(R.drawable.bg_00bcd4_round_4);
            holder.tv_content.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv_content.setBackgroundResource(R.drawable.bg_f5f5f5_corner_4);
            holder.tv_content.setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first leaves exactly one item chosen. notifyDataSetChanged
                // then rebinds all rows, so the previously chosen chip loses its style.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setChoose(false);
                }

                mList.get(position).setChoose(true);
                notifyDataSetChanged();

                // Called after the beans are updated, so the listener already sees the new choice.
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
