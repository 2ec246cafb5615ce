/*
 * Stands in for the answers of the shop's back-end hosts: one line per REST route or GraphQL
 * operation, each computed from the request, the seed catalogue and the in-memory state.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.function.Supplier;

/** Every answer the stand-in gives; add a route or an operation here. */
final class Routes {

    private Routes() {}

    static void register(StandInServer server) {
        // The welcome flow's app notification: it goes on only when Status is "online".
        server.get("/webapi/AppNotification/GetAppNotification", (req, shop) -> shop.seed("appNotification"));

        // The app-enabled check that MainActivity sends through the CDN GraphQL client.
        server.graphql("AppEnableStatus", (vars, shop) -> appEnableStatus(shop, vars));

        // The pay and shipping texts the product page shows, for the shop the request names.
        server.get("/webapi/ShoppingCart/GetShopPayShippingTypeDisplaySettingList", (req, shop) ->
                isThisShop(shop, req.query("clientSNo"))
                        ? reply("API0001", shop.seed("payShippingDisplay"))
                        : error("no shop " + req.query("clientSNo")));

        // The start chain: the home screen's custom UI (pages of the screen the request names,
        // or only the page it names), announcements, force-logout versions, the CMS header
        // (popup ad), the coupon lists' probes and the app's store info; data null for another shop.
        server.graphql("Android_getCustomUI", (vars, shop) -> forShop(shop, vars, () -> customUI(shop, vars)));
        server.graphql("AppAnnouncement", (vars, shop) -> forShop(shop, vars, () -> welcomePage("appAnnouncementList",
                object("AppAnnouncementList", "actions", typed(shop.seed("appAnnouncements"), "AppAnnouncementAction")))));
        server.graphql("AppForcedLogoutVersionList", (vars, shop) -> forShop(shop, vars, () -> welcomePage("forcedLogoutVersionList",
                object("ForcedLogoutVersionList", "versionList", typed(shop.seed("forcedLogoutVersions"), "ForcedLogoutVersion")))));
        server.graphql("GetCmsHeader", (vars, shop) -> forShop(shop, vars, () -> cmsHeader(shop)));
        // The brand banner of a shop with physical stores: member link groups and the outer point service.
        server.graphql("BrandIdentity", (vars, shop) -> forShop(shop, vars, () -> welcomePage("customizedBrandIdentityDisplaySettings",
                typed(shop.seed("brandIdentity"), "CustomizedBrandIdentityDisplaySettings").getAsJsonObject())));
        server.graphql("ECouponList", (vars, shop) -> forShop(shop, vars, () -> object("Query")));
        server.graphql("CouponList", (vars, shop) -> forShop(shop, vars, () -> object("Query")));
        // The navigation page's sidebar: the parts the request's need flags ask for (CMS sidebar
        // settings and activities with needMenu, categories with needCategory, promotions with
        // needPromotion; coupons always), and the referee entry's remote switch.
        server.graphql("Android_getSidebar", (vars, shop) -> forShop(shop, vars, () -> sidebar(shop, vars)));
        server.graphql("Android_remoteConfig_getSidebarRefereeToggle", (vars, shop) -> forShop(shop, vars, () ->
                object("Query", "sidebarRefereeToggle", shop.seed("sidebar.refereeToggle"))));
        server.graphql("Android_getAppInfo", (vars, shop) -> forShop(shop, vars, () ->
                object(null, "appInfo", typed(shop.seed("appInfo"), "AndroidAppInfo"))));

        // MainActivity's REST start calls: the member zone display settings, the device's push
        // profile (kept per app GUID in memory, the seed's default until changed) and one shop
        // static setting by group name and key.
        server.get("/webapi/VIPMember/GetVIPMemberDisplaySettings", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", shop.seed("vipMemberDisplaySettings"))
                        : error("no shop " + req.query("shopId")));
        server.get("/webapi/Notify/GetAllAPPPushProfileDataFromReplica", (req, shop) -> pushProfile(shop, req.query("guid")));
        // The main screen's push-profile upgrade saves the upgraded switches back; the body names no
        // device, so they are only checked, not kept.
        server.post("/webapi/Notify/SetAPPPushProfileDataV2", (req, shop) ->
                req.json().has("appPushProfileDataEntites") ? reply("API0001", JsonNull.INSTANCE) : error("no profiles"));
        server.get("/webapi/ShopStaticSetting/GetShopStaticSettingByGroupNameKey", (req, shop) ->
                staticSetting(shop, req.query("shopId"), req.query("groupName"), req.query("key")));

        // The welcome load's REST calls: the shop's language and currency, its newest app version
        // (and when its data last changed), the shop in short, the install's registration (its
        // GUID with the build's censor level, kept per GUID) and its app-open report (kept per GUID).
        server.get("/webapi/Localize/GetShopLocalize", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", object(null, "Language", shop.seed("shop.language"), "Currency", shop.seed("shop.currency")))
                        : error("no shop " + req.query("shopId")));
        server.get("/webapi/AppVersion/GetAppVersion", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", shop.seed("appVersion"))
                        : error("no shop " + req.query("shopId")));
        server.get("/webapi/ShopSummary/GetShopSummary", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", object(null, "ShopName", shop.seed("shop.name"), "SalePageCount", shop.seed("shop.salePageCount")))
                        : error("no shop " + req.query("shopId")));
        // The member's invite promo code and the invite promotion running now (InviteCodeFragment).
        server.get("/webapi/InviteCode/GetInvitePromoCode", (req, shop) -> reply("API0001", shop.seed("invitePromoCode")));
        server.post("/webapi/AppState/RegisterCustomer", (req, shop) ->
                deviceState(shop, req.query("shopId"), req.query("guid"), "censorLevel", req.query("censorLevel")));
        server.post("/webapi/AppState/UploadOnState", (req, shop) ->
                deviceState(shop, req.query("shopId"), req.query("guid"), "isForeground", req.query("isForeground")));
        // The shop's retail-store (PX) channel pages.
        server.get("/webapi/RetailStore/GetRetailStoreChannelList", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", shop.seed("retailStoreChannels"))
                        : error("no shop " + req.query("shopId")));
        // The install's push token (kept per GUID), from the welcome load's register task.
        server.post("/webapi/Notify/RegisterPushToken", (req, shop) ->
                deviceState(shop, req.query("shopId"), req.query("guid"), "pushToken", req.query("token")));

        // The member zone (BrivaNorV2ViewModel): the member's data, the present statuses (Message
        // "Success" with their data), custom links, shipping status, spend-to-get gift (none),
        // point balance (the bare data), the zone's settings, and the CRM tier and card.
        server.get("/webapi/VIPMember/GetVipInfo", (req, shop) -> memberZone(shop, req.query("shopId"), "vipInfo"));
        server.get("/webapi/VIPMember/GetOpenCardPresentStatus", (req, shop) -> present(shop, req.query("shopId"), "openCardPresent"));
        server.get("/webapi/VIPMember/GetNonVIPOpenCardPresentStatus", (req, shop) -> present(shop, req.query("languageId"), "nonVipOpenCardPresent"));
        server.get("/webapi/VIPMember/GetBirthdayPresentStatus", (req, shop) -> present(shop, req.query("shopId"), "birthdayPresent"));
        server.get("/webapi/VIPMember/GetVIPMemberDisplayLink", (req, shop) -> memberZone(shop, req.query("shopId"), "displayLinks"));
        server.get("/webapi/VIPMember/GetShippingStatus", (req, shop) -> memberZone(shop, req.query("shopId"), "shippingStatus"));
        server.get("/webapi/VIPMember/GetFullCostGift", (req, shop) -> memberZone(shop, req.query("shopId"), "fullCostGift"));
        server.get("/webapi/LoyaltyPoint/GetTotalBalancePoint", (req, shop) ->
                isThisShop(shop, req.query("shopId")) ? shop.seed("memberZone.totalBalancePoint") : error("no shop " + req.query("shopId")));
        server.get("/webapi/VIPMember/GetMemberZoneSettings", (req, shop) -> memberZone(shop, req.query("shopId"), "settings"));
        server.get("/webapi/VIPMember/GetCrmMemberTier", (req, shop) -> memberZone(shop, req.query("shopId"), "crmMemberTier"));
        server.get("/webapi/VIPMember/GetCrmShopMemberCard", (req, shop) -> memberZone(shop, req.query("shopId"), "crmShopMemberCard"));

        // The member's favourites (the trace tabs): the seed's list less the ones removed since
        // the server started; DeleteTraceItem removes one (traceId is its sale page id).
        server.graphql("FavoriteList", (vars, shop) -> forShop(shop, vars, () -> favoriteList(shop)));
        server.post("/webapi/Trace/DeleteTraceItem", (req, shop) -> deleteTraceItem(shop, req.query("shopId"), req.query("traceId")));

        // The main screen's pending-order reminder: the member's active delivery orders (the seed
        // has none, so the reminder stays dismissed).
        server.get("/webapi/TradesOrder/GetActiveTradesOrderStatus", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", shop.seed("activeTradesOrderStatus"))
                        : error("no shop " + req.query("shopId")));

        // The member's back-in-stock alerts (the third trace tab): the seed's list less the ones
        // cancelled since the server started, kept per member code.
        server.graphql("Android_getBackInStockList", (vars, shop) -> backInStockList(shop, string(vars, "memberCode")));
        server.graphql("Android_backInStockListCancel", (vars, shop) -> backInStockCancel(shop, string(vars, "memberCode"),
                string(vars, "salePageId"), string(vars, "skuId")));

        // The cart (kept in memory, the seed's until changed): GetShoppingCart answers it;
        // CalculateShoppingCart takes the posted cart's items (sale page, SKU, title, qty, price)
        // as the new cart and answers it with the totals and shipping fee worked out again.
        server.get("/webapi/ShoppingCart/GetShoppingCart", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? shoppingCart(shop)
                        : cartError("no shop " + req.query("shopId")));
        server.post("/webapi/ShoppingCart/CalculateShoppingCart", (req, shop) -> calculateShoppingCart(shop, postedCart(req.body)));
    }

    /** The cart's items: the ones last calculated, else the seed's. */
    private static JsonArray cartItems(Shop shop) {
        JsonObject cart = shop.member("shoppingCart");
        if (!cart.has("items")) {
            cart.add("items", shop.seed("shoppingCart.items").deepCopy());
        }
        return cart.getAsJsonArray("items");
    }

    /** The cart as the cart API sends it: one sale page group, the totals and the shipping fee. */
    private static JsonObject shoppingCart(Shop shop) {
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        int totalQty = 0;
        JsonArray lines = new JsonArray();
        for (JsonElement element : cartItems(shop)) {
            JsonObject item = element.getAsJsonObject();
            int qty = item.get("qty").getAsInt();
            java.math.BigDecimal price = item.get("price").getAsBigDecimal();
            java.math.BigDecimal lineTotal = price.multiply(java.math.BigDecimal.valueOf(qty));
            JsonObject line = new JsonObject();
            line.addProperty("SalePageId", item.get("salePageId").getAsInt());
            line.addProperty("SaleProductSKUId", item.get("saleProductSkuId").getAsInt());
            line.addProperty("SalePageGroupSeq", 1);
            line.add("Title", item.get("title"));
            line.add("SKUPropertyDisplay", item.has("skuPropertyDisplay") ? item.get("skuPropertyDisplay") : JsonNull.INSTANCE);
            line.addProperty("Qty", qty);
            line.addProperty("Price", price);
            line.addProperty("TotalPrice", lineTotal);
            line.addProperty("TotalPayment", lineTotal);
            line.addProperty("AveragePayment", price);
            lines.add(line);
            total = total.add(lineTotal);
            totalQty += qty;
        }
        java.math.BigDecimal threshold = shop.seed("shoppingCart.freeShippingThreshold").getAsBigDecimal();
        java.math.BigDecimal fee = totalQty == 0 || total.compareTo(threshold) >= 0
                ? java.math.BigDecimal.ZERO
                : shop.seed("shoppingCart.shippingFee").getAsBigDecimal();
        JsonObject group = new JsonObject();
        group.add("TelreMex", lines);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject data = new JsonObject();
        data.addProperty("TotalPrice", total);
        data.addProperty("SubTotalPayment", total);
        data.addProperty("TotalPayment", total.add(fee));
        data.addProperty("TotalQty", totalQty);
        data.addProperty("ShippingFee", fee);
        data.addProperty("NormalPromotionDiscount", 0);
        data.addProperty("ECouponDiscount", 0);
        data.add("SalePageGroupList", groups);
        JsonObject reply = new JsonObject();
        reply.addProperty("ReturnCode", "API0001");
        reply.add("Message", JsonNull.INSTANCE);
        reply.add("ShoppingCartData", data);
        return reply;
    }

    /**
     * The posted cart: the JSON object the app saved from the last answer (a body holding that
     * JSON as a string is read once more); null for an empty body.
     */
    private static JsonObject postedCart(String body) {
        if (body == null || body.isBlank()) {
            return null;
        }
        JsonElement posted = com.google.gson.JsonParser.parseString(body);
        if (posted.isJsonPrimitive()) {
            String inner = posted.getAsString();
            posted = inner.isBlank() ? null : com.google.gson.JsonParser.parseString(inner);
        }
        return posted != null && posted.isJsonObject() ? posted.getAsJsonObject() : null;
    }

    /** Keeps the posted cart's items as the cart and answers it recalculated. */
    private static JsonObject calculateShoppingCart(Shop shop, JsonObject posted) {
        if (posted == null || !posted.has("ShoppingCartData") || posted.get("ShoppingCartData").isJsonNull()) {
            return shoppingCart(shop);
        }
        JsonObject data = posted.getAsJsonObject("ShoppingCartData");
        JsonArray items = new JsonArray();
        if (data.has("SalePageGroupList") && data.get("SalePageGroupList").isJsonArray()) {
            for (JsonElement group : data.getAsJsonArray("SalePageGroupList")) {
                for (JsonElement element : group.getAsJsonObject().getAsJsonArray("TelreMex")) {
                    JsonObject line = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("salePageId", line.get("SalePageId"));
                    item.add("saleProductSkuId", line.get("SaleProductSKUId"));
                    item.add("title", line.get("Title"));
                    item.add("skuPropertyDisplay", line.has("SKUPropertyDisplay") ? line.get("SKUPropertyDisplay") : JsonNull.INSTANCE);
                    item.add("qty", line.get("Qty"));
                    item.add("price", line.get("Price"));
                    if (item.get("qty").getAsInt() > 0) {
                        items.add(item);
                    }
                }
            }
        }
        shop.member("shoppingCart").add("items", items);
        return shoppingCart(shop);
    }

    /** A cart API error: ReturnCode API0002, the message and no cart. */
    private static JsonObject cartError(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ReturnCode", "API0002");
        reply.addProperty("Message", message);
        reply.add("ShoppingCartData", JsonNull.INSTANCE);
        return reply;
    }

    /** Keeps one value of an install's state under its GUID; an error for another shop or no GUID. */
    private static JsonObject deviceState(Shop shop, String shopId, String guid, String key, String value) {
        if (!isThisShop(shop, shopId)) {
            return error("no shop " + shopId);
        }
        if (guid == null || guid.isBlank()) {
            return error("no guid");
        }
        shop.member("guid:" + guid).addProperty(key, value);
        return reply("API0001", null);
    }

    /** A member zone part from the seed (memberZone.<part>), API0001; JSON null when it has none. */
    private static JsonObject memberZone(Shop shop, String shopId, String part) {
        if (!isThisShop(shop, shopId)) {
            return error("no shop " + shopId);
        }
        JsonElement data = shop.seed("memberZone." + part);
        return reply("API0001", data == null ? JsonNull.INSTANCE : data);
    }

    /** A member present status: Message "Success" and the seed's data. */
    private static JsonObject present(Shop shop, String shopId, String part) {
        if (!isThisShop(shop, shopId)) {
            return error("no shop " + shopId);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("Message", "Success");
        reply.add("Data", shop.seed("memberZone." + part));
        return reply;
    }

    /** The favourites still kept: the seed's, less the sale page ids in the "trace" state's "removed". */
    private static JsonObject favoriteList(Shop shop) {
        JsonObject trace = shop.member("trace");
        JsonArray removed = trace.has("removed") ? trace.getAsJsonArray("removed") : new JsonArray();
        JsonArray favorites = new JsonArray();
        for (JsonElement favorite : shop.seed("favorites").getAsJsonArray()) {
            if (!removed.contains(favorite.getAsJsonObject().get("salePageId"))) {
                favorites.add(typed(favorite, "Favorite"));
            }
        }
        return object(null, "favoriteList", object("FavoriteList", "favorites", favorites));
    }

    private static JsonObject deleteTraceItem(Shop shop, String shopId, String traceId) {
        if (!isThisShop(shop, shopId) || traceId == null) {
            return error("no shop " + shopId + " or no traceId");
        }
        JsonObject trace = shop.member("trace");
        if (!trace.has("removed")) {
            trace.add("removed", new JsonArray());
        }
        trace.getAsJsonArray("removed").add(Integer.parseInt(traceId));
        return reply("API0001", null);
    }

    /** The alerts still kept for [memberCode]: the seed's, less the "salePageId:skuId" keys cancelled. */
    private static JsonObject backInStockList(Shop shop, String memberCode) {
        JsonObject state = shop.member("backInStock:" + memberCode);
        JsonArray cancelled = state.has("cancelled") ? state.getAsJsonArray("cancelled") : new JsonArray();
        JsonArray products = new JsonArray();
        for (JsonElement product : shop.seed("backInStock").getAsJsonArray()) {
            JsonObject item = product.getAsJsonObject();
            String key = item.get("salePageId").getAsString() + ":" + item.get("skuId").getAsString();
            if (!cancelled.contains(new JsonPrimitive(key))) {
                products.add(typed(item, "SubscribedProduct"));
            }
        }
        return object(null, "backInStock", object("BackInStock", "subscribedProducts", products));
    }

    private static JsonObject backInStockCancel(Shop shop, String memberCode, String salePageId, String skuId) {
        JsonObject state = shop.member("backInStock:" + memberCode);
        if (!state.has("cancelled")) {
            state.add("cancelled", new JsonArray());
        }
        state.getAsJsonArray("cancelled").add(salePageId + ":" + skuId);
        return object(null, "deleteBackInStock", object("DeleteBackInStock", "message", "Success"));
    }

    /** A string variable of a GraphQL request; null when it is missing. */
    private static String string(JsonObject vars, String name) {
        return vars != null && vars.has(name) && !vars.get(name).isJsonNull() ? vars.get(name).getAsString() : null;
    }

    private static boolean isThisShop(Shop shop, String shopId) {
        return shop.seed("shop.id").getAsString().equals(shopId);
    }

    private static boolean isThisShop(Shop shop, JsonObject vars) {
        return vars != null && vars.has("shopId") && !vars.get("shopId").isJsonNull()
                && isThisShop(shop, vars.get("shopId").getAsString());
    }

    /** A GraphQL answer for the seed's shop; data null for any other shop id. */
    private static Object forShop(Shop shop, JsonObject vars, Supplier<Object> answer) {
        return isThisShop(shop, vars) ? answer.get() : null;
    }

    /** A web API reply: its return code and data. */
    private static JsonObject reply(String returnCode, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ReturnCode", returnCode);
        reply.add("Data", data);
        return reply;
    }

    /** A web API error reply: ReturnCode API0002, the message and no data. */
    private static JsonObject error(String message) {
        JsonObject reply = reply("API0002", null);
        reply.addProperty("Message", message);
        return reply;
    }

    /** A GraphQL object: its __typename (none when null) and the given key, value pairs. */
    private static JsonObject object(String typename, Object... keysAndValues) {
        JsonObject object = new JsonObject();
        if (typename != null) {
            object.addProperty("__typename", typename);
        }
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], StandInServer.GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return object;
    }

    /** A copy of a seed object, or of each object of a seed list, with its __typename. */
    private static JsonElement typed(JsonElement seed, String typename) {
        if (seed == null || seed.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        if (seed.isJsonArray()) {
            JsonArray list = new JsonArray();
            seed.getAsJsonArray().forEach(item -> list.add(typed(item, typename)));
            return list;
        }
        JsonObject object = seed.getAsJsonObject().deepCopy();
        object.addProperty("__typename", typename);
        return object;
    }

    private static JsonObject sidebar(Shop shop, JsonObject vars) {
        boolean menu = flag(vars, "needMenu") || flag(vars, "isCmsUpdated");
        return object("Query",
                "cmsSidebar", menu ? shop.seed("sidebar.cmsSidebar") : JsonNull.INSTANCE,
                "shopCategoryList", flag(vars, "needCategory") ? shop.seed("sidebar.shopCategoryList") : JsonNull.INSTANCE,
                "activityList", menu ? shop.seed("sidebar.activityList") : JsonNull.INSTANCE,
                "promotionList", flag(vars, "needPromotion") ? shop.seed("sidebar.promotionList") : JsonNull.INSTANCE,
                "couponList", shop.seed("sidebar.couponList"),
                "ecouponList", shop.seed("sidebar.ecouponList"));
    }

    private static boolean flag(JsonObject vars, String name) {
        return vars.has(name) && !vars.get(name).isJsonNull() && vars.get(name).getAsBoolean();
    }

    private static JsonObject welcomePage(String field, JsonObject value) {
        return object(null, "welcomePage", object("WelcomePage", field, value));
    }

    /**
     * The custom UI of the screen the request names: the seed's screen ("customUI.Home"), with
     * only the page of the requested pageType when one is given; customUI null for an unknown
     * screen. The query reads screenType, apiVersion and each page as the seed has it (pageType,
     * pageAttribute, layoutType and its sections).
     */
    private static JsonObject customUI(Shop shop, JsonObject vars) {
        String screenType = vars.has("screenType") ? vars.get("screenType").getAsString() : null;
        String pageType = vars.has("pageType") && !vars.get("pageType").isJsonNull() ? vars.get("pageType").getAsString() : null;
        JsonElement screen = screenType == null ? null : shop.seed("customUI." + screenType);
        if (screen == null) {
            return object(null, "customUI", null);
        }
        JsonArray pages = new JsonArray();
        for (JsonElement page : screen.getAsJsonObject().getAsJsonArray("pages")) {
            String type = page.getAsJsonObject().get("pageType").getAsString();
            if (pageType == null || pageType.equals(type)) {
                pages.add(typed(page, "CustomUIPage"));
            }
        }
        return object(null, "customUI", object("CustomUI", "screenType", screenType,
                "apiVersion", screen.getAsJsonObject().get("apiVersion"), "pages", pages));
    }

    /** The CMS theme header: one data entry per seed header item (its attributes); none, no popup ad. */
    private static JsonObject cmsHeader(Shop shop) {
        JsonArray data = new JsonArray();
        shop.seed("cmsTheme.headerItems").getAsJsonArray().forEach(item -> data.add(object("CmsHeaderData", "attributes", item)));
        return object(null, "cmsTheme", object("CmsTheme", "imageRoutePath", shop.seed("cmsTheme.imageRoutePath"),
                "header", object("CmsHeader", "data", data)));
    }

    private static JsonObject appEnableStatus(Shop shop, JsonObject vars) {
        JsonObject status = new JsonObject();
        status.addProperty("__typename", "AppEnableStatus");
        status.addProperty("isEnable", isThisShop(shop, vars) && shop.seed("shop.isEnable").getAsBoolean());
        JsonObject appState = new JsonObject();
        appState.addProperty("__typename", "AppState");
        appState.add("appEnableStatus", status);
        JsonObject data = new JsonObject();
        data.add("appState", appState);
        return data;
    }

    /** The device's push switches: those kept for its GUID, else the seed's defaults. */
    private static JsonObject pushProfile(Shop shop, String guid) {
        if (guid == null || guid.isBlank()) {
            return error("no guid");
        }
        JsonObject device = shop.member("guid:" + guid);
        JsonElement list = device.has("APPPushProfileList") ? device.get("APPPushProfileList") : shop.seed("pushProfileDefaults");
        return reply("API0001", object(null, "APPPushProfileList", list));
    }

    /** One shop static setting ({"data": {"value": ...}}, Gson's field names); data null when the seed has none. */
    private static JsonObject staticSetting(Shop shop, String shopId, String groupName, String key) {
        if (!isThisShop(shop, shopId)) {
            return object(null, "ReturnCode", "API0002", "Message", "no shop " + shopId, "data", null);
        }
        JsonElement value = groupName == null || key == null ? null : shop.seed("shopStaticSettings." + groupName + "." + key);
        return object(null, "ReturnCode", "API0001", "data", value == null ? null : object(null, "value", value));
    }
}
