/*
 * Common superclass that makes every data bean Java-serializable, with one fixed serialVersionUID.
 */
package com.lorretix.apps.comm.model;

import java.io.Serializable;

/**
 * Base of the data beans, so they can travel in Intents and Bundles.
 */
public class Base implements Serializable {
	private static final long serialVersionUID = 3150411806514306001L;

	public Base() {
	}
}
