/*
 * Lists the departments for the "id" extra and returns the tapped one. onCreate sets the title,
 * hides the type label and requests the list through QuestionConfig. The callback copies the
 * result into dataList on the main thread, then hands that same list to the adapter. Tapping a row
 * posts the matching DepartmentBean on EventBus and closes the screen.
 */
package com.dalbevio.edu.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.DepartmentBean;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.questionnaire.QuestionConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectOfficeActivity extends BaseActivity {

    @BindView(R.id.rv_show)
    RecyclerView rvShow;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;

    private OfficeAdapter hospitalAdapter;
    /**
     * The click handler reads this by row position, so it must stay in the adapter's order.
     */
    List<DepartmentBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hos);
        ButterKnife.bind(this);
        initTopTitle("所在科室","");
        initView();
        initHttpData();
        initLisinter();
    }

    private void initView() {

        tvTypeName.setVisibility(View.GONE);
        dataList = new ArrayList<>();
        rvShow.setLayoutManager(new LinearLayoutManager(this));
        hospitalAdapter = new OfficeAdapter();
        rvShow.setAdapter(hospitalAdapter);
    }

    private void initHttpData() {

        QuestionConfig.getDepartmentList4Filter(getIntent().getStringExtra("id"), new CrmOkHttpCallBack<List<DepartmentBean>>("department") {

            @Override
            public void parseData(List<DepartmentBean> list) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first makes a later response replace the rows instead of
                        // appending to them.
                        if(dataList.size()>0){
                            dataList.clear();
                        }
                        dataList.addAll(list);
                        hospitalAdapter.setNewData(dataList);
                    }
                });
            }
            @Override
            public void onNull(String error) { }

            @Override
            public void onFail(String code, String error) { showToast(error); }
        });

    }

    private void initLisinter() {
        hospitalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                EventBus.getDefault().post(dataList.get(position));
                finish();
            }
        });
    }



}
