/*
 * Part of the replacement for the app's servers (see StubServer): angels and their paid voice
 * service (applications, service orders, per-minute billing, evaluations, the call campaign), live
 * room presents and rankings, and the IM host: it hosts ImHub, serves the hub's files under
 * <base>im/<key>, and lets another client of the server act as an IM account: im/v1/send
 * (HttpRequest {accessToken, data: {toUserId, content}}) writes to a user, im/v1/inbox returns and
 * clears what that account has received.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ChatRoutes {
    /** What IM accounts served by the server (not by an app client) have received. */
    private static final Map<String, List<JsonObject>> inboxes = new HashMap<>();

    private final State state;
    /** Every billed minute: {server, purchaser, time}. */
    private final List<long[]> minutes = new ArrayList<>();

    ChatRoutes(State state) {
        this.state = state;
    }

    void register(Map<String, Call.Handler> routes) {
        routes.put("users/v2/getOnlineServers", this::onlineServers);
        routes.put("users/v2/queryServerByEvaluate", this::serversByScore);
        routes.put("users/v2/getUseCouPonServer", this::couponServers);
        routes.put("users/v2/addServerUser", c -> apply(c, false));
        routes.put("users/v2/updateServerInfo", c -> apply(c, true));
        routes.put("chat/v2/getChatBasic", this::chatBasic);
        routes.put("chat/v2/getTheServerEvaluateList", this::evaluations);
        routes.put("chat/v2/getUserInfoByHxAcount", this::callBasic);
        // One path for both orders: the prepaid one carries its minutes, the per-minute one does not.
        routes.put("chat/v2/addServerOrder", c -> {
            if (c.dataObject().has("purchaseTime")) {
                prepaidOrder(c);
            } else {
                minuteOrder(c);
            }
        });
        routes.put("chat/v2/addEvaluate", this::evaluate);
        routes.put("users/v1/listenCallBalance", this::billMinute);
        routes.put("users/v2/generatroAIOrder", c -> c.ok(Long.toString(newOrder(c.user(), 0, 0, 0).id)));
        routes.put("users/v2/callRanking", this::callRanking);
        routes.put("users/v2/callStatistic", this::callStatistic);
        routes.put("lives/v1/sendpresent", this::present);
        routes.put("lives/v1/ranking", this::ranking);
        routes.put("im/v1/send", this::imSend);
        routes.put("im/v1/inbox", this::imInbox);
        routes.put("im/*", this::imFile);
    }

    /** A text chat message from one account to another, with the attributes ChatService reads. */
    static String sendText(State.Account from, State.Account to, String text) {
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.addBody(new EMTextMessageBody(text));
        m.setFrom(from.imAccount);
        m.setTo(to.imAccount);
        m.setAttribute("userId", Long.toString(from.id));
        m.setAttribute("nickName", from.nick() == null ? "" : from.nick());
        m.setAttribute("gender", Integer.toString(from.gender()));
        m.setAttribute("type", "0");
        ImHub.get().send(m);
        return m.getMsgId();
    }

    /** Makes the server the IM client of the account, keeping what it receives in its inbox. */
    private static List<JsonObject> inbox(final String imAccount) {
        final List<JsonObject> inbox;
        synchronized (inboxes) {
            if (inboxes.containsKey(imAccount)) {
                return inboxes.get(imAccount);
            }
            inbox = new ArrayList<>();
            inboxes.put(imAccount, inbox);
        }
        // Outside the inbox lock: the hub delivers under its own lock and then takes the inbox lock.
        ImHub.get().register(imAccount, new ImHub.Client() {
            @Override
            public void onMessage(EMMessage message) {
                EMTextMessageBody text = message.getBody() instanceof EMTextMessageBody
                        ? (EMTextMessageBody) message.getBody() : null;
                synchronized (inboxes) {
                    inbox.add(Json.o("msgId", message.getMsgId(), "from", message.getFrom(),
                            "fromUserId", message.getStringAttribute("userId", ""),
                            "type", message.getType().name(), "time", message.getMsgTime(),
                            "content", text != null ? text.getMessage() : String.valueOf(message.getBody())));
                }
            }

            @Override
            public void onIncomingCall(String from) {
                ImHub.get().end(imAccount, CallError.ERROR_UNAVAILABLE);
            }

            @Override
            public void onCallEvent(CallState callState, CallError error) {
            }

            @Override
            public void onDisconnected(int error) {
                synchronized (inboxes) {
                    inboxes.remove(imAccount);
                }
            }
        });
        return inbox;
    }

    private void imSend(Call c) throws Exception {
        State.Account me = c.user();
        State.Account to = state.account(Json.lng(c.dataObject(), "toUserId"));
        if (to == null || Json.str(c.dataObject(), "content") == null) {
            throw new Call.Fail(105);
        }
        inbox(me.imAccount);
        c.ok(sendText(me, to, Json.str(c.dataObject(), "content")));
    }

    private void imInbox(Call c) throws Exception {
        List<JsonObject> inbox = inbox(c.user().imAccount);
        synchronized (inboxes) {
            List<JsonObject> copy = new ArrayList<>(inbox);
            inbox.clear();
            c.ok(Json.array(copy));
        }
    }

    private void imFile(Call c) throws Exception {
        File f = ImHub.get().file(c.path.substring("im/".length()));
        if (f == null || !f.isFile()) {
            c.send(404, "text/plain", new byte[0]);
            return;
        }
        c.send(200, "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    private List<JsonObject> nearby(List<State.Account> list, State.Account me) {
        List<JsonObject> out = new ArrayList<>();
        for (State.Account a : list) {
            out.add(state.nearbyUser(a, me));
        }
        return out;
    }

    /** NearByUsersInfo {filter, pageInfo} → PageContentVo<NearbyUserInfo> of the angels. */
    private void onlineServers(Call c) throws Exception {
        State.Account me = c.user();
        List<State.Account> list = new ArrayList<>();
        for (State.Account a : state.servers()) {
            if (a != me && State.matches(a, Json.num(c.dataObject(), "filter"))) {
                list.add(a);
            }
        }
        c.ok(Json.pageVo(nearby(list, me), Json.obj(c.dataObject(), "pageInfo")));
    }

    /** PageInfo → PageContentVo<NearbyUserInfo>, best average score first. */
    private void serversByScore(Call c) throws Exception {
        final State.Account me = c.user();
        List<State.Account> list = state.servers();
        list.remove(me);
        Collections.sort(list, Comparator.comparingDouble(a -> -Json.dbl(state.serverInfo(a, null), "avgScore")));
        c.ok(Json.pageVo(nearby(list, me), c.dataObject()));
    }

    /** PageInfo → CanUseCcpServiceBean {list}: the angels a coupon can pay. */
    private void couponServers(Call c) throws Exception {
        State.Account me = c.user();
        List<JsonObject> all = new ArrayList<>();
        for (State.Account a : state.servers()) {
            if (a != me) {
                JsonObject s = a.server.deepCopy();
                s.addProperty("userId", a.id);
                s.addProperty("nickName", a.nick());
                s.addProperty("portraitUrl", Json.str(a.profile, "portraitUrl"));
                s.addProperty("gender", a.gender());
                s.addProperty("age", State.age(a));
                s.addProperty("updateTime", Json.lng(a.profile, "updateTime"));
                all.add(s);
            }
        }
        c.ok(Json.o("list", Json.array(Json.page(all, c.dataObject()))));
    }

    /** ApplyServerInfo {introduceUrl, price, duration}: becomes an angel, or changes the service. */
    private void apply(Call c, boolean update) throws Exception {
        State.Account me = c.user();
        if (update && me.server == null) {
            throw new Call.Fail(-1);
        }
        JsonObject req = c.dataObject();
        if (Json.dbl(req, "price") <= 0) {
            throw new Call.Fail(105);
        }
        me.server = Json.o("introduceUrl", Json.str(req, "introduceUrl"), "price", Json.dbl(req, "price"),
                "duration", Json.num(req, "duration"));
        me.profile.addProperty("identityCode", Json.num(me.profile, "identityCode") | 8);
        c.ok("");
    }

    private State.Account server(long id) {
        State.Account a = state.account(id);
        if (a == null || a.server == null) {
            throw new Call.Fail(-1);
        }
        return a;
    }

    /** Long angel id → ServerInfo, with the viewer's latest order. */
    private void chatBasic(Call c) throws Exception {
        State.Account me = c.user();
        c.ok(state.serverInfo(server(c.dataLong()), me));
    }

    private State.ServiceOrder order(long id, State.Account me) {
        State.ServiceOrder o = state.serviceOrders.get(id);
        if (o == null || (o.purchaser != me.id && o.server != me.id)) {
            throw new Call.Fail(105);
        }
        return o;
    }

    /** ServerScoreListRequest {userId, pageInfo} → ScoreListInfo {list [UserScoreInfo], userId}. */
    private void evaluations(Call c) throws Exception {
        c.user();
        long server = Json.lng(c.dataObject(), "userId");
        List<JsonObject> all = new ArrayList<>();
        for (State.ServiceOrder o : state.serviceOrders.values()) {
            if (o.server == server && o.evaluation != null) {
                State.Account p = state.account(o.purchaser);
                JsonObject e = o.evaluation.deepCopy();
                e.addProperty("nickName", p.nick());
                e.addProperty("portraitUrl", Json.str(p.profile, "portraitUrl"));
                e.addProperty("gender", p.gender());
                e.addProperty("age", State.age(p));
                all.add(0, e);
            }
        }
        c.ok(Json.o("list", Json.array(Json.page(all, Json.obj(c.dataObject(), "pageInfo"))), "userId", server));
    }

    /** String IM account → CallBasicInfo of that user, with their latest order with the caller. */
    private void callBasic(Call c) throws Exception {
        State.Account me = c.user();
        State.Account a = state.byIm(c.data().getAsString());
        if (a == null) {
            throw new Call.Fail(105);
        }
        JsonObject info = Json.o("userId", a.id, "nickName", a.nick(), "portraitUrl", Json.str(a.profile, "portraitUrl"),
                "gender", a.gender());
        for (State.ServiceOrder o : state.serviceOrders.values()) {
            if ((o.purchaser == a.id && o.server == me.id) || (o.purchaser == me.id && o.server == a.id)) {
                info.addProperty("orderId", o.id);
                info.addProperty("surplusTime", Math.max(0, o.minutes - o.usedMinutes));
            }
        }
        c.ok(info);
    }

    private State.ServiceOrder newOrder(State.Account me, long server, int minutes, double price) {
        State.ServiceOrder o = new State.ServiceOrder();
        o.id = state.nextRecord++;
        o.purchaser = me.id;
        o.server = server;
        o.minutes = minutes;
        o.price = price;
        state.serviceOrders.put(o.id, o);
        return o;
    }

    /** GetServerOrderInfo {serverUserId, purchaseTime minutes, price, purchaseMoney}: paid up front. */
    private void prepaidOrder(Call c) throws Exception {
        State.Account me = c.user();
        State.Account server = server(Json.lng(c.dataObject(), "serverUserId"));
        int minutes = Json.num(c.dataObject(), "purchaseTime");
        double price = Json.dbl(server.server, "price");
        if (minutes <= 0 || minutes * price > me.money) {
            throw new Call.Fail(105);
        }
        State.ServiceOrder o = newOrder(me, server.id, minutes, price);
        state.bill(me, server.id, 1, 0, "消费", minutes * price, "服务订单" + o.id);
        state.bill(server, me.id, 2, 0, "收入", minutes * price, "服务订单" + o.id);
        c.ok(o.id);
    }

    /** ActionOrderBean {serverUserId, userId} → Integer order id, billed by the minute. */
    private void minuteOrder(Call c) throws Exception {
        State.Account me = c.user();
        State.Account server = server(Json.lng(c.dataObject(), "serverUserId"));
        c.ok(newOrder(me, server.id, 0, Json.dbl(server.server, "price")).id);
    }

    /** CallBalanceBean {orderId, serverUserId}: one call minute; → the purchaser's balance left. */
    private void billMinute(Call c) throws Exception {
        State.Account me = c.user();
        State.ServiceOrder o = order(Json.lng(c.dataObject(), "orderId"), me);
        State.Account purchaser = state.account(o.purchaser);
        if (o.usedMinutes >= o.minutes) {
            if (purchaser.money < o.price) {
                c.ok((int) purchaser.money);
                return;
            }
            state.bill(purchaser, o.server, 1, 0, "消费", o.price, "通话" + o.id);
            state.bill(state.account(o.server), o.purchaser, 2, 0, "收入", o.price, "通话" + o.id);
        }
        o.usedMinutes++;
        minutes.add(new long[]{o.server, o.purchaser, System.currentTimeMillis(), (long) o.price});
        c.ok((int) purchaser.money);
    }

    /** EvaluateInfo {orderId, serverUserId, evaluateLevel, content}, by the order's purchaser. */
    private void evaluate(Call c) throws Exception {
        State.Account me = c.user();
        State.ServiceOrder o = order(Json.lng(c.dataObject(), "orderId"), me);
        int level = Json.num(c.dataObject(), "evaluateLevel");
        if (o.purchaser != me.id || level < 1 || level > 5) {
            throw new Call.Fail(105);
        }
        o.evaluation = Json.o("evaluateLevel", level, "content", Json.str(c.dataObject(), "content"),
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        c.ok("");
    }

    private static long since(int field) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        if (field == Calendar.DAY_OF_WEEK) {
            cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        } else if (field == Calendar.DAY_OF_MONTH) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
        }
        return cal.getTimeInMillis();
    }

    /** The angels by call minutes this month: [MayCampaignBean], ranked from 1. */
    private List<JsonObject> monthRanking() {
        Map<Long, long[]> totals = new HashMap<>();
        long month = since(Calendar.DAY_OF_MONTH);
        for (State.Account a : state.servers()) {
            totals.put(a.id, new long[2]);
        }
        for (long[] m : minutes) {
            if (m[2] >= month && totals.containsKey(m[0])) {
                totals.get(m[0])[0]++;
                totals.get(m[0])[1] += m[3];
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, long[]> e : totals.entrySet()) {
            State.Account a = state.account(e.getKey());
            int fans = 0;
            for (State.Account f : state.accounts.values()) {
                fans += f.follows.contains(a.id) ? 1 : 0;
            }
            list.add(Json.o("serverUserId", a.id, "nickName", a.nick(), "portraitUrl", Json.str(a.profile, "portraitUrl"),
                    "callCount", e.getValue()[0], "bonus", e.getValue()[1], "fansCount", fans));
        }
        Collections.sort(list, Comparator.comparingLong(o -> -Json.lng(o, "callCount")));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("ranking", i + 1);
        }
        return list;
    }

    /** PageInfo → MayCampaignDataBean {list}. */
    private void callRanking(Call c) throws Exception {
        c.user();
        c.ok(Json.o("list", Json.array(Json.page(monthRanking(), c.dataObject()))));
    }

    /** → MayCampaignTopBean {myRank {bonus, ranking}, todayCount, weekCount} of the angel asking. */
    private void callStatistic(Call c) throws Exception {
        State.Account me = c.user();
        int today = 0;
        int week = 0;
        for (long[] m : minutes) {
            if (m[0] == me.id) {
                today += m[2] >= since(Calendar.HOUR_OF_DAY) ? 1 : 0;
                week += m[2] >= since(Calendar.DAY_OF_WEEK) ? 1 : 0;
            }
        }
        JsonObject rank = null;
        for (JsonObject o : monthRanking()) {
            if (Json.lng(o, "serverUserId") == me.id) {
                rank = Json.o("bonus", Json.lng(o, "bonus"), "ranking", Json.num(o, "ranking"));
            }
        }
        c.ok(Json.o("myRank", rank, "todayCount", today, "weekCount", week));
    }

    /** PresentInfo {roomId, presentCode 1.., receiverId, presentNumCode}: paid from the balance. */
    private void present(Call c) throws Exception {
        State.Account me = c.user();
        JsonObject req = c.dataObject();
        int code = Json.num(req, "presentCode");
        State.Account receiver = state.account(Json.lng(req, "receiverId"));
        if (code < 1 || code > state.seedArray("presentPrices").size() || receiver == null) {
            throw new Call.Fail(105);
        }
        double price = state.seedArray("presentPrices").get(code - 1).getAsDouble() * Math.max(1, Json.num(req, "presentNumCode"));
        if (price > me.money) {
            throw new Call.Fail(105);
        }
        state.bill(me, receiver.id, 1, 0, "礼物", price, "直播间" + Json.lng(req, "roomId"));
        state.bill(receiver, me.id, 2, 0, "礼物", price, "直播间" + Json.lng(req, "roomId"));
        Map<Long, Double> room = state.roomGifts.get(Json.lng(req, "roomId"));
        if (room == null) {
            room = new HashMap<>();
            state.roomGifts.put(Json.lng(req, "roomId"), room);
        }
        room.put(me.id, (room.containsKey(me.id) ? room.get(me.id) : 0) + price);
        c.ok("");
    }

    /** RankingVo {roomId, topNum} → GetTopXRankingVo {list [RankingDto {user, follow, totalPrice}]}. */
    private void ranking(Call c) throws Exception {
        State.Account me = c.user();
        Map<Long, Double> room = state.roomGifts.get(Json.lng(c.dataObject(), "roomId"));
        List<JsonObject> list = new ArrayList<>();
        if (room != null) {
            for (Map.Entry<Long, Double> e : room.entrySet()) {
                list.add(Json.o("user", state.account(e.getKey()).userInfo(me), "totalPrice", e.getValue().longValue(),
                        "follow", me.follows.contains(e.getKey()) ? 1 : 0));
            }
        }
        Collections.sort(list, Comparator.comparingLong(o -> -Json.lng(o, "totalPrice")));
        int top = Json.num(c.dataObject(), "topNum");
        c.ok(Json.o("list", Json.array(top > 0 && top < list.size() ? list.subList(0, top) : list)));
    }
}
