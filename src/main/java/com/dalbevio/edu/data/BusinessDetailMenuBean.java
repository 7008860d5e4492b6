/*
 * Menu entry with a fixed id and name plus a chosen flag that callers toggle through setChoose.
 */
package com.dalbevio.edu.data;

public class BusinessDetailMenuBean {
	private int id;
	private String name;
	/**
	 * The only field that can change after construction.
	 */
	private boolean isChoose;
	
	public BusinessDetailMenuBean(int id,String name,boolean isChoose){
		this.id = id;
		this.name = name;
		this.isChoose = isChoose;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isChoose() {
		return isChoose;
	}
	
	public void setChoose(boolean isChoose){
		this.isChoose = isChoose;
	}
}
