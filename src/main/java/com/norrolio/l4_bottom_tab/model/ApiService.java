/*
 * Declares the app's Retrofit endpoints. Each method returns an RxJava Observable that sends its
 * request when subscribed and emits the converted body. Most calls use paths relative to the
 * Retrofit base URL and wrap their payload in HttpModel, with list pages in PageModel. Every POST
 * here is form-encoded, so its @Field and @FieldMap values go in the body, while GET calls put
 * @Query and @QueryMap values in the URL. getRyToken posts to an absolute URL and emits a bare
 * User. downloadFile fetches any full URL as a raw ResponseBody.
 */
package com.norrolio.l4_bottom_tab.model;

import com.norrolio.l3_common.model.HttpModel;
import com.norrolio.l3_common.model.PageModel;
import com.norrolio.l3_common.model.bean.User;
import com.norrolio.l3_common.model.bean.Version;
import com.norrolio.l4_bottom_tab.adapter.provider.LiveLessonTime;
import com.norrolio.l4_bottom_tab.adapter.provider.LiveLessonType;
import com.norrolio.l4_bottom_tab.adapter.provider.Message;
import com.norrolio.l4_bottom_tab.model.bean.BannerItem;
import com.norrolio.l4_bottom_tab.model.bean.BookItem;
import com.norrolio.l4_bottom_tab.model.bean.Comment;
import com.norrolio.l4_bottom_tab.model.bean.FollowTeacherData;
import com.norrolio.l4_bottom_tab.model.bean.HomeShowData;
import com.norrolio.l4_bottom_tab.model.bean.LiveAppointmentTime;
import com.norrolio.l4_bottom_tab.model.bean.LiveLesson;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonCover;
import com.norrolio.l4_bottom_tab.model.bean.LiveLessonTimeTable;
import com.norrolio.l4_bottom_tab.model.bean.LiveListPageBean;
import com.norrolio.l4_bottom_tab.model.bean.MessageComment;
import com.norrolio.l4_bottom_tab.model.bean.OnlineLesson;
import com.norrolio.l4_bottom_tab.model.bean.OnlineLessonCover;
import com.norrolio.l4_bottom_tab.model.bean.OrderItem;
import com.norrolio.l4_bottom_tab.model.bean.Period;
import com.norrolio.l4_bottom_tab.model.bean.PointsDetail;
import com.norrolio.l4_bottom_tab.model.bean.PraiseStatus;
import com.norrolio.l4_bottom_tab.model.bean.ShareUser;
import com.norrolio.l4_bottom_tab.model.bean.SystemMessage;
import com.norrolio.l4_bottom_tab.model.bean.Teacher;
import com.norrolio.l4_bottom_tab.model.bean.TeacherCourse;
import com.norrolio.l4_bottom_tab.model.bean.TeacherIntro;
import com.norrolio.l4_bottom_tab.model.bean.TeacherTemp;
import com.norrolio.l4_bottom_tab.model.bean.UserLesson;
import com.norrolio.l4_bottom_tab.support.select.UserSelectionSpec;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    // 系统时间
    @GET("systemTime")
    Observable<HttpModel<String>> getSystemTime();

    /**
     * Uses an absolute URL, so Retrofit ignores the base URL for this call only. userId, name and
     * portraitUri go as form fields, and the reply is converted straight to User rather than an
     * HttpModel.
     */
    @FormUrlEncoded
    @POST("https://api.cn.ronghub.com/user/getToken.json")
    Observable<User> getRyToken(@Field("userId") String userId,
                                @Field("name") String name,
                                @Field("portraitUri") String portraitUri);

    // 年级 - 科目
    @GET("gradeSubjectList")
    Observable<HttpModel<UserSelectionSpec.SelectionBean>> getGradeSubjectList();

    // initProgram
    @GET("initProgram")
    Observable<HttpModel<Version>> initProgram();

    // QN Token
    @GET("getQNToken")
    Observable<HttpModel<String>> qn_token();

    // userinfo
    @GET("userInfoById")
    Observable<HttpModel<User>> getUserInfo();

    // update_userinfo
    @FormUrlEncoded
    @POST("updateUserInfo")
    Observable<HttpModel<User>> update_user_info(@FieldMap Map<String, Object> map);

    // ====================【系统消息】====================
    // 系统消息
    @FormUrlEncoded
    @POST("messageListPage")
    Observable<HttpModel<PageModel<SystemMessage>>> systemMessageList(@Field("type") int type,
                                                                      @Field("pageNumber") int page,
                                                                      @Field("pageSize") int size);

    // ====================【活动消息】====================
    // 活动消息列表
    @FormUrlEncoded
    @POST("activityBulletinListPage")
    Observable<HttpModel<PageModel<Message>>> activityMessageList(@Field("pageNumber") int page, @Field("pageSize") int size);

    // 活动消息评论列表
    @FormUrlEncoded
    @POST("activityComListPage")
    Observable<HttpModel<PageModel<MessageComment>>> messageCommentList(@Field("id") String messageId, @Field("pageNumber") int page, @Field("pageSize") int size);

    // 发表对活动的评论
    @FormUrlEncoded
    @POST("activityPutEvaluate")
    Observable<HttpModel<Object>> sendActiveComment(@Field("id") String messageId, @Field("content") String content);

    // 活动消息点赞
    @FormUrlEncoded
    @POST("followOrCancelActivity")
    Observable<HttpModel<PraiseStatus>> praiseComment(@Field("id") String messageId, @Field("type") int type);

    // ====================【我的订单】====================
    // 订单列表
    @FormUrlEncoded
    @POST("orderListPage")
    Observable<HttpModel<PageModel<OrderItem>>> my_order_list(@FieldMap Map<String, Object> map,
                                                              @Field("pageNumber") int page,
                                                              @Field("pageSize") int size);

    // 删除订单
    @FormUrlEncoded
    @POST("delOrder")
    Observable<HttpModel<Object>> delete_order(@Field("id") String id);


    // ====================【直播课】====================
    // 直播课，直播课列表
    @FormUrlEncoded
    @POST("liveListPage")
    Observable<HttpModel<LiveListPageBean>> liveListPage(@Field("typeId") String typeId,
                                                         @Field("type") int type,
                                                         @Field("gradeId") String gradeId);

    // 直播课，课程类型列表
    @FormUrlEncoded
    @POST("liveTypeList")
    Observable<HttpModel<PageModel<LiveLessonType>>> liveTypeList(@Field("subjectId") String subjectId);

    // 应用直播课VIP
    @FormUrlEncoded
    @POST("appLiveClassVIP")
    Observable<HttpModel<Object>> applyLiveLesson(@Field("orderId") String orderId, @Field("id") String id);

    // ====================【详情】====================
    // 直播课详情
    @FormUrlEncoded
    @POST("liveDetail")
    Observable<HttpModel<LiveLesson.LiveLessonDetail>> liveLessonDetail(@Field("id") String id);

    /**
     * Sends the live lesson id and a dateTime string, whose format is left to the caller. The
     * reply is one PageModel of LiveAppointmentTime, with no page number or size sent.
     */
    @FormUrlEncoded
    @POST("liveClassVIPList")
    Observable<HttpModel<PageModel<LiveAppointmentTime>>> liveDetailAppointmentTimeList(@Field("id") String id,
                                                                                        @Field("dateTime") String time);

    // 录播课详情
    @FormUrlEncoded
    @POST("recordingDetail")
    Observable<HttpModel<OnlineLesson>> onlineLessonDetail(@Field("id") String id);

    // 录播课章节列表
    @FormUrlEncoded
    @POST("recordingClassList")
    Observable<HttpModel<PageModel<Period>>> onlineLessonPeriodList(@Field("id") String id);

    // 录播课老师列表
    @FormUrlEncoded
    @POST("recordingTeaList")
    Observable<HttpModel<PageModel<TeacherIntro>>> onlineLessonTeacherList(@Field("id") String id);

    // 提交录播课评价信息
    @FormUrlEncoded
    @POST("recordingPutEvaluate")
    Observable<HttpModel<Object>> putOnlineLessonEvaluation(@Field("id") String id,
                                                            @Field("content") String content,
                                                            @Field("star") int star);

    // ====================【录播课】====================
    @FormUrlEncoded
    @POST("recordingListPage")
    Observable<HttpModel<PageModel<OnlineLessonCover>>> onlineLessonList(@Field("subjectId") String subjectId,
                                                                         @Field("gradeId") String gradeId,
                                                                         @Field("pageNumber") int pageNum,
                                                                         @Field("pageSize") int pageSize);

    // 即将播出
    @FormUrlEncoded
    @POST("forthcomingPlay")
    Observable<HttpModel<PageModel<LiveLessonCover>>> futureLive(@Field("pageNumber") int pageNum, @Field("pageSize") int pageSize);

    // 直播课课程时间表
    @FormUrlEncoded
    @POST("myClassCardListPage")
    Observable<HttpModel<PageModel<LiveLessonTimeTable>>> getLiveTimeTable(@Field("dateTime") String time);

    // 直播课详情
    @FormUrlEncoded
    @POST("classDetail")
    Observable<HttpModel<LiveLessonTimeTable>> getLiveDetail(@Field("id") String id, @Field("type") int type);

    // 我的录播课
    @FormUrlEncoded
    @POST("recordingAllListPage")
    Observable<HttpModel<PageModel<UserLesson>>> myLessonList(@Field("type") int type,
                                                              @Field("pageNumber") int pageNumber,
                                                              @Field("pageSize") int pageSize);

    // 课时详情列表
    @FormUrlEncoded
    @POST("liveClassList")
    Observable<HttpModel<PageModel<LiveLessonTime>>> liveLessonTimeList(@Field("id") String id);

    // 课程评论列表
    @FormUrlEncoded
    @POST("recEvaListPage")
    Observable<HttpModel<PageModel<Comment>>> commentList(@Field("id") String id, @Field("pageNumber") int page, @Field("pageSize") int size);

    // ====================【积分】====================
    // 积分明细
    @FormUrlEncoded
    @POST("scoreLogListPage")
    Observable<HttpModel<PageModel<PointsDetail>>> getPointsDetail(@Field("pageNumber") int pageNum, @Field("pageSize") int size);

    // 广告列表
    @GET("advList")
    Observable<HttpModel<List<BannerItem>>> banner_list(@Query("position") int position);

    // 图书类型和图书列表
    @GET("bookListPage")
    Observable<HttpModel<PageModel<BookItem>>> book_list(@QueryMap Map<String, Object> map,
                                                         @Query("pageNumber") int pageNum,
                                                         @Query("pageSize") int size);

    // 下载文件
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    // 首页数据
    @GET("indexPageData")
    Observable<HttpModel<HomeShowData>> getHomeData();

    // 生成订单信息
    @FormUrlEncoded
    @POST("createOrder")
    Observable<HttpModel<Map<String, String>>> createLessonOrder(@Field("type") int type,
                                                                 @Field("id") String id,
                                                                 @Field("isAssistant") int isAssistant,
                                                                 @Field("isScore") int isScore,
                                                                 @Field("score") int score);

    // 微信支付信息
    @FormUrlEncoded
    @POST("wxSign")
    Observable<HttpModel<Map<String, String>>> requestWePaySign(@Field("orderId") String orderId);

    // 支付宝支付信息
    @FormUrlEncoded
    @POST("alipaySign")
    Observable<HttpModel<String>> requestAlipaySign(@Field("orderId") String orderId);

    // ====================【老师】====================
    // 老师详情
    @GET("teacherDetail")
    Observable<HttpModel<TeacherTemp>> teacher_detail(@Query("teaId") String teaId);

    // 老师课程列表
    @GET("teacherCurriculum")
    Observable<HttpModel<TeacherCourse>> teacherCourses(@Query("teaId") String teaId);

    // 老师评价列表
    @FormUrlEncoded
    @POST("teaEvaluateListPage")
    Observable<HttpModel<PageModel<Comment>>> teacherCommentList(@Field("teaId") String teaId,
                                                                 @Field("pageNumber") int pageNum,
                                                                 @Field("pageSize") int size);

    // 提交对老师的评价
    @FormUrlEncoded
    @POST("putTeaEvaluate")
    Observable<HttpModel<Object>> putEvaluation(@Field("teaId") String teaId,
                                                @Field("content") String content,
                                                @Field("star") int star,
                                                @Field("curriculumId") String curriculumId);

    // 关注老师
    @FormUrlEncoded
    @POST("followOrCancelTeacher")
    Observable<HttpModel<Object>> followOrCancel(@Field("teaId") String teaId);

    // 按年级和科目找老师
    @FormUrlEncoded
    @POST("findTeacher")
    Observable<HttpModel<List<Teacher>>> findTeacher(@Field("subjectId") String subjectId,
                                                     @Field("gradeId") String gradeId);

    // 我关注的老师
    @GET("myFollowTeacher")
    Observable<HttpModel<FollowTeacherData>> myFollowTeachers();

    // 签到
    @GET("userSign")
    Observable<HttpModel<Object>> userSign();


    // 意见反馈
    @FormUrlEncoded
    @POST("feedback")
    Observable<HttpModel<Object>> feed_back(@Field("content") String content,
                                            @Field("type") int type);

    // 邀请列表
    @FormUrlEncoded
    @POST("invitationListPage")
    Observable<HttpModel<ShareUser.ShareUserPager>> invitationList(@Field("pageNumber") int pageNum, @Field("pageSize") int pageSize);
}
