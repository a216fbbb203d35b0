/*
 * Part of the replacement for the app's servers (see StubServer): the auth area of the main API
 * (SMS codes, register, login, password reset, upload tokens) and the upload host the qiniu
 * stand-in posts to (<base>upload), whose files are served back under <base>files/<key>.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class AuthRoutes {
    private final State state;

    AuthRoutes(State state) {
        this.state = state;
    }

    void register(Map<String, Call.Handler> routes) {
        routes.put("auth/v1/sendVerifcation", this::sendCode);
        routes.put("auth/v1/doRegister", this::register);
        routes.put("auth/v1/doLogin", this::login);
        routes.put("auth/v1/changePassword", this::changePassword);
        routes.put("auth/third/qiniu/v1/upload/token", this::uploadToken);
        routes.put("upload", this::upload);
        routes.put("files/*", this::file);
    }

    /** MobileCodeReq {mobileNum, type 0 register, 1 forgotten password, 2 withdraw account}. */
    private void sendCode(Call c) throws Exception {
        String phone = Json.str(c.body(), "mobileNum");
        boolean known = state.byPhone(phone) != null;
        int type = Json.num(c.body(), "type");
        if (type == 0 && known) {
            throw new Call.Fail(110101);
        }
        if (type != 0 && !known) {
            throw new Call.Fail(110103);
        }
        if (phone == null || state.issueCode(phone) == null) {
            throw new Call.Fail(phone == null ? 101 : 110102);
        }
        c.ok("");
    }

    /** RegisterReq {mobileNum, password, code, nickName, gender, invitationCode, regSource}. */
    private void register(Call c) throws Exception {
        JsonObject req = c.body();
        String phone = Json.str(req, "mobileNum");
        if (state.byPhone(phone) != null) {
            throw new Call.Fail(110101);
        }
        if (!state.useCode(phone, Json.str(req, "code"))) {
            throw new Call.Fail(110201);
        }
        State.Account a = new State.Account();
        a.mobile = phone;
        a.password = Json.str(req, "password");
        a.profile.addProperty("nickName", Json.str(req, "nickName"));
        a.profile.addProperty("gender", Json.num(req, "gender"));
        String invite = Json.str(req, "invitationCode");
        if (invite != null && invite.matches("\\d+") && state.account(Long.parseLong(invite)) != null) {
            a.invitedBy = Long.parseLong(invite);
        }
        state.addAccount(a);
        for (com.google.gson.JsonElement e : state.seedArray("newUserCoupons")) {
            WalletRoutes.grantCoupon(state, a, Json.num(e.getAsJsonObject(), "faceValue"));
        }
        c.ok(loginRegister(a));
    }

    /** LoginUserReq {loginType 0 account, 1 WeChat, 2 QQ, account, password, ...OpenId}. */
    private void login(Call c) throws Exception {
        JsonObject req = c.body();
        int type = Json.num(req, "loginType");
        State.Account a = null;
        if (type == 0) {
            String account = Json.str(req, "account");
            a = state.byPhone(account);
            if (a == null && account != null && account.matches("\\d+")) {
                a = state.account(Long.parseLong(account));
            }
            if (a == null || a.password == null || !a.password.equals(Json.str(req, "password"))) {
                throw new Call.Fail(110301);
            }
        } else {
            String openId = Json.str(req, type == 1 ? "wechatOpenId" : "qqOpenId");
            if (openId == null || openId.isEmpty()) {
                throw new Call.Fail(101);
            }
            for (State.Account each : state.accounts.values()) {
                if (openId.equals(type == 1 ? each.wxOpenId : each.qqOpenId)) {
                    a = each;
                }
            }
            if (a == null) {
                a = new State.Account();
                if (type == 1) {
                    a.wxOpenId = openId;
                } else {
                    a.qqOpenId = openId;
                }
                state.addAccount(a);
            }
        }
        c.ok(loginRegister(a));
    }

    /**
     * LoginRegister {user, userLabelVo, accessToken}; user carries the IM account and password.
     * Every login (and the app's re-login on an expired token) marks the user active now.
     */
    private JsonObject loginRegister(State.Account a) {
        a.profile.addProperty("lastOpTime", System.currentTimeMillis());
        return Json.o("user", a.loginUser(), "userLabelVo", a.label, "accessToken", state.issueToken(a));
    }

    /** ForgetPasswordReq {phoneNumber, code, newPassword}. */
    private void changePassword(Call c) throws Exception {
        State.Account a = state.byPhone(Json.str(c.body(), "phoneNumber"));
        if (a == null) {
            throw new Call.Fail(110103);
        }
        if (!state.useCode(a.mobile, Json.str(c.body(), "code"))) {
            throw new Call.Fail(110801);
        }
        a.password = Json.str(c.body(), "newPassword");
        c.ok("修改成功");
    }

    /** QiniuUploadToken {typeId, count} → UploadTokenVo {url, tokens [{fileName, token}]}. */
    private void uploadToken(Call c) throws Exception {
        c.user();
        JsonObject req = c.dataObject();
        List<JsonObject> tokens = new ArrayList<>();
        for (int i = 0; i < Math.max(1, Json.num(req, "count")); i++) {
            String key = "t" + Json.num(req, "typeId") + "-" + UUID.randomUUID().toString().replace("-", "");
            // The token is a random UUID, not a signed Qiniu upload policy, and uploadTokens maps
            // it to the one key it may write.
            String token = UUID.randomUUID().toString();
            state.uploadTokens.put(token, key);
            tokens.add(Json.o("fileName", key, "token", token));
        }
        c.ok(Json.o("url", state.base + "files", "tokens", Json.array(tokens)));
    }

    /** Multipart form {token, key, file}; the token must be one issued for that key. */
    private void upload(Call c) throws Exception {
        Multipart form = new Multipart(c.exchange.getRequestHeaders().getFirst("Content-Type"), c.raw);
        String key = form.text("key");
        // Each token is removed on its first use, so a second upload with the same token gets 401,
        // whereas a Qiniu token can be reused until its deadline.
        if (key == null || !key.equals(state.uploadTokens.remove(form.text("token"))) || form.file("file") == null) {
            c.send(401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Files.write(new File(state.files, key).toPath(), form.file("file"));
        // The hash here is the hex of the key's String.hashCode, not a digest of the file content
        // as in Qiniu's reply.
        c.json(Json.o("key", key, "hash", Integer.toHexString(key.hashCode())));
    }

    private void file(Call c) throws Exception {
        File f = new File(state.files, c.path.substring("files/".length()));
        if (!f.getParentFile().equals(state.files) || !f.isFile()) {
            c.send(404, "text/plain", new byte[0]);
            return;
        }
        c.send(200, "application/octet-stream", Files.readAllBytes(f.toPath()));
    }
}
