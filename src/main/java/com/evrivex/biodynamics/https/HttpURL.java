/*
 * Holds the app's server URLs as static strings built by concatenation when the class loads. Most
 * endpoints hang off public_new, which is the server root plus a v4 segment, while the year,
 * version, data, privacy and feedback entries use the root itself. The derived fields are computed
 * once at class initialisation, so later reassigning the non-final public_new_no_v4 or public_new
 * changes none of them.
 */
package com.evrivex.biodynamics.https;

/**
 * 类的作用:全局的服务路径
 */
public class HttpURL {
    public final static String shareUrlShort = "www.biocal.example/app/biodynamics/android.html";
    public final static String shareUrlShortEn = "www.biocal.example/app/biodynamics/en/android.html";

    public final static String baseurl = "";

    public final static String APP_URL = "http://www.biocal.example/app/biodynamics/";

    public final static String APP_URL_EN = "http://www.biocal.example/app/biodynamics/en/";


    /**
     * The root comes from the biocal.server system property, so that property must be set before
     * this class is first used; otherwise the built-in default applies.
     */
    public static String public_new_no_v4 = System.getProperty("biocal.server", "https://www.biocal.example/app/drinkdaycms/");
    public final static String AD_ENTRANCE = public_new_no_v4 + "getdata/year.php";
    public final static String AD_ENTRANCE_VERSION = public_new_no_v4 + "getdata/version.php";
    public final static String SERVER_ROOT_URL = public_new_no_v4 + "getdata/getData";
    public static String public_new = public_new_no_v4 + "v4/";
    public final static String APP_SHARE = public_new + "Ad/share.php";
    public static String public_new_test = "https://test.biocal.example/drinkdaycms/getdata/year.php";

    //获取当月活动数据
    public final static String Act_list = public_new + "Article/lists.php";
    //    获取酒庄
    public final static String Winery_List = public_new + "Article/winery.php";

    //首页数据
    public final static String MianAct_list = public_new + "calendarlists.php";
    //获取酒合作伙伴
    public final static String Cooperative_partner = public_new + "Partners/list.php?";
//    隐私协议
    public final static String Privacy_Policy = public_new_no_v4 + "privacy/";


    //注册请求
    public final static String UserReg = public_new + "login/reg.php?";
    //    更新个人信息
    public final static String UserRel = public_new + "login/rel.php?";
    //    获取个人信息
    public final static String UserInfo = public_new + "login/userinfo.php?";

    //    删除品鉴笔记笔记存储
    public final static String NoteDel = public_new + "note/del.php?";
    //    获取品鉴笔记列表
    public final static String NoteList = public_new + "note/list.php?";
    /**
     * Unlike NoteList, this points at the lists.php script, which is the path BlogService uses for
     * both of its note-list calls.
     */
    public final static String NewNoteList = public_new + "note/lists.php?";

    //    添加品鉴笔记
    public final static String NoteIns = public_new + "note/ins.php?";
    //    反馈信息
    public final static String FeedBack =  public_new_no_v4 + "admin/contact/feedback.php?";
}
