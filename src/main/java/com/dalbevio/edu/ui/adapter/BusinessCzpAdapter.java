/*
 * Binds BusinessCzpBean rows into a RecyclerView. Each row shows a hospital name, an underlined
 * tinted doctor name, a registration figure, a tag name and a visit count. The constructor
 * supplies the context and list. setShowNumber chooses whether the registration figure appears as
 * digits or as "有"/"无", and setOnItemClickListener receives the row position when the doctor-name
 * area is tapped. Only the registration figure goes through that mapping; the tag and visit values
 * are set as given.
 */
package com.dalbevio.edu.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BusinessCzpBean;

import java.util.List;

public class BusinessCzpAdapter extends RecyclerView.Adapter<BusinessCzpAdapter.CzpViewHolder> {

    private Context context;
    /**
     * Held by reference, so the caller's later edits show on the next bind. A null list gives zero
     * items.
     */
    private List<BusinessCzpBean> mList;
    /**
     * Defaults to false, so registration counts show as "有"/"无" until setShowNumber(true) is
     * called.
     */
    private boolean isShowNumber;

    public BusinessCzpAdapter(Context context, List<BusinessCzpBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setShowNumber(boolean isShowNumber) {
        this.isShowNumber = isShowNumber;
    }

    @NonNull
    @Override
    public CzpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new CzpViewHolder(inflater.inflate(R.layout.item_business_situation_adapter_czp, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CzpViewHolder holder, int position) {
        // The hospital name is plain text here; only the doctor name gets the link-like styling
        // below.
        holder.tv_hospital.setText(mList.get(position).getHospital_name());

        String drName = mList.get(position).getDoctor_name();
        // Both spans cover the full name, from 0 to its length, so every character is underlined
        // and tinted.
        SpannableString sp = new SpannableString(drName);
        sp.setSpan(new UnderlineSpan(), 0, drName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_00bcd4)), 0, drName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_name.setText(sp);

        // The registration count is mapped by setNumber. For example, "0" shows "无" when numbers
        // are hidden.
        holder.tv_new.setText(setNumber(mList.get(position).getRegister_count()));
        holder.tv_tag.setText(mList.get(position).getCim_tag_name());
        holder.tv_visit.setText(mList.get(position).getVisit_count());

        // Only the doctor-name container reacts to taps, and it reports the position captured at
        // bind time to any registered listener.
        holder.con_dr_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    /**
     * Returns the value unchanged when numbers are shown. Otherwise it gives "有" for a string that
     * parses to a positive int, such as "12", and "无" for null, empty, "0" or negatives. Text that
     * isn't a number makes Integer.valueOf throw NumberFormatException.
     */
    private String setNumber(String s) {
        if (isShowNumber) return s;
        return !TextUtils.isEmpty(s) && Integer.valueOf(s) > 0 ? "有" : "无";
    }

    /**
     * Finds each view once when the holder is created, so repeated binds reuse the same
     * references.
     */
    public static class CzpViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout con_dr_name;
        TextView tv_hospital, tv_name, tv_new, tv_tag, tv_visit;

        public CzpViewHolder(@NonNull View view) {
            super(view);
            tv_hospital = view.findViewById(R.id.tv_hospital);
            con_dr_name = view.findViewById(R.id.con_dr_name);
            tv_name = view.findViewById(R.id.tv_name);
            tv_new = view.findViewById(R.id.tv_new);
            tv_tag = view.findViewById(R.id.tv_tag);
            tv_visit = view.findViewById(R.id.tv_visit);
        }
    }

    /**
     * This single slot is overwritten by each setter call, and clicks are ignored while it is
     * null.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
