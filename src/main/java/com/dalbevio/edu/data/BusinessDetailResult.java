/*
 * Result object that nests data as months, each holding its own day list, along with a date range
 * and a show type.
 */
package com.dalbevio.edu.data;

import java.util.List;

public class BusinessDetailResult extends BaseResult {
	/**
	 * begin_date and end_date have getters only, while show_type and data_list can also be
	 * reassigned.
	 */
	private String begin_date;
	private String end_date;
	private String show_type;
	private List<BusinessDetailMonthBean> data_list;

	public String getBegin_date() {
		return begin_date;
	}

	public String getEnd_date() {
		return end_date;
	}

	public String getShow_type() {
		return show_type;
	}

	public List<BusinessDetailMonthBean> getData_list() {
		return data_list;
	}

	public void setShow_type(String show_type) {
		this.show_type = show_type;
	}

	public void setData_list(List<BusinessDetailMonthBean> data_list) {
		this.data_list = data_list;
	}

}
