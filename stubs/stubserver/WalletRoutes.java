/*
 * Part of the replacement for the app's servers (see StubServer): the wallet area of the main API
 * (balance, billing, withdraw accounts and requests, coupons, sign-in days, prize draws, coin
 * packs and their pay orders). A pay order is paid only once the billing stand-in
 * (stubbilling.BillingStandIn) says payments go through; until then it stays unpaid.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubbilling.BillingStandIn;

/**
 * Answers the wallet and pay routes that register puts into the route map, reading and changing
 * the caller's account and the shared State. Sign-ins add draws, and prize draws grant a coupon or
 * record a bill through state.bill. Withdraw requests are also recorded with state.bill and marked
 * on the chosen account. Pay orders wait in state.payOrders with statusId 0 until settle, run on
 * each balance request, sets them to 1 once BillingStandIn.isPaid() is true and bills their
 * virmoney. Failures end a call with a Call.Fail code.
 */
class WalletRoutes {
    static final long COUPON_DAYS = 30;

    private final State state;

    WalletRoutes(State state) {
        this.state = state;
    }

    void register(Map<String, Call.Handler> routes) {
        routes.put("users/v1/balance/get", this::balance);
        routes.put("users/v1/billing/list", c -> c.ok(Json.pageVo(c.user().billing, c.dataObject())));
        routes.put("users/v2/getRechargeAccountList", c -> c.ok(Json.array(c.user().withdrawAccounts)));
        routes.put("users/v2/addRechargeAccount", c -> saveAccount(c, false));
        routes.put("users/v2/updateRechargeAccount", c -> saveAccount(c, true));
        routes.put("users/v2/getEnabledCfg", c -> c.ok(state.seed.get("withdrawRule")));
        routes.put("users/v2/userRecharge", this::withdraw);
        routes.put("users/v2/rechargePageList", this::withdrawPage);
        routes.put("users/v2/viewRecharge", this::withdrawDetail);
        routes.put("users/v2/getRechargeFlow", c -> c.ok(Json.o("userId", c.user().id, "flowNo", "F" + state.nextRecord++)));
        routes.put("users/v2/selectByPage", this::coupons);
        routes.put("users/v2/couponRecharge", this::useCoupon);
        routes.put("users/v2/prizeConfigList", c -> c.ok(Json.o("list", state.seed.get("prizes"))));
        routes.put("users/v2/sign", this::sign);
        routes.put("users/v2/lotteryCoupon", this::draw);
        routes.put("pay/v1/pack/list", c -> c.ok(Json.pageVo(packs(c), c.dataObject())));
        routes.put("pay/v1/ali/orders/add", c -> payOrder(c, 1));
        routes.put("pay/v1/wx/orders/add", c -> payOrder(c, 2));
    }

    /** Pending pay orders of the account become paid when the billing stand-in says so. */
    static void settle(State state, State.Account a) {
        if (!BillingStandIn.isPaid()) {
            return;
        }
        for (JsonObject o : state.payOrders.values()) {
            if (Json.lng(o, "userId") == a.id && Json.num(o, "statusId") == 0) {
                o.addProperty("statusId", 1);
                o.addProperty("updatedTime", System.currentTimeMillis());
                // the income list names source 7 Alipay and 6 WeChat top-ups
                state.bill(a, 0, 2, Json.num(o, "channelId") == 1 ? 7 : 6, "充值", Json.dbl(o, "virmoney"), Json.str(o, "orderId"));
            }
        }
        ShopRoutes.settle(state, a);
    }

    /** → UserBalaceInfo {userId, money, couPonBalance}. */
    private void balance(Call c) throws Exception {
        State.Account me = c.user();
        settle(state, me);
        c.ok(Json.o("userId", me.id, "money", me.money, "couPonBalance", me.couponBalance));
    }

    private static JsonObject find(List<JsonObject> list, String key, long id) {
        for (JsonObject o : list) {
            if (Json.lng(o, key) == id) {
                return o;
            }
        }
        return null;
    }

    /** RecharAccount {accountId, account, accountRe, realName, mobile, accountType, code}. */
    private void saveAccount(Call c, boolean update) throws Exception {
        State.Account me = c.user();
        JsonObject req = c.dataObject();
        String account = Json.str(req, "account");
        if (account == null || (Json.has(req, "accountRe") && !account.equals(Json.str(req, "accountRe")))) {
            throw new Call.Fail(105);
        }
        JsonObject existing = find(me.withdrawAccounts, "accountId", Json.lng(req, "accountId"));
        if (update && existing == null) {
            throw new Call.Fail(217);
        }
        for (JsonObject o : me.withdrawAccounts) {
            if (o != existing && account.equals(Json.str(o, "account"))) {
                throw new Call.Fail(216);
            }
        }
        if (!state.useCode(me.mobile, Json.str(req, "code"))) {
            throw new Call.Fail(110801);
        }
        JsonObject saved = Json.o("accountId", update ? Json.lng(req, "accountId") : state.nextRecord++,
                "account", account, "realName", Json.str(req, "realName"), "mobile", Json.str(req, "mobile"),
                "accountType", Json.num(req, "accountType"), "userId", me.id,
                // RecharAccount.status: 0 a withdrawal in process, 1 paid, 2 refused, 3 none
                "status", existing == null ? 3 : Json.num(existing, "status"));
        if (update) {
            me.withdrawAccounts.set(me.withdrawAccounts.indexOf(existing), saved);
        } else {
            me.withdrawAccounts.add(saved);
        }
        c.ok("");
    }

    /**
     * RechargeApply {money, mobile, code, rechargeAcountId}: a withdraw request, checked by the rule.
     * The money asked for is in yuan; the balance it comes from is in fen (WithdrawalsActivity).
     */
    private void withdraw(Call c) throws Exception {
        State.Account me = c.user();
        JsonObject req = c.dataObject();
        JsonObject account = find(me.withdrawAccounts, "accountId", Json.lng(req, "rechargeAcountId"));
        if (account == null) {
            throw new Call.Fail(217);
        }
        for (JsonObject w : me.withdraws) {
            if (Json.num(w, "status") == 0) {
                throw new Call.Fail(202);
            }
        }
        JsonObject rule = state.seed.getAsJsonObject("withdrawRule");
        double money = Json.dbl(req, "money");
        double fee = Math.max(Json.dbl(rule, "minFee"), money * Json.dbl(rule, "feePercent"));
        // With money 12.5 and a feePercent of 0.01, the fee is the larger of minFee and 0.125. The
        // balance check then needs me.money of at least 12.5 * 100 = 1250.
        if (money < Json.dbl(rule, "singleMinLimit") || money > Json.dbl(rule, "singleMaxLimit") || money * 100 > me.money) {
            throw new Call.Fail(105);
        }
        if (!state.useCode(Json.str(req, "mobile"), Json.str(req, "code"))) {
            throw new Call.Fail(110801);
        }
        long id = state.nextRecord++;
        me.withdraws.add(0, Json.o("id", id, "flowNo", "W" + id, "userId", me.id, "account", Json.str(account, "account"),
                "rechargeMoney", money, "fee", fee, "createTime", System.currentTimeMillis(), "status", 0));
        state.bill(me, 0, 1, 21, "提现", money * 100, "W" + id);
        account.addProperty("status", 0);
        account.addProperty("money", money);
        c.ok("");
    }

    /** The holder HttpRequest {accessToken, data, pageInfo} → WithDlasRecordBean {list}. */
    private void withdrawPage(Call c) throws Exception {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : Json.page(c.user().withdraws, Json.obj(c.body(), "pageInfo"))) {
            list.add(Json.o("id", Json.lng(w, "id"), "createTime", Json.lng(w, "createTime"),
                    "rechargeMoney", Json.dbl(w, "rechargeMoney"), "status", Json.num(w, "status")));
        }
        c.ok(Json.o("list", Json.array(list)));
    }

    /** Integer id → WithDlasRecordDetialBean. */
    private void withdrawDetail(Call c) throws Exception {
        JsonObject w = find(c.user().withdraws, "id", c.dataLong());
        if (w == null) {
            throw new Call.Fail(105);
        }
        c.ok(w);
    }

    /** CashCpItemBean.ListBean {id, faceValue, beginTime, endTime} plus when it expires and if it is used. */
    static void grantCoupon(State state, State.Account a, int faceValue) {
        long now = System.currentTimeMillis();
        long end = now + COUPON_DAYS * 24 * 3600 * 1000;
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
        a.coupons.add(Json.o("id", state.nextRecord++, "faceValue", faceValue, "beginTime", date.format(new Date(now)),
                "endTime", date.format(new Date(end)), "expires", end, "used", false));
    }

    /** 0 unused, 1 used, 2 expired. */
    private static int status(JsonObject coupon) {
        if (coupon.get("used").getAsBoolean()) {
            return 1;
        }
        return Json.lng(coupon, "expires") < System.currentTimeMillis() ? 2 : 0;
    }

    /** Page {page: PageInfo, status} → CashCpItemBean {list [{id, faceValue, beginTime, endTime}], totalNumber}. */
    private void coupons(Call c) throws Exception {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject coupon : c.user().coupons) {
            if (status(coupon) == Json.num(c.dataObject(), "status")) {
                all.add(coupon);
            }
        }
        c.ok(Json.pageVo(all, Json.obj(c.dataObject(), "page")));
    }

    /** Integer coupon id: an unused coupon goes to the coupon balance. */
    private void useCoupon(Call c) throws Exception {
        State.Account me = c.user();
        JsonObject coupon = find(me.coupons, "id", c.dataLong());
        if (coupon == null || status(coupon) != 0) {
            throw new Call.Fail(105);
        }
        coupon.addProperty("used", true);
        me.couponBalance += Json.dbl(coupon, "faceValue");
        c.ok("");
    }

    /** → UserSignBean {countPrize, sustainDays, signHistory "d,d"}; a second sign-in the same day says so. */
    private void sign(Call c) throws Exception {
        State.Account me = c.user();
        boolean again = !me.signDays.add(State.today());
        if (!again) {
            me.draws++;
        }
        Calendar day = Calendar.getInstance();
        int sustain = 0;
        // Counts back from today one calendar day at a time while that day is in signDays. Signing
        // today, yesterday and the day before, but not the day before that, gives sustain 3. Today
        // is always present here, because the add above has just put it in.
        while (me.signDays.contains(State.day(day.getTimeInMillis()))) {
            sustain++;
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        String month = State.today().substring(0, 6);
        StringBuilder history = new StringBuilder();
        for (String d : me.signDays) {
            if (d.startsWith(month)) {
                history.append(history.length() > 0 ? "," : "").append(Integer.parseInt(d.substring(6)));
            }
        }
        JsonObject bean = Json.o("countPrize", me.draws, "sustainDays", sustain, "signHistory", history.toString());
        if (again) {
            c.result(110, "你今天已签过到了", bean);
        } else {
            c.ok(bean);
        }
    }

    /** Integer prize id: uses one draw; a coupon prize (type 1) is granted, a coin prize credited. */
    private void draw(Call c) throws Exception {
        State.Account me = c.user();
        if (me.draws <= 0) {
            throw new Call.Fail(111);
        }
        JsonObject prize = null;
        for (JsonElement e : state.seedArray("prizes")) {
            if (Json.lng(e.getAsJsonObject(), "id") == c.dataLong()) {
                prize = e.getAsJsonObject();
            }
        }
        if (prize == null) {
            throw new Call.Fail(105);
        }
        me.draws--;
        if (Json.num(prize, "type") == 1) {
            grantCoupon(state, me, Json.num(prize, "value"));
        } else if (Json.num(prize, "type") == 2) {
            state.bill(me, 0, 2, 0, "抽奖", Json.dbl(prize, "value"), Json.str(prize, "prizeName"));
        }
        c.ok(Json.str(prize, "prizeName"));
    }

    private List<JsonObject> packs(Call c) {
        c.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.seedArray("goods")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Integer pack id → CreateOrderDto {callbackUrl, order: OrderInfo}, unpaid. */
    private void payOrder(Call c, int channel) throws Exception {
        State.Account me = c.user();
        JsonObject pack = find(packs(c), "packId", c.dataLong());
        if (pack == null) {
            throw new Call.Fail(105);
        }
        String orderId = "O" + System.currentTimeMillis() + state.nextRecord++;
        JsonObject order = pack.deepCopy();
        order.addProperty("orderId", orderId);
        order.addProperty("userId", me.id);
        order.addProperty("channelId", channel);
        order.addProperty("statusId", 0);
        order.addProperty("updatedTime", System.currentTimeMillis());
        order.addProperty("remark", Json.num(pack, "virmoney") + "金币");
        state.payOrders.put(orderId, order);
        c.ok(Json.o("callbackUrl", state.base + "pay/v1/notify", "order", order));
    }
}
