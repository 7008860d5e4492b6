/*
 * Loads one visit plan by the id passed in the intent and shows its date, place and first plan
 * detail. The request runs through VisitPlanConfig.getPlan with an OkHttp callback, which arrives
 * off the main thread, so every view update and toast goes through runOnUiThread. Once a plan is
 * shown, its matters are matched against the catalog cached under "matters" and collected as
 * PlanMatter codes in planMatters. Tapping the matter count opens ChooseOptionActivity with those
 * codes as JSON and selection turned off.
 */
package com.dalbevio.edu.ui.visitplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.VisitMatterResult;
import com.dalbevio.edu.data.VisitPlan;
import com.dalbevio.edu.data.VisitPlanBean;
import com.dalbevio.edu.okhttp.visitplan.VisitPlanConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class OtherPlanDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_planDate)
    TextView tvPlanDate;
    @BindView(R.id.tv_planAddress)
    TextView tvPlanAddress;
    @BindView(R.id.tv_planMatter)
    TextView tvPlanMatter;
    @BindView(R.id.tv_planPrincipal)
    TextView tvPlanPrincipal;
    @BindView(R.id.tv_planDetail)
    TextView tvPlanDetail;

    /**
     * Raw list of PlanMatter objects, filled on the main thread by PlanmatterBeanToPlanMatter and
     * read by onViewClicked; it stays empty until the response arrives.
     */
    private List planMatters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.colorPrimary);
        setContentView(R.layout.activity_other_plan_detail);
        // Runs after setContentView, because the views are looked up in the content view.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        String id = getIntent().getStringExtra("id");
        VisitPlanConfig.getPlan(id, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // On a failed status the body is never read, so the response is closed here.
                if (!response.isSuccessful()) {
                    String message = response.message();
                    response.close();
                    runOnUiThread(() -> showToast(message));
                    return;
                }
                // string() reads the whole body and closes it, so the success path needs no
                // explicit close.
                String json = response.body().string();
                VisitPlanBean bean;
                try {
                    bean = new Gson().fromJson(json, VisitPlanBean.class);
                } catch (JsonParseException e) {
                    runOnUiThread(() -> showToast(e.getMessage()));
                    return;
                }
                // Gson returns null for empty input, which ends the call without any message.
                if (bean == null) {
                    return;
                }
                runOnUiThread(() -> {
                    // Any code other than "0" (such as a plan deleted meanwhile) comes without
                    // details, so only the server's message is shown.
                    if (!"0".equals(bean.getCode())) {
                        showToast(bean.getMessage());
                        return;
                    }
                    // Only the first plan detail is shown and used; the matter count is its number
                    // of plan matters.
                    tvPlanDate.setText(bean.getDate());
                    tvPlanAddress.setText(bean.getPlace_name());
                    tvPlanMatter.setText(bean.getPlandetail().get(0).getPlanmatter().size() + "");
                    tvPlanPrincipal.setText(bean.getPlandetail().get(0).getDoctor_name());
                    tvPlanDetail.setText(bean.getPlandetail().get(0).getContent());
                    PlanmatterBeanToPlanMatter(bean.getPlandetail().get(0).getPlanmatter());
                });

            }
        });
    }

    /**
     * For each plan matter, walks every top-level group regardless of type, then each matter and
     * its children, comparing the code with each child and with the child's own children. The
     * labeled break ends the search for the current item at its first match; codes not found add
     * nothing, and a code listed twice is added twice.
     */
    private void PlanmatterBeanToPlanMatter(List<VisitPlanBean.PlandetailBean.PlanmatterBean> planmatter) {
        List<VisitMatterResult.Matter> matters = Hawk.get("matters");
        for (VisitPlanBean.PlandetailBean.PlanmatterBean item : planmatter) {
            l1:
            for (VisitMatterResult.Matter group : matters) {
                for (VisitMatterResult.Matter matter : group.getMatter()) {
                    List<VisitMatterResult.Matter> mattersChild = matter.getMatter();
                    if (!mattersChild.isEmpty()) {
                        for (VisitMatterResult.Matter matterChild : mattersChild) {
                            if (item.getMatter_code().equals(matterChild.getCode())) {
                                VisitPlan.PlanMatter planMatter = new VisitPlan.PlanMatter();
                                planMatter.setMatter_code(matterChild.getCode());
                                planMatters.add(planMatter);
                                break l1;
                            } else {
                                List<VisitMatterResult.Matter> matterClider = matterChild.getMatter();
                                if (!matterClider.isEmpty()) {
                                    List<VisitMatterResult.Matter> childCl = new ArrayList<>();
                                    for (VisitMatterResult.Matter matterCliderChild : matterClider) {
                                        if (item.getMatter_code().equals(matterCliderChild.getCode())) {
                                            VisitPlan.PlanMatter planMatter = new VisitPlan.PlanMatter();
                                            planMatter.setMatter_code(matterCliderChild.getCode());
                                            planMatters.add(planMatter);
                                            break l1;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    @OnClick({R.id.iv_back, R.id.tv_planMatter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The chooser gets optionType 0, selection turned off and the matched codes; before
            // the plan has loaded the codes are an empty JSON array. Request code 1000 identifies
            // the result.
            case R.id.tv_planMatter:
                Intent intent = new Intent(this, ChooseOptionActivity.class);
                intent.putExtra("optionType", 0).putExtra("enableSelect", false).putExtra("matters", new Gson().toJson(planMatters));
                startActivityForResult(intent, 1000);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
