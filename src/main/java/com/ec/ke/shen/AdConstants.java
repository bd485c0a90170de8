package com.ec.ke.shen;

public class AdConstants {

    public static final String SDK_VERSION_CODE = "108";

    /**
     * 接口请求相关
     */
    public static final String BASE_URL = "https://api-host.example";

    public static final String INIT_URL = BASE_URL + "/api/sdkInit";

    public static final String TRIGGER_URL = BASE_URL + "/api/sdkAdTrigger";

    public static final String STAT_URL = BASE_URL + "/api/adStat";

    public static final String CACHE_NAME = "adCache";

    public static final String SPLASH_TIMEOUT_KEY = "splashTimeoutMs";

    public static final String REPORT_URL = "https://api-host.example";

    public static final String LOCATION_KEY = "locIf";

    public static final String LOCATION_SAVE_TIME_KEY = "locIfSaveTm";

    public static final int CACHE_MODE_LOCAL = 1;

    public static int CACHE_TTL_MS = 12 * 60 * 60 * 1000;

    public static final String HB_LOAD_KEY = "hb_ld";

    public static final String ITEM_TAG = "i";

    public static final String TIME_TAG = "t";

    /**
     * 接口请求类型相关
     */
    public static final int TYPE_INIT = 1;

    public static final int TYPE_TRIGGER = 2;

    public static final int TYPE_STAT = 3;

    public static final int TYPE_ERROR = 4;

    public static final String CODE_100 = "100";

    public static final String CODE_101 = "101";

    public static final String CODE_102 = "102";

    public static final String CODE_103 = "103";

    public static final String CODE_104 = "104";

    public static final String CODE_105 = "105";

    public static final String CODE_106 = "106";

    public static final String CODE_107 = "107";
}
