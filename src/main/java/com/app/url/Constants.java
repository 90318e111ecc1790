/*
 * Holds app-wide constant values: a music folder built under the public DCIM directory, keys for
 * chat and location data, the paging size, link prefixes, share-target codes and authentication
 * status codes. Every field is static final, so nothing here changes at run time.
 */
package com.app.url;

import android.os.Environment;

public class Constants {


    private static final String DIR_NAME = "smyy";

    /**
     * Resolved once, when the class is first loaded, from external storage's public DCIM folder;
     * MUSIC_PATH is built from it at the same moment and ends with a slash so file names can be
     * appended directly.
     */
    public static final String DCMI_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    /**
     * 音乐文件所在的目录
     */
    public static final String MUSIC_PATH = DCMI_PATH + "/" + DIR_NAME + "/music/";

    public static final boolean isShowLog = true;

    public static final String CHAT_INFO = "chatInfo";

    public static final String NETWORK_REFRESH = "NETWORK_REFRESH"; // 刷新数据
    public static final String NETWORK_LOAD_MORE = "NETWORK_LOAD_MORE"; // 加载更多


    /**
     * 分页加载数据 每页数目
     */
    public static final int PAGE_SIZE = 10;

    public static final String TEL_PREFIX = "tel://";//呼叫电话
    public static final String COPY_PREFIX = "copy://";//复制
    public static final String LOCATION_CITY = "locationCity"; // 定位到的城市
    public static final String LOCATION_CITY_ID = "locationCityId"; // 定位到的城市id
    public static final String LOCATION_LAT = "locationLat"; // 定位到的纬度
    public static final String LOCATION_LNG = "locationLng"; // 定位到的经度


    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final int WECHAT_FRIEND = 0;// 微信聊天界面

    public static final int WECHAT_MOMENT = 1;// 微信朋友圈


    public static final int SDKAPPID = 0;// SDK app id

    /**
     * Authentication states are plain int codes compared by value, so each of the four must stay
     * distinct.
     */
    public static final int Authentication_B = -1;//未通过
    public static final int Authentication_W = 1;//待审核
    public static final int Authentication_S = 2;//已审核
    public static final int Authentication_F = 3;

    public static final String XY_URL = "http://www.app.example/about/register.html";//注册协议
}
