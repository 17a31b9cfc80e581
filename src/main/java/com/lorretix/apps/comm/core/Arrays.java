package com.lorretix.apps.comm.core;

/**
 * Array helpers.
 */
public class Arrays {

	/**
	 * Lists the elements as "[a, b, c]"; "null" for a null array.
	 */
	public static String toString(Object[] array) {
		if (array == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < array.length; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(String.valueOf(array[i]));
		}
		return sb.append(']').toString();
	}
}
