/*
 * Shows the hospital list of one user group at a time. The group id starts as the first "7" group
 * of the stored login and changes through the picker. Each change, and each return to the screen,
 * refetches the list into HospitalAdapter. The current group id and picker position are fields
 * shared by the click handler and the request.
 */
package com.dalbevio.edu.manage;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.HospitalListBean;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.questionnaire.QuestionConfig;
import com.dalbevio.edu.utils.CrmSelectPicker;

import java.util.List;

/**
 * The hospitals of the chosen "7" user group. A tap opens the hospital's details; search opens
 * ManageSearchHosActivity for the group.
 */
public class HospitalFragment extends BaseFragment {
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.rv_show)
    RecyclerView rvShow;
    private HospitalAdapter adapter;
    /**
     * Null until a group is known. While it is null, no request is sent and search does nothing.
     */
    private String groubid;
    /**
     * Current picker position, passed back to CrmSelectPicker. It starts at 0, matching the first
     * group taken in initView.
     */
    private int index;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_hoslist;
    }

    @Override
    public void initView() {
        // A LoginBean must be stored in Hawk under "loginbean". Its getUsergroup("7") list
        // supplies the default group.
        List<LoginBean.UsergroupBean> groupList = ((LoginBean) Hawk.get("loginbean")).getUsergroup("7");
        // With no group, the header keeps its layout text and groubid stays null.
        if (groupList.size() > 0) {
            groubid = groupList.get(0).getId();
            tvGroupName.setText(groupList.get(0).getName());
        }
        rvShow.setLayoutManager(new LinearLayoutManager(getContext()));
        rvShow.setAdapter(adapter = new HospitalAdapter());
        // position indexes adapter.getData(), so the tapped row's hospital id is passed as "id".
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(getContext(), HospitalMessageActivity.class)
                .putExtra("id", adapter.getData().get(position).getId())));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading in onResume also refreshes the list after returning from the details or search
        // screens.
        if (groubid != null) initHttpData();
    }

    private void initHttpData() {
        QuestionConfig.getHospitalList(groubid, new CrmOkHttpCallBack<List<HospitalListBean.HospitalBean>>("hospital") {
            @Override
            public void parseData(List<HospitalListBean.HospitalBean> data) {
                // The response may arrive after the fragment has been detached. getActivity() is
                // then null and the data is dropped.
                if (getActivity() == null) return;
                // Posted through runOnUiThread so the adapter is only touched on the main thread,
                // whichever thread the callback runs on.
                getActivity().runOnUiThread(() -> adapter.setNewData(data));
            }

            @Override
            public void onNull(String message) {
            }

            @Override
            public void onFail(String code, String message) {
                showToast(message);
            }
        });
    }

    @OnClick({R.id.ll_department, R.id.ll_search})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_department) {
            CrmSelectPicker.show(getActivity(), (name, id, position) -> {
                // The picked position, id and name are all stored before reloading, so the next
                // picker call and search both use this group.
                index = position;
                groubid = id;
                tvGroupName.setText(name);
                initHttpData();
            }, "7", index);
        } else if (groubid != null) {
            startActivity(new Intent(getContext(), ManageSearchHosActivity.class).putExtra("groubid", groubid));
        }
    }
}
