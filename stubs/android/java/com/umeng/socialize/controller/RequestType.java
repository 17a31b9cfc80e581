// Stand-in for the Umeng social SDK's request type (not available here).
package com.umeng.socialize.controller;

/**
 * Kind of service asked of UMServiceFactory.
 */
public enum RequestType {
	SOCIAL
}
