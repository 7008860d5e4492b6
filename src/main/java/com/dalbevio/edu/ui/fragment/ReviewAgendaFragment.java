/*
 * Lets a reviewer pick a department, a subordinate and a date, then fetches either that person's
 * drawn-up plans or implementation records and opens PlanReviewActivity with them. Departments
 * come from the "reviewGroup" list stored in Hawk. Choosing a department loads its users from the
 * server, filtered to those ranked below the reviewer. The selected tab decides which of the two
 * list requests the query button fires, and a query is ignored while isRequest is set. OkHttp
 * delivers callbacks on a worker thread, so toasts are posted back through runOnUiThread.
 */
package com.dalbevio.edu.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ldf.calendar.model.CalendarDate;
import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.DrawuPlan;
import com.dalbevio.edu.data.ImplementPlan;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.data.UserListResult;
import com.dalbevio.edu.okhttp.review_agenda.ReviewAgendaConfig;
import com.dalbevio.edu.ui.MainActivity;
import com.dalbevio.edu.ui.reviewagenda.PlanReviewActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ReviewAgendaFragment extends BaseFragment {


    @BindView(R.id.tab_top)
    TabLayout tabTop;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_query)
    Button btnQuery;

    /**
     * Departments the reviewer may review, filled once in initData; groupIndex points into this
     * list.
     */
    private List<LoginBean.UsergroupBean> groups = new ArrayList<>();
    /**
     * Users of the chosen department that pass sortData's rank filter; userIndex points into this
     * list.
     */
    private List<UserListResult.User> users = new ArrayList<>();
    /**
     * A value of -1 means nothing has been chosen yet; the query button and getPerson check for
     * it.
     */
    private int groupIndex = -1;
    private int userIndex = -1;
    /**
     * True while the first tab is selected; it starts true because the first tab added to a
     * TabLayout is selected.
     */
    private boolean isPlan = true;
    /**
     * Set while a plan or implementation request is pending so repeated taps are ignored; every
     * callback path clears it again.
     */
    private boolean isRequest = false;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_review_agenda;
    }

    @Override
    public void initData() {
        super.initData();
        // Position 0 is the plan list and position 1 the implementation list; the listener in
        // initEvent maps the position to isPlan.
        tabTop.addTab(tabTop.newTab().setText("计划"));
        tabTop.addTab(tabTop.newTab().setText("实施"));

        // Departments are the user's review groups (the schedule-review authority), stored by MainActivity.
        List<LoginBean.UsergroupBean> datas = Hawk.get("reviewGroup");
        if (datas != null && datas.size() > 0) {
            groups.addAll(datas);
        }
        // With a single department there is nothing to choose, so the selector is locked and
        // preselected. With no departments, groupIndex stays -1 and the query is refused.
        if (groups.size() == 1) {
            tvGroup.setEnabled(false);
            tvGroup.setText(groups.get(0).getName());
            groupIndex = 0;
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        tabTop.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                isPlan = tab.getPosition() == 0;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.btn_query, R.id.tv_group, R.id.tv_person, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checks run in the order department, person, date, and stop at the first missing
            // one with a toast.
            case R.id.btn_query:
                //check
                if (groupIndex == -1) {
                    showToast("请选择审阅的部门");
                    return;
                }
                if (userIndex == -1) {
                    showToast("请选择审阅的人员");
                    return;
                }
                if (tvDate.getText().toString().isEmpty()) {
                    showToast("请选择审阅的具体日期");
                    return;
                }
                //request data
                ((MainActivity) getActivity()).safeShowDialog();
                // The progress dialog shown just before this is dismissed by the chosen request's
                // callbacks.
                if (isPlan) getPlanDrawupList();
                else getPlanImplementList();
                break;
            case R.id.tv_group:
                chooseGroup();
                break;
            case R.id.tv_person:
                getPerson();
                break;
            case R.id.tv_date:
                chooseDate();
                break;

        }
    }

    /**
     * Requests the selected user's drawn-up plans for the chosen date. It opens PlanReviewActivity
     * with isImplement false, or shows a toast when the list is empty. It relies on onViewClicked
     * having checked both indexes and the date.
     */
    private void getPlanDrawupList() {
        // Ignores the tap while an earlier plan or implementation request is still pending.
        if (isRequest) return;
        isRequest = true;
        ReviewAgendaConfig.getPlanDrawupList(users.get(userIndex).getId(), tvDate.getText().toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The fragment may have detached while the call ran. The flag is still cleared so
                // that a later query is not blocked.
                if (getActivity() == null) {
                    isRequest = false;
                    return;
                }
                // The toast and the dialog are UI work, so they are posted from the OkHttp worker
                // thread to the UI thread.
                getActivity().runOnUiThread(() -> {
                    showToast(e.getMessage());
                    ((MainActivity) getActivity()).safeDismissDialog();
                });
                isRequest = false;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (getActivity() == null) {
                    isRequest = false;
                    return;
                }
                isRequest = false;
                String result = response.body().string();
                DrawuPlan bean = new Gson().fromJson(result, DrawuPlan.class);
                if (bean.getPlan().isEmpty()) {
                    getActivity().runOnUiThread(() -> {
                        showToast("没有可选择人员");
                        ((MainActivity) getActivity()).safeDismissDialog();
                    });
                } else {
                    ((MainActivity) getActivity()).safeDismissDialog();
                    // Header for the next screen: the department, person and date texts, joined
                    // with two spaces between each part.
                    String info = tvGroup.getText().toString() + "  " + tvPerson.getText().toString() + "  " + tvDate.getText().toString();
                    // The plan list is serialized back to JSON so that it can travel as a single
                    // string extra.
                    startActivity(new Intent(getContext(), PlanReviewActivity.class).putExtra("isImplement", false).putExtra("info", info).putExtra("data", new Gson().toJson(bean.getPlan())));
                }
            }
        });
    }

    /**
     * Same flow as getPlanDrawupList, but for implementation records, and it opens
     * PlanReviewActivity with isImplement true. Here the dialog is dismissed before the body is
     * parsed, on both the empty and the non-empty path.
     */
    private void getPlanImplementList() {
        if (isRequest) return;
        isRequest = true;
        ReviewAgendaConfig.getPlanImplementList(users.get(userIndex).getId(), tvDate.getText().toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() == null) {
                    isRequest = false;
                    return;
                }
                isRequest = false;
                getActivity().runOnUiThread(() -> {
                    showToast(e.getMessage());
                    ((MainActivity) getActivity()).safeDismissDialog();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (getActivity() == null) {
                    isRequest = false;
                    return;
                }
                isRequest = false;
                ((MainActivity) getActivity()).safeDismissDialog();
                String result = response.body().string();
                ImplementPlan bean = new Gson().fromJson(result, ImplementPlan.class);
                if (bean.getPlan().isEmpty()) {
                    getActivity().runOnUiThread(() -> {
                        showToast("没有可选择人员");
                    });
                } else {
                    String info = tvGroup.getText().toString() + "  " + tvPerson.getText().toString() + "  " + tvDate.getText().toString();
                    startActivity(new Intent(getContext(), PlanReviewActivity.class).putExtra("isImplement", true).putExtra("info", info).putExtra("data", new Gson().toJson(bean.getPlan())));
                }
            }
        });
    }

    /**
     * Loads the chosen department's users. If any remain after the rank filter, it opens the user
     * picker. A department must be picked first.
     */
    private void getPerson() {
        if (groupIndex == -1) {
            showToast("请选择部门再试");
            return;
        }

        // The endpoint takes a JSON array of group ids; here the array holds only the one selected
        // id.
        List groupIds = new ArrayList<>();
        groupIds.add(groups.get(groupIndex).getId());
        ReviewAgendaConfig.getUserList8UsergroupId(new Gson().toJson(groupIds), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                UserListResult model = new Gson().fromJson(result, UserListResult.class);
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    // Checks again because the fragment can detach between posting the runnable
                    // and running it.
                    if (getActivity() == null) return;
                    // A code of 0 marks success; any other code shows the server's message
                    // instead.
                    if (Integer.valueOf(model.getCode()) == 0) {
                        if (!model.getUser().isEmpty()) {
                            // Old entries are dropped first so that the list holds only this
                            // response's filtered users.
                            users.clear();
                            sortData(model.getUser());
                            if (users.isEmpty()) showToast("当前无数据");
                            else chooseUser();
                        } else {
                            showToast("当前无数据");
                        }
                    } else {
                        showToast(model.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Adds to users only those whose position number is below the reviewer's level. For example,
     * with level 3, users at positions 1 and 2 are kept and users at 3 or higher are left out.
     */
    private void sortData(List<UserListResult.User> source) {
        int myPosition = getUserLevel();
        for (UserListResult.User item : source) {
            if (Integer.valueOf(item.getUser_position()) < myPosition) {
                users.add(item);
            }
        }
    }

    /**
     * Returns the highest user_position across the reviewer's stored groups, and never less than
     * 1. For example, groups with positions 2 and 3 give 3, and groups all at position 1 or lower
     * give 1.
     */
    private int getUserLevel() {
        int myPosition = 1;
        List<LoginBean.UsergroupBean> selfList = (List<LoginBean.UsergroupBean>) Hawk.get("reviewGroup");
        for (LoginBean.UsergroupBean group : selfList) {
            if (Integer.valueOf(group.getUser_position()) > myPosition) {
                myPosition = Integer.valueOf(group.getUser_position());
            }
        }
        return myPosition;
    }

    /**
     * Shows a picker of the filtered user names. The names are in the same order as users, so the
     * picked index can be stored directly as userIndex.
     */
    private void chooseUser() {
        if (users.isEmpty()) {
            showToast("当前部门暂无下属人员信息");
            return;
        }
        String[] toArray = new String[users.size()];
        for (int i = 0; i < users.size(); i++) {
            toArray[i] = users.get(i).getName();
        }
        OptionPicker picker = new OptionPicker(getActivity(), toArray);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.RED, 40);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                userIndex = index;
                tvPerson.setText(item);
            }
        });
        picker.show();
    }

    /**
     * Offers every stored department by name; picking one records its index as groupIndex.
     */
    private void chooseGroup() {
        String[] toArray = new String[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            toArray[i] = groups.get(i).getName();
        }
        OptionPicker picker = new OptionPicker(getActivity(), toArray);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(Color.RED, 40);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                groupIndex = index;
                tvGroup.setText(item);
                // The loaded users belonged to the previous department, so the user choice is
                // cleared and must be fetched again through getPerson.
                users.clear();
                userIndex = -1;
                tvPerson.setText("");
            }
        });
        picker.show();
    }

    /**
     * Opens a date picker starting at today's date and writes the pick to tvDate as
     * year-month-day. That text is later sent with the query and appears in the header.
     */
    private void chooseDate() {
        final CalendarDate today = new CalendarDate();
        DatePicker picker = new DatePicker(getActivity());
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(getContext(), 10));
        picker.setRangeEnd(2051, 1, 11);
        picker.setRangeStart(1950, 8, 29);
        picker.setSelectedItem(today.year, today.month, today.day);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> tvDate.setText(year + "-" + month + "-" + day));
        picker.show();
    }
}
