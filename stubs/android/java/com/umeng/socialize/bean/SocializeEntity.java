// Stand-in for the Umeng social SDK's share entity (not available here): the listeners get it and read nothing from it.
package com.umeng.socialize.bean;

/**
 * The shared item a share or follow answer refers to.
 */
public class SocializeEntity {
}
