/*
 * Part of the replacement server (see LJServer): wallets, orders and their payment, VIP, the
 * invite bonus and withdrawals, kept in LJServer's memory. Money is kept to the fen, as the app sends
 * and shows it (7.5 yuan stays 7.5); the balances are the wallet's, answered by /api/user/wallet
 * (the app's user record reads its wallet as whole yuan, so it carries none).
 * A wallet payment (payType 3) checks the pay password and the balance, debits the wallet, writes a
 * bill row and applies the order's effect. WeChat (1) and Alipay (2) payments get a pay request for
 * the client's SDK; no payment provider calls back here, so such an order stays unpaid.
 * Nothing credits a wallet but a paid top-up, which needs a provider, or a reward of another job;
 * tests credit one with credit(). VIP is set only by a paid VIP order.
 */
package ljdserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Wallet {
    static final int PAGE_SIZE = 20;
    /** What an invitee's sign-up brings the inviter's invite bonus. */
    static final int INVITE_BONUS = 5;
    /** VIP plans: months and price. */
    private static final int[][] PLANS = {{1, 30}, {3, 80}, {12, 288}};
    /** Order types (the app's OrderTypeEnum) and the bill remark of each. */
    private static final String[] ORDER_NAMES = {"", "挑战", "任务佣金", "购买服务", "开通会员", "充值", "任务打赏", "任务保证金", "自定义挑战次数", "公益捐款"};
    static final int ORDER_VIP = 4, ORDER_RECHARGE = 5;

    private final Map<Integer, Map<String, Object>> users;
    private final Map<Integer, String> payPasswords;
    private final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private final Map<String, Runnable> effects = new ConcurrentHashMap<>();
    private final Map<Integer, List<Map<String, Object>>> bills = new ConcurrentHashMap<>();
    private final Map<Integer, List<Map<String, Object>>> bonusWithdrawals = new ConcurrentHashMap<>();
    private final Map<Integer, BigDecimal> balances = new ConcurrentHashMap<>();
    private long nextId = 1;
    /** Where a withdrawal is confirmed to its user: set by LJServer. */
    Notices notices;

    Wallet(Map<Integer, Map<String, Object>> users, Map<Integer, String> payPasswords) {
        this.users = users;
        this.payPasswords = payPasswords;
    }

    /** The reply for that path, or null when it is not one of these. */
    Object route(String path, Map<String, String> p, Map<String, Object> me) {
        int uid = (Integer) me.get("uid");
        switch (path) {
            case "/api/user/wallet": {
                Map<String, Object> row = new LinkedHashMap<>(me);
                row.put("wallet", text(balance(uid)));
                return LJServer.envelope("success", row);
            }
            case "/api/user/wallet_detail2": {
                long cursor = LJServer.number(p.get("walletDetailId"));
                List<Object> page = new ArrayList<>();
                List<Map<String, Object>> rows = bills.getOrDefault(uid, new ArrayList<>());
                for (int i = rows.size() - 1; i >= 0 && page.size() < PAGE_SIZE; i--) {
                    if (cursor == 0 || (Long) rows.get(i).get("id") < cursor) page.add(rows.get(i));
                }
                return LJServer.envelope("success", page);
            }
            case "/api/user/recharge": {
                BigDecimal money = money(LJServer.decimal(p.get("money")));
                if (money.signum() <= 0) throw new LJServer.Refusal("请输入充值金额");
                return LJServer.envelope("success", order(me, ORDER_RECHARGE, money.doubleValue(), false, 0, () -> credit(uid, money.doubleValue(), "充值")));
            }
            case "/api/pay/request":
                return LJServer.envelope("success", pay(me, p));
            case "/api/user/member_money_detail": {
                List<Object> plans = new ArrayList<>();
                for (int[] plan : PLANS) {
                    Map<String, Object> row = LJServer.object("id", plan[0]);
                    row.put("month", plan[0]);
                    row.put("money", plan[1]);
                    plans.add(row);
                }
                return LJServer.envelope("success", plans);
            }
            case "/api/user/dredge_member": {
                int month = LJServer.number(p.get("month"));
                for (int[] plan : PLANS) {
                    if (plan[0] == month) return LJServer.envelope("success", order(me, ORDER_VIP, plan[1], true, month, () -> becomeVip(me, month)));
                }
                throw new LJServer.Refusal("请选择会员套餐");
            }
            case "/api/pay/withdraw/way":
                return LJServer.envelope("success", new ArrayList<>(java.util.Arrays.asList("alipay", "wx")));
            case "/api/user/tixian2": {
                BigDecimal money = withdrawal(uid, p, balance(uid));
                if (money.compareTo(BigDecimal.ONE) == 0 && Boolean.TRUE.equals(me.get("tixianOneStatus"))) throw new LJServer.Refusal("1元提现只能使用一次");
                debit(uid, money, "提现到" + way(p));
                if (money.compareTo(BigDecimal.ONE) == 0) me.put("tixianOneStatus", true); // the one-yuan withdrawal is used
                notices.post(uid, null, "你的" + text(money) + "元提现到" + way(p) + "已受理", null, 1, "myWalletPage", "{\"paramValue\":" + uid + "}");
                return LJServer.envelope("success", true);
            }
            case "/api/user/invite_for_gift": {
                Map<String, Object> invite = LJServer.object("code", me.get("invitationCode"));
                invite.put("money", String.valueOf(bonus(me)));
                invite.put("number", String.valueOf(me.getOrDefault("invitedCount", 0)));
                invite.put("shareUrl", LJServer.IMAGE_HOST + FileHost.INVITE_CARD); // a picture: the app shares it as one
                invite.put("status", 0);
                return LJServer.envelope("success", invite);
            }
            case "/api/v2/pay/tixian/bonus2": {
                BigDecimal money = withdrawal(uid, p, bonus(me));
                synchronized (this) {
                    me.put("bonus", text(bonus(me).subtract(money)));
                    Map<String, Object> row = LJServer.object("money", text(money));
                    row.put("type", LJServer.number(p.get("type")));
                    row.put("remark", "邀请奖励提现到" + way(p));
                    row.put("recordUpdateTime", String.valueOf(System.currentTimeMillis()));
                    bonusWithdrawals.computeIfAbsent(uid, key -> new ArrayList<>()).add(0, row);
                }
                return LJServer.envelope("success", true);
            }
            case "/api/user/bonus_tixian_Apply":
                return LJServer.envelope("success", bonusWithdrawals.getOrDefault(uid, new ArrayList<>()));
            default:
                return null;
        }
    }

    /**
     * A new order of the user: the PayOrder the app reads. Free orders take effect at once and need
     * no payment.
     */
    Map<String, Object> order(Map<String, Object> user, int type, double yuan, boolean allowWallet, int keyId, Runnable effect) {
        BigDecimal money = money(yuan);
        String uuid = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> order = LJServer.object("needToPay", money.signum() > 0);
        order.put("allowWallet", allowWallet);
        order.put("orderType", type);
        order.put("orderUUID", uuid);
        order.put("orderMoney", text(money));
        order.put("keyId", keyId);
        if (money.signum() <= 0) {
            effect.run();
            return order;
        }
        Map<String, Object> stored = new LinkedHashMap<>(order);
        stored.put("uid", user.get("uid"));
        orders.put(uuid, stored);
        effects.put(uuid, effect);
        return order;
    }

    private synchronized Object pay(Map<String, Object> me, Map<String, String> p) {
        Map<String, Object> order = orders.get(p.getOrDefault("orderUUID", ""));
        if (order == null || !order.get("uid").equals(me.get("uid"))) throw new LJServer.Refusal("订单不存在");
        if (Boolean.TRUE.equals(order.get("paid"))) throw new LJServer.Refusal("订单已支付");
        int payType = LJServer.number(p.get("payType"));
        BigDecimal money = new BigDecimal((String) order.get("orderMoney"));
        int type = (Integer) order.get("orderType");
        Map<String, Object> reply = LJServer.object("payType", payType);
        if (payType == 3) {
            if (!Boolean.TRUE.equals(order.get("allowWallet"))) throw new LJServer.Refusal("该订单不能用余额支付");
            checkPayPassword((Integer) me.get("uid"), p.get("payPasswd"));
            if (balance((Integer) me.get("uid")).compareTo(money) < 0) throw new LJServer.Refusal("余额不足，请先充值");
            debit((Integer) me.get("uid"), money, ORDER_NAMES[type]);
            order.put("paid", true);
            effects.remove(order.get("orderUUID")).run();
            reply.put("needThirdPay", false);
            return reply;
        }
        if (payType != 1 && payType != 2) throw new LJServer.Refusal("请选择支付方式");
        // a request for the provider's SDK; the provider would confirm the payment to the server
        reply.put("needThirdPay", true);
        if (payType == 1) {
            Map<String, Object> wx = LJServer.object("appid", "wx-ljd");
            wx.put("partnerid", "ljd");
            wx.put("prepayid", order.get("orderUUID"));
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", "");
            reply.put("payInfo", new com.google.gson.Gson().toJson(wx));
        } else {
            reply.put("payInfo", "out_trade_no=" + order.get("orderUUID") + "&total_amount=" + text(money) + "&subject=" + ORDER_NAMES[type]);
        }
        return reply;
    }

    private void becomeVip(Map<String, Object> user, int months) {
        long now = System.currentTimeMillis();
        long from = Math.max(now, Long.parseLong((String) user.getOrDefault("memberExpireTime", "0")));
        user.put("memberLevel", 1);
        user.put("memberExpireTime", String.valueOf(java.time.Instant.ofEpochMilli(from).atZone(java.time.ZoneId.systemDefault())
                .plusMonths(months).toInstant().toEpochMilli()));
    }

    /** The amount of a withdrawal from that balance, once the pay password and the amount pass. */
    private BigDecimal withdrawal(int uid, Map<String, String> p, BigDecimal balance) {
        BigDecimal money = money(LJServer.decimal(p.get("money")));
        if (money.signum() <= 0) throw new LJServer.Refusal("请选择提现金额");
        int type = LJServer.number(p.get("type"));
        if (type != 1 && type != 2) throw new LJServer.Refusal("请选择提现方式");
        checkPayPassword(uid, p.get("payPassword"));
        if (money.compareTo(balance) > 0) throw new LJServer.Refusal("余额不足");
        return money;
    }

    private static String way(Map<String, String> p) {
        return LJServer.number(p.get("type")) == 1 ? "微信" : "支付宝";
    }

    private void checkPayPassword(int uid, String password) {
        String set = payPasswords.get(uid);
        if (set == null) throw new LJServer.Refusal("请先设置支付密码");
        if (password == null || !set.equals(LJServer.hash(password))) throw new LJServer.Refusal("支付密码错误");
    }

    /** Adds money (yuan, to the fen) to the user's wallet, with its bill row. */
    synchronized void credit(int uid, double yuan, String remark) {
        BigDecimal money = money(yuan);
        balances.put(uid, balance(uid).add(money));
        bill(uid, money, remark);
    }

    private synchronized void debit(int uid, BigDecimal money, String remark) {
        balances.put(uid, balance(uid).subtract(money));
        bill(uid, money.negate(), remark);
    }

    /** Adds the invite bonus a new invitee brings. */
    synchronized void inviteBonus(Map<String, Object> inviter) {
        inviter.put("bonus", text(bonus(inviter).add(BigDecimal.valueOf(INVITE_BONUS))));
        // the notice opens the invite-bonus page (ljdserver/Pages), where the bonus is withdrawn
        if (notices != null) notices.post((Integer) inviter.get("uid"), null, "你邀请的好友已注册，获得" + INVITE_BONUS + "元邀请奖励", null, 2,
                "https://api.app.example/static/invite_for_gift.html", null);
    }

    private void bill(int uid, BigDecimal money, String remark) {
        Map<String, Object> row = LJServer.object("id", nextId++);
        row.put("money", new BigDecimal(text(money)));
        row.put("remark", remark);
        row.put("recordCreateTime", String.valueOf(System.currentTimeMillis()));
        bills.computeIfAbsent(uid, key -> new ArrayList<>()).add(row);
    }

    private BigDecimal balance(int uid) {
        return balances.getOrDefault(uid, BigDecimal.ZERO);
    }

    private static BigDecimal bonus(Map<String, Object> user) {
        return new BigDecimal((String) user.getOrDefault("bonus", "0"));
    }

    /** An amount in yuan, to the fen. */
    static BigDecimal money(double yuan) {
        return BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP);
    }

    /** An amount as the app shows it: 30, 7.5, 0.05. */
    static String text(BigDecimal money) {
        return money.stripTrailingZeros().toPlainString();
    }
}
