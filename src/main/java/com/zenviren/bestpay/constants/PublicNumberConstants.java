/*
 * Holds the app and merchant credentials, the certificate file location and the WeChat and Tencent
 * Cloud endpoint addresses as shared constants.
 */
package com.zenviren.bestpay.constants;

/**
 * Interface fields are implicitly public, static and final, so the fields with and without
 * modifiers are all compile-time constants.
 */
public interface PublicNumberConstants {
    public static final String APP_SECRET  = "YOUR_APP_SECRET";

    public static final String APP_ID  = "YOUR_APP_ID";
    /*
     * 商户号
     * */
    public static final String MCH_ID  = "YOUR_MCH_ID";
    /*
     * 商户API密钥
     * */
    public static final String  MCH_KEY = "YOUR_MCH_KEY";

    /*
     * 证书存放地址
     * */
    public static final String KEY_PATH = "G:\\elhe\\cert\\cert\\apiclient_cert.p12";


    /**
     * This is the OAuth2 grant_type value for trading a user's authorization code for an access
     * token at the endpoint in url.
     */
    public static final String GRANT_TYPE = "authorization_code";

    public static final String url = "https://api.weixin.qq.com/sns/oauth2/access_token";

    public static final String GetPageAccessTokenUrl = "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=APPID&secret=SECRET";

    public static final String GetPageAccessCGITokenUrl = "https://api.weixin.qq.com/cgi-bin/ticket/getticket?access_token=ACCESS_TOKEN&type=jsapi";
    /**
     * 请求获取视频播放列表
     */
    String GET_VIDEO_URL = "https://vod.api.qcloud.com/v2/index.php?Action=DescribeVodPlayInfo";
    /**
     * 拉去用户信息
     */
    String GET_WEIXIN_INOF = "https://api.weixin.qq.com/sns/userinfo";

}
