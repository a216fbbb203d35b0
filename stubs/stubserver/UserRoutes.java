/*
 * Part of the replacement for the app's servers (see StubServer): the users area of the main API
 * (profiles, photos, follows, likes, visitors, fans, nearby and recommended users, one-key
 * greetings).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Answers the users routes that register puts into the given route map, each handler reading and
 * changing the accounts held by the shared State. Most handlers start from the caller given by
 * c.user(), then build their lists by scanning every account. others() drops the caller and
 * applies the filter, and the nearby and recommended lists sort that result by distance or by
 * voter count. Follower and fan counts come from scanning which accounts follow the subject or
 * were invited by it. Unknown ids end a call with a Call.Fail code such as 105.
 */
class UserRoutes {
    static final int ACCOSTS_PER_DAY = 5;
    static final int ACCOST_RECEIVERS = 5;

    private final State state;

    UserRoutes(State state) {
        this.state = state;
    }

    void register(Map<String, Call.Handler> routes) {
        routes.put("users/v1/getNearbyUsers", this::nearbyUsers);
        routes.put("users/v2/getRecommendUsers", this::recommendUsers);
        routes.put("users/v2/getUsers", this::users);
        routes.put("users/v2/updateMyInfo", this::updateMyInfo);
        routes.put("users/v1/photos/get", this::photos);
        routes.put("users/v1/photos/bulk", this::editPhotos);
        routes.put("users/v1/isAttentionUser", c -> c.ok(c.user().follows.contains(c.dataLong()) ? 1 : 0));
        routes.put("users/v1/setattention", this::follow);
        routes.put("users/v1/noattention", c -> {
            c.user().follows.remove(c.dataLong());
            c.ok("");
        });
        routes.put("users/v1/getAttentionUsers", this::followed);
        routes.put("users/v2/attentedNumber", c -> c.ok(followers(subject(c)).size()));
        routes.put("users/v2/voteUser", this::vote);
        routes.put("users/v2/visitorUser", c -> c.ok(subject(c).visitors.size()));
        routes.put("users/v2/getUserFans", this::fans);
        routes.put("users/v2/fansCount", this::fansCount);
        routes.put("chatMessage/v1/getByMessage", this::greetings);
        routes.put("users/v2/onekeyAccost", this::accost);
    }

    /** Moves the account to the request's location {longitude, latitude}, when it has one. */
    private static void locate(State.Account a, JsonObject location) {
        if (Json.has(location, "latitude") && Json.dbl(location, "latitude") != 0) {
            a.lat = Json.dbl(location, "latitude");
            a.lng = Json.dbl(location, "longitude");
        }
    }

    /** NearByUsersInfo {filter, pageInfo, location} → PageContentVo<NearbyUserInfo>, nearest first. */
    private void nearbyUsers(Call c) throws Exception {
        final State.Account me = c.user();
        JsonObject req = c.dataObject();
        locate(me, Json.obj(req, "location"));
        List<State.Account> others = others(me, Json.num(req, "filter"));
        Collections.sort(others, Comparator.comparingInt(a -> a.distance(me.lat, me.lng)));
        c.ok(Json.pageVo(nearby(others, me), Json.obj(req, "pageInfo")));
    }

    /** NearByUsersInfo {filter, pageInfo} → PageContentVo<NearbyUserInfo>, most liked first. */
    private void recommendUsers(Call c) throws Exception {
        State.Account me = c.user();
        List<State.Account> others = others(me, Json.num(c.dataObject(), "filter"));
        Collections.sort(others, Comparator.comparingInt(a -> -a.voters.size()));
        c.ok(Json.pageVo(nearby(others, me), Json.obj(c.dataObject(), "pageInfo")));
    }

    private List<State.Account> others(State.Account me, int filter) {
        List<State.Account> list = new ArrayList<>();
        for (State.Account a : state.accounts.values()) {
            if (a != me && State.matches(a, filter)) {
                list.add(a);
            }
        }
        return list;
    }

    private List<JsonObject> nearby(List<State.Account> accounts, State.Account me) {
        List<JsonObject> list = new ArrayList<>();
        for (State.Account a : accounts) {
            list.add(state.nearbyUser(a, me));
        }
        return list;
    }

    /** [UserIdLst {userId, lastGotTime}] → [NearbyUserInfo]; each looked-up profile counts a visit. */
    private void users(Call c) throws Exception {
        State.Account me = c.user();
        JsonArray list = new JsonArray();
        if (c.data().isJsonArray()) {
            for (JsonElement e : c.data().getAsJsonArray()) {
                State.Account a = state.account(Json.lng(e.getAsJsonObject(), "userId"));
                if (a != null) {
                    if (a != me) {
                        a.visitors.add(me.id);
                    }
                    list.add(state.nearbyUser(a, me));
                }
            }
        }
        c.ok(list);
    }

    /** UserEditableInfo {userInfo: ChangeInfo, userLabel}: the given fields replace the stored ones. */
    private void updateMyInfo(Call c) throws Exception {
        State.Account me = c.user();
        JsonObject info = Json.obj(c.dataObject(), "userInfo");
        for (Map.Entry<String, JsonElement> e : info.entrySet()) {
            me.profile.add(e.getKey(), e.getValue());
        }
        if (Json.has(c.dataObject(), "userLabel")) {
            me.label = Json.obj(c.dataObject(), "userLabel");
            me.label.addProperty("userId", me.id);
        }
        me.profile.addProperty("updateTime", System.currentTimeMillis());
        c.ok("");
    }

    /** UserPhotoVo {userId, pageInfo} → PhotoListInfo {list [PhotoList {id, imgUrl, createdTime}]}. */
    private void photos(Call c) throws Exception {
        c.user();
        State.Account a = state.account(Json.lng(c.dataObject(), "userId"));
        List<JsonObject> all = a == null ? new ArrayList<JsonObject>() : a.photos;
        c.ok(Json.o("list", Json.array(Json.page(all, Json.obj(c.dataObject(), "pageInfo")))));
    }

    /** PhotoEditSet {delSet: photo ids, addSet: uploaded URLs}. */
    private void editPhotos(Call c) throws Exception {
        State.Account me = c.user();
        List<String> delete = Json.strings(c.dataObject(), "delSet");
        for (int i = me.photos.size() - 1; i >= 0; i--) {
            if (delete.contains(Json.str(me.photos.get(i), "id"))) {
                me.photos.remove(i);
            }
        }
        for (String url : Json.strings(c.dataObject(), "addSet")) {
            me.photos.add(0, Json.o("id", "P" + state.nextRecord++, "imgUrl", url, "createdTime", System.currentTimeMillis()));
        }
        c.ok("");
    }

    private void follow(Call c) throws Exception {
        State.Account me = c.user();
        if (state.account(c.dataLong()) == null || c.dataLong() == me.id) {
            throw new Call.Fail(105);
        }
        me.follows.add(c.dataLong());
        c.ok("");
    }

    /** UserAttentionReq {pageInfo} → PageContentVo<UserInfo> of the accounts followed. */
    private void followed(Call c) throws Exception {
        State.Account me = c.user();
        List<JsonObject> all = new ArrayList<>();
        for (long id : me.follows) {
            all.add(state.account(id).userInfo(me));
        }
        c.ok(Json.pageVo(all, Json.obj(c.dataObject(), "pageInfo")));
    }

    /** The user a count is asked for: the request's user id, else the caller. */
    private State.Account subject(Call c) {
        State.Account me = c.user();
        State.Account a = state.account(c.dataLong());
        return a == null ? me : a;
    }

    private List<State.Account> followers(State.Account me) {
        List<State.Account> list = new ArrayList<>();
        for (State.Account a : state.accounts.values()) {
            if (a.follows.contains(me.id)) {
                list.add(a);
            }
        }
        return list;
    }

    private void vote(Call c) throws Exception {
        State.Account me = c.user();
        State.Account a = state.account(c.dataLong());
        if (a == null) {
            throw new Call.Fail(105);
        }
        a.voters.add(me.id);
        c.ok(a.voters.size());
    }

    /** The accounts registered with this account's invitation code (its user id). */
    private List<State.Account> invited(State.Account me) {
        List<State.Account> list = new ArrayList<>();
        for (State.Account a : state.accounts.values()) {
            if (a.invitedBy == me.id) {
                list.add(a);
            }
        }
        return list;
    }

    /** FansRequestBean {pageInfo} → FansListBean {list [FansBean]}. */
    private void fans(Call c) throws Exception {
        State.Account me = c.user();
        List<JsonObject> all = new ArrayList<>();
        for (State.Account a : invited(me)) {
            long minutes = 0;
            for (State.ServiceOrder o : state.serviceOrders.values()) {
                if (o.purchaser == a.id) {
                    minutes += o.usedMinutes;
                }
            }
            all.add(Json.o("childUid", a.id, "nickName", a.nick(), "portraitUrl", Json.str(a.profile, "portraitUrl"),
                    "gender", a.gender(), "signature", Json.str(a.profile, "signature"),
                    "createdTime", a.createdTime, "sumChatTime", minutes));
        }
        c.ok(Json.o("list", Json.array(Json.page(all, Json.obj(c.dataObject(), "pageInfo")))));
    }

    private void fansCount(Call c) throws Exception {
        List<State.Account> fans = invited(c.user());
        int today = 0;
        for (State.Account a : fans) {
            if (State.day(a.createdTime).equals(State.today())) {
                today++;
            }
        }
        c.ok(Json.o("fansCount", fans.size(), "todayFansCount", today));
    }

    /** → List<CommunicateBean {message}>, the greetings a user can send in one go. */
    private void greetings(Call c) throws Exception {
        c.user();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.seedArray("greetings")) {
            list.add(Json.o("id", list.size() + 1, "message", e.getAsString()));
        }
        c.ok(Json.array(list));
    }

    /** String greeting → Integer greetings left today; it goes over IM to the most liked others. */
    private void accost(Call c) throws Exception {
        State.Account me = c.user();
        String day = State.today();
        // The daily limit is counted per day key in accosts. With 2 used today, the call sends and
        // answers 5 - 2 - 1 = 2 left; at 5 used it fails with 109 before any message goes out.
        // Receivers are at most the 5 accounts with the most voters among those matching filter 1
        // for a gender-1 caller and filter 2 otherwise.
        int used = me.accosts.containsKey(day) ? me.accosts.get(day) : 0;
        if (used >= ACCOSTS_PER_DAY) {
            throw new Call.Fail(109);
        }
        List<State.Account> others = others(me, me.gender() == 1 ? 1 : 2);
        Collections.sort(others, Comparator.comparingInt(a -> -a.voters.size()));
        for (State.Account to : others.subList(0, Math.min(ACCOST_RECEIVERS, others.size()))) {
            ChatRoutes.sendText(me, to, c.data().getAsString());
        }
        me.accosts.put(day, used + 1);
        c.ok(ACCOSTS_PER_DAY - used - 1);
    }
}
