/*
 * Builds one MatterFragment page per plan matter and keeps a parallel list of PlanMatter copies,
 * so page i and data item i describe the same matter. Submit copies the current page's answers
 * into its PlanMatter. Back, whether the icon or the key, returns the plan detail id and the JSON
 * of all PlanMatters with RESULT_OK. The pager adapter swaps in the fragment instances the
 * FragmentManager really attaches, so the answers are read from the page on screen.
 */
package com.dalbevio.edu.ui.visitplan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.ExecutePlan;
import com.dalbevio.edu.data.VisitPlanBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One MatterFragment page per matter of a plan detail. Saving a page marks its matter "2" (saved)
 * or "0"; the matters go back with the detail id when the screen closes.
 */
public class MatterDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index i is the page for matter i. Entries are replaced in instantiateItem, so after a
     * restore they point at the live fragments, not at the ones created in onCreate.
     */
    private List<MatterFragment> fragmentList = new ArrayList<>();
    private VisitPlanBean.PlandetailBean bean;
    /**
     * Holds what is sent back in back(). It is filled in the same loop order as fragmentList, so
     * one pager index addresses both lists.
     */
    private List<ExecutePlan.PlanMatter> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.colorPrimary);
        setContentView(R.layout.activity_matter_details);
        ButterKnife.bind(this);
        boolean isReview = getIntent().getBooleanExtra("isReview", false);
        // In review mode there is no submit, so data goes back unchanged.
        if (isReview) tvSubmit.setVisibility(View.GONE);
        bean = new Gson().fromJson(getIntent().getStringExtra("data"), VisitPlanBean.PlandetailBean.class);
        for (int i = 0; i < bean.getPlanmatter().size(); i++) {
            // Each page finds its matter through remark, which holds the page index.
            bean.setRemark(i + "");
            // The bean is re-serialized on every pass, so each fragment receives its own remark.
            // With three matters, the pages get "0", "1" and "2".
            fragmentList.add(MatterFragment.newInstance(new Gson().toJson(bean), isReview));
            VisitPlanBean.PlandetailBean.PlanmatterBean planmatter = bean.getPlanmatter().get(i);
            // Only these five fields are carried into the returned PlanMatter.
            ExecutePlan.PlanMatter matter = new ExecutePlan.PlanMatter();
            matter.setId(planmatter.getId());
            matter.setMatter_code(planmatter.getMatter_code());
            matter.setRemark(planmatter.getRemark());
            matter.setImplement_flg(planmatter.getImplement_flg());
            matter.setPlanquestion(planmatter.getPlanquestion());
            data.add(matter);
        }
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MatterFragment fragment = (MatterFragment) super.instantiateItem(container, position);
                // Without this, fragmentList could hold fragments the FragmentManager never
                // attached, and getData() would read empty answers.
                fragmentList.set(position, fragment);
                return fragment;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            back();
        } else if (fragmentList.size() > 0) {
            int index = viewpager.getCurrentItem();
            ExecutePlan.PlanMatter matter = data.get(index);
            MatterFragment fragment = fragmentList.get(index);
            // A matter whose flag ends in "1" is refused and left as it is.
            if (matter.getImplement_flg().endsWith("1")) {
                showToast("已执行事项无法保存");
                return;
            }
            matter.setPlanquestion(fragment.getData());
            // A fragment with no answers marks the matter "0", and any answers mark it "2". For
            // example, null gives "0".
            matter.setImplement_flg(fragment.getData() == null ? "0" : "2");
            matter.setRemark(fragment.getRemark());
            showToast("保存成功");
        }
    }

    private void back() {
        Bundle bundle = new Bundle();
        // Even when nothing was saved, the result is RESULT_OK with every matter in its starting
        // state.
        bundle.putString("id", bean.getId());
        bundle.putString("data", new Gson().toJson(data));
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish (which would carry no
        // result) never runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            back();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
