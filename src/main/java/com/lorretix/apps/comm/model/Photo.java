/*
 * Builds a Photo from a JSON object. parse copies an optional date string, then turns each entry
 * of an optional photo array into an InnerPhoto holding an id and two URL strings. Missing keys
 * keep the defaults: an empty date string, an empty list, and for each entry a zero id and null
 * URLs. DeliverData wraps a list of InnerPhoto behind a getter and setter.
 */
package com.lorretix.apps.comm.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 照片对象
 */
public class Photo extends Base{
	private static final String DATE_STR = "date_str";
	private static final String PIC_ID = "pic_id";
	private static final String SMALL_URL = "small_url";
	private static final String BIG_URL = "big_url";
	private static final String PHOTO_LIST = "photo_list";
	public static final long serialVersionUID = 1L;
	
	/**
	 * parse never sets these two fields, so a parsed Photo always has "0" in both.
	 */
	public String photo_status = "0";
	public String switch_status = "0";
	/**
	 * 最后一条Photo的日期  
	 */
	public String date_str = "";

	/**
	 * 照片列表
	 */
	public ArrayList<InnerPhoto> photo_list = new ArrayList<InnerPhoto>();
	
	/**
	 * Throws JSONException when a present key holds an unusable value, such as a pic_id that
	 * cannot be read as a number or a photo_list that is not an array.
	 */
	public static Photo parse(JSONObject json) throws JSONException {
		Photo bean = new Photo();
		if (json.has(DATE_STR)) {
			bean.date_str = json.getString(DATE_STR);
		}
		
		if(json.has(PHOTO_LIST)){
			JSONArray photolistarray = json.getJSONArray(PHOTO_LIST);
			JSONObject jo=null;
			InnerPhoto photo;
			// Entries are appended in array order, and any entry that is not an object throws.
			// Each InnerPhoto starts with pic_id 0 and null URLs, and only the keys present
			// overwrite them. For example, {"pic_id":7} gives id 7 with both URLs null.
			for (int i = 0; i < photolistarray.length(); i++) {
				jo = photolistarray.getJSONObject(i);
				photo =new InnerPhoto();
				if(jo.has(PIC_ID)){
					photo.pic_id=jo.getInt(PIC_ID);
				}
				if(jo.has(SMALL_URL)){
					photo.small_url = jo.getString(SMALL_URL);
				}
				if(jo.has(BIG_URL)){
					photo.big_url = jo.getString(BIG_URL);
				}
				bean.photo_list.add(photo);
			}
		}
		return bean;
	}

	/**
	 * 单张照片
	 */
	public static class InnerPhoto implements Serializable {
		public int pic_id;
		public String small_url;
		public String big_url;
	}
	
	/**
	 * Non-static, so each instance needs an enclosing Photo. The setter stores the given list
	 * reference as is.
	 */
	public class DeliverData implements Serializable{
	    private static final long serialVersionUID = 1L;
	    ArrayList<InnerPhoto> photolist;
	    public  ArrayList<InnerPhoto> getPhotolist(){
            return photolist;
	    }
	    public  void setPhotoList(ArrayList<InnerPhoto> list){
	        photolist= list;
	    }
	}
}
