/*
 * Lists the kinds of order, each tying a numeric code to a table name, a description and whether
 * the wallet may pay for it. valueOf(int) turns a stored code back into a constant. Codes 1 to 9
 * each map to their own constant, and any other code, 0 included, yields NULL rather than an
 * exception.
 */
package com.pridatro.ljd.entity;

public enum OrderTypeEnum {

    // 订单类型(1:发起挑战或参与挑战 2:发布需求 3:购买服务 4:购买会员 5:充值)
    NULL(0, "null","",true),
    CHALLENGE(1, "ljd_challenge_user","发起挑战或参与挑战",true),
    DEMAND(2, "ljd_demand","发布需求",true),
    BUY_SERVICE(3, "ljd_service_buyer","购买服务",true),
    BUY_MEMBER(4, "ljd_user_member_order","购买会员",true),
    RECHARGE(5, "ljd_user_recharge_order","充值",false),
    REWARD(6, "ljd_demand_reward","需求打赏",true),
    BID(7, "ljd_demand_bid","关注任务",true),
    CHALLENGE_CUSTOM(8,"ljd_challenge_recharge_custom_order","购买自定义团战次数",true),
    DONATION(9,"ljd_public_welfare_juankuan_order","捐款",true)
    ;
    private int orderType;
    private String tableName;
    private String desc;
    /**
     * allowWallet is false only for RECHARGE; every other constant, NULL included, allows the
     * wallet.
     */
    private boolean allowWallet;

    OrderTypeEnum(int orderType, String tableName, String desc, boolean allowWallet) {
        this.orderType = orderType;
        this.tableName = tableName;
        this.desc = desc;
        this.allowWallet = allowWallet;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getTableName() {
        return tableName;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isAllowWallet() {
        return allowWallet;
    }

    /**
     * Overloads the compiler-made valueOf(String), which looks up by constant name and throws on
     * an unknown name; this one matches by code. For example, valueOf(5) gives RECHARGE, whose
     * isAllowWallet() is false, and valueOf(42) gives NULL. A new constant needs its own case
     * here, or its code falls through to NULL.
     */
    public static OrderTypeEnum valueOf(int orderType) {
        switch (orderType) {
            case 1:
                return CHALLENGE;
            case 2:
                return DEMAND;
            case 3:
                return BUY_SERVICE;
            case 4:
                return BUY_MEMBER;
            case 5:
                return RECHARGE;
            case 6:
                return REWARD;
            case 7:
                return BID;
            case 8:
                return CHALLENGE_CUSTOM;
            case 9:
                return DONATION;
            default:
                return NULL;
        }
    }
}
