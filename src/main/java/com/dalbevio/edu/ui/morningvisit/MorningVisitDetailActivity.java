/*
 * Shows one user's visit records for a single day as a list. openVisitDetail launches the screen
 * with a date and a user id. onCreate binds the views, reads the extras, attaches an adapter over
 * the shared mList and wires the back button. Each onResume calls getData, which fetches the day
 * through EarlyVisitConfig.getDayPlaceVisitDetail, refills mList in place and switches between the
 * list container and an empty-state view.
 */
package com.dalbevio.edu.ui.morningvisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.EarlyVisitDetailEntity;
import com.dalbevio.edu.data.EarlyVisitDetailResult;
import com.dalbevio.edu.okhttp.earlyvisit.EarlyVisitConfig;
import com.dalbevio.edu.ui.adapter.EarlyVisitDetailAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MorningVisitDetailActivity extends BaseActivity {

    /**
     * The extra keys "date" and "user_id" must match the keys onCreate reads.
     */
    public static void openVisitDetail(Context content, String date, String userId) {
        Intent intent = new Intent(content, MorningVisitDetailActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("user_id", userId);
        content.startActivity(intent);

    }

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_visit_state)
    TextView tv_visit_state;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * After a successful load, exactly one of rl_nodata and ll_data is made visible, depending on
     * whether the list is empty.
     */
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    /**
     * Backing list handed to the adapter in initData. It is only changed in place, never
     * reassigned, so the adapter and this activity keep working on the same instance.
     */
    private List<EarlyVisitDetailEntity> mList;
    private EarlyVisitDetailAdapter adapter;
    private String date;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_early_visit_detail);
        ButterKnife.bind(this);
        date = getIntent().getStringExtra("date");
        userId = getIntent().getStringExtra("user_id");
        initView();
        initData();
        initAction();

    }

    private void initView() {
    }

    private void initData() {
        mList = new ArrayList<>();
        // The RecyclerView needs a layout manager before it can lay out rows; LinearLayoutManager
        // with only a context gives a vertical single-column list.
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EarlyVisitDetailAdapter(this, mList);
        rv.setAdapter(adapter);
    }

    private void initAction() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen comes to the foreground.
        getData();
    }

    private void getData() {
        safeShowDialog();
        EarlyVisitConfig.getDayPlaceVisitDetail(userId, date, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                safeDismissDialog();
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                safeDismissDialog();
                // Read on the callback thread, because the body stream can be consumed only once
                // and must not be read on the main thread.
                String body = response.body().string();
                runOnUiThread(() -> {
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(body)) {
                            Log.e("---", body);
                            EarlyVisitDetailResult earlyVisitDetailResult = new Gson().fromJson(body, EarlyVisitDetailResult.class);
                            // Code "0" is success. Any other code toasts the server message and
                            // leaves the previous list and labels in place.
                            if ("0".equals(earlyVisitDetailResult.getCode())) {
                                // Clearing first means repeated onResume loads replace the rows
                                // rather than add to them: two loads of 3 records leave 3 rows,
                                // not 6.
                                mList.clear();
                                tv_date.setText(earlyVisitDetailResult.getDate());
                                tv_visit_state.setText(earlyVisitDetailResult.getStatus_name());
                                mList.addAll(earlyVisitDetailResult.getData_list());
                                // The adapter is notified after the list changes and before
                                // visibility is chosen, so a non-empty result is already filled in
                                // when ll_data appears.
                                adapter.notifyDataSetChanged();
                                if (mList.size() > 0) {
                                    ll_data.setVisibility(View.VISIBLE);
                                    rl_nodata.setVisibility(View.GONE);
                                } else {
                                    ll_data.setVisibility(View.GONE);
                                    rl_nodata.setVisibility(View.VISIBLE);
                                }
                            } else {
                                showToast(earlyVisitDetailResult.getMessage());
                            }
                        }
                    } else {
                        // A non-200 response only shows a fixed toast, and an empty 200 body shows
                        // nothing.
                        showToast("请求失败：");
                    }
                });
            }
        });
    }

}
