/*
 * Renders BusinessDetailMenuBean items as selectable text chips. The chosen state lives in the
 * beans themselves, so the caller's list always reflects the current selection. Tapping a chip
 * that isn't chosen clears every bean's flag and then chooses the tapped one, making it the single
 * selection. Every tap, including one on the already chosen chip, reports the bean's id (not its
 * position) to the listener and then redraws all rows.
 */
package com.dalbevio.edu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BusinessDetailMenuBean;

import java.util.List;

public class BusinessDetailMenuAdapter extends RecyclerView.Adapter<BusinessDetailMenuAdapter.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller by reference; click handling writes the chosen flags straight into
     * these beans.
     */
    private List<BusinessDetailMenuBean> mList;

    public BusinessDetailMenuAdapter(Context context, List<BusinessDetailMenuBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_business_detail_menu_adapter, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_content.setText(mList.get(position).getName());

        // Appearance follows the bean's flag: chosen chips get the round tinted background with
        // white text, the others the white background with grey text.
        if (mList.get(position).isChoose()) {
            holder.tv_content.setBackgroundResource(R.drawable.bg_00bcd4_round_55);
            holder.tv_content.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv_content.setBackgroundResource(R.drawable.bg_ffffff_corner_20);
            holder.tv_content.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        holder.tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A chip that is already chosen keeps the selection as is, but the listener below
                // still fires for it.
                if (!mList.get(position).isChoose()) {
                    // Clearing every bean first keeps one chosen item after the tap, even if
                    // several were marked chosen in the list the caller supplied.
                    for (BusinessDetailMenuBean bean : mList) {
                        bean.setChoose(false);
                    }
                    mList.get(position).setChoose(true);
                }

                if (onItemClickListener != null) {
                    onItemClickListener.onClick(mList.get(position).getId());
                }

                // A full refresh is needed because the previously chosen chip, in another row,
                // also changes its look.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_content;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * There is one listener at a time, set through setOnItemClickListener; null suppresses id
     * reporting.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int id);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
