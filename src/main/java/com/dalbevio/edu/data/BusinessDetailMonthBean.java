/*
 * Groups one month's day entries under year and month strings; BusinessDetailResult holds a list
 * of these.
 */
package com.dalbevio.edu.data;

import java.util.List;

public class BusinessDetailMonthBean {
	private String year;
	private String month;
	/**
	 * The setter stores the list reference as passed; null until setDaydata_list is called.
	 */
	private List<BusinessDetailDayBean>daydata_list;
	
	public void setYear(String year) {
		this.year = year;
	}
	
	public void setMonth(String month) {
		this.month = month;
	}
	
	public void setDaydata_list(List<BusinessDetailDayBean> daydata_list) {
		this.daydata_list = daydata_list;
	}
	
	public String getYear() {
		return year;
	}
	
	public String getMonth() {
		return month;
	}
	
	public List<BusinessDetailDayBean> getDaydata_list() {
		return daydata_list;
	}
	
}
