/*
 * Fills one item_patient_detail row per SsdmDoctorBean.DoctorBean, writing the doctor's id and
 * name and then the general and effective patient counts to their text views;
 * PatientDetailActivity supplies the list through setNewData.
 */
package com.dalbevio.edu.ssdm;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalbevio.edu.R;

public class PatientDetailAdapter extends BaseQuickAdapter<SsdmDoctorBean.DoctorBean, BaseViewHolder> {


    public PatientDetailAdapter() {
        super(R.layout.item_patient_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, SsdmDoctorBean.DoctorBean item) {
        helper.setText(R.id.tv_doc_id,item.getDoctor_id());
        helper.setText(R.id.tv_doc_name,item.getDoctor_name());
        helper.setText(R.id.tv_ordinary,item.getGeneral_patients_count());
        helper.setText(R.id.tv_effective,item.getEffective_patients_count());

    }
}
