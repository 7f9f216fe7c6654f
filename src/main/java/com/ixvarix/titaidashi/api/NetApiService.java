/*
 * Declares the app's remote HTTP endpoints as a Retrofit interface. A Retrofit instance built
 * elsewhere generates the implementation, and nothing here holds state. Every POST method sends a
 * caller-built string map as a form-encoded body to a fixed path. Each returns an RxJava
 * Observable of a BaseModel envelope, and the envelope's type argument decides how the payload is
 * parsed. The two GET methods instead take a full URL from the caller and parse the reply straight
 * into WxUserBean. No method here depends on another being called first, so any ordering between
 * calls is left to callers.
 */
package com.ixvarix.titaidashi.api;

import com.ixvarix.titaidashi.model.AnalysisReportBean;
import com.ixvarix.titaidashi.model.AreaChartEntity;
import com.ixvarix.titaidashi.model.ArticleBean;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.BuyTrainReportBean;
import com.ixvarix.titaidashi.model.CodeModel;
import com.ixvarix.titaidashi.model.CommentBean;
import com.ixvarix.titaidashi.model.CommentMessage;
import com.ixvarix.titaidashi.model.CourseBuyModel;
import com.ixvarix.titaidashi.model.CourseModel;
import com.ixvarix.titaidashi.model.DiandiBean;
import com.ixvarix.titaidashi.model.InviteBean;
import com.ixvarix.titaidashi.model.JiyingBean;
import com.ixvarix.titaidashi.model.JyShareBean;
import com.ixvarix.titaidashi.model.JybgBean;
import com.ixvarix.titaidashi.model.LoginModel;
import com.ixvarix.titaidashi.model.MemberBean;
import com.ixvarix.titaidashi.model.MessageModel;
import com.ixvarix.titaidashi.model.MyCourseModel;
import com.ixvarix.titaidashi.model.NewTrainBean;
import com.ixvarix.titaidashi.model.OptionBean;
import com.ixvarix.titaidashi.model.PgbgBean;
import com.ixvarix.titaidashi.model.QrCodeBean;
import com.ixvarix.titaidashi.model.RecordDetailEntity;
import com.ixvarix.titaidashi.model.RecordListEntity;
import com.ixvarix.titaidashi.model.ReplayCommentBean;
import com.ixvarix.titaidashi.model.SettingModel;
import com.ixvarix.titaidashi.model.SpecializedCourse;
import com.ixvarix.titaidashi.model.SpecializedCourseModel;
import com.ixvarix.titaidashi.model.TitaiBean;
import com.ixvarix.titaidashi.model.TrainContentModel;
import com.ixvarix.titaidashi.model.TrainInfoBean;
import com.ixvarix.titaidashi.model.TrainPaimingModel;
import com.ixvarix.titaidashi.model.UploadDataModel;
import com.ixvarix.titaidashi.model.UploadMessageModel;
import com.ixvarix.titaidashi.model.UploadQuestionModel;
import com.ixvarix.titaidashi.model.UserCenterModel;
import com.ixvarix.titaidashi.model.VideoBean;
import com.ixvarix.titaidashi.model.VideoInfoBean;
import com.ixvarix.titaidashi.model.WenjuanBean;
import com.ixvarix.titaidashi.model.WxUserBean;
import com.ixvarix.titaidashi.wxapi.model.WxPayModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface NetApiService {

    /**
     * Posts to the reg path and returns a LoginModel payload. register below posts to a different
     * path with the same response type, so the two are not interchangeable.
     */
    @FormUrlEncoded
    @POST("/api/crm/customer/reg")
    Observable<BaseModel<LoginModel>> regist(@FieldMap Map<String, String> params);




    @GET
    Observable<WxUserBean> getAccessToken(@Url String url);

    /**
     * Has the same shape as getAccessToken and parses into the same WxUserBean type, so the URL
     * alone decides which fields of that bean get filled.
     */
    @GET
    Observable<WxUserBean> getWxUserInfo(@Url String url);


    /**
     * login and loginv4 accept the same map type and return the same LoginModel envelope,
     * differing only in path. The fields each path needs are defined by the server, not here.
     */
    @FormUrlEncoded
    @POST("/api/crm/customer/login")
    Observable<BaseModel<LoginModel>> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/crm/customer/login/v4")
    Observable<BaseModel<LoginModel>> loginv4(@FieldMap Map<String, String> params);

    /**
     * Uses the raw BaseModel type, so no payload type argument reaches the converter. The same
     * holds for every other method here that returns a raw BaseModel.
     */
    @FormUrlEncoded
    @POST("/api/text/one/isPhone")
    Observable<BaseModel> isRegist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/crm/customer/add")
    Observable<BaseModel<LoginModel>> register(@FieldMap Map<String, String> params);

    /**
     * Returns a LoginModel like login and regist, so its reply can be handled with the same model.
     */
    @FormUrlEncoded
    @POST("/api/text/one/binding")
    Observable<BaseModel<LoginModel>> bindPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/verificationCode")
    Observable<BaseModel> verificationCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/resetPwd")
    Observable<BaseModel> resetPwd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/listv3")
    Observable<BaseModel<CourseModel>> getCourse(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/crm/customer/centerv2")
    Observable<BaseModel<UserCenterModel>> getUserCenter(@FieldMap Map<String, String> params);

    /**
     * List payloads are declared through the full generic type BaseModel<List<...>>. Retrofit
     * hands that type to the converter, so the element type survives erasure.
     */
    @FormUrlEncoded
    @POST("/api/text/one/articleList")
    Observable<BaseModel<List<ArticleBean>>> getArticles(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/majorList")
    Observable<BaseModel<SpecializedCourse>> getSpecializedCourse(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/questionsv2")
    Observable<BaseModel<List<WenjuanBean>>> getWjData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/addquestionsv2")
    Observable<BaseModel> uploadwenjuanDatas(@FieldMap Map<String, String> params);

    /**
     * Returns a list of the nested SpecializedCourseModel.DataBean. getScCourse returns one item
     * of that type and getSpCourse wraps it in its parent model, so one item type serves all three
     * calls.
     */
    @FormUrlEncoded
    @POST("/api/text/one/my_majors")
    Observable<BaseModel<List<SpecializedCourseModel.DataBean>>> getMineMajors(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/majorInfo")
    Observable<BaseModel<SpecializedCourseModel.DataBean>> getScCourse(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/majroTime")
    Observable<BaseModel> updateScTime(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/crm/customer/question/addv2")
    Observable<BaseModel> uploadQuestions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/geneList")
    Observable<BaseModel<List<JiyingBean>>> getJiYing(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/customers_gene")
    Observable<BaseModel> putJiYing(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/jybgInfo")
    Observable<BaseModel<JyShareBean>> getJiYingShare(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/jybg")
    Observable<BaseModel<JybgBean>> getJiYingBg(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/questions")
    Observable<BaseModel<List<UploadQuestionModel>>> getQuestions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/upInfo")
    Observable<BaseModel> uploadUserInfo(@FieldMap Map<String, String> params);

    /**
     * A path without a leading slash is resolved against the base URL's path, while one starting
     * with "/" replaces that path from the host root. The two forms reach the same endpoint only
     * when the base URL has no path beyond the host. The same rule applies to every slash-less
     * path below.
     */
    @FormUrlEncoded
    @POST("api/text/one/bodyInfo")
    Observable<BaseModel<OptionBean>> getOption(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/crm/customer/course/train")
    Observable<BaseModel<TrainContentModel>> getTrainContent(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/crm/customer/course/time/rank")
    Observable<BaseModel<TrainPaimingModel>> getTrainPaiming(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/crm/customer/course/update/time")
    Observable<BaseModel> updateTrainTime(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/assessment")
    Observable<BaseModel<PgbgBean>> getPgBg(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/jtjgfx")
    Observable<BaseModel<AnalysisReportBean>> getPgBgJtfx(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/addQrCode")
    Observable<BaseModel<QrCodeBean>> getQrcodeDate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/getZl")
    Observable<BaseModel<TrainInfoBean>> getPgbgInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/addZl")
    Observable<BaseModel> uploadPgDatas(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/myCoursesXb")
    Observable<BaseModel<List<MyCourseModel>>> getMyCourses(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/setDefault")
    Observable<BaseModel> switchCourse(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/circlev4")
    Observable<BaseModel<TitaiBean>> getTitaiCircle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/get_commentv2")
    Observable<BaseModel<List<CommentBean>>> getComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/replyCommentv2")
    Observable<BaseModel<ReplayCommentBean>> getReplyComment(@FieldMap Map<String, String> params);

    /**
     * Returns the created item as a CommentBean, the same element type getComment lists, so it can
     * be added to an already loaded list without refetching.
     */
    @FormUrlEncoded
    @POST("/api/text/one/addCommentV2")
    Observable<BaseModel<CommentBean>> commentReply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/major")
    Observable<BaseModel<SpecializedCourseModel>> getSpCourse(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/video_infov2")
    Observable<BaseModel<VideoInfoBean>> getVideoInfo(@FieldMap Map<String, String> params);

    /**
     * The free, paid, bought and collected video calls share the List<VideoBean> payload and
     * differ only in path, so one parser or adapter can consume any of them. getMineBuyVideo's
     * path has no leading slash and resolves as described at getOption.
     */
    @FormUrlEncoded
    @POST("/api/text/one/video_typeV2")
    Observable<BaseModel<List<VideoBean>>> getFreeVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/payVideo")
    Observable<BaseModel<List<VideoBean>>> getPayVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/text/one/purchasedVideo")
    Observable<BaseModel<List<VideoBean>>> getMineBuyVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/collectionList")
    Observable<BaseModel<List<VideoBean>>> getMineCollectVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/membersv2")
    Observable<BaseModel<MemberBean>> getMemberPrice(@FieldMap Map<String, String> params);

    /**
     * Unlike the other account-changing calls here, which return a raw BaseModel, this one returns
     * a LoginModel payload.
     */
    @FormUrlEncoded
    @POST("/api/text/one/zhuxiao")
    Observable<BaseModel<LoginModel>> unregister(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/upNickname")
    Observable<BaseModel> uploadUserName(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/getCodeV2")
    Observable<BaseModel<List<InviteBean>>> getInviteList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/crm/customer/touxiang")
    Observable<BaseModel> uploadUserHead(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/upPwd")
    Observable<BaseModel> uploadUserPassWord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/kafangJd")
    Observable<BaseModel> openNextDay(@FieldMap Map<String, String> params);

    /**
     * Posts to recordTime, a different path from updateTrainTime's course/update/time. Both reply
     * with only a raw BaseModel.
     */
    @FormUrlEncoded
    @POST("/api/text/one/recordTime")
    Observable<BaseModel> updateNewTrainTime(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/unlockDay")
    Observable<BaseModel> setNewTrainNext(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/getCourses")
    Observable<BaseModel<NewTrainBean>> getNewTrainCourse(@FieldMap Map<String, String> params);


    /**
     * getRecord lists RecordListEntity items and getRecordDetail returns one RecordDetailEntity.
     * setRecord posts to addBodydata and gets no typed entry back, so a new record appears only
     * through a later getRecord.
     */
    @FormUrlEncoded
    @POST("/api/text/one/bodyDataList")
    Observable<BaseModel<List<RecordListEntity>>> getRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/bodyDataInfo")
    Observable<BaseModel<RecordDetailEntity>> getRecordDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/addBodydata")
    Observable<BaseModel> setRecord(@FieldMap Map<String, String> params);

    /**
     * Returns a list of DiandiBean. diandiDaka and diandiAdd post to their own paths and return a
     * raw BaseModel, so neither reply carries a DiandiBean.
     */
    @FormUrlEncoded
    @POST("/api/text/one/mydd")
    Observable<BaseModel<List<DiandiBean>>> gtDiandi(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/mydk")
    Observable<BaseModel> diandiDaka(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/addMydd")
    Observable<BaseModel> diandiAdd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/crm/customer/suggest")
    Observable<BaseModel> uploadSuggest(@FieldMap Map<String, String> params);

    /**
     * Posts to proofUpdate, which is separate from the proof/update path used by uploadDatas
     * below.
     */
    @FormUrlEncoded
    @POST("/api/text/one/proofUpdate")
    Observable<BaseModel> uploadCompareImages(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/delProof")
    Observable<BaseModel> delProof(@FieldMap Map<String, String> params);


    /**
     * The path has no leading slash, so it is resolved against the base URL's path as explained at
     * getOption. The payload is one AreaChartEntity rather than a list.
     */
    @FormUrlEncoded
    @POST("api/text/one/getContrastV2")
    Observable<BaseModel<AreaChartEntity>> getAreaChart(@FieldMap Map<String, String> params);


    /**
     * uploadDatas writes to proof/update and getUploadDatas reads proof/list. Only the read
     * returns a typed UploadDataModel.
     */
    @FormUrlEncoded
    @POST("/api/crm/customer/proof/update")
    Observable<BaseModel> uploadDatas(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/api/crm/customer/proof/list")
    Observable<BaseModel<UploadDataModel>> getUploadDatas(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/crm/config/know")
    Observable<BaseModel<UploadMessageModel>> getUploadMessage(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("/api/text/one/pg")
    Observable<BaseModel<BuyTrainReportBean>> getBuyReport(@FieldMap Map<String, String> params);

    /**
     * setDownloadNum and setVideoLook both use slash-less paths and raw BaseModel replies, so
     * callers only learn the envelope's outcome.
     */
    @FormUrlEncoded
    @POST("api/text/one/videoDownloadNum")
    Observable<BaseModel> setDownloadNum(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/text/one/singleVideo")
    Observable<BaseModel> setVideoLook(@FieldMap Map<String, String> params);


    /**
     * Shares its exact path with getZfbPayOrder, and the two differ only in declared response
     * type. Whatever the form fields make the server return is parsed as WxPayModel here but left
     * untyped there.
     */
    @FormUrlEncoded
    @POST("api/text/one/alipay")
    Observable<BaseModel<WxPayModel>> getWxPayOrder(@FieldMap Map<String, String> params);


    /**
     * Sends the same kind of request as getWxPayOrder. Its raw BaseModel reply gives the caller no
     * typed payload to read.
     */
    @FormUrlEncoded
    @POST("api/text/one/alipay")
    Observable<BaseModel> getZfbPayOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/crm/customer/remind/msg")
    Observable<BaseModel<List<MessageModel>>> getUserMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/reply")
    Observable<BaseModel<List<CommentMessage>>> getReplyMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/articleInfo")
    Observable<BaseModel<ArticleBean>> getArticleDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/text/one/countBanner")
    Observable<BaseModel> setBannerClick(@FieldMap Map<String, String> params);

    /**
     * setCollect and setBrowseRecord use slash-less paths, so both depend on the base URL
     * resolution described at getOption.
     */
    @FormUrlEncoded
    @POST("api/text/one/collection")
    Observable<BaseModel> setCollect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/text/one/addLately")
    Observable<BaseModel> setBrowseRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/crm/customer/course/have/buy")
    Observable<BaseModel<CourseBuyModel>> getCourseBuy(@FieldMap Map<String, String> params);

    /**
     * Returns a list of SettingModel from the config list path. getUploadMessage above reads a
     * different config path into a single UploadMessageModel.
     */
    @FormUrlEncoded
    @POST("/api/crm/config/list")
    Observable<BaseModel<List<SettingModel>>> getSetting(@FieldMap Map<String, String> params);

    /**
     * Unlike verificationCode, which returns a raw BaseModel, this path returns a typed CodeModel
     * payload.
     */
    @FormUrlEncoded
    @POST("/api/crm/customer/get/code")
    Observable<BaseModel<CodeModel>> getCode(@FieldMap Map<String, String> params);

}
