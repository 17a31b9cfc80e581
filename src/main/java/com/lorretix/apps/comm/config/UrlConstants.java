package com.lorretix.apps.comm.config;

public class UrlConstants {
    
    public static final String CLAUSE  = "http://m.sampleapp.example/promo/registration_agreement.php?t=138294847534";
    
    public static final String EXPLAIN = "http://m.sampleapp.example/promo/activities_description.php";
    
    public static final String FORGOT_PASS_URL = "http://www.sampleapp.example/reg/forgotpwd.php";
    // ****************************URL******************************

    // 网络开发模式 0:内网 1:外网 2: 生产环境
    private static final int NET_TYPE_DEV_INTRANET = 0;
    private static final int NET_TYPE_DEV_EXTRANET = 1;
    private static final int NET_TYPE_PRODUCTION = 2;
    /**
     * Read only while the static fields initialise; assigning it later does not rebuild the final
     * URLs.
     */
    private static int NET_TYPE = NET_TYPE_PRODUCTION;

    private static final String PROTOCOL = "http://";
    private static final String USER = ""; // user 为空

    private static final String HOST = (NET_TYPE == NET_TYPE_PRODUCTION ? "www"
            : "test11");
    private static final String UPLOAD_HOST = (NET_TYPE == NET_TYPE_PRODUCTION ? "upload"
            : "upload." + HOST);
    /**
     * Only intranet mode switches to "sampleapp-dev"; extranet keeps "sampleapp" and differs from
     * production only by the test11 host.
     */
    private static final String DOMAIN_NAME = ((NET_TYPE == NET_TYPE_DEV_INTRANET) ? "sampleapp-dev"
            : "sampleapp");
    private static final String TOP_DOMAIN = "example";
    private static final String WHOLE_DOMAIN = "." + DOMAIN_NAME + "." + TOP_DOMAIN;

    /**
     * 主站地址
     */
    public static final String HOST_URL = PROTOCOL + USER + HOST + WHOLE_DOMAIN;
    /** 接口地址 */
    public static final String NET_URL = HOST_URL + "/api/api.php";
    /** 消息 服务器域名 */
    public static final String MESSAGE_NET_URL = "http://msg" + WHOLE_DOMAIN + "/message/";
    /** 上传 服务器域名 */
    public static final String UPLOAD_URL = PROTOCOL + UPLOAD_HOST + WHOLE_DOMAIN;
    /** 上传图片地址 */
    public static final String UPLOAD_PHOTO = UPLOAD_URL + "/api";
    /** 上传图片的服务器 */
    public static final String UPLOAD_PHOTO_SERVER = UPLOAD_PHOTO + "/api.php";
    
    
    /**
     * A fixed address that does not follow NET_TYPE.
     */
    public static final String PHOTO_FRAME = "http://smart.test19.sampleapp.example/frame/";
    

}
