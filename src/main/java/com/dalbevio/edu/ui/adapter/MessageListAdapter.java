/*
 * Lists MessageBean entries with a read-state icon, a title and a publish date, and forwards row
 * taps to an optional OnItemClickListener. The icon depends on the message's user status: the
 * string "1" shows icon_unread, and any other value, including null, shows icon_read. Each bind
 * sets a new click listener on the row view, replacing the one from the row's previous entry.
 */
package com.dalbevio.edu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevio.edu.R;
import com.dalbevio.edu.data.MessageBean;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {
    private Context context;
    private List<MessageBean> mList;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MessageListAdapter(Context context, List<MessageBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public MessageListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageListAdapter.ViewHolder holder, int position) {
        // Calling equals on the literal keeps a null status from throwing and shows it as read.
        if ("1".equals(mList.get(position).getMessage_user_status())) {
            holder.iv_read_states.setImageResource(R.mipmap.icon_unread);
        } else {
            holder.iv_read_states.setImageResource(R.mipmap.icon_read);
        }
        holder.tv_title.setText(mList.get(position).getTitle());
        // The publish datetime is joined to a fixed label prefix, so a null value shows as the
        // text "null".
        holder.tv_date.setText("日期： " + mList.get(position).getPublish_datetime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so it follows inserts or removals made
                    // since the bind. While the row is being removed it is
                    // RecyclerView.NO_POSITION (-1).
                    onItemClickListener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_read_states;
        TextView tv_title;
        TextView tv_date;

        public ViewHolder(View view) {
            super(view);
            iv_read_states = view.findViewById(R.id.iv_read_states);
            tv_title = view.findViewById(R.id.tv_title);
            tv_date = view.findViewById(R.id.tv_date);

        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
