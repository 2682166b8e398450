/*
 * Declares the app's HTTP calls for Retrofit. Each method maps to a GET or a form-encoded POST,
 * builds its query string or form body from its parameters, and returns an RxJava Observable that
 * emits the parsed reply, usually wrapped in LYResponse. The first few methods take the URL and a
 * parameter map at call time; the rest have fixed paths. A path with a leading slash resolves from
 * the host root, and one without resolves against the base URL's path. No method reads state set
 * by another, so calls can be made in any order.
 */
package com.pridatro.ljd.network;

import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.entity.ChouJiangInfo;
import com.pridatro.ljd.entity.LjdBonusTixianApplyWithBLOBs;
import com.pridatro.ljd.entity.LjdMessageListExt;
import com.pridatro.ljd.entity.LjdPublicWelfareApply;
import com.pridatro.ljd.entity.LjdPublicWelfareJuankuanOrder;
import com.pridatro.ljd.entity.PayOrderInfo;
import com.pridatro.ljd.entity.PostModel;
import com.pridatro.ljd.entity.RCUser;
import com.pridatro.ljd.entity.SuspensionWindowDto;
import com.pridatro.ljd.entity.UnreadMessageCount;
import com.pridatro.ljd.entity.User;
import com.pridatro.ljd.model.ChallengeCustomMoney;
import com.pridatro.ljd.model.ChallengeJoinResultModel;
import com.pridatro.ljd.model.ChallengeRecommendModel;
import com.pridatro.ljd.model.InviteModel;
import com.pridatro.ljd.model.JobdetailsMoudel;
import com.pridatro.ljd.model.PartTimejobOrderModel;
import com.pridatro.ljd.model.PublicWelfareModel;
import com.pridatro.ljd.model.PublicWelfareNoticeModel;
import com.pridatro.ljd.model.RankMedalModel;
import com.pridatro.ljd.model.RecommendWindowModel;
import com.pridatro.ljd.model.SignInCalendarModel;
import com.pridatro.ljd.model.SignInModel;
import com.pridatro.ljd.model.TeamModel;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.network.response.LYResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation from these annotations; the caller subscribes to the
 * returned Observable, and the request is sent only when that subscription happens.
 */
public interface ApiService {
	@GET
	Observable<LYResponse<Map<String, String>>> get(@Url String url, @QueryMap Map<String, String> map);

	/**
	 * Builds the same request as get, but the reply is handed back as a String with no LYResponse
	 * parsing, so the caller decodes it.
	 */
	@GET
	Observable<String> requestGet(@Url String url, @QueryMap Map<String, String> map);

	@FormUrlEncoded
	@POST
	Observable<LYResponse<Map<String, String>>> post(@Url String url, @FieldMap Map<String, String> map);

	/**
	 * Sends the same request as post; only the expected data type differs, a list of strings.
	 */
	@FormUrlEncoded
	@POST
	Observable<LYResponse<List<String>>> post2list(@Url String url, @FieldMap Map<String, String> map);

	/**
	 * The map values are Objects, so Retrofit converts each one to text before encoding it, e.g.
	 * an Integer 3 is sent as 3 and Boolean true as true.
	 */
	@FormUrlEncoded
	@POST
	Observable<LYResponse<Boolean>> post2boolean(@Url String url, @FieldMap Map<String, Object> map);

	/**
	 * Form POST whose raw body is returned as a String, in the same way as requestGet.
	 */
	@FormUrlEncoded
	@POST
	Observable<String> requestPost(@Url String url, @FieldMap Map<String, String> map);

	/**
	 * 获取弹窗信息
	 */
	@GET("api/misc/popup")
	Observable<LYResponse<RecommendWindowModel>> requestRecommendWindow();

	/**
	 * Posts minPostId to api/v2/post/nearby, the same path and field that getCircleOfNearby uses,
	 * so the two methods send identical requests.
	 */
	@FormUrlEncoded
	@POST("api/v2/post/nearby")
	Observable<LYResponse<List<PostModel>>> getDetail(@Field("minPostId") int mimpostId);

	/**
	 * Joins a caller-supplied URL with the fixed minPostId field, so one method can serve any
	 * endpoint that takes only that field.
	 */
	@FormUrlEncoded
	@POST
	Observable<LYResponse<List<PostModel>>> getCircleOfX(@Url String url, @Field("minPostId") int mimpostId);

	/**
	 * The int goes into the form body under minPostId, and no other field is sent.
	 */
	@FormUrlEncoded
	@POST("api/v2/post/nearby")
	Observable<LYResponse<List<PostModel>>> getCircleOfNearby(@Field("minPostId") int mimpostId);

	@FormUrlEncoded
	@POST("api/v2/post/follow_post_info")
	Observable<LYResponse<List<PostModel>>> getCircleOfNearbyFollow(@Field("minPostId") int mimpostId);

	@FormUrlEncoded
	@POST("api/v2/post/nearby_hot")
	Observable<LYResponse<List<PostModel>>> getCircleOfNearbyHot(@Field("minPostId") int mimpostId);

	@GET("api/v2/post/friend_post_info")
	Observable<LYResponse<List<PostModel>>> getCircleOfFriends(@Query("postId") int postId);

	/**
	 * Both values are appended as query parameters, e.g. id=5 and type=1 produce ?id=5&type=1.
	 */
	@GET("api/post/msg_message_list")
	Observable<LYResponse<List<LjdMessageListExt>>> getCircleOfFriendsMassages(@Query("id") long id, @Query("type") int type);

	/**
	 * 获取邀请详细内容
	 *
	 * @return
	 */
	@GET("api/user/invite_for_gift")
	Observable<LYResponse<InviteModel>> getInviteDetails();

	/**
	 * 获取个人信息
	 *
	 * @return
	 */
	@GET("api/user/info")
	Observable<LYResponse<User>> getOwnUser();

	/**
	 * 上传经纬度信息
	 *
	 * @return
	 */
	@FormUrlEncoded
	@POST("api/user/insert_delete_user_info")
	Observable<LYResponse<Boolean>> steping(@Field("status") int setFlag, @Field("latitude") double latitude,
			@Field("longitude") double longitude);

	/**
	 * 获取附近的人
	 *
	 * @param latitude
	 * @param longitude
	 * @return
	 */
	@FormUrlEncoded
	@POST("api/user/near_use_timer_people")
	Observable<LYResponse<List<User>>> getNearbyUser(@Field("latitude") double latitude, @Field("longitude") double longitude);

	/**
	 * 获取历史群聊
	 *
	 * @return
	 */
	@GET("api/challenge/my_challenge_room")
	Observable<LYResponse<List<Challenge>>> getChallenges(@Query("uid") String uid);

	/**
	 * 查询游戏的详情信息
	 *
	 * @return
	 */
	@GET("api/challenge/detail_new")
	Observable<LYResponse<Challenge>> getChallenge(@Query("challengeId") int challengeId);

	/**
	 * 打开或者关闭游戏
	 *
	 * @param challengeId 挑战id
	 * @return
	 */
	@FormUrlEncoded
	@POST("api/challenge/change_activity_status")
	Observable<LYResponse<Challenge>> toggeGameRacing(@Field("challengeId") int challengeId);

	/**
	 * 取关好友
	 *
	 * @param fid
	 * @return
	 */
	@FormUrlEncoded
	@POST("api/v2/user/del_follow_friend")
	Observable<LYResponse<Boolean>> deleteFriend(@Field("fid") String fid);

	/**
	 * 获取好友的列表
	 *
	 * @return
	 */
	@POST("/api/v2/user/my_friends_list")
	Observable<LYResponse<List<UserModel>>> getFriendships();

	/**
	 * Retrofit leaves a null postText or video out of the body instead of sending it as an empty
	 * value.
	 */
	@FormUrlEncoded
	@POST("api/post/publish")
	Observable<LYResponse<Boolean>> publishDynamic(@Field("postText") String postText, @Field("video") String video);

	/**
	 * Adds the video size, a position flag and addr to the fields of publishDynamic; the boolean
	 * is sent as the text true or false.
	 */
	@FormUrlEncoded
	@POST("api/post/publish_new")
	Observable<LYResponse<Boolean>> publishDynamicVideo(@Field("postText") String postText, @Field("video") String video,
			@Field("videoWidth") int videoWidth, @Field("videoHeight") int videoHeight,
			@Field("hasShowPosition") boolean hasShowPosition, @Field("addr") String addr);

	/**
	 * 搜索好友
	 *
	 * @return
	 */
	@FormUrlEncoded
	@POST("/api/v2/user/search_friends")
	Observable<LYResponse<List<UserModel>>> searchFriends(@Field("keyword") String keyword);

	/**
	 * 点赞
	 *
	 * @param postId
	 * @return
	 */
	@FormUrlEncoded
	@POST("api/post/like")
	Observable<LYResponse<PostModel>> postlike(@Field("postId") int postId);

	/**
	 * 取消点赞
	 *
	 * @param postId
	 * @return
	 */
	@FormUrlEncoded
	@POST("api/post/unlike")
	Observable<LYResponse<PostModel>> unpostlike(@Field("postId") int postId);

	/**
	 * 批量关注用户
	 */
	@FormUrlEncoded
	@POST("api/v2/user/follow_all_user")
	Observable<LYResponse<List<UserModel>>> postfollowall(@Field("followUids") List<String> followUIds);

	/**
	 * 关注
	 *
	 * @param followUid 关注对象
	 * @param type      操作
	 * @return
	 */
	@FormUrlEncoded
	@POST("  /api/v2/user/follow")
	Observable<LYResponse<UserModel>> userfollow(@Field("followUid") long followUid, @Field("type") int type);

	@POST("/api/demand/demand_rule")
	Observable<LYResponse> getdemandrule();

	/**
	 * receiver is sent as an int form field next to postId and content.
	 */
	@FormUrlEncoded
	@POST("api/post/comment")
	Observable<LYResponse<PostModel>> postComment(@Field("postId") int postId, @Field("content") String content, @Field("receiver") int receiver);

	/**
	 * 获取自定义挑战列表
	 *
	 * @param lastId ；
	 * @return
	 */
	@FormUrlEncoded
	@POST("api/challenge/custom_challenges")
	Observable<LYResponse<List<Challenge>>> getCustomChallenges(@Field("minChallengeId") int lastId);

	/**
	 * 创建挑战时获取费用信息
	 *
	 * @return
	 */
	@POST("api/challenge/get_challenge_custom_money_config")
	Observable<LYResponse<List<ChallengeCustomMoney>>> getChallengeCustomMoneys();

	/**
	 * 搜索挑战
	 *
	 * @return
	 */
	@FormUrlEncoded
	@POST("api/v2/challenge/search")
	Observable<LYResponse<List<Challenge>>> getSearchChallenges(@Field("searchInfo") String searchInfo, @Field("minChallengeId") int lastId);

	/**
	 * 获取用户的免费挑战次数
	 *
	 * @return
	 */
	@POST("api/challenge/challenge_custom_count")
	Observable<LYResponse<Integer>> getCustomChallengeCount();

	/**
	 * 删除评论
	 */
	@FormUrlEncoded
	@POST("api/post/del_comment")
	Observable<LYResponse<PostModel>> postcommitDelete(@Field("postId") long postId, @Field("commentId") long commentId);

	/**
	 * 检查热修复的信息
	 *
	 * @return
	 */
	@FormUrlEncoded
	@POST("api/v2/version/patch")
	Observable<LYResponse<String>> checkPatch(@Field("versionCode") int versionCode, @Field("patchFileMd5") String patchFileMd5);

	/**
	 * 预发布挑战赛
	 *
	 * @param params
	 * @return
	 */
	@FormUrlEncoded
	@POST("api/challenge/publish_custom")
	Observable<LYResponse<PayOrderInfo>> postChallengeReleases(@FieldMap Map<String, String> params);

	/**
	 * POST with no body fields, whose data is read as a list of withdrawal records.
	 */
	@POST("api/user/bonus_tixian_Apply")
	Observable<LYResponse<List<LjdBonusTixianApplyWithBLOBs>>> getLjdBonusTixianRecord();

	/**
	 * LYResponse has no type argument here, so the data field reaches the caller untyped and must
	 * be interpreted there.
	 */
	@GET("api/challenge/challenge_share_img")
	Observable<LYResponse> getChallengeShare(@Query("challengeId") int challengeId);

	/**
	 * POST with no body, resolved from the host root because of the leading slash; its data is
	 * read as SuspensionWindowDto.
	 */
	@POST("/api/v2/user/suspension_window_info")
	Observable<LYResponse<SuspensionWindowDto>> getsuspension_window_info();

	/**
	 * POST with no body, whose data is read as UnreadMessageCount.
	 */
	@POST("api/user/red_spot")
	Observable<LYResponse<UnreadMessageCount>> getAllUnreadMessageCount();

	/**
	 * Each Integer in messageTypes becomes its own types field, e.g. [1, 4] gives types=1&types=4;
	 * an empty list adds no types field at all.
	 */
	@FormUrlEncoded
	@POST("api/user/deduct_red_spot_batch")
	Observable<LYResponse<Boolean>> readMessage(@Field("types") List<Integer> messageTypes);

	/**
	 * GET with no parameters, whose data is read as a ChallengeRecommendModel.
	 */
	@GET("api/challenge/all_saishi")
	Observable<LYResponse<ChallengeRecommendModel>> getChallengeRecommends();

	/**
	 * challengeId is sent in the form body, and the data is read as a ChallengeJoinResultModel.
	 */
	@FormUrlEncoded
	@POST("api/challenge/join")
	Observable<LYResponse<ChallengeJoinResultModel>> challengeJoin(@Field("challengeId") int challengeId);
	/**
	 * 悬赏单接口
	 */
	@FormUrlEncoded
	@POST("/api/demand/reward")
	Observable<LYResponse<PayOrderInfo>> SetPay(@Field("demandId") long id , @Field("rewardUid") long uid, @Field("rewardFund") int fund);

	/***
	 *
	 *公益 请求公共数据
	 *
 	 */

	@POST("/api/v2/public_welfare/home")
	Observable<LYResponse<PublicWelfareModel>> getPublicWelfareinfo();

	/**
	 * 公益提交申请
     */
	@FormUrlEncoded
	@POST("/api/v2/public_welfare/apply")
	Observable<LYResponse<Boolean>> postPublicWelfare(@Field("name") String name,
													  @Field("assistanceEvents") String assistanceEvents,
													  @Field("targetMoney") String targetMoney,
													  @Field("phone") String phone,
													  @Field("assistanceExplain") String assistanceExplain,
													  @Field("idCard") String idCard,
													  @Field("pics") List<String> pics);

	/**
	 * 获取申请信息
	 */
	@POST("/api/v2/public_welfare/my_apply_info")
	Observable<LYResponse<List<LjdPublicWelfareApply>>> postPublicWelfareApply();

	/**
	 * The long is sent under the field name juankuanMinId.
	 */
	@FormUrlEncoded
	@POST("/api/v2/public_welfare/my_juankuan_info")
	Observable<LYResponse<List<LjdPublicWelfareJuankuanOrder>>> postPublicWelfareJuankuanOrder(@Field("juankuanMinId") long id);

	/**
	 * Has the same shape as postPublicWelfareJuankuanOrder, but the long is sent as minId to a
	 * different path.
	 */
	@FormUrlEncoded
	@POST("/api/v2/public_welfare/more_juankuan_info")
	Observable<LYResponse<List<LjdPublicWelfareJuankuanOrder>>> postPublicWelfaremore(@Field("minId") long id);

	/**
	 * The long is sent as minEventsId, and the data is read as a single PublicWelfareNoticeModel.
	 */
	@FormUrlEncoded
	@POST("/api/v2/public_welfare/assistance_notice")
	Observable<LYResponse<PublicWelfareNoticeModel>> postPublicWelfareNotice(@Field("minEventsId") long id);


	/***
	 *
	 *抽奖 请求
	 */
	@GET("api/v2/post/person_photo_choujiang_info")
	Observable<LYResponse<List<ChouJiangInfo>>> getchoujianginfo(@Query("lookUserId") long id);



	/**
	 * The form field names are nickName and signature, which differ in case from the Java
	 * parameter names.
	 */
	@FormUrlEncoded
	@POST("/api/user/update/nickname_and_signature")
	Observable<LYResponse<Boolean>> updateNickNameSignature(@Field("nickName")String nickname, @Field("signature")String signature);

	/**
	 * gender and birthday are sent exactly as the caller formats them, since this method does no
	 * conversion.
	 */
	@FormUrlEncoded
	@POST("/api/user/update/avatar_sex_birthday")
	Observable<LYResponse<Boolean>> updateAvatarSexBirthday(@Field("avatar")String avatar, @Field("gender")String gender, @Field("birthday")String birthday);

	/**
	 * fids is sent as one repeated fids field per element, in the same way as readMessage.
	 */
	@FormUrlEncoded
	@POST("api/friend/share_friends")
	Observable<LYResponse<Boolean>> takeCountShareFriends(@Field("fids")List<Integer> fids);

	/**
	 * 推荐用户列表
	 *
	 *
	 * @return
	 */
	@FormUrlEncoded
	@POST("api/v2/user/recommend_interested_users")
	Observable<LYResponse<List<UserModel>>> getinterestedusers(@Field("maxUid") int maxUid);


	/**
	 * The fields go out under the names fId, rongCouldId and remark, spelled as written here.
	 */
	@FormUrlEncoded
	@POST("api/friend/add_follow_remark")
	Observable<LYResponse<Boolean>> updateFriendRemark(@Field("fId") int fId, @Field("rongCouldId") String rongCouldId, @Field("remark") String remark);

	/**
	 * POST with no body, resolved from the host root; its data is read as SignInModel.
	 */
	@POST("/api/v2/user/sign_in")
	Observable<LYResponse<SignInModel>> getUserSignIn();

	/**
	 * Each Long in times becomes its own times field, e.g. two entries give times=a&times=b in
	 * list order.
	 */
	@FormUrlEncoded
	@POST("/api/v2/user/sign_in_calendar")
	Observable<LYResponse<SignInCalendarModel>> getUserSignInCalendar(@Field("times") List<Long> times);

	/**
	 * GET with no parameters, returning a list of User.
	 */
	@GET("api/v2/user/star_users")
	Observable<LYResponse<List<User>>> getStarUsers();

	/**
	 * Uses api/challenge/detail, whereas getChallenge uses api/challenge/detail_new, and the data
	 * is read as TeamModel rather than Challenge.
	 */
	@GET("api/challenge/detail")
    Observable<LYResponse<TeamModel>> getTeamChallenge(@Query("challengeId") int challengeId);

	/***
	 *
	 * 兼职模块
	 */

	@FormUrlEncoded
	@POST("/api/task/publish")
	Observable<LYResponse<String>> postPublishPartTimeJob(@FieldMap Map<String, String> params);

	/**
	 * taskId is a String field, and the data is read as JobdetailsMoudel.
	 */
	@FormUrlEncoded
	@POST("/api/task/detail_task")
	Observable<LYResponse<JobdetailsMoudel>> getJobdetails(@Field("taskId") String taskId);

	/**
	 * POSTs taskId to /api/task/take, and the data is read as a String.
	 */
	@FormUrlEncoded
	@POST("/api/task/take")
	Observable<LYResponse<String>> getJob(@Field("taskId") String taskId);

	/**
	 * Every entry of params becomes a form field, and a null key or value makes Retrofit throw
	 * IllegalArgumentException.
	 */
	@FormUrlEncoded
	@POST("/api/task/finish")
	Observable<LYResponse<Boolean>> taskCommit(@FieldMap Map<String, String> params);

	/**
	 * Builds its body from a map in the same way as taskCommit, and the data is read as a Boolean.
	 */
	@FormUrlEncoded
	@POST("/api/task/publisher_shenhe")
	Observable<LYResponse<Boolean>> taskPublisherShenhe(@FieldMap Map<String, String> params);

	/**
	 * taskId is posted, and the data is read as PartTimejobOrderModel.
	 */
	@FormUrlEncoded
	@POST("/api/task/order_info")
	Observable<LYResponse<PartTimejobOrderModel>> getPublishPartTimeJobOrder(@Field("taskId") String taskId);

	/**
	 * type is an int and data a String, and the reply is a PayOrderInfo like those of
	 * postChallengeReleases and SetPay.
	 */
	@FormUrlEncoded
	@POST("/api/user/request_order")
	Observable<LYResponse<PayOrderInfo>> getPayOrderInfo(@Field("type") int type, @Field("data") String data);

	/**
	 * With no leading slash, this path resolves against the base URL's path; groupId goes into the
	 * query string.
	 */
	@GET("api/im/rong_group_id_2_rong_uid")
	Observable<LYResponse<RCUser>> getRongUidByRongGroupIdD(@Query("groupId") String groupId);

	/**
	 * userId is taken as a String here, although several other methods pass user ids as numbers.
	 */
	@FormUrlEncoded
	@POST("/api/v2/user/honor_wall")
	Observable<LYResponse<RankMedalModel>> getUserRankHonor(@Field("userId") String userId);
}
