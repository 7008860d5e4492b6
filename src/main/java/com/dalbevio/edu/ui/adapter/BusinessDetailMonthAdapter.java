/*
 * Lists BusinessDetailMonthBean entries, each as a year/month heading over its own nested
 * RecyclerView of days. The values stored through the setters are passed into a new
 * BusinessDetailDayAdapter on every bind. To reach the day lists, the setters must therefore run
 * before rows bind, or be followed by a refresh.
 */
package com.dalbevio.edu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BusinessDetailMonthBean;

import java.util.List;

public class BusinessDetailMonthAdapter extends RecyclerView.Adapter<BusinessDetailMonthAdapter.ViewHolder> {

    private Context context;
    private List<BusinessDetailMonthBean> mList;
    private int businessType, ssdmType;
    /**
     * Default to 0 and false until the setters run; they are only forwarded to each row's day
     * adapter.
     */
    private boolean isShowNumber;

    public BusinessDetailMonthAdapter(Context context, List<BusinessDetailMonthBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setSsdmType(int ssdmType) {
        this.ssdmType = ssdmType;
    }

    public void setShowNumber(boolean isShowNumber) {
        this.isShowNumber = isShowNumber;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_business_detail_month_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Joins the bean's year and month with a slash and adds no padding or formatting.
        holder.tv_ym.setText(mList.get(position).getYear() + "/" + mList.get(position).getMonth());

        // A fresh layout manager and day adapter are attached on each bind because a recycled
        // holder may still show another month's days. The day adapter shows the bean's day list by
        // reference.
        holder.rv_days.setLayoutManager(new LinearLayoutManager(context));
        BusinessDetailDayAdapter dayAdapter = new BusinessDetailDayAdapter(context, businessType, ssdmType, mList.get(position).getDaydata_list(), isShowNumber);
        holder.rv_days.setAdapter(dayAdapter);

    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Holds the heading text view and the nested day list, found once per inflated item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_ym;
        RecyclerView rv_days;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_ym = view.findViewById(R.id.tv_ym);
            rv_days = view.findViewById(R.id.rv_days);
        }
    }
}
