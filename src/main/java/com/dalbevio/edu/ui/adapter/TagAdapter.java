/*
 * A BaseAdapter that shows TagBean values in an AdapterView and styles each one by its choose
 * flag. getView reuses the recycled view when one is passed in. It keeps the looked-up child views
 * in a ViewHolder stored as that view's tag, so inflation happens only on first use. The adapter
 * never changes choose flags itself, so code that changes them must call notifyDataSetChanged to
 * redraw.
 */
package com.dalbevio.edu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbevio.edu.R;
import com.dalbevio.edu.data.TagBean;

import java.util.List;

public class TagAdapter extends BaseAdapter {
    private Context context;
    private List<TagBean> mList;

    public TagAdapter(Context context, List<TagBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the bean itself, so callers that change it also change what the next getView
        // draws.
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no recycled row is available, so the layout is inflated and its
        // children are looked up once. Later calls read them back from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_dr_tag, null);
            viewHolder.rl_tag = view.findViewById(R.id.rl_tag);
            viewHolder.tv_tag = view.findViewById(R.id.tv_tag);
            viewHolder.iv_choose = view.findViewById(R.id.iv_choose);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        TagBean bean = mList.get(position);
        viewHolder.tv_tag.setText(bean.getValue());
        // Both branches set the text colour, the check icon visibility and the background, so a
        // reused view keeps nothing from the bean it showed before.
        if (bean.isChoose()) {
            viewHolder.tv_tag.setTextColor(Color.parseColor("#00BCD4"));
            viewHolder.iv_choose.setVisibility(View.VISIBLE);
            viewHolder.rl_tag.setBackgroundResource(R.drawable.bg_d9fbff_corner_8);
        } else {
            viewHolder.iv_choose.setVisibility(View.GONE);
            viewHolder.rl_tag.setBackgroundResource(R.drawable.bg_f4f4f4_corner_8);
            viewHolder.tv_tag.setTextColor(Color.parseColor("#555555"));
        }

        return view;
    }



    static class ViewHolder {
        TextView tv_tag;
        ImageView iv_choose;
        RelativeLayout rl_tag;
    }
}
