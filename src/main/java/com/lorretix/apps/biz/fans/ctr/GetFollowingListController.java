/*
 * Fetches one page of the users a given user follows by calling GetFansListController's request
 * and parsing with the following-list endpoint, so the reply must have the same shape.
 */
package com.lorretix.apps.biz.fans.ctr;

import com.lorretix.apps.comm.config.UrlConstants;
import com.lorretix.apps.comm.ctr.BaseController;
import com.lorretix.apps.comm.util.DataResult;

public class GetFollowingListController extends BaseController {
	
	private static final String URL = UrlConstants.HOST_URL + "/api/mobile_follow/get_following_list?";
	
	public static DataResult get(String token, String userId, int page, String limit) {
		return GetFansListController.get(URL, token, userId, page, limit);
	}
}
