/*
 * A serializable bean that declares no fields of its own.
 */
package com.lorretix.apps.comm.model;

/**
 * One entry of a session message list.
 */
public class SessionMessageListBean extends Base {
	private static final long serialVersionUID = -2870911306734561272L;
}
