/*
 * Fetches the unanswered list from the server and shows it grouped by hospital, each hospital row
 * followed by a constant row and then its patient rows. initView creates the backing list res and
 * hands that same list to the adapter, so generateData fills the screen by appending to res and
 * then expanding and refreshing the adapter. initView must therefore have run before any result
 * arrives.
 */
package com.dalbevio.edu.ssdm;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalbevio.edu.BaseFragment;
import com.dalbevio.edu.R;
import com.dalbevio.edu.okhttp.CrmOkHttpCallBack;
import com.dalbevio.edu.questionnaire.QuestionConfig;

import java.util.ArrayList;
import java.util.List;

public class NomesPatientFragment extends BaseFragment {
    @BindView(R.id.rv_show)
    RecyclerView rvShow;

    private NoMesPatientAdapter adapter;
    ArrayList<MultiItemEntity> res;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_nomes_patient;
    }

    @Override
    public void initView() {
        res = new ArrayList<>();
        rvShow.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NoMesPatientAdapter(res);
        rvShow.setAdapter(adapter);
    }

    @Override
    public void initData() {
        initHttpData();
    }
    private void initHttpData() {
        QuestionConfig.getUnansweredList(new CrmOkHttpCallBack<List<SsdmNomesBean>>("hospital") {
            @Override
            public void onFail(String errorCode, String errorMessage) {

            }

            @Override
            public void onNull(String message) {

            }

            @Override
            public void parseData(List<SsdmNomesBean> data) {
                // The result may arrive off the main thread, so res is changed only inside
                // runOnUiThread; a detached fragment has no activity, and the result is then
                // dropped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        generateData(data);
                    }
                });
            }
        });
    }

    private void generateData(List<SsdmNomesBean> list) {
        for (SsdmNomesBean it : list){
            SsdmHosBean    bean = new SsdmHosBean(it.getHospital_name());
            // A constant SsdmPatientBean is added as the first sub-item of every hospital, so it
            // sits directly under each hospital row, ahead of that hospital's patients.
            bean.addSubItem(new SsdmPatientBean("客户姓名","咨询时间","订单类型"));
            for (SsdmPatientBean bean1:it.getDoctor()){
                bean.addSubItem(bean1);
            }
            res.add(bean);

        }
        // Sub-items reach the screen only once expandAll places them after their hospital row;
        // each call appends to res, so rows from earlier calls stay.
        adapter.expandAll();
        adapter.notifyDataSetChanged();

    }
}
