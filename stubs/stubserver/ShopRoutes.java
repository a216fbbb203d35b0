/*
 * Part of the replacement for the app's servers (see StubServer): the shop API (GET requests with
 * md5* parameters in UrlSigner's form "part,part,md5(part,part)", answered as {success, message,
 * data}): products and their specs, delivery addresses, and orders whose totals come from the
 * specs' prices. An order confirmed for payment is paid only once the billing stand-in says so.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubbilling.BillingStandIn;

/**
 * register() wraps every handler in guard(), so a ShopFail becomes a failure reply with its
 * message, and any other runtime error is printed and answered with a generic failure. parts()
 * checks a signed parameter by hashing everything before its last comma and then dropping the
 * hash, so handlers index the remaining fields from 0. Orders move through status strings: buy()
 * creates "0", confirmOrder() sets "1" on the order and its single line, settle() turns "1" into
 * "2" only when BillingStandIn.isPaid() is true, and confirmReceipt() turns "3" into "4".
 * deliveryCost() adds the seed's freight unless freeship is "1". Order and address ids both come
 * from State.nextRecord. The order list calls settle() first and shows only the user's orders past
 * "0", ten a page.
 */
class ShopRoutes {
    static final int PRODUCTS_PER_PAGE = 10;

    private final State state;

    ShopRoutes(State state) {
        this.state = state;
    }

    void register(Map<String, Call.Handler> all) {
        Map<String, Call.Handler> routes = new java.util.LinkedHashMap<>();
        routes.put("ProductCategoryEvent/getProductList", this::products);
        routes.put("VideoEvent/getProductBO", c -> c.shop(shopInfo(product(parts(c, "md5getProductBO")[0]))));
        routes.put("UserCenterEvent/getProductSpecList", c -> c.shop(Json.array(Arrays.asList(
                Json.o("topiclist", product(parts(c, "md5getProductSpecList")[0]).get("specs"))))));
        routes.put("ProductCategoryEvent/getProductNews", c -> c.shop(Json.o("image",
                Json.str(product(parts(c, "md5getProductNews")[0]), "detail"))));
        routes.put("ProductCategoryEvent/getAddressList", c -> c.shop(Json.array(user(parts(c, "md5getAddressList")[0]).addresses)));
        routes.put("ProductCategoryEvent/editAddress", this::editAddress);
        routes.put("ProductCategoryEvent/setDefultAddress", this::setDefault);
        routes.put("ProductCategoryEvent/deleteAddress", this::deleteAddress);
        routes.put("ProductCategoryEvent/Buy", this::buy);
        routes.put("ProductCategoryEvent/editDeliveryCost", this::deliveryCost);
        routes.put("ProductCategoryEvent/confirmOrder2", this::confirmOrder);
        routes.put("UserCenterEvent/getOrderList", this::orders);
        routes.put("UserCenterEvent/getOrderDetail", this::orderDetail);
        routes.put("UserCenterEvent/deleteOrder", this::deleteOrder);
        routes.put("ProductCategoryEvent/confirmReceipt", this::confirmReceipt);
        for (Map.Entry<String, Call.Handler> e : routes.entrySet()) {
            all.put(e.getKey(), guard(e.getValue()));
        }
    }

    /** A shop failure: answered as {success: false, message}. */
    static class ShopFail extends RuntimeException {
        ShopFail(String message) {
            super(message, null, false, false);
        }
    }

    private static Call.Handler guard(Call.Handler h) {
        return c -> {
            try {
                h.handle(c);
            } catch (ShopFail f) {
                c.shopFail(f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                c.shopFail("系统异常");
            }
        };
    }

    /** The parts of a signed parameter; a signed one (2+ parts) must carry the right MD5. */
    private static String[] parts(Call c, String name) throws Exception {
        String v = c.query.get(name);
        if (v == null) {
            throw new ShopFail("缺少必要的参数");
        }
        v = Call.decode(v);
        String[] parts = v.split(",", -1);
        if (parts.length < 2) {
            return parts;
        }
        String joined = v.substring(0, v.lastIndexOf(','));
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(joined.getBytes("UTF-8"))) {
            md5.append(String.format("%02x", b & 0xff));
        }
        if (!md5.toString().equals(parts[parts.length - 1])) {
            throw new ShopFail("签名错误");
        }
        return Arrays.copyOf(parts, parts.length - 1);
    }

    private State.Account user(String id) {
        State.Account a = id.matches("\\d+") ? state.account(Long.parseLong(id)) : null;
        if (a == null) {
            throw new ShopFail("用户不存在");
        }
        return a;
    }

    private JsonObject product(String id) {
        for (JsonElement e : state.seedArray("products")) {
            if (id.equals(Json.str(e.getAsJsonObject(), "product_id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ShopFail("商品不存在");
    }

    /** sdk.ShopInfo: the product without its specs and detail; its pictures are files of this server. */
    private JsonObject shopInfo(JsonObject product) {
        JsonObject p = product.deepCopy();
        p.remove("specs");
        p.remove("detail");
        p.addProperty("image", state.base + "files/" + Json.str(product, "image"));
        p.addProperty("imgs", state.base + "files/" + Json.str(product, "imgs").replace(";", ";" + state.base + "files/"));
        return p;
    }

    /** sign("", page, "") → List<ShopInfo>, ten a page from page 1; past the last page the error "无数据". */
    private void products(Call call) throws Exception {
        String[] parts = parts(call, "md5getProductList");
        int page = parts.length > 1 && parts[1].matches("\\d+") ? Math.max(1, Integer.parseInt(parts[1])) : 1;
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : state.seedArray("products")) {
            all.add(shopInfo(e.getAsJsonObject()));
        }
        List<JsonObject> list = Json.page(all, Json.o("pageNo", page, "pageSize", PRODUCTS_PER_PAGE));
        if (list.isEmpty()) {
            throw new ShopFail("无数据");
        }
        call.shop(Json.array(list));
    }

    private String region(String id) {
        JsonObject regions = state.seed.getAsJsonObject("regions");
        return Json.has(regions, id) ? Json.str(regions, id) : id;
    }

    /** The form {contact, tel, md5editAddress = user id, detail, province_id, city_id, area_id, isDefault[, da_id]}. */
    private void editAddress(Call call) throws Exception {
        State.Account a = user(parts(call, "md5editAddress")[0]);
        Map<String, String> q = call.query;
        JsonObject addr = null;
        for (JsonObject o : a.addresses) {
            if (Json.str(o, "da_id").equals(q.get("da_id"))) {
                addr = o;
            }
        }
        if (addr == null) {
            String id = Long.toString(state.nextRecord++);
            addr = Json.o("da_id", id, "address_id", id);
            a.addresses.add(addr);
        }
        for (String key : new String[]{"contact", "tel", "detail", "province_id", "city_id", "area_id"}) {
            addr.addProperty(key, q.get(key));
        }
        addr.addProperty("province", region(q.get("province_id")));
        addr.addProperty("city", region(q.get("city_id")));
        addr.addProperty("area", region(q.get("area_id")));
        addr.addProperty("isDefault", "0");
        if ("1".equals(q.get("isDefault")) || a.addresses.size() == 1) {
            makeDefault(a, addr);
        }
        call.shop("保存成功");
    }

    private static void makeDefault(State.Account a, JsonObject addr) {
        for (JsonObject o : a.addresses) {
            o.addProperty("isDefault", o == addr ? "1" : "0");
        }
    }

    private JsonObject address(State.Account a, String id) {
        for (JsonObject o : a.addresses) {
            if (Json.str(o, "da_id").equals(id)) {
                return o;
            }
        }
        throw new ShopFail("地址不存在");
    }

    /** sign(userId, addressId). */
    private void setDefault(Call call) throws Exception {
        String[] p = parts(call, "md5setDefultAddress");
        State.Account a = user(p[0]);
        makeDefault(a, address(a, p[1]));
        call.shop("设置成功");
    }

    /** sign(userId, addressId). */
    private void deleteAddress(Call call) throws Exception {
        String[] p = parts(call, "md5deleteAddress");
        State.Account a = user(p[0]);
        a.addresses.remove(address(a, p[1]));
        call.shop("删除成功");
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private JsonObject order(String id) {
        for (JsonObject o : state.shopOrders) {
            if (Json.str(o, "order_id").equals(id)) {
                return o;
            }
        }
        throw new ShopFail("订单不存在");
    }

    /** CreatOrderInfoBeen: {order_id, delivery_cost, amount, image}. */
    private static JsonObject created(JsonObject order) {
        JsonObject line = order.getAsJsonArray("orderLinelist").get(0).getAsJsonObject();
        return Json.o("order_id", Json.str(order, "order_id"), "delivery_cost", Json.str(order, "delivery_cost"),
                "amount", Json.str(order, "amount"), "image", Json.str(line, "image"));
    }

    /** md5Buy = sign(userId, productId), specStr = spec id, count: a new order priced from the spec. */
    private void buy(Call call) throws Exception {
        String[] p = parts(call, "md5Buy");
        State.Account a = user(p[0]);
        JsonObject product = product(p[1]);
        JsonObject spec = null;
        for (JsonElement e : product.getAsJsonArray("specs")) {
            if (Json.str(e.getAsJsonObject(), "spec_id").equals(call.query.get("specStr"))) {
                spec = e.getAsJsonObject();
            }
        }
        String count = call.query.get("count");
        if (spec == null || count == null || !count.matches("[1-9]\\d*")) {
            throw new ShopFail("参数值不符合约定");
        }
        double total = Json.dbl(spec, "real_price") * Integer.parseInt(count);
        String id = Long.toString(state.nextRecord++);
        JsonObject line = Json.o("ol_id", id, "product_id", Json.str(product, "product_id"), "name", Json.str(product, "name"),
                "image", Json.str(shopInfo(product), "image"), "spec_id", Json.str(spec, "spec_id"), "specStr", Json.str(spec, "name"),
                "count", count, "real_price", Json.str(spec, "real_price"), "original_price", Json.str(product, "original_price"),
                "amount", money(total), "status", "0");
        JsonObject order = Json.o("order_id", id, "orderno", "S" + System.currentTimeMillis() + id, "user_id", p[0],
                "create_time", now(), "goods_amount", money(total), "delivery_cost", "0.00", "amount", money(total),
                "status", "0", "freeship", Json.str(product, "freeship"), "orderLinelist", Json.array(Arrays.asList(line)));
        state.shopOrders.add(0, order);
        call.shop(created(order));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** sign(orderId, provinceId): the freight to that province; the total follows. */
    private void deliveryCost(Call call) throws Exception {
        String[] p = parts(call, "md5editDeliveryCost");
        JsonObject order = order(p[0]);
        double freight = "1".equals(Json.str(order, "freeship")) ? 0 : Json.dbl(state.seed, "freight");
        order.addProperty("delivery_cost", money(freight));
        order.addProperty("amount", money(Json.dbl(order, "goods_amount") + freight));
        call.shop(created(order));
    }

    /** {md5confirmOrder2 = sign(userId, orderId), da_id, remark, category 5 Alipay | 4 WeChat} → OrderPayInfoBeen. */
    private void confirmOrder(Call call) throws Exception {
        String[] p = parts(call, "md5confirmOrder2");
        State.Account a = user(p[0]);
        JsonObject order = order(p[1]);
        if (!Json.str(order, "user_id").equals(p[0]) || Arrays.asList("2", "3", "4", "5").contains(Json.str(order, "status"))) {
            throw new ShopFail("订单状态错误");
        }
        JsonObject addr = address(a, call.query.get("da_id"));
        order.addProperty("da_id", Json.str(addr, "da_id"));
        order.addProperty("contact", Json.str(addr, "contact"));
        order.addProperty("tel", Json.str(addr, "tel"));
        order.addProperty("addressname", Json.str(addr, "province") + Json.str(addr, "city")
                + Json.str(addr, "area") + Json.str(addr, "detail"));
        order.addProperty("remark", call.query.get("remark"));
        order.addProperty("status", "1");
        order.getAsJsonArray("orderLinelist").get(0).getAsJsonObject().addProperty("status", "1");
        String nonce = Long.toHexString(state.random.nextLong());
        call.shop(Json.o("order_id", Json.str(order, "order_id"), "orderno", Json.str(order, "orderno"),
                "amount", Json.str(order, "amount"), "category", call.query.get("category"),
                "appid", "lovebirds", "partnerid", "lovebirds-shop", "prepayid", "P" + Json.str(order, "orderno"),
                "noncestr", nonce, "timestamp", Long.toString(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay", "sign", nonce));
    }

    /** Orders waiting for payment become paid ("2") when the billing stand-in says so. */
    static void settle(State state, State.Account a) {
        if (!BillingStandIn.isPaid()) {
            return;
        }
        for (JsonObject o : state.shopOrders) {
            if (Json.str(o, "user_id").equals(Long.toString(a.id)) && "1".equals(Json.str(o, "status"))) {
                o.addProperty("status", "2");
                o.addProperty("pay_time", now());
                o.getAsJsonArray("orderLinelist").get(0).getAsJsonObject().addProperty("status", "2");
            }
        }
    }

    /** sign(userId, "", page) → List<MineOrderInfoBean>, ten a page from page 1; none gives the error "无数据". */
    private void orders(Call call) throws Exception {
        String[] p = parts(call, "md5getOrderList");
        State.Account a = user(p[0]);
        settle(state, a);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : state.shopOrders) {
            if (Json.str(o, "user_id").equals(Long.toString(a.id)) && !"0".equals(Json.str(o, "status"))) {
                mine.add(o);
            }
        }
        int page = p.length > 2 && p[2].matches("\\d+") ? Integer.parseInt(p[2]) : 1;
        JsonArray list = Json.array(Json.page(mine, Json.o("pageNo", page, "pageSize", PRODUCTS_PER_PAGE)));
        if (list.size() == 0) {
            throw new ShopFail("无数据");
        }
        call.shop(list);
    }

    /** orderId → MineOrderDetialInfoBean {name, tel, addressname, amount}. */
    private void orderDetail(Call call) throws Exception {
        JsonObject o = order(parts(call, "md5getOrderDetail")[0]);
        call.shop(Json.o("order_id", Json.str(o, "order_id"), "name", Json.str(o, "contact"), "tel", Json.str(o, "tel"),
                "addressname", Json.str(o, "addressname"), "amount", Json.str(o, "amount"), "status", Json.str(o, "status")));
    }

    /** orderId: an unpaid or finished order is removed; a paid one on its way is not. */
    private void deleteOrder(Call call) throws Exception {
        JsonObject o = order(parts(call, "md5deleteOrder")[0]);
        if (Arrays.asList("2", "3").contains(Json.str(o, "status"))) {
            throw new ShopFail("订单不能删除");
        }
        state.shopOrders.remove(o);
        call.shop("删除成功");
    }

    /** orderId: a shipped order ("3") is received ("4") → ConfirmReceiptBean. */
    private void confirmReceipt(Call call) throws Exception {
        JsonObject o = order(parts(call, "md5confirmReceipt")[0]);
        if (!"3".equals(Json.str(o, "status"))) {
            throw new ShopFail("订单状态错误");
        }
        o.addProperty("status", "4");
        o.addProperty("complete_time", now());
        call.shop(Json.o("order_id", Json.str(o, "order_id"), "status", "4"));
    }
}
