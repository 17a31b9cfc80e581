/*
 * Gathers string key names as public constants so every caller spells each key the same way;
 * nothing here reads or changes them. The one use seen here is TreeController, which sends
 * LOGIN_STRING as the name of the login parameter in both of its POST requests. Several constant
 * names differ from their values, so code should refer to the constant rather than retype the
 * literal.
 */
package com.lorretix.apps.comm.config;

public class KeysContants {
   
    /**
     * Its value is the form-field name under which the login string is posted, so changing the
     * text changes what the server receives.
     */
    public static final String LOGIN_STRING = "login_string";
    
    public static final String LOGIN_ACCOUNT = "login_account";
    public static final String PASSWORD = "password";
    public static final String NICKNAME = "nickname";
    public static final String EMAIL = "email";
    public static final String REG_TIME = "reg_time";
    public static final String REG_TS = "reg_ts";
    public static final String ENC_USER_ID = "enc_user_id";
    public static final String STATUS = "status";
    public static final String ISPREGNANCY = "ispregnancy";
    public static final String GENDER = "gender";
    public static final String EMAIL_STATUS = "email_status";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String HASBABY = "hasbaby";
    public static final String HAS_BABY_STR = "has_baby_str";
    public static final String BABYSTATUS = "babystatus";
    /**
     * Unlike its neighbours this value is camel case, "isLoginStr", so a lowercase literal would
     * not match it.
     */
    public static final String ISLOGINSTR = "isLoginStr";
    public static final String COOKIE = "cookie";
    public static final String BABYAGE = "babyage";
    public static final String BABYNAME = "babyname";
    public static final String BABYGENDER = "babygender";
    public static final String BABYBIRTHDAY = "babybirthday";
    public static final String BABY_BIRTHDAY_TS = "baby_birthday_ts";
    /**
     * The constant name has no underscore but the value does: "push_switch".
     */
    public static final String PUSHSWITCH = "push_switch";
    
    public static final String AVATAR_URL = "avatar_url";
    public static final String AVATAR_THUMB_URL = "avatar_thumb_url";
    
    public static final String VERSION_CODE = "version_code";
    
    public static final String THISDAY = "this_day";
    public static final String  CAN_MODIFY_NICKNAME= "can_modify_nickname";
    
    public static final String SHARE = "share";
    
    //HEAD PREG INFO
    public static final String HEADBG = "headbg";
    public static final String CENTER_BG = "center_bg";
    public static final String UPPHOTOSUCCESS = "upphotosuccess";
    
    /**
     * The value keeps the spelling "frist"; correcting it would change the key text itself and
     * stop matching anything that uses the old text.
     */
    public static final String SINA_WEIBO_FRIST_KEY = "sina_weibo_frist_key";
    /**
     * The value reads "third_parity", which does not match the constant's name.
     */
    public static final String THIRD_PARTY_CERTIFICATION_KEY = "third_parity_certification_key";
    
    //消息设置
    public static final String NOTIFY_SOUND = "notify_sound";//通知时是否有铃声
    public static final String NOTIFY_AUTO = "notify_auto";//自动下载原图
    /**
     * The name says VIARATE while the value is "notify_vibrate".
     */
    public static final String NOTIFY_VIARATE = "notify_vibrate";//通知时是震动
    
    //push
    public static final String PUSH_FIND = "android_promo_home_9";//发现
    /**
     * These push values share the prefix "android_promo_home_" and differ only in their numeric
     * suffix, so one wrong digit would match another entry.
     */
    public static final String PUSH_GET_URL = "android_promo_home_3";//获取url
    public static final String PUSH_START_APP = "android_promo_home_1";//开启app
    public static final String PUSH_COMMENT_LIST = "android_promo_home_10";//开启评论列表
    
    public static final String TEMP_IMAGE_CACHE_PATH = "temp_image_cache_path";
    public static final String OPEN_APP_TS = "open_app_ts";
    public static final String YOUKE_FIRST = "youke_first";//游客首次开启APP
    public static final String MESSAGE_TYPE = "message_type";//推送消息过来，判断是什么消息
    
    public static final String LOCATION_FOR_HOSPITAL = "location_for_hospital";
    public static final String HOSPITAL_NAME= "hospital_name";
    public static final String IS_SYNC_BABYBIRTHDAY = "is_sync_babybirthday";//是否需要同步登录的宝宝的生日
    
    public static final String FLOOW_HOME_STATUS_KEY = "floow_home_status_key";//浮层提示
}
