/*
 * Binds RelationData entries to rows that show location, hospital, customer name, coordinator and
 * up to five tag slots. The tag strip is shown only when the entry has a non-empty tag list. In
 * that case setTag fills the five fixed TextViews from indexes 0 to 4. Tags past the fifth are
 * never shown. The adapter handles no clicks and only reads the list it was given.
 */
package com.dalbevio.edu.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.R;
import com.dalbevio.edu.data.RelationData;

import java.util.List;

public class RelationAdapter extends RecyclerView.Adapter<RelationAdapter.ViewHolder> {
    private Context context;
    private List<RelationData> mList;

    public RelationAdapter(Context context, List<RelationData> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public RelationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_relation, parent, false);
        return new RelationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RelationAdapter.ViewHolder holder, int position) {
        RelationData data = mList.get(position);
        // Province and city are joined with no separator, so "A" and "B" give "AB", and a null
        // part prints as "null".
        holder.tv_city.setText(data.getProvince_name() + data.getCity_name());
        holder.tv_hos.setText(data.getHospital_name());
        // Both name rows join a fixed label prefix to the value, so a null name shows as "null"
        // after the label.
        holder.tv_dr_name.setText("客户名:" + data.getDoctor_name());
        holder.tv_sale_name.setText("临床协调员:" + data.getSalesman_user_name());
        // A null or empty tag list hides the whole strip with GONE, so it takes no space.
        // Otherwise all five slots are set again, which clears any state left by a recycled row.
        if (data.getTag_name_list() != null && data.getTag_name_list().size() > 0) {
            holder.ll_tag.setVisibility(View.VISIBLE);
            // The slot order fixes which index each view shows. For example, a two-tag list fills
            // the first two slots and leaves the other three INVISIBLE.
            setTag(holder.tv_czp_tag, data.getTag_name_list(), 0);
            setTag(holder.tv_lef_tag, data.getTag_name_list(), 1);
            setTag(holder.tv_ln_tag, data.getTag_name_list(), 2);
            setTag(holder.tv_online_tag, data.getTag_name_list(), 3);
            setTag(holder.tv_airan_tag, data.getTag_name_list(), 4);
        } else {
            holder.ll_tag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_city;
        TextView tv_hos;
        TextView tv_dr_name;
        TextView tv_sale_name;
        LinearLayout ll_tag;
        TextView tv_czp_tag;
        TextView tv_lef_tag;
        TextView tv_ln_tag;
        TextView tv_online_tag;
        TextView tv_airan_tag;
        public ViewHolder(View view) {
            super(view);
            tv_city = view.findViewById(R.id.tv_city);
            tv_hos = view.findViewById(R.id.tv_hos);
            tv_dr_name = view.findViewById(R.id.tv_dr_name);
            tv_sale_name = view.findViewById(R.id.tv_sale_name);
            ll_tag = view.findViewById(R.id.ll_tag);
            tv_czp_tag = view.findViewById(R.id.tv_czp_tag);
            tv_lef_tag = view.findViewById(R.id.tv_lef_tag);
            tv_ln_tag = view.findViewById(R.id.tv_ln_tag);
            tv_online_tag = view.findViewById(R.id.tv_online_tag);
            tv_airan_tag = view.findViewById(R.id.tv_airan_tag);
        }
    }

    /**
     * Fills the slot with the tag at the given index, or hides it while keeping its space when
     * that tag is null or empty, or when the list has no entry at this index.
     */
    private void setTag(TextView textView, List<String> list, int position) {
        // The size check keeps list.get from reading past the end when the list has fewer than
        // five tags.
        if (list!=null&&list.size()>position){
            if (!TextUtils.isEmpty(list.get(position))) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(list.get(position));
            }else {
                textView.setVisibility(View.INVISIBLE);
            }
        } else textView.setVisibility(View.INVISIBLE);
    }
}
