/*
 * Lets the user pick visit matters for a plan and returns the picked matter codes to the caller.
 * onCreate reads the intent extras: optionType decides which header views show and which category
 * type is listed, and the "matters" JSON fills sourceMatters with codes chosen earlier. initData
 * then fetches the task list in the background and, on success, calls initRv, which flattens the
 * cached matter tree into data2, pre-selects the earlier codes and attaches OptionAdapter.
 * Selection lives on the Matter objects themselves, plans is kept in step through updatePlanMatter
 * (during binding too), and submit returns plans as JSON.
 */
package com.dalbevio.edu.ui.visitplan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.TaskBean;
import com.dalbevio.edu.data.VisitDoctorBean;
import com.dalbevio.edu.data.VisitMatterResult;
import com.dalbevio.edu.data.VisitPlan;
import com.dalbevio.edu.okhttp.task.TaskConfig;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ChooseOptionActivity extends BaseActivity {

  private static final String TAG = "ChooseOptionActivity";
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_submit)
  TextView tvSubmit;
  @BindView(R.id.tv_targetHospital)
  TextView tvTargetHospital;
  @BindView(R.id.tv_doctorName)
  TextView tvDoctorName;
  @BindView(R.id.item_tv_groupName)
  TextView itemTvGroupName;
  @BindView(R.id.rv_option)
  RecyclerView rvOption;
  @BindView(R.id.layout_department)
  RelativeLayout layoutDepartment;
  /**
   * 0, 1 or 2, from the intent with 1 as default; it picks the header layout in onCreate and the
   * category type listed in initRv.
   */
  private int optionType;
  /**
   * Tasks from the server; getResult looks a matter code up here to set the personal flag, so it
   * must be filled before any row is built or bound.
   */
  private ArrayList<TaskBean.Task> data = new ArrayList<>();
  /**
   * Flat row list given to OptionAdapter: the header, the common-use block, then the full tree.
   */
  List<VisitMatterResult.Matter> data2 = new ArrayList<>();
  /**
   * Codes returned on submit; updatePlanMatter keeps one entry per code.
   */
  private List<VisitPlan.PlanMatter> plans = new ArrayList<>();//最终返回的事项
  private List<VisitPlan.PlanMatter> sourceMatters = new ArrayList<>();//原事项
  /**
   * Can become false only for optionType 0; when false, every row click returns at once and submit
   * is hidden.
   */
  private boolean enableSelect = true;
  /**
   * Copied into lastSelected of pre-selected matters, and a lastSelected matter ignores clicks, so
   * earlier picks can't be undone when this is true.
   */
  private boolean isToday = false;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStatusBarColor(R.color.colorPrimary);
    setContentView(R.layout.activity_choose_option);
    ButterKnife.bind(this);
    isToday = getIntent().getBooleanExtra("today", false);
    optionType = getIntent().getIntExtra("optionType", 1);
    if (optionType == 0) {

      // With selection turned off the screen is read-only, so the submit button is removed as
      // well.
      enableSelect = getIntent().getBooleanExtra("enableSelect", true);
      if (!enableSelect) {
        tvSubmit.setVisibility(View.GONE);
      }

      // Matters of type 0 have no hospital or department, so those header views are hidden.
      tvTargetHospital.setVisibility(View.GONE);
      layoutDepartment.setVisibility(View.GONE);
      String plansStr = getIntent().getStringExtra("matters");
      Type planType = new TypeToken<List<VisitPlan.PlanMatter>>() {
      }.getType();
      Gson gson = new Gson();
      List<VisitPlan.PlanMatter> planMatters = gson.fromJson(plansStr, planType);
      if (!planMatters.isEmpty()) {
        sourceMatters.addAll(planMatters);
      }
    } else if (optionType == 1) {
      // Doctor JSON; the same string is handed back unchanged on submit for optionType 1.
      String doctorStr = getIntent().getStringExtra("data");
      VisitDoctorBean.Doctor doctor = new Gson().fromJson(doctorStr, VisitDoctorBean.Doctor.class);

      tvTargetHospital.setText(doctor.getHospital_name());
      tvDoctorName.setText(doctor.getName());
      itemTvGroupName.setText(doctor.getDepartment_name());

      String plansStr = getIntent().getStringExtra("matters");
      Type planType = new TypeToken<List<VisitPlan.PlanMatter>>() {
      }.getType();
      Gson gson = new Gson();
      List<VisitPlan.PlanMatter> planMatters = gson.fromJson(plansStr, planType);
      if (!planMatters.isEmpty()) {
        sourceMatters.addAll(planMatters);
      }

    } else if (optionType == 2) {

      tvTargetHospital.setVisibility(View.GONE);
      layoutDepartment.setVisibility(View.GONE);
      String plansStr = getIntent().getStringExtra("matters");
      Type planType = new TypeToken<List<VisitPlan.PlanMatter>>() {
      }.getType();
      Gson gson = new Gson();
      List<VisitPlan.PlanMatter> planMatters = gson.fromJson(plansStr, planType);
      if (!planMatters.isEmpty()) {
        sourceMatters.addAll(planMatters);
      }
    }
    // The adapter is attached later in initRv, once the task list has arrived.
    rvOption.setLayoutManager(new LinearLayoutManager(this));


    // Runs after sourceMatters is filled, because initRv reads it to pre-select rows.
    initData();
  }

  private void initData() {

    // The callback runs off the main thread, so each view update below is moved with
    // runOnUiThread.
    TaskConfig.getTaskList(new Callback() {
      @Override
      public void onFailure(okhttp3.Call call, IOException e) {
        runOnUiThread(() -> showToast(e.getMessage()));
      }

      @Override
      public void onResponse(okhttp3.Call call, Response response) throws IOException {
        // The body is read on the background thread, before switching to the UI thread.
        String res = response.body().string();

        runOnUiThread(() -> {
          if (res == null) {
            showToast("数据异常");
            return;
          }
          Gson gson = new Gson();
          TaskBean taskBean = gson.fromJson(res, TaskBean.class);
          // The code arrives as a string; 0 means success, and any other value shows the server
          // message and builds no list.
          if (Integer.valueOf(taskBean.getCode()) == 0) {
            // Tasks are stored before initRv so that getResult finds them when it sets personal
            // flags.
            data.addAll(taskBean.getTask());
            initRv();
          } else {
            showToast(taskBean.getMessage());
          }
        });
      }
    });
  }

  private void initRv() {
    // The matter tree is read from the Hawk store under "matters"; it must already have been saved
    // there.
    List<VisitMatterResult.Matter> matters = (List<VisitMatterResult.Matter>) Hawk.get("matters");
    // Synthetic header row with no code; the pre-selection pass skips it because its code is null.
    VisitMatterResult.Matter matter = new VisitMatterResult.Matter();
    matter.setName("常用拜访事项");
    matter.setLevel("2");
    matter.setMatter(new ArrayList<>());
    // 按选项类型筛选事项分类：1 -> type 1，2 -> type 5，0 -> type 99
    for (VisitMatterResult.Matter data : matters) {
      if (optionType == 1) {
        if (!data.getType().equals("1")) {
          continue;
        }
      }
      else if (optionType == 2) {
        if (!data.getType().equals("5")) {
          continue;
        }
      }
      else if (optionType == 0) {
        if (!data.getType().equals("99")) {
          continue;
        }
      }
      // The second pass below adds these same objects again. A matter added here therefore shares
      // its selection state with its later row. A matter with children is added as a copy instead,
      // which lists only its common-use children. Those stay the same objects, so their selection
      // is shared, and the later row keeps all the children.
      for (VisitMatterResult.Matter data1 : data.getMatter()) {
        if (data1.getMatter().size() > 0) {
          for (VisitMatterResult.Matter data2 : data1.getMatter()) {
            if (Integer.valueOf(data2.getCommon_use_flg()) == 1) {//1是常用事项
              List<VisitMatterResult.Matter> children = data2.getMatter();
              this.data2.add(data2);
              data2.setPersonal(getResult(data2.getCode()));
              // A common-use matter with no children stays in the list as the original object.
              if (children.size() == 0) continue;
              List<VisitMatterResult.Matter> matterList = new ArrayList<>();
              for (VisitMatterResult.Matter matter1 : children) {
                if (Integer.valueOf(matter1.getCommon_use_flg()) == 1) {
                  matter1.setPersonal(getResult(matter1.getCode()));
                  matterList.add(matter1);
                }
              }
              // The JSON round trip makes a separate parent object, so setMatter on it leaves the
              // original's full child list alone.
              VisitMatterResult.Matter copy = new Gson().fromJson(new Gson().toJson(data2), VisitMatterResult.Matter.class);
              copy.setMatter(matterList);
              // Replaces the entry added a few lines up, which is the last one in the list.
              this.data2.set(this.data2.size() - 1, copy);
            }
          }
        }
      }
    }
    // Put at index 0 after the first pass, so the header sits above the whole common-use block.
    this.data2.add(0, matter);
    // Second pass: each group is followed by all its children, flattened in order; a group G
    // holding A and B gives rows G, A, B.
    for (VisitMatterResult.Matter data : matters) {
      if (optionType == 1) {
        if (!data.getType().equals("1")) {
          continue;
        }
      }
      else if (optionType == 2) {
        if (!data.getType().equals("5")) {
          continue;
        }
      }
      else if (optionType == 0) {
        if (!data.getType().equals("99")) {
          continue;
        }
      }
      for (VisitMatterResult.Matter data1 : data.getMatter()) {
        this.data2.add(data1);
        for (VisitMatterResult.Matter data2 : data1.getMatter()) {
          data2.setPersonal(getResult(data2.getCode()));
          this.data2.add(data2);
        }

      }
    }


    //选中当前事项
    if (!sourceMatters.isEmpty()) {

      // Each row with a code is checked against every earlier code, either on the row itself or on
      // one of its direct children.
      for (VisitMatterResult.Matter matter1 : data2) {
        if (matter1.getCode() != null) {
          BREAK:
          for (VisitPlan.PlanMatter planMatter : sourceMatters) {
            if (planMatter.getMatter_code().equals(matter1.getCode())) {
              matter1.setSelected(true);
              // With isToday true the matter is locked, since click handlers return early on
              // lastSelected.
              matter1.setLastSelected(isToday);
              updatePlanMatter(matter1, true);
              // A match on the row itself ends the search for that row; child matches keep
              // scanning the remaining codes.
              break BREAK;
            }
            for (VisitMatterResult.Matter matter2 : matter1.getMatter()) {
              if (matter2.getCode().equals(planMatter.getMatter_code())) {
                matter2.setSelected(true);
                matter2.setLastSelected(isToday);
                updatePlanMatter(matter2, true);
              }
            }
          }
        }
      }
    }

    // Dumps the whole row list to the log at error level.
    Log.e("data:", new Gson().toJson(data2));

    rvOption.setAdapter(new OptionAdapter(data2));
  }

  /**
   * Linear scan of the fetched tasks; true when any task's matter_code equals the given code,
   * false when data is empty or nothing matches.
   */
  private boolean getResult(String type) {
    for (TaskBean.Task task : data) {
      if (task.getMatter_code().equals(type)) {
        return true;
      }
    }
    return false;

  }


  private class OptionAdapter extends BaseMultiItemQuickAdapter<VisitMatterResult.Matter, BaseViewHolder> {

    public OptionAdapter(List<VisitMatterResult.Matter> data) {
      super(data);
      // Each row's getItemType picks one of these three layouts; type 2 rows only show a name as a
      // heading.
      addItemType(2, R.layout.item_option_a);
      addItemType(3, R.layout.item_option_bc);
      addItemType(4, R.layout.item_option_c);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitMatterResult.Matter item) {
      switch (item.getItemType()) {
        case 2:
          helper.setText(R.id.item_tv_level2, item.getName());
          break;
        case 3:
          helper.setText(R.id.item_tv_level3, item.getName());
          // A row shows as selected when all its children are, if it has at least one, or when it
          // is itself selected; with 3 of 3 children selected it is highlighted, with 2 of 3 it is
          // not.
          int c = getSelectedCount(item);
          if ((c == item.getMatter().size() && c != 0) || item.isSelected()) {
            if (item.isSelected()) {
              // Binding re-adds a selected row to plans, so plans follows the row's state after
              // each rebind.
              updatePlanMatter(item, true);
            }
            helper.setTextColor(R.id.item_tv_level3, Color.parseColor("#00BCD4"));
            helper.getView(R.id.item_iv_stateB).setVisibility(View.VISIBLE);

          } else {
            helper.setTextColor(R.id.item_tv_level3, Color.parseColor("#3F3B3A"));
            helper.getView(R.id.item_iv_stateB).setVisibility(View.GONE);
          }
          helper.getView(R.id.item_tv_level3).setOnClickListener(v -> {
            if (!enableSelect) {
              return;
            }
            if (item.isLastSelected()) {
              return;
            }
            List<VisitMatterResult.Matter> children = item.getMatter();
            // A row with no children toggles its own selection and its plans entry at once.
            if (item.getMatter().size() == 0) {
              if (item.isSelected()) {
                updatePlanMatter(item, false);
                helper.setTextColor(R.id.item_tv_level3, Color.parseColor("#3F3B3A"));
                helper.getView(R.id.item_iv_stateB).setVisibility(View.GONE);
                item.setSelected(false);
              } else {
                updatePlanMatter(item, true);
                helper.setTextColor(R.id.item_tv_level3, Color.parseColor("#00BCD4"));
                helper.getView(R.id.item_iv_stateB).setVisibility(View.VISIBLE);
                item.setSelected(true);
              }
            } else {
              // If all children are selected, the click clears all that are not locked. Otherwise it selects them
              // all. plans catches up when the nested list rebinds after notifyDataSetChanged.
              if (getSelectedCount(item) == item.getMatter().size()) {
                helper.setTextColor(R.id.item_tv_level3, Color.parseColor("#3F3B3A"));
                helper.getView(R.id.item_iv_stateB).setVisibility(View.GONE);
                for (VisitMatterResult.Matter child : children) {
                  if (!child.isLastSelected()) {
                    child.setSelected(false);
                  }
                }
              } else {
                helper.setTextColor(R.id.item_tv_level3, Color.parseColor("#00BCD4"));
                helper.getView(R.id.item_iv_stateB).setVisibility(View.VISIBLE);
                for (VisitMatterResult.Matter child : children) {
                  child.setSelected(true);
                }
              }
            }
            // Rebinds every row, which rebuilds the nested lists and brings parent highlights in
            // line with their children.
            notifyDataSetChanged();
          });

          // The nested list and its adapter are created anew on every bind, always over the row's
          // current child list.
          RecyclerView rv = helper.getView(R.id.rv_optionC);
          rv.setLayoutManager(new LinearLayoutManager(getBaseContext()));
          rv.setAdapter(new BaseQuickAdapter<VisitMatterResult.Matter, BaseViewHolder>(R.layout.item_option_c, item.getMatter()) {
            @Override
            protected void convert(BaseViewHolder helper2, VisitMatterResult.Matter item2) {
              helper2.setText(R.id.item_tv_level4, item2.getName());
              // Recomputed each bind, since a child shown here may not have been touched by either
              // pass in initRv.
              item2.setPersonal(getResult(item2.getCode()));
              if (item2.isSelected()) {
                // Each child bind adds or removes its plans entry to match its selected flag.
                updatePlanMatter(item2, true);
                // Selected children that match a fetched task get the purple colour and icon;
                // other selected children use the default image.
                if (item2.isPersonal()) {
                  helper2.setTextColor(R.id.item_tv_level4, Color.parseColor("#9039FC"));
                  helper2.setImageResource(R.id.item_iv_state, R.mipmap.visit_purple_select);
                } else {
                  helper2.setTextColor(R.id.item_tv_level4, Color.parseColor("#00BCD4"));
                }
                helper2.getView(R.id.item_iv_state).setVisibility(View.VISIBLE);
              } else {
                updatePlanMatter(item2, false);
                helper2.setTextColor(R.id.item_tv_level4, Color.parseColor("#3F3B3A"));
                helper2.getView(R.id.item_iv_state).setVisibility(View.GONE);
              }
              helper2.getView(R.id.item_tv_level4).setOnClickListener(v -> {
                if (!enableSelect) {
                  return;
                }
                if (item2.isLastSelected()) {
                  return;
                }
                if (item2.isSelected()) {
                  item2.setSelected(false);
                  // Common-use children can appear in more than one row, so alwayItem sets the
                  // same state on every copy with that code.
                  if (Integer.valueOf(item2.getCommon_use_flg()) == 1) {
                    alwayItem(item2.getCode(), false);
                  }
                  updatePlanMatter(item2, false);
                } else {
                  item2.setSelected(true);
                  if (Integer.valueOf(item2.getCommon_use_flg()) == 1) {
                    alwayItem(item2.getCode(), true);
                  }
                  updatePlanMatter(item2, true);
                }
                // The nested list is refreshed first, then the outer list, so the parent's
                // all-selected highlight is recomputed.
                notifyDataSetChanged();
                rvOption.getAdapter().notifyDataSetChanged();
              });
            }

            // Scans the direct children of every row in data2 and sets status on each common-use
            // child whose code matches, so duplicates of one matter stay in step.
            private void alwayItem(String code, boolean status) {
              for (VisitMatterResult.Matter dataC : data2) {
                for (VisitMatterResult.Matter dataC2 : dataC.getMatter()) {
                  if (dataC2.getCode().equals(code) && Integer.valueOf(dataC2.getCommon_use_flg()) == 1) {
                    dataC2.setSelected(status);
                  }
                }
              }
            }
          });

          break;

        // Rows of type 4 are always drawn unselected and have no click handler here.
        case 4:
          helper.setText(R.id.item_tv_level4, item.getName());
          helper.setTextColor(R.id.item_tv_level4, Color.parseColor("#3F3B3A"));
          helper.getView(R.id.item_iv_state).setVisibility(View.GONE);
          break;
      }
    }
  }


  /**
   * Counts selected direct children only; a matter with no children gives 0.
   */
  private int getSelectedCount(VisitMatterResult.Matter matter) {
    int num = 0;
    for (VisitMatterResult.Matter item : matter.getMatter()) {
      if (item.isSelected()) {
        num += 1;
      }
    }
    return num;
  }

  @OnClick({R.id.iv_back, R.id.tv_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_submit:
        Bundle bundle = new Bundle();
        // Nothing is returned while plans is empty; the user stays on the screen with a toast.
        if (plans.size() == 0) {
          showToast("请先选择事项");
          return;
        }
        bundle.putString("planmatter", new Gson().toJson(plans));
        // Reads optionType from the intent again; for 1 the doctor JSON that came in goes back
        // with the result.
        if (getIntent().getIntExtra("optionType", 1) == 1) {
          bundle.putString("doctor", getIntent().getStringExtra("data"));
        }

        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
        break;
    }
  }

  /**
   * Drops the first plans entry with the item's code, then adds a new one only when add is true,
   * so this method never creates a second entry for a code; calling it twice with true leaves one
   * entry.
   */
  private void updatePlanMatter(VisitMatterResult.Matter item, boolean add) {
    VisitPlan.PlanMatter planMatter = new VisitPlan.PlanMatter();
    planMatter.setMatter_code(item.getCode());
    for (VisitPlan.PlanMatter plan : plans) {
      if (plan.getMatter_code().equals(item.getCode())) {
        // The break right after the removal stops the loop before it steps over the changed list.
        plans.remove(plan);
        break;
      }
    }

    if (add) {

      plans.add(planMatter);
    }


  }
}
