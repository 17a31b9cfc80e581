/*
 * Holds one piece of parsed text: a tag, either emoji or text per the two constants, and its
 * content string.
 */
package com.lorretix.apps.biz.keyboard.view;

public class EmojiNode {

    public static final String EMJOI_TYPE = "emoji";

    public static final String TEXT_TYPE = "text";

    /** Emoji or Text. */
    private String tag;

    private String content;
    
    public EmojiNode(){
    	
    }
    
    /**
     * The type argument is stored in the tag field that getType and setType expose.
     */
    public EmojiNode(String type, String content){
    	this.tag = type;
    	this.content = content;
    }
    
    public String getType() {
        return tag;
    }

    public void setType(String tag) {
        this.tag = tag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
