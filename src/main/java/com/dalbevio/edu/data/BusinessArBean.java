/*
 * Read-only row of per-hospital counts, all strings; with no setters or constructor, its fields
 * can be filled only by reflection.
 */
package com.dalbevio.edu.data;

public class BusinessArBean {
	private String hospital_id;
	private String hospital_name;
	private String count;
	private String visit_count;
	
	public String getHospital_id() {
		return hospital_id;
	}
	public String getHospital_name() {
		return hospital_name;
	}
	public String getCount() {
		return count;
	}
	public String getVisit_count() {
		return visit_count;
	}
}
