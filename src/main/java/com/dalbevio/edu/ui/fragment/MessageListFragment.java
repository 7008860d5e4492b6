/*
 * Shows a paged list of messages with pull-to-refresh and load-more, and opens a message's detail
 * when it is tapped. The shared cursor lastId decides each request: empty asks for the first page
 * and makes the response replace the list, otherwise the new page is appended. Network results are
 * handled in callbacks that dismiss the activity's dialog and then post all view and list work
 * through runOnUiThread. Tapping an item first marks it read on the server, then updates it
 * locally, opens the detail screen and asks MainActivity to recount unread messages.
 */
package com.dalbevio.edu.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.MessageBean;
import com.dalbevio.edu.data.MessageDetailResult;
import com.dalbevio.edu.data.MessageListResult;
import com.dalbevio.edu.okhttp.message.MessageConfig;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.ui.MessageDetailActivity;
import com.dalbevio.edu.ui.adapter.MessageListAdapter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MessageListFragment extends BaseFragment {
    /**
     * Page cursor. Empty means first page; otherwise it holds the id of the last loaded message.
     * The response handler reads it when the reply arrives, not when the request was sent.
     */
    private String lastId;
    @BindView(R.id.srl_content)
    RefreshLayout mSrlContent;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    /**
     * The same list instance is handed to the adapter, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<MessageBean> mList;
    private MessageListAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();

        lastId = "";

        // Must exist before the adapter is built below, because the adapter receives this exact
        // instance.
        mList = new ArrayList<>();

        // The cast requires the layout's refresh header to be a ClassicsHeader.
        ClassicsHeader classicsHeader = (ClassicsHeader) mSrlContent.getRefreshHeader();
        classicsHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        classicsHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));

        mSrlContent.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with 20 messages loaded, lastId becomes the id at index 19 and the next
                // page follows it. With an empty list it falls back to a first-page request, which
                // clears the list on success.
                if (mList.size() > 0)
                    lastId = mList.get(mList.size() - 1).getId();
                else
                    lastId = "";
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the cursor makes the response clear and replace the list rather than
                // append to it.
                lastId = "";
                getData();
            }
        });

        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MessageListAdapter(getContext(), mList);
        rvContent.setAdapter(adapter);

        // Initial load; lastId is still empty here, so this fetches the first page.
        getData();

        ((MainActivity) getActivity()).getMessageCount();  //获取未读消息条数
    }


    @Override
    public void initEvent() {
        super.initEvent();

        // The adapter is created in initData, so this depends on initData having run first.
        adapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                readMessage(pos);
            }
        });
    }


    private void getData() {
        ((MainActivity) getActivity()).safeShowDialog();
        MessageConfig.getMessageList(lastId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainActivity activity = (MainActivity) getActivity();
                // A detached fragment has no activity, so the result is dropped.
                if (activity == null) {
                    return;
                }
                activity.safeDismissDialog();
                activity.runOnUiThread(() -> {
                    finishLoading();
                    showToast(e.getMessage());
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    // The body is closed when the result is discarded so the connection is
                    // released.
                    response.close();
                    return;
                }
                activity.safeDismissDialog();
                // string() consumes the body, which can be read only once. It is read here before
                // the UI work is posted.
                String text = response.body().string();
                activity.runOnUiThread(() -> {
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(text)) {
                            Log.e("---", text);
                            MessageListResult result = new Gson().fromJson(text, MessageListResult.class);
                            // Only the code "0" counts as success; any other code shows the
                            // server's message.
                            if ("0".equals(result.getCode())) {
                                // Only the indicator matching the request kind is stopped: refresh
                                // for a first page, load-more for a later page.
                                if (TextUtils.isEmpty(lastId)) {
                                    mList.clear();
                                    mSrlContent.finishRefresh();
                                } else {
                                    mSrlContent.finishLoadmore();
                                }
                                if (result.getMessage_info() != null) {
                                    mList.addAll(result.getMessage_info());
                                }
                                adapter.notifyDataSetChanged();

                                // Example: a page with 0 items or no list turns load-more off, and
                                // a later refresh with items turns it back on.
                                if (result.getMessage_info() != null && result.getMessage_info().size() > 0) {
                                    mSrlContent.setEnableLoadmore(true);
                                } else {
                                    mSrlContent.setEnableLoadmore(false);
                                }
                            } else {
                                // Both indicators are stopped because this branch doesn't know
                                // which gesture started the request.
                                finishLoading();
                                showToast(result.getMessage());
                            }
                        } else {
                            finishLoading();
                        }
                    } else {
                        finishLoading();
                        showToast("请求失败：");
                    }

                    // Runs after every response branch, so the empty view also tracks failures
                    // that leave the list empty.
                    if (mList.size() > 0) {
                        rl_nodata.setVisibility(View.GONE);
                    } else {
                        rl_nodata.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * Stops both the refresh and load-more animations. Calling finish on an idle indicator is
     * harmless for the caller's flow.
     */
    private void finishLoading() {
        mSrlContent.finishRefresh();
        mSrlContent.finishLoadmore();
    }

    /**
     * position is an index into mList as shown by the adapter. The message id is taken from it
     * when the request starts.
     */
    private void readMessage(final int position) {
        ((MainActivity) getActivity()).safeShowDialog();
        MessageConfig.readMessage(mList.get(position).getId(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    return;
                }
                activity.safeDismissDialog();
                activity.runOnUiThread(() -> {
                    showToast(e.getMessage());
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    response.close();
                    return;
                }
                activity.safeDismissDialog();
                String text = response.body().string();
                activity.runOnUiThread(() -> {
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(text)) {
                            Log.e("---", text);
                            MessageDetailResult result = new Gson().fromJson(text, MessageDetailResult.class);
                            if ("0".equals(result.getCode())) {
                                // Marks the item locally with status "2" so the row reflects the
                                // read state without reloading the list.
                                mList.get(position).setMessage_user_status("2");
                                adapter.notifyDataSetChanged();
                                // Passes both the parsed result and the raw JSON text to the
                                // detail screen.
                                goDetail(result, text);
                            } else {
                                showToast(result.getMessage());
                            }
                        }
                    } else {
                        showToast("请求失败：");
                    }
                });
            }
        });

    }

    private void goDetail(MessageDetailResult result, String text) {
        Intent detail = new Intent(getContext(), MessageDetailActivity.class);
        // This putExtra overload requires MessageDetailResult to be Serializable or Parcelable.
        detail.putExtra("data", result);
        detail.putExtra("text", text);
        startActivity(detail);
        ((MainActivity) getActivity()).getMessageCount();
    }
}
