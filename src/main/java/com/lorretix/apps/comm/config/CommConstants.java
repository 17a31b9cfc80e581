/*
 * Holds a single shared status constant whose text is "suspended".
 */
package com.lorretix.apps.comm.config;

public class CommConstants {
	public static final String SUSPENDED = "suspended";
}
