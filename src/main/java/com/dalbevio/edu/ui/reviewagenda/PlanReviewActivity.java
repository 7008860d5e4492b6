/*
 * Rebuilds the plan list from the "data" extra, a JSON array parsed by Gson, and shows it beside
 * the "info" extra text. Each row lists its doctors with either a done/total count or a matter
 * count, depending on isImplement. Each row's check view sends a spot check for that plan's id.
 * The same flag picks the title and which VisitPlanConfig endpoint inspect calls.
 */
package com.dalbevio.edu.ui.reviewagenda;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.BaseResult;
import com.dalbevio.edu.data.VisitPlanResult;
import com.dalbevio.edu.okhttp.visitplan.VisitPlanConfig;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Shows a subordinate's plans of one day, as drawn up or (isImplement) as carried out, and records
 * a spot check of a plan.
 */
public class PlanReviewActivity extends BaseActivity {
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.rv_plan)
    RecyclerView rvPlan;
    private boolean isImplement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_review);
        ButterKnife.bind(this);
        isImplement = getIntent().getBooleanExtra("isImplement", false);
        initTopTitle(isImplement ? "执行审阅" : "计划审阅", "");
        tvInfo.setText(getIntent().getStringExtra("info"));
        // The anonymous TypeToken subclass keeps the List element type, which a plain List.class
        // would lose to erasure.
        List<VisitPlanResult.Plan> plans = new Gson().fromJson(getIntent().getStringExtra("data"),
                new TypeToken<List<VisitPlanResult.Plan>>() {
                }.getType());
        rvPlan.setLayoutManager(new LinearLayoutManager(this));
        rvPlan.setAdapter(new BaseQuickAdapter<VisitPlanResult.Plan, BaseViewHolder>(R.layout.item_plan_review, plans) {
            @Override
            protected void convert(BaseViewHolder helper, VisitPlanResult.Plan item) {
                StringBuilder detail = new StringBuilder();
                // A plan without details shows an empty detail text.
                if (item.getPlandetail() != null) {
                    for (VisitPlanResult.PlanDetail planDetail : item.getPlandetail()) {
                        // Counts matters whose implement_flg is exactly "1". For three matters
                        // flagged "1", "0", "1", the line reads "name  已执行 2/3" when isImplement
                        // is set, else "name  事项数 3".
                        int done = 0;
                        for (VisitPlanResult.PlanMatter matter : planDetail.getPlanmatter()) {
                            if ("1".equals(matter.getImplement_flg())) done++;
                        }
                        detail.append(planDetail.getDoctor_name()).append(isImplement ? "  已执行 " + done + "/" : "  事项数 ")
                                .append(planDetail.getPlanmatter().size()).append('\n');
                    }
                }
                helper.setText(R.id.item_tv_place, item.getPlace_name());
                // trim drops the newline after the last doctor line.
                helper.setText(R.id.item_tv_detail, detail.toString().trim());
                // Set on every bind, so a recycled row always checks the plan it currently shows.
                helper.getView(R.id.item_tv_check).setOnClickListener(v -> inspect(item.getId()));
            }
        });
    }

    private void inspect(String planId) {
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BaseResult result = new Gson().fromJson(response.body().string(), BaseResult.class);
                // Code "0" is treated as success; any other code shows the server's message.
                showToast("0".equals(result.getCode()) ? "抽查成功" : result.getMessage());
            }
        };
        // The plan id goes to the execution endpoint in execution review and to the draw-up
        // endpoint otherwise.
        if (isImplement) VisitPlanConfig.inspectPlanImplement(planId, callback);
        else VisitPlanConfig.inspectPlanDrawup(planId, callback);
    }
}
