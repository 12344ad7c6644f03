package com.evrivex.biodynamics.http;

import com.evrivex.biodynamics.ScoreDBflow.ScoreListBean;
import com.evrivex.biodynamics.bean.InsDataBean;
import com.evrivex.biodynamics.bean.NoteListBean;
import com.evrivex.biodynamics.bean.SampleWineNoteData;
import com.evrivex.biodynamics.bean.UserDataBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit endpoints, with paths relative to the base URL the Retrofit instance is built with.
 * Form calls send the map as url-encoded fields. NoteList and NewNoteList hit the same path and
 * differ only in the response type parsed. FeedBack posts to the feedback script, one level up
 * from the base URL, as HttpURL.FeedBack does.
 */
public interface BlogService {
    //获取酒庄活动数据
    @FormUrlEncoded
    @POST("Article/lists.php?")
    Call<WrapperRspEntity> Act_list(@FieldMap Map<String, String> parms);

    //获取款色合作伙伴
    @FormUrlEncoded
    @POST("Partners/list.php?")
    Call<WrapperRspEntity> Cooperative_partner(@FieldMap Map<String, String> parms);

    //首页中文启动
    @FormUrlEncoded
    @POST("admin/app/lists.php?")
    Call<WrapperRspEntity> lists(@FieldMap Map<String, String> parms);

    //获取酒庄数据
    @FormUrlEncoded
    @POST("Article/winery.php?")
    Call<WrapperRspEntity> Winery_List(@FieldMap Map<String, String> parms);

    //首页动态数据
    @FormUrlEncoded
    @POST("calendarlists.php?")
    Call<WrapperRspEntity> MianAct_list(@FieldMap Map<String, String> parms);

    //注册
    @FormUrlEncoded
    @POST("login/reg.php?")
    Call<WrapperRspEntity> UserReg(@FieldMap Map<String, String> parms);

    //获取个人数据
    @FormUrlEncoded
    @POST("login/userinfo.php?")
    Call<WrapperRspEntity<UserDataBean>> GetUserInfo(@FieldMap Map<String, String> parms);

    //更新个人信息
    @FormUrlEncoded
    @POST("login/rel.php?")
    Call<WrapperRspEntity> UserRel(@FieldMap Map<String, String> parms);

    //日历字段
    @FormUrlEncoded
    @POST("day/ins.php")
    Call<WrapperRspEntity<InsDataBean>> PostIns(@FieldMap Map<String, String> parms);

    //删除品鉴笔记
    @FormUrlEncoded
    @POST("note/del.php?")
    Call<WrapperRspEntity> NoteDel(@FieldMap Map<String, String> parms);

    //    品鉴笔记列表
    @FormUrlEncoded
    @POST("note/lists.php?")
    Call<WrapperRspEntity<SampleWineNoteData>> NoteList(@FieldMap Map<String, String> parms);

    //    品鉴笔记列表
    @FormUrlEncoded
    @POST("note/lists.php?")
    Call<WrapperRspEntity<SampleWineNoteData>> NewNoteList(@FieldMap Map<String, String> parms);

    //    添加品鉴笔记
    @Multipart
    @POST("note/ins.php?")
    Call<WrapperRspEntity<NoteListBean>> NoteIns(@Part List<MultipartBody.Part> pics);

    //    反馈信息
    @FormUrlEncoded
    @POST("../admin/contact/feedback.php?")
    Call<WrapperRspEntity> FeedBack(@FieldMap Map<String, String> parms);

    /**
     * Score list. The request fields come entirely from the caller's map.
     */
    @FormUrlEncoded
    @POST("score/list.php")
    Call<WrapperRspEntity<ScoreListBean>> getScoreList(@FieldMap Map<String, String> parms);

    /**
     * Collect action, parsed with the same ScoreListBean wrapper as the score list.
     */
    @FormUrlEncoded
    @POST("score/collect.php")
    Call<WrapperRspEntity<ScoreListBean>> postCollect(@FieldMap Map<String, String> parms);
}
