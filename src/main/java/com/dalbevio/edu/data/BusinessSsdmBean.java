/*
 * Read-only row of a hospital, a doctor and their consult, buy, register and visit counts, all
 * kept as String with getters only.
 */
package com.dalbevio.edu.data;

public class BusinessSsdmBean {
	private String hospital_id;
	private String hospital_name;
	private String doctor_id;
	private String doctor_name;
	/**
	 * Each count is text; parse it before doing arithmetic, and expect null when the field was
	 * never filled.
	 */
	private String consult_count;
	private String buy_count;
	private String register_count;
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

	public String getConsult_count() {
		return consult_count;
	}

	public String getBuy_count() {
		return buy_count;
	}

	public String getRegister_count() {
		return register_count;
	}
	
	public String getVisit_count() {
		return visit_count;
	}

}
