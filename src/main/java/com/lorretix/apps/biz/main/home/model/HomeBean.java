/*
 * Holds the parsed home payload: summary strings plus the TreeBean list that getHomeInfo fills,
 * one entry per server list item.
 */
package com.lorretix.apps.biz.main.home.model;

import com.lorretix.apps.comm.model.Base;
import com.lorretix.apps.comm.model.TreeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝数据(首页统计数据信息+day数据)
 * 
 */
public class HomeBean extends Base {
	public String picTotalCount = "";
	public String videoTotalCount;
	public String headUrl = "";
	public String age = "";
	public List<TreeBean> list = new ArrayList<TreeBean>();
	public String totalPage = "";
}
