/*
 * Shows one category of questionnaires as a clickable list and opens a detail screen for the
 * chosen entry. The list arrives through the fragment arguments set by newInstance. initData
 * copies it into dataList and hands it to the adapter, and taps read back from dataList by
 * position.
 */
package com.dalbevio.edu.questionnaire;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.QuesListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionListFragment extends BaseFragment {
    List<QuesListBean> dataList;
    @BindView(R.id.rv_show)
    RecyclerView rvShow;
    private QuesListAdapter adapter;
    public static QuestionListFragment newInstance(List<QuesListBean> data) {
        
        Bundle args = new Bundle();
        // The cast requires the passed List to be Serializable, such as an ArrayList; a list type
        // that is not Serializable throws here.
        args.putSerializable("data", (Serializable) data);
        QuestionListFragment fragment = new QuestionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        dataList = new ArrayList<>();
        rvShow.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QuesListAdapter();
        rvShow.setAdapter(adapter);
        // initHttpData must run after the adapter is created, because it calls setNewData on it.
        initHttpData();
        initLisinter();
    }

    private void initHttpData() {
        List<QuesListBean> datalist = (List<QuesListBean>) getArguments().get("data");
        // dataList was just created empty in initData, so the clear only matters if this runs
        // again on the same list.
        if (dataList.size()>0) {
            dataList.clear();
        }
        dataList.addAll(datalist);
        adapter.setNewData(dataList);
    }
    private void initLisinter() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuesListBean bean = dataList.get(position);
                // target_type must be non-null. "1" opens QuesDetailDocActivity, and every other
                // value, such as "2", opens QuesDetailOtherActivity.
                if (bean.getTarget_type().equals("1")) {
                    startActivity(new Intent(getContext(), QuesDetailDocActivity.class)
                            .putExtra("data", bean));
                } else {
                    startActivity(new Intent(getContext(), QuesDetailOtherActivity.class)
                            .putExtra("data", bean));
                }
            }
        });
        
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_ques_list;
    }
}
