// Stand-in for the Umeng social SDK's per-account statuses (not available here): the listeners get it and read nothing from it.
package com.umeng.socialize.bean;

/**
 * Statuses of a follow of several accounts; the overall status comes with it.
 */
public class MultiStatus {
}
