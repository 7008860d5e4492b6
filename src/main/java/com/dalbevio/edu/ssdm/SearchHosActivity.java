/*
 * Lists the hospitals open to the logged-in user and returns the chosen one by posting it on the
 * default EventBus, then closes. The LoginBean stored in Hawk under "loginbean" gives the first
 * entry of usergroup "7": its name fills the header and its id is sent with the request. Results
 * replace the contents of dataList, which is also the adapter's data, so a click position indexes
 * the item shown.
 */
package com.dalbevio.edu.ssdm;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.dalbevio.edu.BaseActivity;
import com.dalbevio.edu.R;
import com.dalbevio.edu.data.HospitalListBean;
import com.dalbevio.edu.data.LoginBean;
import com.dalbevio.edu.manage.HospitalAdapter;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.questionnaire.QuestionConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择医院
 * */

public class SearchHosActivity extends BaseActivity {
    @BindView(R.id.rv_show)
    RecyclerView rvShow;

    private HospitalAdapter hospitalAdapter ;
    List<HospitalListBean.HospitalBean> dataList;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hos);
         ButterKnife.bind(this);
        initTopTitle("选择医院","");
         initView();
         initHttpData();
         // initLisinter needs hospitalAdapter, so initView must run first.
         initLisinter();

    }

    private void initView() {
        dataList = new ArrayList<>();
        rvShow.setLayoutManager(new LinearLayoutManager(this));
         hospitalAdapter = new HospitalAdapter();
        rvShow.setAdapter(hospitalAdapter);
    }

    private void initHttpData() {
        LoginBean loginBean = Hawk.get("loginbean");
        tvTypeName.setText(loginBean.getUsergroup("7").get(0).getName());
        QuestionConfig.getHospitalList(loginBean.getUsergroup("7").get(0).getId(), new CrmOkHttpCallBack<List<HospitalListBean.HospitalBean>>("hospital") {
            @Override
            public void onFail(String errorCode, String errorMessage) {
                runOnUiThread(() -> Toast.makeText(SearchHosActivity.this, errorMessage, Toast.LENGTH_SHORT).show());
            }

            @Override
            public void parseData(List<HospitalListBean.HospitalBean> data) {
                // The list changes only on the UI thread because the callback may arrive on
                // another thread; the old list is emptied first, so repeated results do not pile
                // up.
                runOnUiThread(()->{
                    if (dataList.size()>0){
                        dataList.clear();
                    }
                    dataList.addAll(data);
                    hospitalAdapter.setNewData(dataList);
                });
            }

            @Override
            public void onNull(String message) {

            }
        });
    }

    private void initLisinter() {
        hospitalAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Subscribers to HospitalListBean.HospitalBean, such as PatientFragment.onEvent,
            // receive the chosen bean.
            EventBus.getDefault().post(dataList.get(position));
            finish();
        });

    }
}
