/*
 * Declares a public class with no fields or methods of its own.
 */
package com.lorretix.apps.comm.ctr;

public class LorretixDbController {

}
