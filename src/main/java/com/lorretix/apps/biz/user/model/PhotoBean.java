/*
 * Holds one picture's id and two image URL strings, with no logic.
 */
package com.lorretix.apps.biz.user.model;

/**
 * 图片Bean
 */
public class PhotoBean {

	public String pic_id;
	public String small_url;
	public String big_url;

}
