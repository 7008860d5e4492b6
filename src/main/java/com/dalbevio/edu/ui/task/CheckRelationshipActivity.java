/*
 * Shows a paged list of relation records for one month and one norm type, both taken from the
 * intent extras "date" (in yyyy-MM-dd form) and "norm_type". onCreate binds the views, initData
 * sets up the header, adapter and refresh listener, and then refreshData fetches the page held in
 * pageIndex. Pull-to-refresh resets pageIndex to 1 and load-more increments it, so each response
 * either replaces the list (page 1) or appends to it. The network callbacks share pageIndex, mList
 * and the adapter with the listener, and they switch load-more on or off by comparing pageIndex
 * with the server's total_pages.
 */
package com.dalbevio.edu.ui.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.NormRelationDataListBean;
import com.dalbevio.edu.data.RelationData;
import com.dalbevio.edu.okhttp.task.DailyReportConfig;
import com.dalbevio.edu.ui.adapter.RelationAdapter;
import com.dalbevio.edu.utils.DateUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CheckRelationshipActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.srl_content)
    RefreshLayout mSrlContent;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    /**
     * One-based number of the page to request; it is changed before refreshData runs, and a failed
     * load-more lowers it again.
     */
    private int pageIndex;
    /**
     * The adapter is given this same list instance, so the callbacks change it in place and then
     * call notifyDataSetChanged.
     */
    private List<RelationData> mList;
    private RelationAdapter mAdapter;
    private String date,normType;
    private NormRelationDataListBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_relationship);
        ButterKnife.bind(this);
        date = getIntent().getStringExtra("date");
        normType = getIntent().getStringExtra("norm_type");
        initData();
        refreshData();
    }

    private void initData() {
        // The header shows only the year and month of the passed date.
        tvDate.setText(DateUtils.dateConvert(date, "yyyy-MM-dd", "yyyy-MM"));

        mList = new ArrayList<>();
        pageIndex = 1;
        // The cast requires the layout's refresh header to be a ClassicsHeader; any other header
        // type throws ClassCastException here.
        ClassicsHeader refreshHeader = (ClassicsHeader) mSrlContent.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        mSrlContent.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is incremented before the request, so refreshData asks for the next
                // page and the response is appended rather than replacing the list.
                pageIndex++;
                refreshData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the response clear mList, so a pull-to-refresh replaces
                // everything loaded so far.
                pageIndex = 1;
                refreshData();
            }
        });

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RelationAdapter(this, mList);
        rvContent.setAdapter(mAdapter);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void refreshData() {
        safeShowDialog();
        // The date is split into a year and a month for the request, and the page number is sent
        // as a string.
        DailyReportConfig.getNormRelationDataList(DateUtils.dateConvert(date, "yyyy-MM-dd", "yyyy"), DateUtils.dateConvert(date, "yyyy-MM-dd", "MM"), String.valueOf(pageIndex), normType, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                safeDismissDialog();
                // pageIndex decides which animation to end; on a failed load-more it is lowered
                // back, so the next load-more asks for the same page again.
                if (pageIndex <= 1) {
                    mSrlContent.finishRefresh();
                } else {
                    mSrlContent.finishLoadmore();
                    pageIndex--;
                }
                runOnUiThread(() -> {
                    showToast(e.getMessage());
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                safeDismissDialog();
                // The body is read on the callback thread into a string, and the lambda posted to
                // the UI thread then parses that string.
                String res = response.body().string();
                runOnUiThread(() -> {
                    if (response.code() == 200) {
                        // On page 1 the old rows are dropped before adding the new ones, while
                        // later pages keep them and append.
                        if (pageIndex <= 1) {
                            mList.clear();
                            mSrlContent.finishRefresh();
                        } else {
                            mSrlContent.finishLoadmore();
                        }
                        bean = new Gson().fromJson(res, NormRelationDataListBean.class);
                        // Only a code of "0" in the body is handled as success; any other code
                        // just shows the server's message.
                        if (bean.getCode().equals("0")){
                            tvName.setText("姓名："+bean.getUser_name());
                            mList.addAll(bean.getRelation());
                            mAdapter.notifyDataSetChanged();

                            // The empty view follows the size of the whole accumulated list, not
                            // the size of the page just received.
                            if (mList.size()>0){
                                rl_nodata.setVisibility(View.GONE);
                                rvContent.setVisibility(View.VISIBLE);
                            }else {
                                rvContent.setVisibility(View.GONE);
                                rl_nodata.setVisibility(View.VISIBLE);
                            }

                            // total_pages is parsed as a Double, so "3" and "3.0" both work: with
                            // 3 pages, pageIndex 2 keeps load-more on and pageIndex 3 turns it
                            // off. An empty value leaves the load-more setting unchanged.
                            if (!TextUtils.isEmpty(bean.getTotal_pages())) {
                                if (pageIndex < Double.valueOf(bean.getTotal_pages())) {
                                    mSrlContent.setEnableLoadmore(true);
                                } else {
                                    mSrlContent.setEnableLoadmore(false);
                                }
                            }
                        }else {
                            showToast(bean.getMessage());
                        }

                    } else {
                        // For a non-200 status the matching animation is ended and the HTTP reason
                        // phrase is shown; pageIndex is not changed on this path.
                        if (pageIndex <= 1) {
                            mSrlContent.finishRefresh();
                        } else {
                            mSrlContent.finishLoadmore();
                        }
                        showToast(response.message());
                    }
                });
            }
        });
    }
}
