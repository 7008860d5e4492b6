/*
 * Connects NomesPatientFragment to its layout: the constructor looks up rv_show in the given root
 * view and stores it in rvShow, and unbind clears that field and the target so the view is no
 * longer held; a second unbind throws IllegalStateException.
 */
package com.dalbevio.edu.ssdm;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbevio.edu.R;

public class NomesPatientFragment_ViewBinding implements Unbinder {
  private NomesPatientFragment target;

  public NomesPatientFragment_ViewBinding(NomesPatientFragment target, View source) {
    this.target = target;

    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NomesPatientFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShow = null;
  }
}
