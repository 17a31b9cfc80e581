/*
 * PushController.getMessage writes the public fields directly, one per key of a list element, and
 * MessageService reads them. There are no accessors and nothing is checked, so any field may hold
 * a value outside the sets listed below.
 */
package com.lorretix.apps.biz.push.model;

import com.lorretix.apps.comm.model.Base;

/**
 * One message from the message server. Fields carry the names of its JSON keys; strings
 * default to "" so MessageService can compare them without a null check.
 */
public class PushMessage extends Base {
    private static final long serialVersionUID = 1L;
    /**
     * Time of the message in epoch seconds; also used as the notification id.
     */
    public int serial_number = 0;
    public String alert = "";
    public String entity_id = "";
    public String entity_type = "";
    /**
     * "index", "channel", "tag" or empty.
     */
    public String explore_page = "";
    public String channel_id = "";
    public String channel_name = "";
    public String tag_id = "";
    public String tag_name = "";
    /**
     * "photo" or "video".
     */
    public String tab = "";
    /**
     * Web page to open.
     */
    public String u = "";
}
