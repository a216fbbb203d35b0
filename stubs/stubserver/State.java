/*
 * Part of the replacement for the app's servers (see StubServer): the in-memory state every router
 * reads and changes: accounts with their profiles, tokens, SMS codes, follows, photos, money and
 * records, plus the seed data (seed.json beside this file) of users, coin packs, products,
 * shop orders, prizes, greetings and the current version. Uploaded files are kept in a temp dir.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The constructor loads seed.json from the classpath or, failing that, from stubs/stubserver under
 * the working directory. It turns each seeded user into an Account: the fields it removes from the
 * seed object become Account fields, and the rest stays as the profile. addAccount() then gives
 * each account an IM account "lb" plus its id and a random IM password. New accounts with id 0 are
 * numbered from 20001, while nextRecord numbers billing entries, addresses and orders alike. A
 * token maps to {account id, expiry} and lasts two hours, and an SMS code is kept per phone, with
 * at most ten issued per phone and day, each usable once. distance() is the haversine distance in
 * whole metres on a sphere of radius 6371 km.
 */
class State {
    static final long TOKEN_LIFETIME = 2 * 60 * 60 * 1000L;
    static final int CODES_PER_DAY = 10;

    /** One account and everything the server keeps for it. */
    static class Account {
        long id;
        String mobile;
        String password;
        String imAccount;
        String imPassword;
        String qqOpenId;
        String wxOpenId;
        long invitedBy;
        long createdTime = System.currentTimeMillis();
        /** ChangeInfo and the public User fields, under the app's names. */
        JsonObject profile = new JsonObject();
        JsonObject label = new JsonObject();
        /** The angel's service {introduceUrl, price, duration}; null for an ordinary user. */
        JsonObject server;
        double lat;
        double lng;
        double money;
        double couponBalance;
        final Set<Long> follows = new LinkedHashSet<>();
        final Set<Long> voters = new LinkedHashSet<>();
        final Set<Long> visitors = new LinkedHashSet<>();
        final List<JsonObject> photos = new ArrayList<>();
        final List<JsonObject> billing = new ArrayList<>();
        final List<JsonObject> withdrawAccounts = new ArrayList<>();
        final List<JsonObject> withdraws = new ArrayList<>();
        final List<JsonObject> coupons = new ArrayList<>();
        final Set<String> signDays = new LinkedHashSet<>();
        int draws;
        final Map<String, Integer> accosts = new HashMap<>();
        final List<JsonObject> addresses = new ArrayList<>();

        String nick() {
            return Json.str(profile, "nickName");
        }

        int gender() {
            return Json.num(profile, "gender");
        }

        /** sdk.UserInfo as another user (or the account itself) sees it. */
        JsonObject userInfo(Account viewer) {
            JsonObject u = profile.deepCopy();
            u.addProperty("userId", id);
            u.addProperty("easemobAccount", imAccount);
            u.addProperty("voteCounts", voters.size());
            if (viewer != null) {
                u.addProperty("isVote", voters.contains(viewer.id) ? 1 : 0);
                u.addProperty("distance", distance(viewer.lat, viewer.lng));
            }
            return u;
        }

        /** protocol.bean.User, the login user: userInfo plus what the client stores. */
        JsonObject loginUser() {
            JsonObject u = userInfo(null);
            u.addProperty("account", mobile != null ? mobile : Long.toString(id));
            u.addProperty("mobileNum", mobile);
            u.addProperty("password", password);
            u.addProperty("easemobPassword", imPassword);
            return u;
        }

        int distance(double lat2, double lng2) {
            double r = Math.toRadians(1);
            double a = Math.pow(Math.sin((lat2 - lat) * r / 2), 2)
                    + Math.cos(lat * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng) * r / 2), 2);
            return (int) (2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a))));
        }
    }

    /** A paid voice service between a purchaser and an angel. */
    static class ServiceOrder {
        long id;
        long purchaser;
        long server;
        int minutes;
        int usedMinutes;
        double price;
        JsonObject evaluation;
    }

    final SecureRandom random = new SecureRandom();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Object[]> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Integer> codeCounts = new HashMap<>();
    final Map<Long, ServiceOrder> serviceOrders = new LinkedHashMap<>();
    final Map<Long, Map<Long, Double>> roomGifts = new HashMap<>();
    final Map<String, JsonObject> payOrders = new LinkedHashMap<>();
    final List<JsonObject> shopOrders = new ArrayList<>();
    final Map<String, String> uploadTokens = new HashMap<>();
    final File files;
    final JsonObject seed;
    String base = "";
    long nextId = 20001;
    long nextRecord = 1;

    State() {
        seed = loadSeed();
        try {
            files = Files.createTempDirectory("lovebirds-files").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            Account a = new Account();
            a.id = s.remove("userId").getAsLong();
            a.mobile = s.remove("mobileNum").getAsString();
            a.password = s.remove("password").getAsString();
            a.lat = s.remove("lat").getAsDouble();
            a.lng = s.remove("lng").getAsDouble();
            a.money = s.remove("money").getAsDouble();
            // UserInfo.lastOpTime, the last time the user was active, given in the seed as minutes before the start
            s.addProperty("lastOpTime", System.currentTimeMillis() - s.remove("minutesSinceActive").getAsLong() * 60000);
            JsonElement inviter = s.remove("invitedBy");
            a.invitedBy = inviter == null ? 0 : inviter.getAsLong();
            JsonElement server = s.remove("server");
            a.server = server == null ? null : server.getAsJsonObject();
            JsonElement addresses = s.remove("addresses");
            if (addresses != null) {
                for (JsonElement addr : addresses.getAsJsonArray()) {
                    a.addresses.add(addr.getAsJsonObject());
                }
            }
            JsonElement coupons = s.remove("coupons");
            a.profile = s;
            addAccount(a);
            if (coupons != null) {
                for (JsonElement faceValue : coupons.getAsJsonArray()) {
                    WalletRoutes.grantCoupon(this, a, faceValue.getAsInt());
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("shopOrders")) {
            shopOrders.add(e.getAsJsonObject().deepCopy());
        }
    }

    private static JsonObject loadSeed() {
        try (InputStream in = openSeed(); Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    private static InputStream openSeed() throws IOException {
        InputStream in = State.class.getResourceAsStream("seed.json");
        return in != null ? in : Files.newInputStream(new File("stubs/stubserver/seed.json").toPath());
    }

    Account addAccount(Account a) {
        if (a.id == 0) {
            a.id = nextId++;
        }
        a.imAccount = "lb" + a.id;
        a.imPassword = UUID.randomUUID().toString().substring(0, 8);
        a.profile.addProperty("updateTime", System.currentTimeMillis());
        a.label.addProperty("userId", a.id);
        accounts.put(a.id, a);
        return a;
    }

    Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (phone != null && phone.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    Account byIm(String imAccount) {
        for (Account a : accounts.values()) {
            if (a.imAccount.equals(imAccount)) {
                return a;
            }
        }
        return null;
    }

    Account account(long id) {
        return accounts.get(id);
    }

    String issueToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Object[]{a.id, System.currentTimeMillis() + TOKEN_LIFETIME});
        return token;
    }

    Account byToken(String token) {
        Object[] t = token == null ? null : tokens.get(token);
        if (t == null || (Long) t[1] < System.currentTimeMillis()) {
            return null;
        }
        return accounts.get((Long) t[0]);
    }

    void expireTokens() {
        synchronized (this) {
            tokens.clear();
        }
    }

    /** Issues a 6-digit code for the phone; null when the phone had its day's codes. */
    String issueCode(String phone) {
        String key = today() + phone;
        int count = codeCounts.containsKey(key) ? codeCounts.get(key) : 0;
        if (count >= CODES_PER_DAY) {
            return null;
        }
        codeCounts.put(key, count + 1);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    String smsCode(String phone) {
        synchronized (this) {
            return codes.get(phone);
        }
    }

    /** Checks and uses up the code issued for the phone. */
    boolean useCode(String phone, String code) {
        if (code != null && code.equals(codes.get(phone))) {
            codes.remove(phone);
            return true;
        }
        return false;
    }

    /** A money movement on the account's billing list (sdk.BillingInfo). */
    void bill(Account a, long related, int typeId, int sourceId, String flag, double money, String remark) {
        a.money += typeId == 2 ? money : -money;
        a.billing.add(0, Json.o("userId", a.id, "relatedUserId", related, "billingId", "B" + nextRecord++,
                "flag", flag, "sourceId", sourceId, "typeId", typeId, "money", money, "remark", remark,
                "createdTime", System.currentTimeMillis()));
    }

    /** The flat angel view (CanUseCcpServiceBean.ListBean, fields of ServerInfo and UserInfo). */
    JsonObject serverInfo(Account server, Account viewer) {
        JsonObject s = server.server.deepCopy();
        int evaluated = 0;
        double score = 0;
        long minutes = 0;
        long sumWithViewer = 0;
        ServiceOrder last = null;
        for (ServiceOrder o : serviceOrders.values()) {
            if (o.server != server.id) {
                continue;
            }
            minutes += o.usedMinutes;
            if (o.evaluation != null) {
                evaluated++;
                score += Json.num(o.evaluation, "evaluateLevel");
            }
            if (viewer != null && o.purchaser == viewer.id) {
                sumWithViewer += o.usedMinutes;
                last = o;
            }
        }
        s.addProperty("evaluateNum", evaluated);
        s.addProperty("commentCounts", evaluated);
        s.addProperty("avgScore", evaluated == 0 ? 0 : score / evaluated);
        s.addProperty("totalTime", minutes);
        s.addProperty("sumChatTime", sumWithViewer);
        if (last != null) {
            s.addProperty("orderId", last.id);
            s.addProperty("surplusTime", Math.max(0, last.minutes - last.usedMinutes));
        }
        return s;
    }

    List<Account> servers() {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.server != null) {
                list.add(a);
            }
        }
        return list;
    }

    /** Filter 0 all, 1 women (gender 0), 2 men (gender 1). */
    static boolean matches(Account a, int filter) {
        return filter == 0 || (filter == 1 && a.gender() == 0) || (filter == 2 && a.gender() == 1);
    }

    /** sdk.NearbyUserInfo {user, serverBasic, userLabel, locationInfo}. */
    JsonObject nearbyUser(Account a, Account viewer) {
        JsonObject n = new JsonObject();
        n.add("user", a.userInfo(viewer));
        if (a.server != null) {
            n.add("serverBasic", serverInfo(a, viewer));
        }
        n.add("userLabel", a.label);
        n.add("locationInfo", Json.o("city", Json.str(a.profile, "city"),
                "distance", viewer == null ? 0 : a.distance(viewer.lat, viewer.lng)));
        return n;
    }

    static int age(Account a) {
        long birthday = Json.lng(a.profile, "birthday");
        if (birthday == 0) {
            return 0;
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(birthday);
        return Calendar.getInstance().get(Calendar.YEAR) - then.get(Calendar.YEAR);
    }

    static String today() {
        return day(System.currentTimeMillis());
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(time));
    }

    JsonArray seedArray(String key) {
        return seed.getAsJsonArray(key);
    }
}
