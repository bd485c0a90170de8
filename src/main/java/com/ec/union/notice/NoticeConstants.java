/*
 * Holds the keys, channel ids and default texts that Entry, NoticeConfig and NoticeHandler share.
 * The KEY_ names are read both from the init parameters and from the stored config JSON. The
 * non-final fields at the end are the dialog's default texts, and Entry.onApplicationCreate
 * rewrites them in place.
 */
package com.ec.union.notice;

public class NoticeConstants {
    public static final String SDK_NAME = "Notice";
    // 组件版本
    public static final String SDK_VERSION = "1.0.7.h.oppo";
    /**
     * Entry checks at init that this class can be loaded; NoticeHandler calls its showDialog.
     */
    public static final String UTIL_CLASS_NAME = "com.recy.sloit.BBNoticeUtil";

    public static final String JAR_MAIN_CLASS_MISSING_MSG = "找不到jar主类...";
    /**
     * The same keys are used in Entry's init parameters and in the decoded stored config.
     */
    public static final String KEY_IS_SHOW_NOTICE = "is_show_notice";
    public static final String KEY_IS_EXIT_GAME = "is_exit_game";
    public static final String KEY_IS_ONLY_ONE = "is_only_one";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SUB_TITLE = "sub_title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_CONFIRM_TEXT = "confirm_text";
    public static final String KEY_IS_SHOW_EXIT_BTN = "is_show_exit_btn";
    public static final String KEY_EXIT_BTN_TEXT = "exit_btn_text";
    public static final String KEY_IS_LINK_OUT = "is_link_out";
    public static final String KEY_DATA = "data";
    public static final String PARAM_TYPE_NOTICE = "Notice";
    /**
     * These short names are the fields of the stored list wrapper that loadConfig unpacks.
     */
    public static final String KEY_LIST = "q";
    public static final String KEY_TYPE = "q1";
    public static final String KEY_PAYLOAD = "q3";
    /**
     * Returned by getMetaData when the main-class key is missing; NoticeHandler treats this value
     * as "no main class" and launches nothing.
     */
    public static final String DEFAULT_VALUE = "def";
    /**
     * Meta-data key holding the game's main activity class; a leading "." is expanded with the
     * package name.
     */
    public static final String KEY_GAME_MAIN_CLASS = "ec_game_main";
    public static final String VALUE_FALSE = "false";

    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    public static final String KEY_ORI_LANDSCAPE = "ntf_ori_landscape";
    public static final String KEY_IAP_CHANNEL_ID = "ec_iap_channel_id";

    /**
     * The four values that NoticeConfig.isSpecialChannel matches against the channel resource.
     */
    public static final String CHANNEL_1006 = "1006";
    public static final String CHANNEL_1070 = "1070";
    public static final String CHANNEL_1007 = "1007";
    public static final String CHANNEL_1017 = "1017";

    /**
     * Mutable: Entry prepends the app label, and a non-empty title parameter replaces it.
     */
    public static String privacyTitle = "-隐私政策";
    public static String companyName = "示例工作室";
    public static String defaultConfirmText = "同意";
    public static String defaultExitText = "拒绝并退出游戏";

    /**
     * Added ahead of the content only for special channel builds.
     */
    public static String feedbackHtml = "<p class=\"MsoNormal\" align=\"center\" style=\"text-align:left;\">" + " 游戏问题反馈请联系QQ客服：12345678" + "</p> ";

    /**
     * Default dialog body, kept when no content parameter is given.
     */
    public static String contentHtml = "  <p> 为提供本产品的基本服务，我们需要联网以及调用如下权限，部分权限会收集个人信息: </p> \n" +
            "  <p> <br /> </p> \n" +
            "  <p> <strong>&nbsp;&middot;&nbsp;</strong><strong>获取设备识别码:用于用户安卓统计、区分用户来源。</strong> </p> \n" +
            "  <p> <strong>&nbsp;&middot;&nbsp;</strong><strong>读写存储权限:用于图片下载到本地、分享功能。</strong> </p> \n" +
            "  <p> <strong>&nbsp;&middot;&nbsp;</strong><strong>访问定位权限:用于提供更好的定制化体验。</strong> </p> \n" +
            "  <p> <br /> </p> \n" +
            "  <p> &nbsp;如果您不同意调用以上必要权限，或不同意我们收集并使用以上信息,将导致无法正常运行和使用我们的产品，您可以选择 卸载本产品/退出本产品/前往&quot;设置&quot;&gt;&quot;权限管理&quot;关闭授权以终止对本产品的授权,本司承诺不会擅自使用用户个人信息。 </p> \n" +
            "  <p> &nbsp; </p> \n" +
            "  <p> 请您阅读并同意 <a href=\"https://game.example/private.html\"><strong>《隐私政策》</strong></a>和<a href=\"https://game.example/ks0908/agreement.html\"><strong>《用户协议》</strong></a></p> \n" +
            "  <p> <br /> </p>";
}
