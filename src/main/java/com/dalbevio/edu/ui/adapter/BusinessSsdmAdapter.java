/*
 * Binds BusinessSsdmBean rows into a RecyclerView. Each row shows a hospital name, an underlined
 * tinted doctor name, registration, consultation and purchase figures, and a visit count. The
 * constructor supplies the context and list. setShowNumber decides whether the three figures show
 * as digits or as "有"/"无" flags, and setOnItemClickListener receives the row position on taps of
 * the doctor-name area. The visit count is always set as given, without that mapping.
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
import com.dalbevio.edu.data.BusinessSsdmBean;

import java.util.List;

public class BusinessSsdmAdapter extends RecyclerView.Adapter<BusinessSsdmAdapter.SsdmViewHolder> {

    private Context context;
    /**
     * Held by reference, so edits the caller makes appear on the next bind. A null list gives zero
     * items.
     */
    private List<BusinessSsdmBean> mList;
    /**
     * False by default, which makes the registration, consultation and purchase figures display as
     * "有"/"无".
     */
    private boolean isShowNumber;

    public BusinessSsdmAdapter(Context context, List<BusinessSsdmBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setShowNumber(boolean isShowNumber) {
        this.isShowNumber = isShowNumber;
    }

    @NonNull
    @Override
    public SsdmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new SsdmViewHolder(inflater.inflate(R.layout.item_business_situation_adapter_ssdm, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SsdmViewHolder holder, int position) {
        // The hospital stays plain text; only the doctor name below is styled for tapping.
        holder.tv_hospital.setText(mList.get(position).getHospital_name());

        String drName = mList.get(position).getDoctor_name();
        // The underline and color spans both cover the name from 0 to its length, so the whole
        // name is highlighted.
        SpannableString sp = new SpannableString(drName);
        sp.setSpan(new UnderlineSpan(), 0, drName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_00bcd4)), 0, drName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_name.setText(sp);

        // The registration, consultation and purchase counts each go through setNumber
        // independently. For example, "2", "0" and "" show as "有", "无" and "无" when numbers are
        // hidden.
        holder.tv_new.setText(setNumber(mList.get(position).getRegister_count()));
        holder.tv_consultant.setText(setNumber(mList.get(position).getConsult_count()));
        holder.tv_medicine.setText(setNumber(mList.get(position).getBuy_count()));
        holder.tv_visit.setText(mList.get(position).getVisit_count());

        // Taps on the doctor-name container pass the position captured at bind time to the
        // listener, if one has been set.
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
     * Passes the value through when numbers are shown. Otherwise it returns "有" only when the
     * string parses to an int above zero, and "无" for null, empty, zero or negatives.
     * Integer.valueOf throws NumberFormatException on a non-numeric value.
     */
    private String setNumber(String s) {
        if (isShowNumber) return s;
        return !TextUtils.isEmpty(s) && Integer.valueOf(s) > 0 ? "有" : "无";
    }

    /**
     * Finds all seven views once per inflated item so binding only updates content.
     */
    public static class SsdmViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout con_dr_name;
        TextView tv_hospital, tv_name, tv_new, tv_consultant, tv_medicine, tv_visit;

        public SsdmViewHolder(@NonNull View view) {
            super(view);
            tv_hospital = view.findViewById(R.id.tv_hospital);
            con_dr_name = view.findViewById(R.id.con_dr_name);
            tv_name = view.findViewById(R.id.tv_name);
            tv_new = view.findViewById(R.id.tv_new);
            tv_consultant = view.findViewById(R.id.tv_consultant);
            tv_medicine = view.findViewById(R.id.tv_medicine);
            tv_visit = view.findViewById(R.id.tv_visit);
        }
    }

    /**
     * A single replaceable listener slot; a null value means taps on the doctor name are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
