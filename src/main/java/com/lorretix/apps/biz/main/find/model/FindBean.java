/*
 * Holds three tag lists (extend, channel and hot), each paired with a count kept as a string; the
 * lists start empty, never null.
 */
package com.lorretix.apps.biz.main.find.model;

import com.lorretix.apps.comm.model.Base;

import java.util.ArrayList;
import java.util.List;

public class FindBean extends Base{
	public List<TagBean> extendTagList = new ArrayList<TagBean>();
	public String extendTagCount = "";
	public List<TagBean> channelTagList = new ArrayList<TagBean>();
	public String channelTagCount = "";
	public List<TagBean> hotTagList = new ArrayList<TagBean>();
	public String hotTagCount = "";
}
