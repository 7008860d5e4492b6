/*
 * Shows a visit plan's matters as swipeable pages, one per matter, and hands the edited matter
 * list back to the caller when the user leaves. initData parses the "data" extra into bean, then
 * initFragment builds one fragment and one matching ExecutePlan.PlanMatter per matter in the same
 * order, noting in indexs the positions already executed (flag "1"). The page listener keeps
 * currentIndex on the visible page, so submit copies that page's answers and remark into data at
 * the same index. The back icon and the hardware back key both return the bean id and data as
 * JSON, then finish.
 */
package com.dalbevio.edu.ui.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

public class PharmacyMatterDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index of the visible page, used for both fragmentList and data because the two lists are
     * filled in the same loop.
     */
    private int currentIndex = 0;
    private List<PharmacyMatterFragment> fragmentList = new ArrayList<>();
    private VisitPlanBean.PlandetailBean bean;
    private List<ExecutePlan.PlanMatter> data = new ArrayList<>();
    /**
     * Positions whose matter arrived with implement_flg "1"; submit refuses to overwrite these.
     */
    private List<Integer> indexs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.colorPrimary);
        setContentView(R.layout.activity_pharmacy_matter_details);

        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Review mode hides the submit button and is passed on so each fragment locks its undone
        // button.
        boolean isReview = getIntent().getBooleanExtra("isReview", false);
        //如果是预览 隐藏提交档案蓝
        if (isReview)
            tvSubmit.setVisibility(View.GONE);
        String info = getIntent().getStringExtra("data");
        Log.e("===", "info=" + info);
        bean = new Gson().fromJson(info, VisitPlanBean.PlandetailBean.class);
        initFragment(isReview);

    }

    private void initFragment(boolean isReview) {
        for (int i = 0; i < bean.getPlanmatter().size(); i++) {
            // The remark field carries the page position into each fragment's JSON, where the
            // fragment reads it back with Integer.valueOf; it is set before add, so it equals i,
            // e.g. "2" on the third pass.
            bean.setRemark(fragmentList.size() + "");
            // Each fragment receives the whole bean, so it can pick its own matter and show the
            // "n/total" counter.
            fragmentList.add(PharmacyMatterFragment.newInstance(new Gson().toJson(bean), isReview));
            ExecutePlan.PlanMatter matter = new ExecutePlan.PlanMatter();
            matter.setId(bean.getPlanmatter().get(i).getId());
            matter.setMatter_code(bean.getPlanmatter().get(i).getMatter_code());
            matter.setRemark(bean.getPlanmatter().get(i).getRemark());
            // Matters not yet executed start with flag "0" and no questions until a submit fills
            // them in.
            if (bean.getPlanmatter().get(i).getImplement_flg().equals("1")) {
                matter.setImplement_flg("1");
                matter.setPlanquestion(bean.getPlanmatter().get(i).getPlanquestion());
                indexs.add(i);
            } else {
                matter.setImplement_flg("0");
                matter.setPlanquestion(null);
            }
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
                // super may return a fragment the FragmentManager restored instead of the list
                // entry, so the list is updated to the instance on screen and getData/getRemark
                // read live views.
                PharmacyMatterFragment fragment = (PharmacyMatterFragment) super.instantiateItem(container, position);
                fragmentList.set(position, fragment);
                return fragment;
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                currentIndex = i;

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Result carries the plan id and the whole data list as JSON, saved or not.
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putString("data", new Gson().toJson(data));
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
                break;
            case R.id.tv_submit:
                // With no matters there is no page to save.
                if (fragmentList.size() > 0) {
                    if (!indexs.contains(currentIndex)) {
                        ExecutePlan.PlanMatter matter = data.get(currentIndex);
                        // getData gives null when the page is executed or "undone" is selected;
                        // null clears the questions and sets flag "0", any list sets flag "1".
                        matter.setPlanquestion(fragmentList.get(currentIndex).getData());
                        if (fragmentList.get(currentIndex).getData() == null)
                            matter.setImplement_flg("0");
                        else
                            matter.setImplement_flg("1");
                        matter.setRemark(fragmentList.get(currentIndex).getRemark());
                        showToast("保存成功");
                    } else {
                        showToast("已执行事项无法保存");
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key does the same as the back icon; returning true consumes the event so the
        // default back handling does not also run.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            bundle.putString("data", new Gson().toJson(data));
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }

    }


}
