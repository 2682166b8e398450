/*
 * Holds the absolute server URLs the app calls, each built by appending a fixed /api path to the
 * base address in IP, grouped by area: account login and binding, demands, services, challenges,
 * comments, user profile and wallet, posts, friends, chat group info and payment. Every endpoint
 * string is assembled once, when the class is first initialized, from whatever IP holds at that
 * moment, so reassigning IP later rebuilds none of them. Fields marked final stay fixed from then
 * on, while the ones without final can each be reassigned separately. There are no methods;
 * callers only read these fields.
 */
package com.pridatro.ljd.utils;

public class ConstantUtils {

    // 服务器
    public static String IP = "https://server.example:10000";

    /**
     * IMG_IP is a second, plain-http host that none of the endpoint fields below are built from,
     * so changing it affects only code that reads it directly.
     */
    public static String IMG_IP = "http://img.example";

    public static final String PHONE_LOGIN = IP + "/api/account/login/phone_passwd";
    public static final String WEIXIN_LOGIN = IP + "/api/account/login/wx";
    public static final String QQ_LOGIN = IP + "/api/account/login/qq";
    public static final String WEIBO_LOGIN = IP + "/api/account/login/weibo";
    public static final String ALIPAY_LOGIN = IP + "/api/account/login/alipay";
    public static final String SEND_CODE = IP + "/api/sms";
    public static final String PHONE_REGISTER = IP + "/api/account/reg/phone";
    public static final String SET_PWD_URL = IP + "/api/account/forgot_passwd";

    /**
     * BIND_PHONE and REBIND_PHONE both sit under /api/account/ and differ only in the binding
     * versus rebinding segment.
     */
    public static final String BIND_PHONE = IP + "/api/account/binding/phone";

    public static final String REBIND_PHONE = IP + "/api/account/rebinding/phone";

    /**
     * The captcha check path is nested under reset_pay_passwd, beside SET_PAY_PASSWORD, which is
     * that same path without the /captcha/check suffix.
     */
    public static final String CHECK_CODE = IP + "/api/account/reset_pay_passwd/captcha/check";

    public static final String SET_PAY_PASSWORD = IP + "/api/account/reset_pay_passwd";

    public static final String LOGOUT = IP + "/api/account/logout";

    /**
     * For each of the four providers there is a binding_ path and a matching unbind_ path under
     * /api/account/, and the weixin pair uses wx in the URL.
     */
    public static final String IS_BIND_THIRD = IP + "/api/account/is_bind_third";
    public static final String BIND_QQ = IP + "/api/account/binding_qq";
    public static final String BIND_WEIXIN = IP + "/api/account/binding_wx";
    public static final String BIND_WEIBO = IP + "/api/account/binding_weibo";
    public static final String BIND_ALIPAY = IP + "/api/account/binding_alipay";
    public static final String UNBIND_QQ = IP + "/api/account/unbind_qq";
    public static final String UNBIND_WEIXIN = IP + "/api/account/unbind_wx";
    public static final String UNBIND_WEIBO = IP + "/api/account/unbind_weibo";
    public static final String UNBIND_ALIPAY = IP + "/api/account/unbind_alipay";

    /**
     * Unlike the account fields above, these lack final, so other code may point them at a
     * different URL at run time; the three sort variants share the list_sort_by_ prefix and differ
     * only in the suffix.
     */
    public static String NEARBY_DEMAND_SCORE = IP + "/api/demand/list_sort_by_score";// 需求列表
    public static String NEARBY_DEMAND_DISTANCE = IP + "/api/demand/list_sort_by_distance";
    public static String NEARBY_DEMAND_COMMISSION = IP + "/api/demand/list_sort_by_commission";

    public static String DEMAND_DETAIL = IP + "/api/demand/detail"; // 需求详情
    public static String DEMAND_BID = IP + "/api/demand/bid"; // 需求报名
    public static String DEMAND_DEL = IP + "/api/demand/del_demand-LoginRequiredApi"; // 删除需求
    public static String DEMAND_MY_PUBLISH = IP + "/api/demand/my_publishes";
    public static String DEMAND_JOIN = IP + "/api/demand/my_bid";
    public static String DEMAND_RONG_MSG_COUNT = IP + "/api/demand/demand_rong_msg_count";
    public static String DEMAND_COULD_SENG_MSG = IP + "/api/demand/demand_could_seng_msg";

    /**
     * The two service list variants do not share a prefix the way the demand list ones do: one
     * ends in service_score, the other in near_service.
     */
    public static String NEARBY_SERVICE_SCORE = IP + "/api/service/service_score";
    public static String NEARBY_SERVICE_DISTANCE = IP + "/api/service/near_service";

    public static String SERVICE_DETAIL = IP + "/api/service/detail";
    public static String SERVICE_BUY = IP + "/api/service/buy";
    public static String SERVICE_CANCEL = IP + "/api/service/cancel_servicer";
    public static String SERVICE_DELETE = IP + "/api/service/del_service";
    public static String SERVICE_PUBLISH = IP + "/api/service/issue_service";

    public static String SERVICE_JOIN = IP + "/api/service/part_service";
    public static String SERVICE_RONG_MSG_COUNT = IP + "/api/service/service_rong_msg_count";
    public static String SERVICE_COULD_SEND_MSG = IP + "/api/service/service_could_send_msg";

    /**
     * TEAMLIST_URL is the only challenge endpoint without final, so it alone can be reassigned;
     * the rest of the challenge group is fixed after initialization.
     */
    public static String TEAMLIST_URL = IP + "/api/challenge/list";
    public static final String MY_TEAM_URL = IP + "/api/challenge/my";
    public static final String TEAM_DETAIL_URL = IP + "/api/challenge/detail";
    public static final String TEAM_USER_URL = IP + "/api/challenge/users";
    public static final String JOIN_TEAM = IP + "/api/challenge/join";
    public static final String CHALLENGE_DAKA = IP + "/api/challenge/daka";
    public static final String OFFICIAL_CHALLENGE = IP + "/api/challenge/official_challenge_list";

    /**
     * Demand and service comments are posted to separate add_comment_ paths, while SELECT_COMMENT
     * reads from one shared path.
     */
    public static final String COMMENT_DEMAND = IP + "/api/comment/add_comment_demand";
    public static final String COMMENT_SERVICE = IP + "/api/comment/add_comment_service";

    public static final String SELECT_COMMENT = IP + "/api/comment/select_comment";

    public static final String SELECT_KEY_WORD_TYPE = IP + "/api/key_word/select_key_word_type";

    public static final String USER_DATA_URL = IP + "/api/user/info";

    /**
     * Each profile attribute has its own path under /api/user/update/, so one request changes one
     * field: avatar, birthday, gender, hobby, industry, label, nickname, region, signature or
     * work_area.
     */
    public static final String AMEND_USER_ICON_URL = IP + "/api/user/update/avatar";
    public static final String AMEND_USER_TIME_URL = IP + "/api/user/update/birthday";
    public static final String AMEND_USER_SEX_URL = IP + "/api/user/update/gender";
    public static final String AMEND_USER_HOBBY_URL = IP + "/api/user/update/hobby";
    public static final String AMEND_USER_INDUSTRY_URL = IP + "/api/user/update/industry";
    public static final String AMEND_USER_LABEL_URL = IP + "/api/user/update/label";
    public static final String AMEND_USER_NAME_URL = IP + "/api/user/update/nickname";
    public static final String AMEND_USER_REGION_URL = IP + "/api/user/update/region";
    public static final String AMEND_USER_SIGNATURE_URL = IP + "/api/user/update/signature";
    public static final String AMEND_USER_WORKAREA_URL = IP + "/api/user/update/work_area";

    public static final String GET_INDUSTRUES_URL = IP + "/api/misc/industries";
    public static final String GET_OTHER_INFO = IP + "/api/user/other_info";
    public static final String GET_PERSON_PHOTO = IP + "/api/post/person_photo";
    public static final String GET_MY_DYNAMIC = IP + "/api/post/my_dynamic";

    public static final String PUBLISH_DYNAMIC = IP + "/api/post/publish";
    public static final String GET_WORKAREA_URL = IP + "/api/misc/work_areas";
    public static final String GET_LABELS_URL = IP + "/api/misc/labels";
    public static final String GET_HOBBIES_URL = IP + "/api/misc/hobbies";
    public static final String GET_USER_WALLET_URL = IP + "/api/user/wallet";
    public static final String GET_WALLET_DETAIL = IP + "/api/user/wallet_detail";
    /**
     * Withdrawal and recharge are separate /api/user/ paths, and the withdrawal path keeps the
     * segment tixian as written.
     */
    public static final String USER_TX_URL = IP + "/api/user/tixian";
    public static final String USER_RECHARGE_URL = IP + "/api/user/recharge";
    public static final String NEARBY_PEOPLE_URL = IP + "/api/user/nearby_people";
    public static final String NEARBY_CLEAR_URL = IP + "/api/user/nearby_clear";
    public static final String SAY_HELLO_URL = IP + "/api/hello/say_hello";
    public static final String SAY_HELLO_BODY_URL = IP + "/api/hello/say_hello_body";
    public static final String CHECK_COMMENT_URL = IP + "/api/hello/check_comment";

    /**
     * The concatenation is split over two source lines but yields the same IP-prefixed string as
     * the single-line fields.
     */
    public static final String INVITE_FOR_GIFT_URL = IP
            + "/api/user/invite_for_gift";

    /**
     * All post-detail actions (detail, comment, like, unlike, delete) share the /api/post/ prefix
     * and differ only in the final segment.
     */
    public static final String DYNAMIC_DETILS_URL = IP + "/api/post/detail";
    public static final String DYNAMIC_DETILS_COMMENT_URL = IP + "/api/post/comment";
    public static final String DYNAMIC_DETILS_LIKE_URL = IP + "/api/post/like";
    public static final String DYNAMIC_DETILS_NO_LIKE_URL = IP + "/api/post/unlike";
    public static final String DYNAMIC_DETILS_DELETE_URL = IP + "/api/post/delete";

    public static final String GET_VIP_MONEY = IP + "/api/user/member_money_detail";
    public static final String RECHARGE_VIP = IP + "/api/user/dredge_member";

    public static final String GET_OPEN_SCREEN = IP + "/api/misc/open_screen";

    public static final String GET_SYSTEM_NOTICE = IP + "/api/misc/notices";
    public static final String PAY_REQUEST = IP + "/api/pay/request";
    public static final String RESET_PASSWORD = IP + "/api/account/reset_passwd";

    /**
     * This group is again non-final, so each URL can be replaced at run time independently of IP.
     */
    public static String SELECT_TYPE_URL = IP + "/api/misc/subjects";// 选择需求服务类型
    public static String PUBLISHDEMAND_URL = IP + "/api/demand/publish";// 发布悬赏需求
    public static String PUBLISH_URL = IP + "/api/service/publish";
    public static String PUBLISH_TEAM_URL = IP + "/api/challenge/publish";// 发布团队VS

    public static final String FRIEND_APPLY_URL = IP + "/api/friend/apply";
    public static final String FRIEND_APPLY_lIST_URL = IP + "/api/friend/apply/list";
    public static final String FRIEND_APPLY_HANDLE_URL = IP + "/api/friend/apply/handle";

    /**
     * Despite the APPLY in its name, this field resolves to /api/friend/list, not to the
     * /api/friend/apply/list path held by FRIEND_APPLY_lIST_URL.
     */
    public static final String GET_FRIEND_APPLY_LIST_URL = IP + "/api/friend/list";


    // 聊天获取群信息
    public static final String GET_GROUP_INFO = IP + "/api/im/group_info";

    /**
     * Both confirm fields end in confirm_servicer; this one sits under /api/service/ and the next
     * under /api/demand/, so they reach different handlers.
     */
    public static final String CONFIRM_SERVICER = IP + "/api/service/confirm_servicer";//需求发布者选择接单人（或团队VS发布者确认参与时）
    public static final String CONFIRM_DEMAND = IP + "/api/demand/confirm_servicer";//需求发布者选择接单人（或团队VS发布者确认参与时）

    //悬赏需求，计划服务，团队VS获取七牛token
    public static final String GET_QNY_TOKEN = IP + "/api/misc/qiniu/upload/token";

    //根据uid获取用户信息
    public static final String GET_UID_USERDATA_URL = IP + "/api/misc/user_info";
    /**
     * The three rong_group_info_for_ fields split group lookup by kind (challenge, demand,
     * service) and differ only in that suffix.
     */
    public static final String RONG_GROUP_INFO_FOR_CHALLENGE = IP + "/api/im/rong_group_info_for_challenge";
    public static final String RONG_GROUP_INFO_FOR_DEMAND = IP + "/api/im/rong_group_info_for_demand";


    public static final String RONG_GROUP_INFO_FOR_SERVICE = IP + "/api/im/rong_group_info_for_service";

    //通知服务器个推 cid 已经被绑定
    public static final String BIND_GETUI = IP + "/api/account/binding/getui_client_id";

    /**
     * The withdrawal method lookup is under /api/pay/, not under /api/user/ next to USER_TX_URL.
     */
    public static final String GET_WITHDRAW_TYPE_URL = IP + "/api/pay/withdraw/way";//获取提现方式

    /**
     * GET_RED_DOT_URL and RED_DOT_URL are a pair under /api/user/: red_spot and deduct_red_spot.
     */
    public static final String GET_RED_DOT_URL = IP + "/api/user/red_spot";//获取红点消耗的积分
    public static final String RED_DOT_URL = IP + "/api/user/deduct_red_spot";//扣除红点消耗的积分并显示红点

    /**
     * This path differs from GET_GROUP_INFO, which ends in group_info; this one ends in
     * group_info_about_name_and_avatar, though both are under /api/im/.
     */
    public static final String GET_GROUP_INFO_URL = IP + "/api/im/group_info_about_name_and_avatar";
}
