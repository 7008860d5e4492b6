/*
 * Binds a list of BusinessArBean rows into a RecyclerView. Each row shows an underlined, tinted
 * hospital name, a purchase figure and a visit count. The caller builds the adapter with a context
 * and a list, may call setShowNumber to show raw counts or a "有"/"无" flag, and may register an
 * OnItemClickListener to hear taps on the hospital area. The flag is read at bind time, so
 * changing it affects only rows bound afterwards, for example after the caller refreshes the list.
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
import com.dalbevio.edu.data.BusinessArBean;

import java.util.List;

public class BusinessArAdapter extends RecyclerView.Adapter<BusinessArAdapter.ArViewHolder> {

    /**
     * Used to inflate item layouts and to resolve the highlight color. No setter replaces it after
     * construction.
     */
    private Context context;
    /**
     * Held by reference, so changes the caller makes to the list appear on the next bind. A null
     * list gives zero items.
     */
    private List<BusinessArBean> mList;
    /**
     * Defaults to false, so the purchase figure shows as "有"/"无" until setShowNumber(true) is
     * called.
     */
    private boolean isShowNumber;

    public BusinessArAdapter(Context context, List<BusinessArBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setShowNumber(boolean isShowNumber) {
        this.isShowNumber = isShowNumber;
    }

    @NonNull
    @Override
    public ArViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ArViewHolder(inflater.inflate(R.layout.item_business_situation_adapter_ar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ArViewHolder holder, int position) {
        String mhName = mList.get(position).getHospital_name();
        // Both spans run from 0 to the name's length, so the whole name is underlined and tinted
        // as the tappable part of the row.
        SpannableString sp = new SpannableString(mhName);
        sp.setSpan(new UnderlineSpan(), 0, mhName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_00bcd4)), 0, mhName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_hospital.setText(sp);
        // Only the purchase figure goes through setNumber; the visit count is set as given.
        holder.tv_purchase_volume.setText(setNumber(mList.get(position).getCount()));
        holder.tv_visit.setText(mList.get(position).getVisit_count());
        // The listener reports the position captured when this holder was bound. Taps do nothing
        // until a listener is set.
        holder.con_hospital.setOnClickListener(new View.OnClickListener() {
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
     * Returns the string unchanged when numbers are shown. Otherwise it returns "有" when the
     * string parses to a positive int and "无" when it is null, empty, zero or negative: "3" gives
     * "有" and "0" gives "无". A non-numeric string makes Integer.valueOf throw
     * NumberFormatException.
     */
    private String setNumber(String s) {
        if (isShowNumber) return s;
        return !TextUtils.isEmpty(s) && Integer.valueOf(s) > 0 ? "有" : "无";
    }

    /**
     * Looks up the item's views once when the holder is created, so binding only sets text and
     * listeners.
     */
    public static class ArViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout con_hospital;
        TextView tv_hospital, tv_purchase_volume, tv_visit;

        public ArViewHolder(@NonNull View view) {
            super(view);
            con_hospital = view.findViewById(R.id.con_hospital);
            tv_hospital = view.findViewById(R.id.tv_hospital);
            tv_purchase_volume = view.findViewById(R.id.tv_purchase_volume);
            tv_visit = view.findViewById(R.id.tv_visit);
        }
    }

    /**
     * There is a single listener slot, replaced on each setOnItemClickListener call; null turns
     * click reporting off.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
