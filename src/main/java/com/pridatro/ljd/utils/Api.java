/*
 * Holds the server endpoint addresses for the app's network calls, grouped by area: account login
 * and binding, demands and services on the square, challenge teams, comments, user profile, wallet
 * and payments, friends, part-time tasks, IM groups and misc data. Every address is built by
 * appending a path to IP when the class is initialized, so all of them share one host. IP is
 * declared first, and static initializers run in textual order, so each concatenation sees its
 * value. Reassigning IP later changes none of the strings already built.
 */
package com.pridatro.ljd.utils;

/**
 * 定义接口
 */
public class Api {

    //地址
    public static String IP = "https://api.app.example";


    /**
     * 匹配用户数
     */
    public static final String PIPEI_USER_COUNT = IP + "/api/v2/user/pipei_user_count";
    /**
     * 账号登录相关
     */
    //手机号登录
    public static final String PHONE_LOGIN = IP + "/api/account/login/phone_passwd";
    //微信登录
    public static final String WEIXIN_LOGIN = IP + "/api/account/login/wx";
    //QQ登录
    public static final String QQ_LOGIN = IP + "/api/account/login/qq";
    //微博登录
    public static final String WEIBO_LOGIN = IP + "/api/account/login/weibo";
    //支付宝登录
    public static final String ALIPAY_LOGIN = IP + "/api/account/login/alipay";
    //发送验证码
    public static final String SEND_CODE = IP + "/api/sms";
    //手机号注册
    public static final String PHONE_REGISTER = IP + "/api/account/reg/phone";
    /**
     * 设置新密码
     */
    public static final String SET_PWD_URL = IP + "/api/account/forgot_passwd";
    /**
     * 绑定手机号
     */
    public static final String BIND_PHONE = IP + "/api/account/binding/phone";
    /**
     * 重新绑定手机号
     */
    public static final String REBIND_PHONE = IP + "/api/account/rebinding/phone";
    /**
     * 验证验证码是否有效
     */
    public static final String CHECK_CODE = IP + "/api/account/reset_pay_passwd/captcha/check";
    /**
     * 设置支付密码
     */
    public static final String SET_PAY_PASSWORD = IP + "/api/account/reset_pay_passwd";
    /**
     * 登出账号
     */
    public static final String LOGOUT = IP + "/api/account/logout";
    /**
     * 检测是否绑定第三方账号
     */
    public static final String IS_BIND_THIRD = IP + "/api/account/is_bind_third";
    /**
     * 绑定QQ
     */
    public static final String BIND_QQ = IP + "/api/account/binding_qq";
    /**
     * 绑定微信
     */
    public static final String BIND_WEIXIN = IP + "/api/account/binding_wx";
    /**
     * 绑定微博
     */
    public static final String BIND_WEIBO = IP + "/api/account/binding_weibo";
    /**
     * 绑定支付宝
     */
    public static final String BIND_ALIPAY = IP + "/api/account/binding_alipay";

    /**
     * 解绑QQ
     */
    public static final String UNBIND_QQ = IP + "/api/account/unbind_qq";
    /**
     * 解绑微信
     */
    public static final String UNBIND_WEIXIN = IP + "/api/account/unbind_wx";
    /**
     * 解绑微博
     */
    public static final String UNBIND_WEIBO = IP + "/api/account/unbind_weibo";
    /**
     * 解绑支付宝
     */
    public static final String UNBIND_ALIPAY = IP + "/api/account/unbind_alipay";


    /**
     * 广场里面的需求
     */
    //广场里面需求列表排序
    public static String NEARBY_DEMAND_SCORE = IP + "/api/demand/list_sort_by_score";
    /**
     * This sorts the square's demand list by distance and is one of four sibling sort addresses,
     * with score, commission and attention. Unlike the final constants elsewhere, these demand and
     * service addresses are plain static fields. Any code can reassign them at runtime, and a
     * reassignment is seen everywhere for the rest of the process.
     */
    public static String NEARBY_DEMAND_DISTANCE = IP + "/api/demand/list_sort_by_distance";
    /**
     * This sorts by commission. It shares the list_sort_by_ path prefix with the score and
     * distance sorts, so those three differ only in their last path segment.
     */
    public static String NEARBY_DEMAND_COMMISSION = IP + "/api/demand/list_sort_by_commission";
    /**
     * This sorts by attention. It is the only one of the four demand sorts under the /api/v2
     * prefix, and its path has a different shape. It cannot be formed from the other three by
     * swapping the suffix, so callers must use this field directly.
     */
    public static String NEARBY_DEMAND_ATTENTION = IP + "/api/v2/demand/attention_sort";
    //查看需求详情
    public static String DEMAND_DETAIL = IP + "/api/demand/detail";
    //投标
    public static String DEMAND_BID = IP + "/api/demand/bid_new";
    //删除
    public static String DEMAND_DEL = IP + "/api/demand/del_demand-LoginRequiredApi";
    //我的需求
    public static String DEMAND_MY_PUBLISH = IP + "/api/demand/my_publishes";
    //参与的需求
    public static String DEMAND_JOIN = IP + "/api/demand/my_bid";
    //需求群组前标记几条消息不能撤回
    public static String DEMAND_RONG_MSG_COUNT = IP + "/api/demand/demand_rong_msg_count";
    //需求里面的用户是否可发送消息
    public static String DEMAND_COULD_SENG_MSG = IP + "/api/demand/demand_could_seng_msg";
    //需求订单
    public static String GET_DEMAND_ORDER = IP + "/api/v2/demand/demand_order";


    /**
     * 广场里面的服务
     */
    //广场里面服务列表排序
    public static String NEARBY_SERVICE_SCORE = IP + "/api/service/service_score";
    /**
     * This sorts the square's service list by distance. Services have two sorts here, score and
     * distance, while demands have four. The two service paths follow no shared pattern, so each
     * sort order needs its own field.
     */
    public static String NEARBY_SERVICE_DISTANCE = IP + "/api/service/near_service";
    //查询服务详情
    public static String SERVICE_DETAIL = IP + "/api/service/detail";
    //购买服务
    public static String SERVICE_BUY = IP + "/api/service/buy";
    //取消服务
    public static String SERVICE_CANCEL = IP + "/api/service/cancel_servicer";
    //删除服务
    public static String SERVICE_DELETE = IP + "/api/service/del_service";
    //发布 我的服务
    public static String SERVICE_PUBLISH = IP + "/api/service/issue_service";
    //参与的服务
    public static String SERVICE_JOIN = IP + "/api/service/part_service";
    //服务群组前标记几条消息不能撤回
    public static String SERVICE_RONG_MSG_COUNT = IP + "/api/service/service_rong_msg_count";
    //服务里面的用户是否可发送消息
    public static String SERVICE_COULD_SEND_MSG = IP + "/api/service/service_could_send_msg";
    //服务  买方是否回复过 卖方
    public static String GET_SERVICE_ORDER = IP + "/api/v2/service/service_order";




    /**
     * 比赛相关的接口
     */
    //获取战队基本信息
    public static String TEAMLIST_URL = IP + "/api/challenge/list";
    //我的战队
    public static final String MY_TEAM_URL = IP + "/api/challenge/my";
    //战队详情 challenge/detail
    public static final String TEAM_DETAIL_URL = IP + "/api/challenge/detail";
    //获取分享链接和文案
    public static final String GET_SHARE_IMG_URL = IP + "/api/challenge/get_share_img_url";
    //战队成员
    public static final String TEAM_USER_URL = IP + "/api/challenge/users";
    //参加战队
    public static final String JOIN_TEAM = IP + "/api/challenge/join";
    //拍照打卡
    public static final String CHALLENGE_DAKA = IP + "/api/challenge/daka";
    //拍视频打卡
    public static final String CHALLENGE_DAKA_VIDEO = IP + "/api/challenge/daka_video";
    //找照片打卡
    public static final String GET_DAKA_IMAGE = IP + "/api/challenge/daka1";
    //官方挑战
    public static final String OFFICIAL_CHALLENGE = IP + "/api/challenge/official_challenge_list";
    //搜索挑战
    public static final String SEARCH_CHALLENGE_DETAIL = IP + "/api/v2/challenge/search";

    /**
     * 首页
     */
    //评论需求
    public static final String COMMENT_DEMAND = IP + "/api/comment/add_comment_demand";
    //评论服务
    public static final String COMMENT_SERVICE = IP + "/api/comment/add_comment_service";
    //查询需求或服务的评论
    public static final String SELECT_COMMENT = IP + "/api/comment/select_comment";
    //首页搜索框变换
    public static final String SELECT_KEY_WORD_TYPE = IP + "/api/key_word/select_key_word_type";

    /**
     * misc相关
     */
    //存活广告和规则
    public static final String USER_MISC_POPUP = IP + "/api/misc/popup";

    /**
     * 用户相关
     */
    //用户资料
    public static final String USER_DATA_URL = IP + "/api/user/info";
    //修改头像
    public static final String AMEND_USER_ICON_URL = IP + "/api/user/update/avatar";
    //修改生日
    public static final String AMEND_USER_TIME_URL = IP + "/api/user/update/birthday";
    //修改性别
    public static final String AMEND_USER_SEX_URL = IP + "/api/user/update/gender";
    //修改爱好
    public static final String AMEND_USER_HOBBY_URL = IP + "/api/user/update/hobby";
    //修改行业
    public static final String AMEND_USER_INDUSTRY_URL = IP + "/api/user/update/industry";
    //修改标签
    public static final String AMEND_USER_LABEL_URL = IP + "/api/user/update/label";
    //修改昵称
    public static final String AMEND_USER_NAME_URL = IP + "/api/user/update/nickname";
    //修改地区
    public static final String AMEND_USER_REGION_URL = IP + "/api/user/update/region";
    //修改个性签名
    public static final String AMEND_USER_SIGNATURE_URL = IP + "/api/user/update/signature";
    //修改工作圈
    public static final String AMEND_USER_WORKAREA_URL = IP + "/api/user/update/work_area";
    //获取行业相关数据
    public static final String GET_INDUSTRUES_URL = IP + "/api/misc/industries";
    //个人页面的数据
    public static final String GET_OTHER_INFO = IP + "/api/user/other_info";
    //个人主页相册中的数据
    public static final String GET_PERSON_PHOTO = IP + "/api/v2/post/person_photo";
    //获取我的动态
    public static final String GET_MY_DYNAMIC = IP + "/api/post/my_dynamic_post";
    //获取朋友圈
    public static final String FRIEND_POST_INFO = IP + "/api/v2/post/friend_post_info";
    //发布动态
    public static final String PUBLISH_DYNAMIC = IP + "/api/post/publish_new";
    //获取工作区相关数据
    public static final String GET_WORKAREA_URL = IP + "/api/misc/work_areas";
    //获取标签相关数据
    public static final String GET_LABELS_URL = IP + "/api/misc/labels";
    //获取爱好相关数据
    public static final String GET_HOBBIES_URL = IP + "/api/misc/hobbies";
    //钱包
    public static final String GET_USER_WALLET_URL = IP + "/api/user/wallet";
    //余额明细
    public static final String GET_WALLET_DETAIL = IP + "/api/user/wallet_detail2";

    //钱包提现
    public static final String USER_TX_URL = IP + "/api/user/tixian2";
    //奖励提现
    public static final String INVITE_TIXIAN = IP + "/api/v2/pay/tixian/bonus2";
    //钱包充值
    public static final String USER_RECHARGE_URL = IP + "/api/user/recharge";
    //附近的人
    public static final String NEARBY_PEOPLE_URL = IP + "/api/user/nearby_people";
    //附近的人不再显示
    public static final String NEARBY_CLEAR_URL = IP + "/api/user/nearby_clear";
    //招呼
    public static final String SAY_HELLO_URL = IP + "/api/hello/say_hello";
    //聊天招呼
    public static final String SAY_HELLO_BODY_URL = IP + "/api/hello/say_hello_body";
    //打招呼评级
    public static final String CHECK_COMMENT_URL = IP + "/api/hello/check_comment";
    //邀请有礼
    public static final String INVITE_FOR_GIFT_URL = IP + "/api/user/invite_for_gift";
    //海报图
    public static final String INVITATION_FOR_GIT_IMG_URL = IP + "/api/user/invitation_for_git_img_url";

    //动态详情
    public static final String DYNAMIC_DETILS_URL = IP + "/api/post/detail2";
    //动态详情评论
    public static final String DYNAMIC_DETILS_COMMENT_URL = IP + "/api/post/comment";
    //动态详情点赞
    public static final String DYNAMIC_DETILS_LIKE_URL = IP + "/api/post/like";
    //动态详情取消点赞
    public static final String DYNAMIC_DETILS_NO_LIKE_URL = IP + "/api/post/unlike";
    //动态详情删除
    public static final String DYNAMIC_DETILS_DELETE_URL = IP + "/api/post/delete";
    //获取Vip价格
    public static final String GET_VIP_MONEY = IP + "/api/user/member_money_detail";
    //开通VIP
    public static final String RECHARGE_VIP = IP + "/api/user/dredge_member";
    //获取开屏页
    public static final String GET_OPEN_SCREEN = IP + "/api/misc/open_screen";
    //是否存在系统通知
    public static final String GET_SYSTEM_NOTICE = IP + "/api/misc/notices";
    //获取访客
    public static final String USER_VISITORS = IP + "/api/v2/user/visitors";
    //支付请求
    public static final String PAY_REQUEST = IP + "/api/pay/request";
    //重置密码
    public static final String RESET_PASSWORD = IP + "/api/account/reset_passwd";


    //通用条目选择接口
    public static String SELECT_TYPE_URL = IP + "/api/misc/subjects";
    //发布需求 publish_new
    public static String PUBLISHDEMAND_URL = IP + "/api/demand/publish_new";
    //发布服务 v2/service/publish/second
    public static String PUBLISH_URL = IP + "/api/v2/service/publish/second";
    //发布战队
    public static String PUBLISH_TEAM_URL = IP + "/api/challenge/publish";

    //添加好友
    public static final String FRIEND_APPLY_URL = IP + "/api/friend/apply";
    //好友申请列表
    public static final String FRIEND_APPLY_lIST_URL = IP + "/api/friend/apply/list";
    //好友处理
    public static final String FRIEND_APPLY_HANDLE_URL = IP + "/api/friend/apply/handle";
    //我的好友列表
    public static final String GET_FRIEND_APPLY_LIST_URL = IP + "/api/v2/user/my_friends_list";
    //群信息
    public static final String GET_GROUP_INFO = IP + "/api/im/group_info";
    //需求和服务的确认对方
    public static final String CONFIRM_SERVICER = IP + "/api/service/confirm_servicer";
    // /demand/confirm_servicer_New
    public static final String CONFIRM_DEMAND = IP + "/api/demand/confirm_servicer_New ";
    //删除好友
    public static final String DELETE_FRIEND = IP + "/api/v2/friend/del";
    //打卡签到
    public static final String USER_GET_SIGIN_DETAIL = IP + "/api/v2/user/integral";
    //粉丝列表
    public static final String USER_GET_FANS = IP + "/api/v2/user/my_follows";
    //我的关注列表
    public static final String USER_GET_MY_FOLLOW = IP + "/api/v2/user/follows";
    //搜索用户列表
    public static final String USER_GET_SEARCH = IP + "/api/v2/user/search";
    //获取动态评论和点赞
    public static final String USER_GET_DYNAMIC_MASSAGE = IP + "/api/post/msg_message_list";
   //评论点赞
    public static final String GET_COMMENT_AND_LIKE = IP + "/api/v2/post/msg_message_list";
    //用户战队
    public static final String USER_CHALLENGE = IP + "/api/v2/user/challenge";
    //用户需求
    public static final String USER_DEMAND = IP + "/api/v2/user/demand";
    //为您推荐
    public static final String USER_RECOMMEND = IP + "/api/v2/user/recommend";

    /**
     * 外快接口
     */
    //任务列表
    public static final String PART_TIME_JOB_LIST = IP + "/api/task/list_task";
    //发布的兼职
    public static final String PART_TIME_MY_PUBLISHED = IP + "/api/task/published_tasks";
    //已投标的外快
    public static final String PART_TIME_MY_PARTICIPATED = IP + "/api/task/participated_tasks";
    //查看此任务下的投标
    public static final String TASK_BIDS_OF_TASK = IP + "/api/task/bids_of_task";

    /**
     * 视频列表
     */
    public static final String POST_NEARBY_VIDEO = IP + "/api/v2/post/nearby_video";
    //七牛token
    public static final String GET_QNY_TOKEN = IP + "/api/misc/qiniu/upload/token";
    //获取用户信息
    public static final String GET_UID_USERDATA_URL = IP + "/api/misc/user_info";
    //战队群信息
    public static final String RONG_GROUP_INFO_FOR_CHALLENGE = IP + "/api/im/rong_group_info_for_challenge";
    //需求群信息
    public static final String RONG_GROUP_INFO_FOR_DEMAND = IP + "/api/im/rong_group_info_for_demand";
    //服务群信息
    public static final String RONG_GROUP_INFO_FOR_SERVICE = IP + "/api/im/rong_group_info_for_service";

    //绑定个推ID
    public static final String BIND_GETUI = IP + "/api/account/binding/getui_client_id";
    //获取提现渠道
    public static final String GET_WITHDRAW_TYPE_URL = IP + "/api/pay/withdraw/way";
    //获取小红点
    public static final String GET_RED_DOT_URL = IP + "/api/user/red_spot";
    //扣除小红点
    public static final String RED_DOT_URL = IP + "/api/user/deduct_red_spot";
    //获取动态验证码登录信息
    public static final String LOGIN_CODE = IP + "/api/account/login/code";
    //升级通知
    public static final String NEW_VERSION = IP + "/api/v2/version/control";
    //模板报价
    public static final String TEMPLATE_OFFER = IP + "/api/v2/template/offer";

    //获取群名称头像
    public static final String GET_GROUP_INFO_URL = IP + "/api/im/group_info_about_name_and_avatar";
    //根据情况过滤融云信息是否可以发送
    public static final String USER_MESSAGE_FILTER =  IP + "/api/v2/rong_cloud/msgs_for_laijiandu";







}
