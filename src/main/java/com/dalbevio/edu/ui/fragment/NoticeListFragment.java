/*
 * Loads the task list once in initData and shows each task's title with a day countdown to its end
 * date; tapping a row opens TaskDetailsActivity with that task. The adapter is built in
 * onActivityCreated over the shared data list. The response handler refills that list and notifies
 * the adapter it fetches from the RecyclerView, so it depends on onActivityCreated having set the
 * adapter. The list or the no-data text is shown depending on whether data is empty.
 */
package com.dalbevio.edu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ldf.calendar.Utils;
import com.ldf.calendar.model.CalendarDate;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.TaskBean;
import com.dalbevio.edu.okhttp.task.TaskConfig;
import com.dalbevio.edu.ui.task.TaskDetailsActivity;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NoticeListFragment extends BaseFragment {

    @BindView(R.id.rv_noticeList)
    RecyclerView rvNoticeList;
    @BindView(R.id.tv_nodata)
    TextView tvNoData;
    /**
     * Created at declaration so the adapter can wrap it before any data arrives; cleared and
     * refilled in place on each successful load.
     */
    private List<TaskBean.Task> data = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rvNoticeList.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter adapter = new BaseQuickAdapter<TaskBean.Task, BaseViewHolder>(R.layout.item_notice_list_layout, data) {
            @Override
            protected void convert(BaseViewHolder helper, TaskBean.Task item) {
                helper.setText(R.id.item_tv_content, item.getTitle());
                helper.setText(R.id.item_tv_countDown, "距离结束还有 " + getCountDown(item) + " 天");
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The task is handed over as a Gson JSON string under the key "data", not as a
            // Serializable.
            startActivity(new Intent(getContext(), TaskDetailsActivity.class).putExtra("data", new Gson().toJson(data.get(position))));
        });
        rvNoticeList.setAdapter(adapter);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_notice_list;
    }

    @Override
    public void initData() {
        super.initData();

        TaskConfig.getTaskList(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Activity activity = getActivity();
                // A toast is posted only to an activity that is still alive.
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    activity.runOnUiThread(() -> showToast(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                // A non-2xx reply is turned into null, which leads to the generic error toast
                // below.
                String json = response.isSuccessful() ? body : null;
                Activity activity = getActivity();
                // fragment may already be detached when the response arrives
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (json == null) {
                        showToast("数据异常");
                    } else {
                        TaskBean bean = new Gson().fromJson(json, TaskBean.class);
                        // The code is parsed as an integer, so any numeric form of zero counts as
                        // success.
                        if (Integer.valueOf(bean.getCode()) == 0) {
                            data.clear();
                            data.addAll(bean.getTask());
                            rvNoticeList.getAdapter().notifyDataSetChanged();
                        } else {
                            showToast(bean.getMessage());
                        }
                    }

                    // This runs after both success and failure, so a failed reload keeps an
                    // earlier non-empty list on screen.
                    if (data.size() > 0) {
                        rvNoticeList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    } else {
                        rvNoticeList.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }

                });
            }
        });
    }

    /**
     * Days from today to end_date plus one, also across a year's end: ending today gives 1, in two
     * days gives 3. Returns 1 when end_date cannot be parsed.
     */
    private int getCountDown(TaskBean.Task task) {
        // Stays 1 when parsing fails, which the caller then shows as the count.
        int count = 1;
        try {
            // The local variable startDate holds the task's end date, parsed as yyyy-MM-dd with
            // the default time zone.
            Date startDate = new SimpleDateFormat("yyyy-MM-dd").parse(task.getEnd_date());

            CalendarDate calendarDate = new CalendarDate();

            // A default CalendarDate supplies the reference day, which is subtracted from the end
            // date.
            Date endDate = Utils.getDateFromString(calendarDate.year, calendarDate.month, calendarDate.day);

            // Rounding absorbs an hour gained or lost at a daylight-saving change. A 47-hour gap
            // is 1.96 days, which rounds to 2 and gives 3.
            count = (int) Math.round((startDate.getTime() - endDate.getTime()) / 86400000.0) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return count;

    }
}
