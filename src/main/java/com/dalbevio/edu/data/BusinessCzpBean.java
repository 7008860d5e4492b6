/*
 * Read-only row pairing a hospital and a doctor with register and visit counts and a tag name;
 * every field is a String with only a getter.
 */
package com.dalbevio.edu.data;

public class BusinessCzpBean {
	private String hospital_id;
	private String hospital_name;
	private String doctor_id;
	private String doctor_name;
	/**
	 * Counts are text, so callers must parse them and handle null or non-numeric values.
	 */
	private String register_count;
	private String cim_tag_name;
	private String visit_count;
	
	public String getHospital_id() {
		return hospital_id;
	}
	public String getHospital_name() {
		return hospital_name;
	}
	public String getDoctor_id() {
		return doctor_id;
	}
	public String getDoctor_name() {
		return doctor_name;
	}
	public String getRegister_count() {
		return register_count;
	}
	public String getCim_tag_name() {
		return cim_tag_name;
	}
	public String getVisit_count() {
		return visit_count;
	}

}
