/*
 * Connects the twelve annotated fields of PatientDetailActivity to views in its layout. The
 * one-argument constructor searches from the window's decor view, which is how
 * ButterKnife.bind(activity) reaches the two-argument form. That form looks up each id and casts
 * it, and binding fails at once if an id is absent or the view has another type.
 */
package com.dalbevio.edu.ssdm;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class PatientDetailActivity_ViewBinding implements Unbinder {
  private PatientDetailActivity target;

  public PatientDetailActivity_ViewBinding(PatientDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PatientDetailActivity_ViewBinding(PatientDetailActivity target, View source) {
    this.target = target;

    // The three top-bar views are looked up in the same tree, so activity_patient_detail must
    // contain rl_top_back, tv_top_title and tv_top_right.
    target.rlTopBack = Utils.findRequiredViewAsType(source, R.id.rl_top_back, "field 'rlTopBack'", RelativeLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    target.tvHosName = Utils.findRequiredViewAsType(source, R.id.tv_hos_name, "field 'tvHosName'", TextView.class);
    target.tvPatientSum = Utils.findRequiredViewAsType(source, R.id.tv_patient_sum, "field 'tvPatientSum'", TextView.class);
    target.tvPatientNum = Utils.findRequiredViewAsType(source, R.id.tv_patient_num, "field 'tvPatientNum'", TextView.class);
    // tv_doc_id, tv_doc_name, tv_ordinary and tv_effective are required in the activity layout
    // itself, even though PatientDetailAdapter also uses these ids in its row layout.
    target.tvDocId = Utils.findRequiredViewAsType(source, R.id.tv_doc_id, "field 'tvDocId'", TextView.class);
    target.tvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvDocName'", TextView.class);
    target.tvOrdinary = Utils.findRequiredViewAsType(source, R.id.tv_ordinary, "field 'tvOrdinary'", TextView.class);
    target.tvEffective = Utils.findRequiredViewAsType(source, R.id.tv_effective, "field 'tvEffective'", TextView.class);
    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind may run only once: the target reference is cleared first, so a second call throws,
    // and then every field is nulled so the activity stops holding its views.
    PatientDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTopBack = null;
    target.tvTopTitle = null;
    target.tvTopRight = null;
    target.tvHosName = null;
    target.tvPatientSum = null;
    target.tvPatientNum = null;
    target.tvDocId = null;
    target.tvDocName = null;
    target.tvOrdinary = null;
    target.tvEffective = null;
    target.rvShow = null;
    target.tvTime = null;
  }
}
