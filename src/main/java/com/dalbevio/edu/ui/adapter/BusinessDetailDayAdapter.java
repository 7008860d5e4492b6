/*
 * Shows one row per BusinessDetailDayBean with its date and count; BusinessDetailMonthAdapter
 * creates one for each month row's nested list. All settings come through the constructor and
 * there are no setters, so switching between digits and "有"/"无" needs a new instance.
 */
package com.dalbevio.edu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BusinessDetailDayBean;

import java.util.List;

public class BusinessDetailDayAdapter extends RecyclerView.Adapter<BusinessDetailDayAdapter.ViewHolder> {

    private Context context;
    private List<BusinessDetailDayBean> mList;
    private int businessType, ssdmType;
    /**
     * Fixed at construction and read by setNumber on every bind.
     */
    private boolean isShowNumber;

    public BusinessDetailDayAdapter(Context context, int businessType, int ssdmType, List<BusinessDetailDayBean> mList, boolean isShowNumber) {
        this.context = context;
        this.mList = mList;
        this.businessType = businessType;
        this.isShowNumber = isShowNumber;
        this.ssdmType = ssdmType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_business_detail_day_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.tv_date.setText(mList.get(position).getDate());
        // The count passes through setNumber, so it shows as digits or as a "有"/"无" flag depending
        // on isShowNumber.
        holder.tv_count.setText(setNumber(mList.get(position).getCount()));

    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Returns the input when numbers are shown. Otherwise "5" gives "有", while "0", negatives,
     * null or empty give "无". A non-numeric string makes Integer.valueOf throw
     * NumberFormatException.
     */
    private String setNumber(String s) {
        if (isShowNumber) return s;
        return !TextUtils.isEmpty(s) && Integer.valueOf(s) > 0 ? "有" : "无";
    }

    /**
     * Holds the date and count views, found once per inflated item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_date, tv_count;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_date = view.findViewById(R.id.tv_date);
            tv_count = view.findViewById(R.id.tv_count);
        }
    }
}
