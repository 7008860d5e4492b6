/*
 * Carries app-level settings as a BaseResult subclass: version strings, an update link, a location
 * deviation, a file base URL and a message refresh interval, all kept as String.
 */
package com.dalbevio.edu.data;

public class AppInfo extends BaseResult {
	/**
	 * Versions are raw strings, so any comparison between them must be parsed by the caller.
	 */
	private String android_last_version,android_min_version,android_update_url;
	private String location_deviation,file_base_url,message_refrash_sec;
	
	public String getAndroid_last_version() {
		return android_last_version;
	}
	public void setAndroid_last_version(String android_last_version) {
		this.android_last_version = android_last_version;
	}
	public String getAndroid_min_version() {
		return android_min_version;
	}
	public void setAndroid_min_version(String android_min_version) {
		this.android_min_version = android_min_version;
	}
	public String getAndroid_update_url() {
		return android_update_url;
	}
	public void setAndroid_update_url(String android_update_url) {
		this.android_update_url = android_update_url;
	}
	public String getLocation_deviation() {
		return location_deviation;
	}
	public void setLocation_deviation(String location_deviation) {
		this.location_deviation = location_deviation;
	}
	public String getFile_base_url() {
		return file_base_url;
	}
	public void setFile_base_url(String file_base_url) {
		this.file_base_url = file_base_url;
	}
	/**
	 * Only this field has a getter without a matching setter, so the shown code can fill it only
	 * by reflection.
	 */
	public String getMessage_refrash_sec() {
		return message_refrash_sec;
	}
}
