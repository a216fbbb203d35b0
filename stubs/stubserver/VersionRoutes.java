/*
 * Part of the replacement for the app's servers (see StubServer): the version API UpdateManager
 * reads with plain GETs: upgrade (HttpResult<VersionInfo>, data only when the seed's version is
 * newer than the caller's versionCode) and startAdvert ({data: AdvertInfo}, none configured unless
 * the seed has an "advert").
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

class VersionRoutes {
    private final State state;

    VersionRoutes(State state) {
        this.state = state;
    }

    void register(Map<String, Call.Handler> routes) {
        routes.put("versions/v1/app/upgrade", this::upgrade);
        routes.put("versions/v1/app/startAdvert", c -> c.ok(state.seed.get("advert")));
    }

    private void upgrade(Call c) throws Exception {
        JsonObject version = state.seed.getAsJsonObject("version");
        String code = c.query.get("versionCode");
        boolean newer = code != null && code.matches("\\d+") && Json.num(version, "versionCode") > Integer.parseInt(code);
        c.ok(newer ? version : null);
    }
}
