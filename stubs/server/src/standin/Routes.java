/*
 * Stands in for the answers of the shop's back-end hosts: one line per REST route or GraphQL
 * operation, each computed from the request, the seed catalogue and the in-memory state.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.function.Supplier;

/** Every answer the stand-in gives; add a route or an operation here. */
final class Routes {

    private Routes() {}

    static void register(StandInServer server) {
        // The welcome flow's app notification: it goes on only when Status is "online".
        // The shop information tabs: the seed's introduction, shopping notice, customer service
        // contacts and shop functions.
        server.get("/webapi/ShopInfo/GetShopInformation", (req, shop) -> modelReply(shop.seed("shopInformation")));

        // Info module post details (article, album, video): the seed's post of that kind with the
        // asked id (a success needs a non-null message), else a failure naming the id.
        server.get("/webapi/InfoModule/GetArticleDetail", (req, shop) -> infoModuleDetail(shop, "article", req.query("id")));
        server.get("/webapi/InfoModule/GetAlbumDetail", (req, shop) -> infoModuleDetail(shop, "album", req.query("id")));
        server.get("/webapi/InfoModule/GetVideoDetail", (req, shop) -> infoModuleDetail(shop, "video", req.query("id")));
        // Info module lists: a page (offset, limit) of the seed's posts of that kind, as data.list.
        server.get("/webapi/InfoModule/GetArticleList", (req, shop) -> infoModuleList(shop, "article", req));
        server.get("/webapi/InfoModule/GetAlbumList", (req, shop) -> infoModuleList(shop, "album", req));
        server.get("/webapi/InfoModule/GetVideoList", (req, shop) -> infoModuleList(shop, "video", req));

        server.get("/webapi/AppNotification/GetAppNotification", (req, shop) -> shop.seed("appNotification"));

        // The invite-code page: the running invite promotion (the seed's, whatever period is asked
        // for) with the logged-in member's own invite code (their seed entry's inviteCode) and its
        // share link (the seed's InviteUrl and the code); Data null for no login.
        server.get("/webapi/InviteCode/GetInvitePromoCode", (req, shop) -> invitePromoCode(shop, login(shop, req.header("X-Customer-Id"))));
        server.get("/webapi/InviteCode/GetInvitePromoCodeDetail", (req, shop) -> reply("API0001", shop.seed("invitePromoCodeDetail")));
        // The invite-code record page: one page (startIndex, maxRow) of the logged-in member's
        // invitees in progress and completed (their seed entry's inviteHistory), with both totals.
        server.get("/webapi/InviteCode/GetInviteHistory", (req, shop) -> inviteHistory(shop, req));

        // The activity (campaign) page: the seed activity with the asked id (its name and page
        // URL), API0003 when the shop has no such activity or it is closed; an error for another shop.
        server.get("/webapi/Activity/GetActivityDetail", (req, shop) -> activityDetail(shop, req.query("shopId"), req.query("activityId")));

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
        // The coupons the main screen's first-download popup announces: the seed's "firstDownloadCoupons" ids.
        server.graphql("CouponList", (vars, shop) -> forShop(shop, vars, () ->
                object("Query", "couponList", typed(shop.seed("firstDownloadCoupons"), "Coupon"))));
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
        server.get("/webapi/Notify/GetAllAPPPushProfileDataV2", (req, shop) -> pushProfile(shop, req.query("guid")));
        // The push switches saved back (the main screen's upgrade, the settings page): the body names
        // no device, so they are kept for the install that sent them (its X-Customer-Id, the GUID).
        server.post("/webapi/Notify/SetAPPPushProfileDataV2", (req, shop) -> {
            JsonElement list = req.json().get("appPushProfileDataEntites");
            if (list == null || !list.isJsonArray()) return error("no profiles");
            shop.member("guid:" + req.header("X-Customer-Id")).add("APPPushProfileList", list);
            return reply("API0001", JsonNull.INSTANCE);
        });
        // The settings page's e-mail and SMS switches, kept per member (the seed's until saved).
        server.get("/webapi/Notify/GetEmailNotificationSetting", (req, shop) -> emailNotify(shop, req, null));
        server.post("/webapi/Notify/UpdateEmailNotificationSetting", (req, shop) -> emailNotify(shop, req, req.json()));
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
        server.post("/webapi/AppState/RegisterCustomer", (req, shop) ->
                deviceState(shop, req.query("shopId"), req.query("guid"), "censorLevel", req.query("censorLevel")));
        server.post("/webapi/AppState/UploadOnState", (req, shop) ->
                deviceState(shop, req.query("shopId"), req.query("guid"), "isForeground", req.query("isForeground")));
        // The welcome load's shop data (contract, CRM contract, static settings, CMS state with the
        // CMS home on, invite code), languages and currencies, S3 task list, currency rates,
        // non-Google-Play build, censor info and remote settings: the asked shop's "welcome" seed parts.
        server.get("/webapi/AppState/GetWelcomeData", (req, shop) -> welcomeLoad(shop, req.query("shopId"), "data"));
        server.get("/webapi/AppState/GetAvailableLanguage", (req, shop) -> welcomeLoad(shop, req.query("shopId"), "availableLanguage"));
        server.get("/webapi/AppState/GetS3Tasks", (req, shop) -> welcomeLoad(shop, req.query("shopId"), "s3Tasks"));
        server.get("/webapi/Currency/GetCurrencyRates", (req, shop) -> welcomeLoad(shop, req.query("shopId"), "currencyRates"));
        server.get("/webapi/AppState/GetNonGooglePlayInfo", (req, shop) -> welcomeLoad(shop, req.query("shopId"), "nonGooglePlayInfo"));
        server.get("/webapi/AppState/GetCensorInfo", (req, shop) -> welcomeLoad(shop, req.query("shopId"), "censorInfo"));
        server.get("/webapi/AppState/GetRemoteConfig", (req, shop) -> welcomeLoad(shop, req.query("shopId"), "remoteConfig"));
        // The login status of the member the app holds (memberId, -1 for none): "Logout" when the
        // asking install has no login of that member here, else "Login".
        server.get("/webapi/Login/GetLoginStatus", (req, shop) -> loginStatus(shop, req));
        // The shop's retail-store (PX) channel pages.
        server.get("/webapi/RetailStore/GetRetailStoreChannelList", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", shop.seed("retailStoreChannels"))
                        : error("no shop " + req.query("shopId")));
        // The shop's stores (the pickup store list and map), nearest first when the request
        // sends a latitude and longitude.
        server.get("/webapi/LocationV2/GetLocationList", (req, shop) ->
                isThisShop(shop, req.query("clientSNo"))
                        ? reply("API0001", locations(shop, req.query("latitude"), req.query("longitude")))
                        : error("no shop " + req.query("clientSNo")));
        // The store locator's city-area tree (the seed's cityAreas), and the stores of one city
        // (areaId 0) or one area of it, by the stores' seed cityId and areaId.
        server.get("/webapi/LocationV2/GetCityAreaList", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", object(null, "lists", shop.seed("cityAreas")))
                        : error("no shop " + req.query("shopId")));
        server.get("/webapi/LocationV2/GetLocationListByArea", (req, shop) -> {
            if (!isThisShop(shop, req.query("clientSNo"))) return error("no shop " + req.query("clientSNo"));
            JsonArray stores = new JsonArray();
            for (JsonElement store : shop.seed("locations").getAsJsonArray()) {
                JsonObject o = store.getAsJsonObject();
                if (o.get("cityId").getAsString().equals(req.query("cityId"))
                        && ("0".equals(req.query("areaId")) || o.get("areaId").getAsString().equals(req.query("areaId")))) {
                    stores.add(store);
                }
            }
            return reply("API0001", stores);
        });
        // Retail-store delivery: the stores that deliver to an address (all the shop's stores),
        // and removing an address book entry (nothing is kept, so it always succeeds).
        server.get("/webapi/RetailStoreDelivery/GetDeliveryStoreList", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", locations(shop, null, null))
                        : error("no shop " + req.query("shopId")));
        server.post("/webapi/RetailStoreDelivery/RemoveAddressBook", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", JsonNull.INSTANCE)
                        : error("no shop " + req.query("shopId")));
        // The member's delivery address book: entries are added in the shop's web page, which the
        // stand-in doesn't serve, so the book is empty.
        server.get("/webapi/RetailStoreDelivery/GetAddressBookList", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", new JsonArray())
                        : error("no shop " + req.query("shopId")));
        // Confirming a delivery address: the store asked for when the shop has it, else the
        // shop's first store delivers there.
        server.post("/webapi/RetailStoreDelivery/ConfirmDeliveryAddress", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", deliveryStore(shop, req.query("storeId"), req.query("regionId")))
                        : error("no shop " + req.query("shopId")));
        // A sale page's stock at each store (the nearby-stocks popup): stores in seed order, about
        // a kilometre apart, with the count the page's seed storeStock gives the store (0 if none).
        server.get("/webapi/RetailStore/GetRetailStoreStocks", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", retailStoreStocks(shop, Integer.parseInt(req.query("salePageId"))))
                        : error("no shop " + req.query("shopId")));
        // One store's detail (the store detail page), by its id among the seed's stores.
        server.get("/webapi/LocationV2/GetLocationDetail", (req, shop) -> {
            for (JsonElement store : shop.seed("locations").getAsJsonArray()) {
                if (store.getAsJsonObject().get("id").getAsString().equals(req.query("locationId"))) {
                    return reply("API0001", store);
                }
            }
            return error("no store " + req.query("locationId"));
        });
        // Several stores' details at once (the store a coupon was used at), by their ids among the
        // seed's stores.
        server.post("/webapi/LocationV2/GetLocationDetailList", (req, shop) -> {
            JsonArray stores = new JsonArray();
            JsonArray ids = req.json().has("StoreIds") ? req.json().getAsJsonArray("StoreIds") : new JsonArray();
            for (JsonElement store : shop.seed("locations").getAsJsonArray()) {
                if (ids.contains(store.getAsJsonObject().get("id"))) {
                    stores.add(store);
                }
            }
            return object(null, "returnCode", "API0001", "data", stores);
        });
        // A coupon's in-store use (e-coupon service). Verifying needs the member's token, answers
        // the coupon's code and counts as the counter's scan: the coupon is marked used now at the
        // seed's first store, which the barcode call (the use history) answers with the code again.
        // The code is worked out from the coupon and slave ids (CODE_128).
        server.get("/webapi/ECoupon/VerifyECoupon", (req, shop) -> {
            if (req.query("token") == null || req.query("token").isEmpty()) {
                return error("no member");
            }
            couponUse(shop, memberOf(shop, req.header("X-Customer-Id")), req.query("eCouponId"), req.query("eCouponSlaveId"));
            return object(null, "ReturnCode", "API0001", "Data", object(null,
                    "ECouponId", Long.parseLong(req.query("eCouponId")),
                    "ECouponSlaveId", Long.parseLong(req.query("eCouponSlaveId")),
                    "ECouponCode", couponCode(req.query("eCouponId"), req.query("eCouponSlaveId")),
                    "BarCodeTypeDef", "CODE_128",
                    "IsUsingCustomVerificationCode", false));
        });
        server.get("/webapi/ECoupon/GetECouponBarcode", (req, shop) -> {
            String key = req.query("eCouponId") + "/" + req.query("eCouponSlaveId");
            JsonObject uses = shop.member("couponUses:" + memberOf(shop, req.header("X-Customer-Id")));
            JsonObject use = uses.has(key) ? uses.getAsJsonObject(key) : new JsonObject();
            return object(null, "returnCode", "API0001", "barcodeData", object(null,
                    "campaignId", Long.parseLong(req.query("eCouponId")),
                    "campaignSlaveId", Long.parseLong(req.query("eCouponSlaveId")),
                    "campaignCode", couponCode(req.query("eCouponId"), req.query("eCouponSlaveId")),
                    "barcodeType", "CODE_128",
                    "isUsingCustomVerificationCode", false,
                    "usingDateTime", use.get("date"),
                    "usingStore", use.get("storeName"),
                    "exchangeLocationId", use.get("locationId")));
        });
        // The coupon centre: the shop's e-coupons (the seed's "eCoupons", each with what is left
        // to take), the install's member's own (the seed's "memberECoupons", then those taken, kept
        // as "ecoupons:<member id>"; used once in-store use marks them), taking one (the member's
        // copy gets the next slave id) and the sale pages a coupon applies to.
        server.get("/webapi/ECoupon/GetShopECouponList", (req, shop) -> {
            JsonArray list = new JsonArray();
            shop.seed("eCoupons").getAsJsonArray().forEach(c -> list.add(eCoupon(shop, c.getAsJsonObject(), null)));
            return object(null, "ShopECouponList", java.util.List.of(object(null, "ECouponList", list)));
        });
        server.get("/webapi/ECoupon/GetMemberECouponList", (req, shop) -> {
            String member = memberOf(shop, req.header("X-Customer-Id"));
            JsonArray list = new JsonArray();
            if (member != null) {
                memberECoupons(shop, member).forEach(c -> list.add(eCoupon(shop, seedECoupon(shop, c.getAsJsonObject().get("Id").getAsLong()), c.getAsJsonObject())));
            }
            return object(null, "ShopECouponList", java.util.List.of(object(null, "ECouponList", list)));
        });
        server.post("/webapi/ECoupon/CollectECoupon", (req, shop) -> {
            String member = memberOf(shop, req.header("X-Customer-Id"));
            JsonObject coupon = seedECoupon(shop, Long.parseLong(req.query("eCouponId")));
            JsonObject taken = member == null || coupon == null ? null : takenECoupon(shop, member, coupon.get("Id").getAsLong());
            String refused = member == null ? "Please log in first." : coupon == null ? "No such coupon."
                    : taken != null ? "You have taken this coupon already."
                    : coupon.get("EndDateTime").getAsLong() < System.currentTimeMillis() ? "This coupon has expired."
                    : left(shop, coupon) <= 0 ? "This coupon has run out." : null;
            if (refused != null) {
                return object(null, "ReturnCode", "API0002", "Message", refused);
            }
            JsonArray mine = memberECoupons(shop, member);
            taken = object(null, "Id", coupon.get("Id"), "SlaveId", 100 + mine.size(), "IsUsed", false);
            mine.add(taken);
            shop.member("ecouponsTaken").addProperty(coupon.get("Id").getAsString(), taken(shop, coupon) + 1);
            return object(null, "ReturnCode", "API0001", "ECouponDetail", eCoupon(shop, coupon, taken));
        });
        server.get("/webapi/ECoupon/GetECouponSalePageList", (req, shop) -> {
            JsonObject coupon = seedECoupon(shop, Long.parseLong(req.query("eCouponId")));
            return salePagesByIds(shop, coupon == null || !coupon.has("salePageIds") ? "" : coupon.get("salePageIds").getAsString());
        });
        // A member's e-coupon detail: a seed e-coupon as the coupon centre shows it, with the
        // install's member's copy (its slave id) once taken. Any other id: a price discount
        // worked out from the coupon id (10 per id step, minimum spend ten times that), valid to
        // the end of 2026, verified in the app.
        server.get("/webapi/ECoupon/GetMemberECouponDetail", (req, shop) -> {
            long id = Long.parseLong(req.query("eCouponId"));
            if (seedECoupon(shop, id) != null) {
                String member = memberOf(shop, req.header("X-Customer-Id"));
                return object(null, "ReturnCode", "API0001", "ECouponDetail",
                        eCoupon(shop, seedECoupon(shop, id), member == null ? null : takenECoupon(shop, member, id)));
            }
            return object(null, "ReturnCode", "API0001", "ECouponDetail", object(null,
                    "Id", id, "SlaveId", Long.parseLong(req.query("eCouponSlaveId")),
                    "TypeDef", "ECoupon", "DiscountTypeDef", "DiscountPrice",
                    "DiscountPrice", 10 * (id % 10 + 1), "DiscountPercent", 0,
                    "HasECouponUsingMinPrice", true, "ECouponUsingMinPrice", 100 * (id % 10 + 1),
                    "TicketDisplayText", "E-coupon " + id,
                    "UsingEndDateTime", endOf2026(),
                    "ECouponVerificationTypeDef", "AppAndWeb"));
        });
        // A member's status of one e-coupon: an absolute use period ending with 2026.
        server.post("/webapi/ECoupon/GetMemberECouponStatusList", (req, shop) ->
                object(null, "MemberECouponStatusList", java.util.List.of(
                        object(null, "UseDurationType", "Absolute", "UsingEndDateTime", endOf2026()))));
        // Store coupons: the seed's storeCoupons, each marked used for the install's member once
        // that member used it (shopCouponUses:<member id>, by coupon id); the member's own are
        // those used. Using one needs a logged-in member and answers its serial number (from the id).
        server.get("/webapi/ShopCoupon/GetShopCouponDetail", (req, shop) ->
                object(null, "feed", storeCoupons(shop, memberOf(shop, req.header("X-Customer-Id")), req.query("couponId"), false)));
        server.get("/webapi/ShopCoupon/GetShopCouponList", (req, shop) ->
                object(null, "page", object(null, "couponListPage", storeCoupons(shop, memberOf(shop, req.header("X-Customer-Id")), null, false))));
        server.get("/webapi/ShopCoupon/GetMyShopCouponList", (req, shop) ->
                object(null, "feed", storeCoupons(shop, memberOf(shop, req.header("X-Customer-Id")), null, true)));
        server.post("/webapi/ShopCoupon/UseShopCoupon", (req, shop) -> {
            String memberId = memberOf(shop, req.header("X-Customer-Id"));
            if (memberId == null) {
                return object(null, "status", "fail", "msg", "Please log in to use this coupon.");
            }
            JsonArray found = storeCoupons(shop, memberId, req.query("couponId"), false);
            if (found.isEmpty()) {
                return object(null, "status", "fail", "msg", "No such coupon.");
            }
            shop.member("shopCouponUses:" + memberId).addProperty(req.query("couponId"), true);
            JsonObject coupon = found.get(0).getAsJsonObject().getAsJsonObject("coupon").deepCopy();
            coupon.addProperty("serial_number1", "SC" + req.query("couponId"));
            return object(null, "status", "success", "msg", "", "coupon", coupon);
        });
        // The shop's popular search keywords (search page).
        server.get("/webapi/Search/GetHotKeywordList", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", shop.seed("hotKeywords"))
                        : error("no shop " + req.query("shopId")));
        // The notice a PX shop shows on its retail-store pages (CustomPageFragment's popup).
        server.get("/webapi/RetailStore/GetRetailStorePageInfo", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", shop.seed("retailStorePageInfo"))
                        : error("no shop " + req.query("shopId")));
        // The tracking collector (app.analytics.EventSender): each event's query parameters are
        // kept, in order, under the install's GUID.
        server.get("/webapi/Track/CollectV2", (req, shop) -> trackEvent(shop, req));
        // The install's push token (kept per GUID), from the welcome load's register task.
        server.post("/webapi/Notify/RegisterPushToken", (req, shop) ->
                deviceState(shop, req.query("shopId"), req.query("guid"), "pushToken", req.query("token")));
        // The install's notification inbox: the messages pushed to it (see push), newest first.
        server.get("/webapi/Notify/GetNotifyMessageList", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", shop.inbox(req.query("guid")))
                        : error("no shop " + req.query("shopId")));

        // The member zone (BrivaNorV2ViewModel): the member's data, the present statuses (Message
        // "Success" with their data), custom links, shipping status, spend-to-get gift (none),
        // point balance (the bare data), the zone's settings, and the CRM tier and the shop's cards;
        // the member data, tier and balance are the member's own (memberPart).
        server.get("/webapi/VIPMember/GetVipInfo", (req, shop) -> vipInfo(shop, req));

        // Member login (LoginApiService): the seed's members ("members") and those registered
        // since. A good login is kept for the install (its X-Customer-Id header, see vipInfo) and
        // answers the member's id, name, code and access token, with the token as the login
        // cookie; registering adds a member
        // (the phone is the login id); a reset request names a known account.
        server.post("/webapi/Login/TorlaNixMemberLogin", (req, shop) -> login(shop, req));
        server.post("/webapi/Login/CreateTorlaNixMemberRegisterRequest", (req, shop) -> register(shop, req));
        server.post("/webapi/Login/CreateTorlaNixMemberResetPasswordRequest", (req, shop) ->
                account(shop, req.query("loginId")) == null
                        ? error("No member has the account " + req.query("loginId") + ".")
                        : message("API0001", "A password reset message was sent to " + req.query("loginId") + "."));
        // The open-card gift is there for a member who opened the card here (see saveMemberForm).
        server.get("/webapi/VIPMember/GetOpenCardPresentStatus", (req, shop) -> openCardPresent(shop, req));
        server.get("/webapi/VIPMember/GetNonVIPOpenCardPresentStatus", (req, shop) -> present(shop,
                req.query("shopId") == null ? req.query("languageId") : req.query("shopId"), "nonVipOpenCardPresent"));
        server.get("/webapi/VIPMember/GetBirthdayPresentStatus", (req, shop) -> present(shop, req.query("shopId"), "birthdayPresent"));
        server.get("/webapi/VIPMember/GetVIPMemberDisplayLink", (req, shop) -> memberZone(shop, req.query("shopId"), "displayLinks"));
        // The order counters: the logged-in member's orders waiting to ship, shipping and arrived.
        server.get("/webapi/VIPMember/GetShippingStatus", (req, shop) -> shippingStatus(shop, req.query("shopId"), memberOf(shop, req.header("X-Customer-Id"))));
        server.get("/webapi/VIPMember/GetFullCostGift", (req, shop) -> memberZone(shop, req.query("shopId"), "fullCostGift"));
        server.get("/webapi/LoyaltyPoint/GetTotalBalancePoint", (req, shop) ->
                isThisShop(shop, req.query("shopId")) ? balance(shop, req).get("Data") : error("no shop " + req.query("shopId")));
        // The loyalty point screen, for the install's member: the balance (memberPart), the
        // member's history a page at a time (startIndex, maxCount) with its total, and whether
        // order rows link to their orders; the rules page.
        server.get("/webapi/LoyaltyPoint/GetLoyaltyPoints", (req, shop) -> balance(shop, req));
        // The e-coupons the shop offers for points (memberZone.pointCoupons, each with its PointCost)
        // and exchanging one (eCouponId) for the install's member: see exchangeForPoints.
        server.get("/webapi/ECoupon/GetECouponPointList", (req, shop) -> memberZone(shop, req.query("shopId"), "pointCoupons"));
        server.post("/webapi/ECoupon/ExchangeECouponByPoint", (req, shop) -> exchangeForPoints(shop, req));
        server.get("/webapi/LoyaltyPoint/GetTransaction", (req, shop) ->
                pointTransactions(shop, req.query("shopId"), memberOf(shop, req.header("X-Customer-Id")), req.query("startIndex"), req.query("maxCount")));
        // The shop's own pages that custom links open (seed "webPages", by name).
        server.get("/V2/Page/{name}", (req, shop) -> webPage(shop, req.param("name")));
        server.get("/V2/LoyaltyPoint/Instruction", (req, shop) -> new StandInServer.Page("<html><body><h1>Loyalty points</h1><p>"
                + shop.seed("memberZone.pointRules").getAsString() + "</p></body></html>"));
        // The member's e-vouchers and NFTs (the virtual product pages, for the install whose login
        // set the SessionToken cookie): the seed's virtualProducts of the member and the page's type.
        server.get("/nft", (req, shop) -> virtualProductPage(shop, sessionInstall(shop, req), req.query("type")));
        server.get("/e-voucher/list", (req, shop) -> virtualProductPage(shop, sessionInstall(shop, req), req.query("type")));
        server.get("/webapi/VIPMember/GetIsTransactionLinkEnable", (req, shop) -> memberZone(shop, req.query("shopId"), "transactionLinkEnable"));
        server.get("/webapi/VIPMember/GetMemberZoneSettings", (req, shop) -> memberZone(shop, req.query("shopId"), "settings"));
        server.get("/webapi/VIPMember/GetCrmMemberTier", (req, shop) -> memberPart(shop, req, "crmMemberTier"));
        // The CRM code and cellphone (its login id) of the member logged in on the install, in the
        // reward point exchange page's shape.
        server.get("/webapi/VIPMember/GetCrmMemberInfo", (req, shop) -> {
            JsonObject member = shop.member("logins").getAsJsonObject(java.util.Objects.toString(req.header("X-Customer-Id"), ""));
            return !isThisShop(shop, req.query("shopId")) || member == null ? error("Please log in first.")
                    : object(null, "returnCode", "API0001", "crmMemberInfo", object(null,
                            "memberCellPhone", member.get("LoginId"), "memberCode", member.get("MemberCode")));
        });
        // The e-invoice carrier code (the carrier dialog) of the member logged in on the install:
        // kept ("carrier:<member id>", which the member data then carries) when it has the mobile
        // barcode form ("/" and seven of 0-9 A-Z . + -), refused otherwise.
        server.post("/webapi/VIPMember/InsertOrUpdateCarrierCode", (req, shop) -> updateCarrierCode(shop, req));
        server.get("/webapi/VIPMember/GetCrmShopMemberCard", (req, shop) -> memberZone(shop, req.query("shopId"), "crmShopMemberCard"));
        // The member data form (BrivanorSettingFragment): the seed's fields with the logged-in
        // member's name and phone and the values that member saved last ("memberForm:<member id>");
        // a save (any of the three posts) keeps the posted column values, and makes a Normal member
        // Vip; and the shop's store-binding button label.
        server.get("/webapi/VIPMember/GetVIPMemberItem", (req, shop) -> memberItems(shop, req));
        server.post("/webapi/VIPMember/InsertOrUpdateVIPMember", (req, shop) -> saveMemberForm(shop, req));
        server.post("/webapi/VIPMember/RegisterVIPMember", (req, shop) -> saveMemberForm(shop, req));
        server.post("/webapi/VIPMember/UpdateVIPMemberForRegistrationSetting", (req, shop) -> saveMemberForm(shop, req));
        server.get("/webapi/VIPMember/GetVipShopInfo", (req, shop) -> memberZone(shop, req.query("shopId"), "vipShopInfo"));
        // The member zone's password change: the old password must match the one set last (any
        // is taken before the first change); the new one is kept in memory.
        server.post("/webapi/Login/UpdateTorlaNixMemberPassword", (req, shop) ->
                changePassword(shop, req.query("shopId"), req.query("oldPassword"), req.query("newPassword")));
        // Member registration: the phone, its verification code and a password are needed; the
        // member (phone, e-mail, password) is kept in memory.
        server.post("/webapi/Login/CreateTorlaNixMemberRegisterRequest", (req, shop) -> registerMember(shop, req));
        // The reward point activities (the bare list), whatever the languageId.
        server.get("/webapi/RewardPoint/GetRewardPointList", (req, shop) -> shop.seed("memberZone.rewardPoints"));
        // One reward point activity (its seed by rewardPointId) and the install's member's points in
        // it (rewardPoints below).
        server.get("/webapi/RewardPoint/GetRewardPointDetail", (req, shop) ->
                rewardPoint(shop.seed("memberZone.rewardPointDetails." + req.query("rewardPointId")), req.query("rewardPointId")));
        server.get("/webapi/RewardPoint/GetMemberRewardPoint", (req, shop) -> {
            JsonObject member = shop.member("logins").getAsJsonObject(java.util.Objects.toString(req.header("X-Customer-Id"), ""));
            JsonElement points = member == null ? null : rewardPoints(shop, member).get(req.query("rewardPointId"));
            return rewardPoint(points == null ? null : object(null, "memberRewardPoint", points), req.query("rewardPointId"));
        });
        // A store's exchange of a gift: the store's device posts the member code and the gift's
        // barcode that the exchange page shows; the gift's points come off that member's points in
        // the activity (rewardPointId). A gift the activity lacks or too few points are refused.
        server.post("/webapi/RewardPoint/ExchangeGift", (req, shop) -> exchangeGift(shop, formValue(req.body, "rewardPointId"),
                formValue(req.body, "memberCode"), formValue(req.body, "barCode")));

        // The install's favourites (the trace tabs; the seed's until changed): the heart adds a
        // sale page (GetTraceSalePageInsertItem), DeleteTraceItem removes one (traceId is its sale page id).
        server.graphql("FavoriteList", (vars, shop) -> forShop(shop, vars, () -> object(null, "favoriteList",
                object("FavoriteList", "favorites", typed(favorites(shop, StandInServer.INSTALL.get()), "Favorite")))));
        server.get("/webapi/Trace/GetTraceSalePageInsertItem", (req, shop) -> insertTraceItem(shop, req.header("X-Customer-Id"),
                req.query("shopId"), req.query("salePageId")));
        server.post("/webapi/Trace/DeleteTraceItem", (req, shop) -> deleteTraceItem(shop, req.header("X-Customer-Id"),
                req.query("shopId"), req.query("traceId")));

        // The main screen's pending-order reminder: the logged-in member's orders still on their
        // way (waiting to ship or shipping, or a cancel asked for), summed up as the newest one's.
        server.get("/webapi/TradesOrder/GetActiveTradesOrderStatus", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? reply("API0001", activeOrderStatus(shop, memberOf(shop, req.header("X-Customer-Id"))))
                        : error("no shop " + req.query("shopId")));
        // The member's order pages on the shop domain (the SessionToken cookie's member): the order
        // list (its two paths), an order's detail with the cancel (waiting to ship) or return and
        // change (arrived) requests, each request list, and the loyalty point order link.
        server.get("/V2/TelriNex/TelriNexList", (req, shop) -> orderListPage(shop, req, null));
        server.get("/V2/TradesOrder/TradesOrderList", (req, shop) -> orderListPage(shop, req, null));
        server.get("/V2/TradesOrder/TradesOrderDetail/{code}", (req, shop) -> orderDetailPage(shop, req, req.param("code")));
        server.get("/V2/LoyaltyPoint/TelriNexDetailRedirect", (req, shop) -> orderDetailPage(shop, req, req.query("orderId")));
        for (String kind : new String[] {"Cancel", "Return", "Change"}) {
            server.post("/V2/" + kind + "GoodsRequest", (req, shop) -> goodsRequest(shop, req, kind, req.query("code")));
            server.get("/V2/" + kind + "GoodsRequest/list", (req, shop) -> orderListPage(shop, req, kind));
        }

        // A CMS page (CmsPresenterImpl, CMS host): the home page for pageType MainPage, a custom
        // or hidden page by its pageKey; its title, description, top message and modules.
        server.get("/webapi/Cms/GetPage", (req, shop) -> cmsPage(shop, req.query("shopId"), req.query("pageType"), req.query("pageKey")));

        // Sale pages (seed salePages): one page's info with its status, SKUs and their stock (the add-to-cart
        // buttons and the SKU picker), the history tab's pages in short by id, and the cart request
        // (into the asking install's cart; refused for an unknown SKU or more than it sells).
        server.get("/webapi/SalePage/GetSalePageV2Info", (req, shop) -> salePageInfo(shop, req.query("shopId"), req.query("key")));
        // A regular-order page's settings (the card's quick add): the seed page's regularSalePageSetting.
        server.get("/webapi/SalePage/GetRegularSalePageSetting", (req, shop) -> salePage(shop, req.query("key")) == null
                ? error("no sale page " + req.query("key"))
                : object(null, "returnCode", "API0001", "data", salePage(shop, req.query("key")).get("regularSalePageSetting")));
        server.get("/webapi/SalePage/GetSalePageDataByIds", (req, shop) -> salePagesByIds(shop, req.query("salePageIds")));
        server.post("/webapi/ShoppingCart/InsertItem", (req, shop) -> insertCartItem(shop, req.header("X-Customer-Id"), req.query("shopId"),
                req.query("salePageId"), req.query("saleProductSKUId"), req.query("qty")));

        // The member's back-in-stock alerts (the third trace tab), kept per member code, the
        // seed's until changed: the list, its count, a sold-out SKU's subscription and a cancel.
        server.graphql("Android_getBackInStockList", (vars, shop) -> object(null, "backInStock",
                object("BackInStock", "subscribedProducts", typed(backInStock(shop, string(vars, "memberCode")), "SubscribedProduct"))));
        server.graphql("Android_getBackInStockCount", (vars, shop) -> object(null, "backInStock",
                object("BackInStock", "totalSubscribedCount", backInStock(shop, string(vars, "memberCode")).size())));
        server.graphql("Android_subscribeBackInStock", (vars, shop) -> object(null, "subscribeBackInStock", object("SubscribeBackInStock",
                "message", subscribeBackInStock(shop, string(vars, "memberCode"), string(vars, "salePageId"), string(vars, "skuId")))));
        server.graphql("Android_backInStockListCancel", (vars, shop) -> {
            JsonArray alerts = backInStock(shop, string(vars, "memberCode"));
            alerts.remove(backInStockAlert(alerts, string(vars, "salePageId"), string(vars, "skuId")));
            return object(null, "deleteBackInStock", object("DeleteBackInStock", "message", "Success"));
        });
        // The notification settings the alerts go out by (the seed's until switched), kept per
        // member code (the app sends its install's id as it).
        server.graphql("Android_notifySettings", (vars, shop) -> object(null, "notifySettings", notifySettings(shop, string(vars, "memberCode"))));
        server.graphql("Android_switchNotifySettings", (vars, shop) -> {
            JsonObject settings = notifySettings(shop, string(vars, "guid"));
            settings.entrySet().clear();
            vars.getAsJsonObject("notificationInput").entrySet().forEach(e -> settings.add(e.getKey(), e.getValue()));
            return object(null, "switchNotifySettings", object("SwitchNotifySettings"));
        });

        // The shop's floating toolbox (the pinned item and the toolbox dialog's items) on the
        // list screens, whatever the app source.
        server.graphql("Android_floatingToolbox", (vars, shop) -> forShop(shop, vars,
                () -> object(null, "floatingToolbox", shop.seed("floatingToolbox"))));

        // The staff board (the board list screen): one board whose works are the seed's, narrowed
        // by each work filter (the work's field, or one of a list field's values, equal to one of
        // the filter's values: salePageId gives the works wearing a sale page) and paged by
        // workPaging (offset, then limit when given).
        server.graphql("Android_getIxroRixList", (vars, shop) -> forShop(shop, vars, () -> staffBoard(shop, vars)));

        // A staff board work's page: the seed work with the primary and work ids asked (null when
        // none), its items (the seed sale pages it names) and the board's other works as related.
        server.graphql("Android_getIxroRixDetail", (vars, shop) -> forShop(shop, vars,
                () -> object(null, "boardModule", object("BoardModule", "work",
                        staffBoardWork(shop, string(vars, "primaryId"), string(vars, "workId"))))));

        // The product page's sale page, in three queries (SalePageRepo): the seed page's main info
        // (its pay and shipping ways from the seed's salePageDelivery unless the page has its own; a
        // page whose selling start is still to come is NoStart), its extra info (the detail HTML,
        // the hot list of the shop's other pages, the seed promotions listing it, its seed reviews,
        // no coupons) and its real-time price with each SKU's stock. salePage is null for an unknown page.
        server.graphql("Android_salePage", (vars, shop) -> forShop(shop, vars,
                () -> object(null, "salePage", salePageMainInfo(shop, salePage(shop, string(vars, "salePageId"))))));
        server.graphql("Android_salePage_extra", (vars, shop) -> forShop(shop, vars,
                () -> object(null, "salePage", salePageExtra(shop, salePage(shop, string(vars, "salePageId"))))));
        server.graphql("Android_salePage_realtime_info", (vars, shop) -> forShop(shop, vars,
                () -> object(null, "salePage", salePageRealTime(salePage(shop, string(vars, "salePageId"))))));
        // The product page's tag block (nununi): one post tagged with the seed's tag keys that list
        // the asked sale page, and no product links.
        server.graphql("Android_nununiData", (vars, shop) -> forShop(shop, vars, () -> nununiInfo(shop, vars)));
        // The hot-sale ranking: the query names no shop, so the shop the request reaches answers.
        server.graphql("HotSaleRankingList", (vars, shop) -> hotSaleRanking(shop));

        // The referee screens: the stores a referee can be picked from (the seed's stores), one
        // store's employees, and binding a store (and an employee, 0 for none) as the member's
        // referee, kept per member ("referee:<member id>"; no login is refused).
        server.get("/webapi/Referee/GetAppRefereeLocationList", (req, shop) -> isThisShop(shop, req.query("shopId"))
                ? reply("API0001", object(null, "LocationList", refereeLocations(shop)))
                : error("no shop " + req.query("shopId")));
        server.get("/webapi/Referee/GetLocationEmployeeList", (req, shop) -> isThisShop(shop, req.query("shopId"))
                ? reply("API0001", object(null, "EmployeeList", refereeEmployees(shop, req.query("locationId"))))
                : error("no shop " + req.query("shopId")));
        server.post("/webapi/Referee/InsertReferee", (req, shop) ->
                insertReferee(shop, req.query("shopId"), req.query("locationId"), req.query("employeeId"), memberOf(shop, req.header("X-Customer-Id"))));
        // The sidebar's referee entry: the shop's referee settings (seed "sidebar.refereeProfile"),
        // then whether the member has bound a referee (the "referee" state InsertReferee keeps).
        server.get("/webapi/Referee/GetAppRefereeProfile", (req, shop) -> isThisShop(shop, req.query("shopId"))
                ? shop.seed("sidebar.refereeProfile").getAsJsonObject()
                : error("no shop " + req.query("shopId")));
        server.get("/webapi/Referee/GetIsHasReferee", (req, shop) -> isThisShop(shop, req.query("shopId"))
                ? reply("API0001", hasReferee(shop, memberOf(shop, req.header("X-Customer-Id"))))
                : error("no shop " + req.query("shopId")));
        // The sidebar's fan page on the Graph API host: the seed page's posts ("fanPages", by the
        // page id asked for), and a photo post's photos by its object id.
        server.get("/{pageId}/posts", (req, shop) -> fanPageFeed(shop, req.param("pageId")));
        server.get("/{objectId}/attachments", (req, shop) -> fanPagePhotos(shop, req.param("objectId")));
        // Short share links on the Dynamic Links REST host (ShortLinkService without Play services):
        // the posted long link gets a code on the posted link domain; the code's link is kept.
        server.post("/v1/shortLinks", (req, shop) -> shortLink(shop, req.body));

        // A category's sale-page list (the category list screen): the category as the sidebar's
        // category tree has it, its sale pages (a parent lists its children's too) narrowed by
        // price and sold-out state, sorted, and one page of them.
        server.get("/webapi/SalePage/GetSalePageListByCategoryId", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? categorySalePages(shop, req)
                        : error("no shop " + req.query("shopId")));
        // A tag category: the seed's sale pages listed under any of the comma-separated tag keys
        // (each once, in the seed's order or the asked one), one page of them.
        server.get("/webapi/SalePage/GetSalePageListByTagKeys", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? tagSalePages(shop, req)
                        : error("no shop " + req.query("shopId")));
        // The product search: the seed's sale pages (each once) whose title holds the keyword,
        // narrowed by price and category (0: all), sorted, and one page of them.
        server.get("/webapi/Search/GetSalePageListByKeyword", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? searchSalePages(shop, req)
                        : error("no shop " + req.query("shopId")));
        // The cart (kept in memory per install, X-Customer-Id; the seed's until changed): GetShoppingCart answers it;
        // CalculateShoppingCart takes the posted cart's items (sale page, SKU, title, qty, price), its
        // selected delivery type and its point use as the new cart and answers it with the totals,
        // delivery types' fees and points worked out again.
        server.get("/webapi/ShoppingCart/GetShoppingCart", (req, shop) ->
                isThisShop(shop, req.query("shopId"))
                        ? shoppingCart(shop, req.header("X-Customer-Id"))
                        : cartError("no shop " + req.query("shopId")));
        // A promotion's detail: a seed promotion's title and sale pages, else (the reach-quantity
        // screen's) a title and all the seed's sale pages; all on the first page (sessionId 0).
        server.get("/webapi/Promotion/GetPromotionDetailList", (req, shop) -> promotionDetail(shop, req.query("sessionId"), req.query("promotionId")));
        // The shop's promotion list: the seed's promotions (id, title).
        server.get("/webapi/Promotion/GetShopPromotionDiscountList", (req, shop) -> promotionList(shop, req.query("clientSNo")));
        server.post("/webapi/ShoppingCart/CalculateShoppingCart", (req, shop) -> calculateShoppingCart(shop, req.header("X-Customer-Id"), postedCart(req.body)));
        // Quick checkout from the product page: the order info (the cart as it stands, its pay
        // type, an enabled next step and the member as receiver), and the payment page of the
        // posted order info (API7001, back to the cart, when the cart is empty).
        server.get("/webapi/QuickCheckout/GetQuickCheckoutOrderInfo", (req, shop) ->
                isThisShop(shop, req.query("shopId")) ? reply("API0001", quickCheckoutOrderInfo(shop, req.header("X-Customer-Id"))) : error("no shop " + req.query("shopId")));
        server.post("/webapi/QuickCheckout/RequestQuickCheckoutPaymentUrl", (req, shop) -> quickCheckoutPaymentUrl(shop, req.header("X-Customer-Id"), req.header("Host"), req.json()));
        // The cart's pay pages on the shop domain, for the install whose login set the SessionToken
        // cookie: the pay page (the cart, its delivery and pay type, a pay button posting to the
        // finish page); paying makes the cart an order among the member's orders, empties the cart
        // and sets the order's code as the TelriNexCode cookie.
        server.get("/Pay/Ready", (req, shop) -> payReadyPage(shop, sessionInstall(shop, req)));
        server.post("/Pay/Finish", (req, shop) -> payFinish(shop, req, sessionInstall(shop, req)));
        // The member zone's web pages, likewise for the logged-in member: the invoices, the saved
        // credit cards (each with a remove button posting its id), the address book (with a form
        // adding an address; one without an address is refused), the questions to the shop and the
        // page asking one (posting a question keeps it, an empty one is refused). Each list starts
        // as the seed member's and is kept per member ("creditCards:<member id>", ...).
        server.get("/MyAccount/InvoiceList", (req, shop) -> memberPage(shop, req, "invoices", null));
        server.get("/V2/MyAccount/CreditCardList", (req, shop) -> memberPage(shop, req, "creditCards", null));
        server.post("/V2/MyAccount/CreditCardList", (req, shop) -> memberPage(shop, req, "creditCards", "remove"));
        server.get("/MyAccount/LocationBooks", (req, shop) -> memberPage(shop, req, "locationBooks", null));
        server.post("/MyAccount/LocationBooks", (req, shop) -> memberPage(shop, req, "locationBooks", "address"));
        server.get("/V2/Question/QuestionList", (req, shop) -> memberPage(shop, req, "questions", null));
        server.get("/V2/Question/QuestionInsert", (req, shop) -> memberPage(shop, req, "questionInsert", null));
        server.post("/V2/Question/QuestionInsert", (req, shop) -> memberPage(shop, req, "questions", "question"));
        // The cart's check sale page: the item count, quantity changes (the posted form's value is
        // the item as JSON), removing a sale page, claiming the cart's coupons, the optional (buy)
        // type checks and changes of a page in the cart, and the add-on (buy extra) offers: the
        // seed's sale pages not in the cart.
        server.get("/webapi/ShoppingCart/GetShoppingCartItemCount", (req, shop) ->
                isThisShop(shop, req.query("shopId")) ? reply("API0001", new JsonPrimitive(cartItemCount(shop, req.header("X-Customer-Id")))) : error("no shop " + req.query("shopId")));
        server.post("/webapi/ShoppingCart/UpdateShoppingCartQty", (req, shop) -> updateCartQty(shop, req.header("X-Customer-Id"), formValue(req.body, "value")));
        server.post("/webapi/ShoppingCart/RemoveSalePage", (req, shop) ->
                isThisShop(shop, req.query("shopId")) ? removeCartSalePage(shop, req.header("X-Customer-Id"), req.query("salePageId")) : error("no shop " + req.query("shopId")));
        // The cart's move to favourites removes one item: cartId names its sale page, itemId its SKU.
        server.get("/webapi/ShoppingCart/GetShoppingCartRemoveItem", (req, shop) ->
                isThisShop(shop, req.query("shopId")) ? removeCartItem(shop, req.header("X-Customer-Id"), req.query("cartId"), req.query("itemId")) : error("no shop " + req.query("shopId")));
        server.post("/webapi/ShoppingCart/ReceiveAllShoppingCartCoupons", (req, shop) ->
                isThisShop(shop, req.query("shopId")) ? reply("API0001", null) : error("no shop " + req.query("shopId")));
        // A send-to-cart link's code (the cart screen): the code names a seed sale page, one of its
        // first SKU goes into the cart GetShoppingCart answers; an unknown code is refused.
        server.post("/webapi/ShoppingCart/SendToCart", (req, shop) -> sendToCart(shop, req.header("X-Customer-Id"), req.query("shopId"), req.query("code")));
        server.get("/webapi/SalePage/GetSalePageOptional", (req, shop) ->
                isThisShop(shop, req.query("shopId")) && salePage(shop, req.query("salePageId")) != null
                        ? reply("API0001", null)
                        : error("no sale page " + req.query("salePageId")));
        server.post("/webapi/ShoppingCart/ChangeOptionalType", (req, shop) ->
                isThisShop(shop, req.query("shopId")) && cartHasSalePage(shop, req.header("X-Customer-Id"), req.query("salePageId"))
                        ? reply("API0001", null)
                        : error("no sale page " + req.query("salePageId") + " in the cart"));
        server.get("/webapi/PrilaVik/GetPrilaVik", (req, shop) ->
                isThisShop(shop, req.query("shopId")) ? reply("API0001", prilaVik(shop, req.header("X-Customer-Id"))) : error("no shop " + req.query("shopId")));
        server.get("/webapi/PrilaVik/GetThresholdPrilaVik", (req, shop) ->
                isThisShop(shop, req.query("shopId")) ? reply("API0001", prilaVik(shop, req.header("X-Customer-Id"))) : error("no shop " + req.query("shopId")));
    }

    /** The number of items in the cart (the sum of the quantities). */
    private static int cartItemCount(Shop shop, String install) {
        int count = 0;
        for (JsonElement item : cartItems(shop, install)) {
            count += item.getAsJsonObject().get("qty").getAsInt();
        }
        return count;
    }

    /** The URL-decoded value of form field [name] in [body]; null when absent. */
    private static String formValue(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** Sets the quantity of the cart item the posted value names (SalePageId, SaleProductSKUId, Qty). */
    private static JsonObject updateCartQty(Shop shop, String install, String value) {
        if (value == null) {
            return error("no value");
        }
        JsonObject posted = com.google.gson.JsonParser.parseString(value).getAsJsonObject();
        for (JsonElement element : cartItems(shop, install)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("salePageId").getAsInt() == posted.get("SalePageId").getAsInt()
                    && item.get("saleProductSkuId").getAsLong() == posted.get("SaleProductSKUId").getAsLong()) {
                item.addProperty("qty", posted.get("Qty").getAsInt());
                return reply("API0001", null);
            }
        }
        return error("no such item in the cart");
    }

    /** Removes every item of sale page [salePageId] from the cart. */
    private static JsonObject removeCartSalePage(Shop shop, String install, String salePageId) {
        JsonArray kept = new JsonArray();
        for (JsonElement item : cartItems(shop, install)) {
            if (!item.getAsJsonObject().get("salePageId").getAsString().equals(salePageId)) {
                kept.add(item);
            }
        }
        shop.member("shoppingCart:" + install).add("items", kept);
        return reply("API0001", null);
    }

    /** Removes the cart item of sale page [salePageId] and SKU [skuId]. */
    private static JsonObject removeCartItem(Shop shop, String install, String salePageId, String skuId) {
        JsonArray items = cartItems(shop, install);
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            if (item.get("salePageId").getAsString().equals(salePageId) && item.get("saleProductSkuId").getAsString().equals(skuId)) {
                items.remove(i);
                return reply("API0001", null);
            }
        }
        return error("no such item in the cart");
    }

    private static boolean cartHasSalePage(Shop shop, String install, String salePageId) {
        for (JsonElement item : cartItems(shop, install)) {
            if (item.getAsJsonObject().get("salePageId").getAsString().equals(salePageId)) {
                return true;
            }
        }
        return false;
    }

    /** The shop's promotions ({promotionList: [{promotionId, title}]}), or an error for another shop. */
    private static JsonObject promotionList(Shop shop, String shopId) {
        if (!isThisShop(shop, shopId)) {
            return error("no shop " + shopId);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : shop.seed("promotions").getAsJsonArray()) {
            JsonObject item = new JsonObject();
            item.add("promotionId", element.getAsJsonObject().get("id"));
            item.add("title", element.getAsJsonObject().get("title"));
            list.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("promotionList", list);
        return reply;
    }

    /** The seed promotion with this id, or null. */
    private static JsonObject seedPromotion(Shop shop, String promotionId) {
        for (JsonElement element : shop.seed("promotions").getAsJsonArray()) {
            if (element.getAsJsonObject().get("id").getAsString().equals(promotionId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A promotion's detail: its title and, on the first page, its sale pages (id, title, price):
     * a seed promotion's own, else all the seed's.
     */
    private static JsonObject promotionDetail(Shop shop, String start, String promotionId) {
        JsonObject promotion = seedPromotion(shop, promotionId);
        JsonArray pages = new JsonArray();
        if (start == null || start.equals("0")) {
            for (JsonElement element : shop.seed("salePages").getAsJsonArray()) {
                JsonObject page = element.getAsJsonObject();
                if (promotion != null && !promotion.getAsJsonArray("salePageIds").contains(page.get("id"))) {
                    continue;
                }
                JsonObject target = new JsonObject();
                target.add("SalePageId", page.get("id"));
                target.add("Title", page.get("title"));
                target.add("Price", page.get("price"));
                target.add("SuggestPrice", page.get("suggestPrice"));
                pages.add(target);
            }
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("Title", promotion != null ? promotion.get("title").getAsString() : "Buy more, save more");
        detail.addProperty("Detail", "");
        detail.add("Rules", new JsonArray());
        JsonObject reply = new JsonObject();
        reply.add("PromotionDetail", detail);
        reply.add("TargetTelreMex", pages);
        return reply;
    }

    /** The add-on offers: each seed sale page not in the cart (id, title, kind). */
    private static JsonObject prilaVik(Shop shop, String install) {
        JsonArray pages = new JsonArray();
        for (JsonElement element : shop.seed("salePages").getAsJsonArray()) {
            JsonObject page = element.getAsJsonObject();
            if (!cartHasSalePage(shop, install, page.get("id").getAsString())) {
                JsonObject offer = new JsonObject();
                offer.add("id", page.get("id"));
                offer.add("title", page.get("title"));
                offer.add("salePageKindDef", page.get("salePageKindDef"));
                pages.add(offer);
            }
        }
        JsonObject data = new JsonObject();
        data.add("telreMex", pages);
        return data;
    }

    /** The install's cart items: the ones last calculated or added, else the seed's. */
    private static JsonArray cartItems(Shop shop, String install) {
        JsonObject cart = shop.member("shoppingCart:" + install);
        if (!cart.has("items")) {
            cart.add("items", shop.seed("shoppingCart.items").deepCopy());
        }
        return cart.getAsJsonArray("items");
    }

    /** The cart as the cart API sends it: one sale page group, the totals and the shipping fee. */
    private static JsonObject shoppingCart(Shop shop, String install) {
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        int totalQty = 0;
        JsonArray lines = new JsonArray();
        for (JsonElement element : cartItems(shop, install)) {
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
        JsonObject cart = shop.member("shoppingCart:" + install);
        java.math.BigDecimal threshold = shop.seed("shoppingCart.freeShippingThreshold").getAsBigDecimal();
        JsonObject shipping = chosen(offeredShippingTypes(shop, total), "ShippingProfileTypeDef", cart.get("shippingType"));
        java.math.BigDecimal fee = totalQty == 0 || total.compareTo(threshold) >= 0
                ? java.math.BigDecimal.ZERO
                : shipping != null ? shipping.get("Fee").getAsBigDecimal() : shop.seed("shoppingCart.shippingFee").getAsBigDecimal();
        // A logged-in member's points (the member zone's balance, one point a dollar, at most the
        // items' total) are offered; used, they come off the payment.
        JsonObject points = null;
        java.math.BigDecimal discount = java.math.BigDecimal.ZERO;
        if (shop.member("logins").has(String.valueOf(install))) {
            java.math.BigDecimal usable = shop.seed("memberZone.totalBalancePoint.TotalBalancePoint").getAsBigDecimal().min(total);
            boolean used = cart.has("usePoints") && cart.get("usePoints").getAsBoolean() && usable.signum() > 0;
            discount = used ? usable : discount;
            points = object(null, "AvailablePoint", shop.seed("memberZone.totalBalancePoint.TotalBalancePoint"), "MaxUsablePoint", usable,
                    "Discount", usable, "IsUsed", used);
        }
        JsonObject group = new JsonObject();
        group.add("TelreMex", lines);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject data = new JsonObject();
        data.addProperty("TotalPrice", total);
        data.addProperty("SubTotalPayment", total);
        data.addProperty("TotalPayment", total.add(fee).subtract(discount));
        data.addProperty("TotalQty", totalQty);
        data.addProperty("ShippingFee", fee);
        data.addProperty("NormalPromotionDiscount", 0);
        data.addProperty("ECouponDiscount", 0);
        data.add("SalePageGroupList", groups);
        checkoutTypes(shop, install, total, data);
        data.add("LoyaltyPoint", points);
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
    private static JsonObject calculateShoppingCart(Shop shop, String install, JsonObject posted) {
        if (posted == null || !posted.has("ShoppingCartData") || posted.get("ShoppingCartData").isJsonNull()) {
            return shoppingCart(shop, install);
        }
        JsonObject data = posted.getAsJsonObject("ShoppingCartData");
        keepChoice(shop, install, data, "SelectedCheckoutShippingTypeGroup", "ShippingProfileTypeDef", "shippingType");
        keepChoice(shop, install, data, "SelectedCheckoutPayTypeGroup", "StatisticsTypeDef", "payType");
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
        JsonObject cart = shop.member("shoppingCart:" + install);
        cart.add("items", items);
        // Whether the points are used is kept as the cart's choice.
        if (data.has("LoyaltyPoint") && data.get("LoyaltyPoint").isJsonObject()) {
            cart.add("usePoints", data.getAsJsonObject("LoyaltyPoint").get("IsUsed"));
        }
        return shoppingCart(shop, install);
    }

    /** The quick checkout's order info: the cart with its pay type and next step, and the receiver. */
    private static JsonObject quickCheckoutOrderInfo(Shop shop, String install) {
        JsonObject cart = shoppingCart(shop, install).getAsJsonObject("ShoppingCartData").deepCopy();
        JsonObject payType = new JsonObject();
        JsonObject firstPayType = shop.seed("payShippingDisplay.ShopPayTypeDisplaySettingDetailList").getAsJsonArray().get(0).getAsJsonObject();
        payType.addProperty("DisplayName", firstPayType.getAsJsonArray("DisplayText").get(0).getAsString());
        payType.add("Type", firstPayType.get("PayTypeDef"));
        cart.add("PayType", payType);
        JsonObject nextStep = new JsonObject();
        nextStep.addProperty("IsEnable", cartItemCount(shop, install) > 0);
        nextStep.addProperty("DisableMessage", cartItemCount(shop, install) > 0 ? "" : "The cart is empty");
        cart.add("NextStepButtonInfo", nextStep);
        JsonObject receiver = new JsonObject();
        receiver.add("FullName", shop.seed("memberZone.vipInfo.VipMemberInfo.FullName"));
        receiver.addProperty("CellPhone", "");
        receiver.addProperty("City", "");
        receiver.addProperty("District", "");
        receiver.addProperty("AddressDetail", "");
        JsonObject data = new JsonObject();
        data.add("ShoppingCartData", cart);
        data.add("Receiver", receiver);
        return data;
    }

    /**
     * The quick checkout payment page (camel-case keys): API0009 with the page's URL on the host asked,
     * for the total payment of the posted order info ({"Data": its raw JSON}); API7001 for an empty cart.
     */
    private static JsonObject quickCheckoutPaymentUrl(Shop shop, String install, String host, JsonObject posted) {
        JsonObject reply = new JsonObject();
        if (cartItemCount(shop, install) == 0) {
            reply.addProperty("returnCode", "API7001");
            reply.addProperty("message", "The cart is empty");
            return reply;
        }
        JsonObject data = new JsonObject();
        JsonObject order = com.google.gson.JsonParser.parseString(posted.get("Data").getAsString()).getAsJsonObject();
        data.addProperty("appPaymentUrl", "https://" + host + "/V2/PayReady/QuickCheckout?total="
                + order.getAsJsonObject("ShoppingCartData").get("TotalPayment").getAsString());
        reply.addProperty("returnCode", "API0009");
        reply.add("message", JsonNull.INSTANCE);
        reply.add("data", data);
        return reply;
    }

    /** The seed's shipping types (shoppingCart.shippingTypes) the cart can go by: a MaxTotal caps the cart total. */
    private static JsonArray offeredShippingTypes(Shop shop, java.math.BigDecimal total) {
        JsonArray offered = new JsonArray();
        for (JsonElement type : shop.seed("shoppingCart.shippingTypes").getAsJsonArray()) {
            JsonObject seed = type.getAsJsonObject();
            if (!seed.has("MaxTotal") || total.compareTo(seed.get("MaxTotal").getAsBigDecimal()) <= 0) {
                offered.add(seed);
            }
        }
        return offered;
    }

    /** The entry of [list] whose [key] is [value]; null for none. */
    private static JsonObject chosen(JsonArray list, String key, JsonElement value) {
        for (JsonElement entry : list) {
            if (value != null && entry.getAsJsonObject().get(key).equals(value)) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    /** Keeps the posted cart's chosen [group] (by its [key]) as the install's [choice]; a group left out keeps the last one. */
    private static void keepChoice(Shop shop, String install, JsonObject data, String group, String key, String choice) {
        if (data.has(group) && data.get(group).isJsonObject() && data.getAsJsonObject(group).has(key)) {
            shop.member("shoppingCart:" + install).add(choice, data.getAsJsonObject(group).get(key));
        }
    }

    /**
     * The cart's delivery and pay types (CheckoutType), worked out from its total: the shipping
     * types its total allows, and the pay types whose MinTotal it reaches (an installment one with
     * its banks and each installment's price); and the chosen ones still offered (the first pay
     * type when none is chosen; no shipping type).
     */
    private static void checkoutTypes(Shop shop, String install, java.math.BigDecimal total, JsonObject data) {
        JsonObject cart = shop.member("shoppingCart:" + install);
        boolean free = total.compareTo(shop.seed("shoppingCart.freeShippingThreshold").getAsBigDecimal()) >= 0;
        JsonArray shippingTypes = new JsonArray();
        for (JsonElement type : offeredShippingTypes(shop, total)) {
            JsonObject shipping = new JsonObject();
            shipping.add("Name", type.getAsJsonObject().get("Name"));
            shipping.add("ShippingProfileTypeDef", type.getAsJsonObject().get("ShippingProfileTypeDef"));
            // Its one delivery type carries its fee (none from the free-shipping threshold on).
            JsonObject delivery = object(null, "Id", type.getAsJsonObject().get("Id"), "Name", type.getAsJsonObject().get("Name"),
                    "TotalFee", free ? java.math.BigDecimal.ZERO : type.getAsJsonObject().get("Fee").getAsBigDecimal(),
                    "IsSelected", type.getAsJsonObject().get("ShippingProfileTypeDef").equals(cart.get("shippingType")));
            JsonArray deliveryTypes = new JsonArray();
            deliveryTypes.add(delivery);
            shipping.add("DeliveryTypeList", deliveryTypes);
            shippingTypes.add(shipping);
        }
        JsonArray payTypes = new JsonArray();
        for (JsonElement type : shop.seed("shoppingCart.payTypes").getAsJsonArray()) {
            JsonObject seed = type.getAsJsonObject();
            if (seed.has("MinTotal") && total.compareTo(seed.get("MinTotal").getAsBigDecimal()) < 0) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.add("PayProfileTypeDef", seed.get("StatisticsTypeDef"));
            entry.add("Name", seed.get("Name"));
            entry.add("StatisticsTypeDef", seed.get("StatisticsTypeDef"));
            entry.add("creditCardBrandList", new JsonArray());
            JsonObject pay = new JsonObject();
            pay.add("StatisticsTypeDef", seed.get("StatisticsTypeDef"));
            JsonArray list = new JsonArray();
            list.add(entry);
            pay.add("PayTypeList", list);
            if (seed.has("InstallmentDef")) {
                JsonObject installment = new JsonObject();
                installment.addProperty("IsHasInterest", false);
                installment.add("InstallmentDef", seed.get("InstallmentDef"));
                installment.addProperty("InterestDisplayName", "0%");
                installment.addProperty("EachInstallmentPrice", total.divide(seed.get("InstallmentDef").getAsBigDecimal(), 0, java.math.RoundingMode.CEILING));
                installment.add("BankList", seed.get("BankList"));
                pay.add("InstallmentType", installment);
            }
            payTypes.add(pay);
        }
        JsonObject checkoutType = new JsonObject();
        checkoutType.add("DisplayShippingTypeList", shippingTypes);
        checkoutType.add("DisplayPayTypeList", payTypes);
        data.add("CheckoutType", checkoutType);
        data.add("SelectedCheckoutShippingTypeGroup", chosen(shippingTypes, "ShippingProfileTypeDef", cart.get("shippingType")));
        JsonObject pay = chosen(payTypes, "StatisticsTypeDef", cart.get("payType"));
        data.add("SelectedCheckoutPayTypeGroup", pay != null || payTypes.isEmpty() ? pay : payTypes.get(0));
    }

    /** The install whose login set the request's SessionToken cookie; null for none. */
    private static String sessionInstall(Shop shop, StandInServer.Request req) {
        String cookies = req.header("Cookie");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|;\\s*)SessionToken=([^;]+)").matcher(cookies == null ? "" : cookies);
        JsonObject sessions = shop.member("sessions");
        return m.find() && sessions.has(m.group(1)) ? sessions.get(m.group(1)).getAsString() : null;
    }

    /** The pay page: the cart's lines, delivery, pay type and total, and the pay button (a form posting to /Pay/Finish). */
    private static Object payReadyPage(Shop shop, String install) {
        if (install == null) {
            return new StandInServer.Page("<html><body><p>Please log in first.</p></body></html>");
        }
        JsonObject data = shoppingCart(shop, install).getAsJsonObject("ShoppingCartData");
        StringBuilder html = new StringBuilder("<html><body><h1>Pay</h1><ul>");
        for (JsonElement line : data.getAsJsonArray("SalePageGroupList").get(0).getAsJsonObject().getAsJsonArray("TelreMex")) {
            html.append("<li>").append(line.getAsJsonObject().get("Title").getAsString()).append(" x ").append(line.getAsJsonObject().get("Qty")).append("</li>");
        }
        html.append("</ul><p>Delivery: ").append(groupName(data, "SelectedCheckoutShippingTypeGroup", "Name"))
                .append("</p><p>Pay: ").append(groupName(data, "SelectedCheckoutPayTypeGroup", "StatisticsTypeDef"))
                .append("</p><p>Total: ").append(data.get("TotalPayment")).append("</p>")
                .append("<form method=\"post\" action=\"/Pay/Finish?shopId=").append(shop.seed("shop.id").getAsString())
                .append("\"><button type=\"submit\">Pay</button></form></body></html>");
        return new StandInServer.Page(html.toString());
    }

    private static String groupName(JsonObject data, String group, String key) {
        return data.get(group).isJsonObject() ? data.getAsJsonObject(group).get(key).getAsString() : "none";
    }

    /**
     * Pays the install's cart: a cart with items and a delivery becomes the next order among its
     * member's orders ("orders:" + member id: code, lines, delivery, pay type, total, status), the cart is
     * emptied and the code set as the TelriNexCode cookie; else the page says what is missing.
     */
    private static Object payFinish(Shop shop, StandInServer.Request req, String install) {
        JsonObject login = install == null ? null : shop.member("logins").getAsJsonObject(install);
        if (login == null) {
            return new StandInServer.Page("<html><body><p>Please log in first.</p></body></html>");
        }
        JsonObject data = shoppingCart(shop, install).getAsJsonObject("ShoppingCartData");
        if (data.get("TotalQty").getAsInt() == 0 || !data.get("SelectedCheckoutShippingTypeGroup").isJsonObject()) {
            return new StandInServer.Page("<html><body><p>The cart is empty or has no delivery.</p></body></html>");
        }
        JsonObject counter = shop.member("orderCodes");
        int next = counter.has("last") ? counter.get("last").getAsInt() + 1 : 1;
        counter.addProperty("last", next);
        String code = String.format("TG%06d", next);
        JsonObject order = new JsonObject();
        order.addProperty("code", code);
        order.add("lines", data.getAsJsonArray("SalePageGroupList").get(0).getAsJsonObject().getAsJsonArray("TelreMex"));
        order.addProperty("delivery", groupName(data, "SelectedCheckoutShippingTypeGroup", "ShippingProfileTypeDef"));
        order.addProperty("payType", groupName(data, "SelectedCheckoutPayTypeGroup", "StatisticsTypeDef"));
        order.add("total", data.get("TotalPayment"));
        order.addProperty("status", "WaitingToShipping");
        order.addProperty("date", System.currentTimeMillis());
        orders(shop, login.get("MemberId").getAsString()).add(order);
        JsonObject cart = shop.member("shoppingCart:" + install);
        cart.add("items", new JsonArray());
        cart.remove("shippingType");
        cart.remove("payType");
        req.responseHeaders.add("Set-Cookie", "TelriNexCode=" + code + "; Path=/");
        return new StandInServer.Page("<html><body><h1>Thank you</h1><p>Order " + code + "</p></body></html>");
    }

    /**
     * A member zone page for the request's logged-in member: the list [key] ("invoices",
     * "creditCards", "locationBooks", "questions"; "questionInsert" is the ask form alone), one
     * item a line, and the page's form. A posted [field] changes the list first: "remove" takes
     * out the card of that id, "address" adds an address (with the posted name and phone),
     * "question" adds an unanswered question; an empty address or question is refused with a
     * message (the ask form again for a question).
     */
    private static Object memberPage(Shop shop, StandInServer.Request req, String key, String field) {
        String install = sessionInstall(shop, req);
        JsonObject member = install == null ? null : shop.member("logins").getAsJsonObject(install);
        if (member == null) {
            return new StandInServer.Page("<html><body><p>Please log in first.</p></body></html>");
        }
        String listKey = key.equals("questionInsert") ? "questions" : key;
        JsonObject state = shop.member(listKey + ":" + member.get("MemberId").getAsString());
        if (!state.has("list")) {
            state.add("list", member.has(listKey) ? member.get(listKey).deepCopy() : new JsonArray());
        }
        JsonArray list = state.getAsJsonArray("list");
        String value = field == null ? null : formValue(req.body, field);
        String message = null;
        if (field != null && !field.equals("remove") && (value == null || value.isBlank())) {
            message = field.equals("question") ? "Please enter your question." : "Please enter the address.";
            key = field.equals("question") ? "questionInsert" : key;
        } else if ("remove".equals(field)) {
            list.asList().removeIf(card -> card.getAsJsonObject().get("id").getAsString().equals(value));
        } else if (field != null) {
            JsonObject item = new JsonObject();
            if (field.equals("question")) {
                item.addProperty("question", value);
                item.addProperty("answer", "Not answered yet.");
            } else {
                item.addProperty("name", java.util.Objects.toString(formValue(req.body, "name"), ""));
                item.addProperty("phone", java.util.Objects.toString(formValue(req.body, "phone"), ""));
                item.addProperty("address", value);
            }
            list.add(item);
        }
        String action = "\" method=\"post\" action=\"" + req.path + "?shopId=" + shop.seed("shop.id").getAsString() + "\">";
        StringBuilder html = new StringBuilder("<html><body><h1>").append(key).append("</h1>");
        if (message != null) {
            html.append("<p>").append(message).append("</p>");
        }
        if (key.equals("questionInsert")) {
            return new StandInServer.Page(html.append("<form").append(action)
                    .append("<textarea name=\"question\"></textarea><button type=\"submit\">Send</button></form></body></html>").toString());
        }
        html.append("<ul>");
        for (JsonElement item : list) {
            html.append("<li>");
            item.getAsJsonObject().entrySet().forEach(e -> html.append(escapeHtml(e.getValue().getAsString())).append(' '));
            if (key.equals("creditCards")) {
                html.append("<form").append(action).append("<input type=\"hidden\" name=\"remove\" value=\"")
                        .append(item.getAsJsonObject().get("id").getAsString()).append("\"><button type=\"submit\">Remove</button></form>");
            }
            html.append("</li>");
        }
        html.append("</ul>");
        if (key.equals("locationBooks")) {
            html.append("<form").append(action).append("<input name=\"name\"><input name=\"phone\"><input name=\"address\"><button type=\"submit\">Add</button></form>");
        }
        return new StandInServer.Page(html.append("</body></html>").toString());
    }

    private static final java.util.List<String> WAITING = java.util.List.of("WaitingToShipping", "ConfirmedToShipping", "ShippingProcessing");
    private static final java.util.List<String> SHIPPING = java.util.List.of("StaffPickupFinish", "WaitingToCourierPickup", "Couriering");

    /** The member an install's login names (its member id); null for none. */
    private static String memberOf(Shop shop, String install) {
        JsonObject logins = shop.member("logins");
        return install != null && logins.has(install) ? logins.getAsJsonObject(install).get("MemberId").getAsString() : null;
    }

    /** A member's orders, oldest first: the seed's (memberOrders), then those paid since. */
    private static JsonArray orders(Shop shop, String memberId) {
        return keptList(shop, "orders:" + memberId, "memberOrders." + memberId);
    }

    /** The list kept under {@code stateKey} (a member's): the seed's {@code seedKey} (none: empty) until changed. */
    private static JsonArray keptList(Shop shop, String stateKey, String seedKey) {
        JsonObject kept = shop.member(stateKey);
        if (!kept.has("list")) {
            JsonElement seed = shop.seed(seedKey);
            kept.add("list", seed == null ? new JsonArray() : seed.deepCopy());
        }
        return kept.getAsJsonArray("list");
    }

    /** Whether the reminder counts an order: on its way to the member, or a cancel asked for. */
    private static boolean active(JsonObject order) {
        String status = order.get("status").getAsString();
        return WAITING.contains(status) || SHIPPING.contains(status) || status.equals("CancelRequesting");
    }

    /**
     * The reminder's status: how many of the member's orders are active, and the newest active
     * one's code, status (its text as the message), address, delivery time and progress (its
     * status since the order's date); none for no login.
     */
    private static JsonObject activeOrderStatus(Shop shop, String memberId) {
        JsonObject status = object(null, "tradesOderGroupCode", "", "activeOrdersCount", 0, "status", "", "message", "",
                "bookingPeriod", "", "address", "", "pollingInterval", 60000, "isPollingEnable", false, "progressList", new JsonArray());
        JsonObject newest = null;
        int count = 0;
        for (JsonElement order : memberId == null ? new JsonArray() : orders(shop, memberId)) {
            if (active(order.getAsJsonObject())) {
                newest = order.getAsJsonObject();
                count++;
            }
        }
        if (newest != null) {
            String code = newest.get("status").getAsString();
            status = object(null, "tradesOderGroupCode", newest.get("code").getAsString(), "activeOrdersCount", count,
                    "status", code, "message", statusText(shop, code), "bookingPeriod", newest.has("bookingPeriod") ? newest.get("bookingPeriod").getAsString() : "",
                    "address", newest.has("address") ? newest.get("address").getAsString() : "", "pollingInterval", 60000, "isPollingEnable", false,
                    "progressList", java.util.List.of(object(null, "title", statusText(shop, code), "date", newest.get("date").getAsLong(), "isCurrent", true)));
        }
        return status;
    }

    private static String statusText(Shop shop, String status) {
        JsonElement text = shop.seed("orderStatusTexts." + status);
        return text == null ? status : text.getAsString();
    }

    /** The order counters (the member's orders waiting to ship, shipping, arrived); the seed's for no login. */
    private static JsonObject shippingStatus(Shop shop, String shopId, String memberId) {
        if (memberId == null || !isThisShop(shop, shopId)) {
            return memberZone(shop, shopId, "shippingStatus");
        }
        int waiting = 0, shipping = 0, arrived = 0;
        for (JsonElement order : orders(shop, memberId)) {
            String status = order.getAsJsonObject().get("status").getAsString();
            waiting += WAITING.contains(status) ? 1 : 0;
            shipping += SHIPPING.contains(status) ? 1 : 0;
            arrived += status.equals("CourierFinish") ? 1 : 0;
        }
        return reply("API0001", object(null, "WaitingToShippingCount", waiting, "ShippingFinishCount", shipping,
                "ShippingArrivedCount", arrived, "HasPartialShippingFinish", false));
    }

    /**
     * The member's orders, newest first, each linking to its detail (with a request kind, only the
     * orders that request was made for); a page that asks to log in for no session.
     */
    private static Object orderListPage(Shop shop, StandInServer.Request req, String kind) {
        String memberId = memberOf(shop, sessionInstall(shop, req));
        if (memberId == null) {
            return new StandInServer.Page("<html><body><p>Please log in first.</p></body></html>");
        }
        StringBuilder html = new StringBuilder("<html><body><h1>").append(kind == null ? "My orders" : kind + " requests").append("</h1><ul>");
        JsonArray orders = orders(shop, memberId);
        int shown = 0;
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i).getAsJsonObject();
            if (kind == null || order.has("request") && order.get("request").getAsString().equals(kind)) {
                String code = order.get("code").getAsString();
                html.append("<li><a href=\"/V2/TradesOrder/TradesOrderDetail/").append(code).append("?shopId=").append(req.query("shopId"))
                        .append("\">").append(code).append("</a> ").append(statusText(shop, order.get("status").getAsString()))
                        .append(" Total: ").append(order.get("total")).append("</li>");
                shown++;
            }
        }
        return new StandInServer.Page(html.append(shown == 0 ? "</ul><p>No orders yet.</p>" : "</ul>").append("</body></html>").toString());
    }

    /** The member's order by its code: its lines, delivery, pay type, total and status, and the requests it takes. */
    private static Object orderDetailPage(Shop shop, StandInServer.Request req, String code) {
        String memberId = memberOf(shop, sessionInstall(shop, req));
        JsonObject order = memberId == null ? null : order(shop, memberId, code);
        if (order == null) {
            return new StandInServer.Page("<html><body><p>No order " + code + ".</p></body></html>");
        }
        StringBuilder html = new StringBuilder("<html><body><h1>Order ").append(code).append("</h1><ul>");
        for (JsonElement line : order.getAsJsonArray("lines")) {
            html.append("<li>").append(line.getAsJsonObject().get("Title").getAsString()).append(" x ").append(line.getAsJsonObject().get("Qty")).append("</li>");
        }
        html.append("</ul><p>Delivery: ").append(order.get("delivery").getAsString()).append("</p><p>Pay: ").append(order.get("payType").getAsString())
                .append("</p><p>Total: ").append(order.get("total")).append("</p><p>Status: ").append(statusText(shop, order.get("status").getAsString())).append("</p>");
        String status = order.get("status").getAsString();
        for (String kind : WAITING.contains(status) ? new String[] {"Cancel"} : status.equals("CourierFinish") && !order.has("request") ? new String[] {"Return", "Change"} : new String[0]) {
            html.append("<form method=\"post\" action=\"/V2/").append(kind).append("GoodsRequest?code=").append(code).append("&shopId=")
                    .append(req.query("shopId")).append("\"><button type=\"submit\">").append(kind).append("</button></form>");
        }
        return new StandInServer.Page(html.append("</body></html>").toString());
    }

    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JsonObject order(Shop shop, String memberId, String code) {
        for (JsonElement order : orders(shop, memberId)) {
            if (order.getAsJsonObject().get("code").getAsString().equals(code)) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A cancel (an order waiting to ship: it becomes CancelRequesting), return or change request
     * (an arrived order) kept on the member's order; answers that request list, or says why not.
     */
    private static Object goodsRequest(Shop shop, StandInServer.Request req, String kind, String code) {
        String memberId = memberOf(shop, sessionInstall(shop, req));
        JsonObject order = memberId == null ? null : order(shop, memberId, code);
        if (order == null) {
            return new StandInServer.Page("<html><body><p>No order " + code + ".</p></body></html>");
        }
        String status = order.get("status").getAsString();
        if (kind.equals("Cancel") ? !WAITING.contains(status) : !status.equals("CourierFinish") || order.has("request")) {
            return new StandInServer.Page("<html><body><p>Order " + code + " takes no " + kind.toLowerCase() + " request now.</p></body></html>");
        }
        order.addProperty("request", kind);
        if (kind.equals("Cancel")) {
            order.addProperty("status", "CancelRequesting");
        }
        return orderListPage(shop, req, kind);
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
    /** A reward point reply (camel-case keys): API0001 with the data, or API0002 naming the activity it lacks. */
    private static JsonObject rewardPoint(JsonElement data, String rewardPointId) {
        JsonObject reply = new JsonObject();
        if (data == null || data.isJsonNull()) {
            reply.addProperty("returnCode", "API0002");
            reply.addProperty("message", "no reward point activity " + rewardPointId);
            return reply;
        }
        reply.addProperty("returnCode", "API0001");
        reply.add("data", data);
        return reply;
    }

    /**
     * A member's points per reward point activity, kept as "rewardPoints:<member id>": at first the
     * seed's memberZone.memberRewardPoints with the member's own (its memberZone's) in place.
     */
    private static JsonObject rewardPoints(Shop shop, JsonObject member) {
        JsonObject points = shop.member("rewardPoints:" + member.get("MemberId").getAsString());
        if (points.size() == 0) {
            JsonElement own = member.has("memberZone") ? member.getAsJsonObject("memberZone").get("memberRewardPoints") : null;
            for (JsonElement part : new JsonElement[] {shop.seed("memberZone.memberRewardPoints"), own}) {
                if (part != null) {
                    part.getAsJsonObject().entrySet().forEach(e -> points.add(e.getKey(), e.getValue()));
                }
            }
        }
        return points;
    }

    private static JsonObject exchangeGift(Shop shop, String rewardPointId, String memberCode, String barCode) {
        JsonElement detail = shop.seed("memberZone.rewardPointDetails." + rewardPointId);
        if (detail == null) {
            return rewardPoint(null, rewardPointId);
        }
        JsonObject gift = null;
        for (JsonElement each : detail.getAsJsonObject().getAsJsonArray("rewardPointGiftLists")) {
            gift = each.getAsJsonObject().get("barCode").getAsString().equals(barCode) ? each.getAsJsonObject() : gift;
        }
        JsonObject member = null;
        java.util.List<JsonElement> members = new java.util.ArrayList<>(shop.seed("members").getAsJsonArray().asList());
        members.addAll(shop.member("registeredMembers").asMap().values());
        for (JsonElement each : members) {
            member = each.getAsJsonObject().get("MemberCode").getAsString().equals(memberCode) ? each.getAsJsonObject() : member;
        }
        if (gift == null || member == null) {
            return object(null, "returnCode", "API0002", "message", gift == null ? "No gift " + barCode + " in this activity." : "No member " + memberCode + ".");
        }
        JsonObject points = rewardPoints(shop, member);
        int held = points.has(rewardPointId) ? points.get(rewardPointId).getAsInt() : 0;
        int cost = gift.get("point").getAsInt();
        if (held < cost) {
            return object(null, "returnCode", "API0002", "message", "Not enough points: " + held + " of " + cost + ".");
        }
        points.addProperty(rewardPointId, held - cost);
        return rewardPoint(object(null, "memberRewardPoint", held - cost), rewardPointId);
    }

    private static JsonObject registerMember(Shop shop, StandInServer.Request req) {
        if (!isThisShop(shop, req.query("shopId"))) {
            return error("no shop " + req.query("shopId"));
        }
        for (String name : new String[] {"cellPhone", "verifyCode", "password"}) {
            if (req.query(name) == null || req.query(name).isEmpty()) {
                return error("no " + name);
            }
        }
        JsonObject member = shop.member("member");
        member.addProperty("countryCode", req.query("countryCode"));
        member.addProperty("cellPhone", req.query("cellPhone"));
        member.addProperty("email", req.query("email"));
        member.addProperty("password", req.query("password"));
        JsonObject reply = reply("API0001", null);
        reply.addProperty("Message", "Registered");
        return reply;
    }

    private static JsonObject changePassword(Shop shop, String shopId, String oldPassword, String newPassword) {
        if (!isThisShop(shop, shopId)) {
            return error("no shop " + shopId);
        }
        if (newPassword == null || newPassword.isEmpty()) {
            return error("no new password");
        }
        JsonObject member = shop.member("member");
        if (member.has("password") && !member.get("password").getAsString().equals(oldPassword)) {
            return error("The original password is wrong");
        }
        member.addProperty("password", newPassword);
        JsonObject reply = reply("API0001", null);
        reply.addProperty("Message", "Password changed");
        return reply;
    }

    private static String trackEvent(Shop shop, StandInServer.Request req) {
        JsonObject device = shop.member("guid:" + req.query("guid"));
        if (!device.has("trackEvents")) {
            device.add("trackEvents", new JsonArray());
        }
        device.getAsJsonArray("trackEvents").add(StandInServer.GSON.toJsonTree(req.query));
        return "OK";
    }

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

    private static JsonObject updateCarrierCode(Shop shop, StandInServer.Request req) {
        if (!isThisShop(shop, req.query("shopId"))) {
            return error("no shop " + req.query("shopId"));
        }
        String install = req.header("X-Customer-Id");
        JsonObject login = install == null ? null : shop.member("logins").getAsJsonObject(install);
        if (login == null) {
            return error("no member");
        }
        String carrierCode = req.query("carrierCode");
        if (carrierCode == null || !carrierCode.matches("/[0-9A-Z.+-]{7}")) {
            return error("A mobile barcode carrier is / followed by 7 of 0-9, A-Z, . + -.");
        }
        shop.member("carrier:" + login.get("MemberId").getAsString()).addProperty("CarrierCode", carrierCode);
        return reply("API0001", null);
    }

    /** The member with this login id, from the seed or registered since; null when there is none. */
    private static JsonObject account(Shop shop, String loginId) {
        JsonObject registered = shop.member("registeredMembers");
        if (loginId != null && registered.has(loginId)) {
            return registered.getAsJsonObject(loginId);
        }
        for (JsonElement member : shop.seed("members").getAsJsonArray()) {
            if (member.getAsJsonObject().get("LoginId").getAsString().equals(loginId)) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject login(Shop shop, StandInServer.Request req) {
        JsonObject member = account(shop, req.query("loginId"));
        if (member == null || !member.get("Password").getAsString().equals(req.query("password"))) {
            return error("The account or password is wrong.");
        }
        String install = req.header("X-Customer-Id");
        if (install != null) {
            shop.member("logins").add(install, member);
        }
        String token = java.util.UUID.randomUUID().toString();
        req.responseHeaders.add("Set-Cookie", "SessionToken=" + token + "; Path=/");
        if (install != null) {
            shop.member("sessions").addProperty(token, install);
        }
        JsonObject data = new JsonObject();
        for (String key : new String[] {"MemberId", "FullName", "MemberCode"}) {
            data.add(key, member.get(key));
        }
        data.addProperty("AccessToken", token);
        return reply("API0001", data);
    }

    private static JsonObject register(Shop shop, StandInServer.Request req) {
        String loginId = req.query("cellPhone");
        String password = req.query("password");
        if (loginId == null || loginId.isEmpty() || password == null || password.isEmpty()) {
            return error("Enter the phone number and a password.");
        }
        if (account(shop, loginId) != null) {
            return error("The account " + loginId + " is already registered.");
        }
        JsonObject registered = shop.member("registeredMembers");
        long memberId = 1001L + shop.seed("members").getAsJsonArray().size() + registered.size();
        JsonObject member = new JsonObject();
        member.addProperty("LoginId", loginId);
        member.addProperty("Password", password);
        member.addProperty("MemberId", memberId);
        member.addProperty("FullName", loginId);
        member.addProperty("MemberCode", "M" + memberId);
        registered.add(loginId, member);
        return message("API0001", "Registered.");
    }

    /**
     * The member data: the member's (memberPart "vipInfo"), with the id, name and code of the member
     * logged in on the asking install when there is one, the code as the card's barcode, and the
     * carrier code the member saved last.
     */
    private static JsonObject vipInfo(Shop shop, StandInServer.Request req) {
        JsonObject reply = memberPart(shop, req, "vipInfo");
        String install = req.header("X-Customer-Id");
        JsonObject logins = shop.member("logins");
        if (install != null && logins.has(install) && reply.get("Data").isJsonObject()) {
            JsonObject member = logins.getAsJsonObject(install);
            JsonObject data = reply.getAsJsonObject("Data").deepCopy();
            JsonObject form = shop.member("memberForm:" + member.get("MemberId").getAsString());
            data.getAsJsonObject("VipMember").add("MemberId", member.get("MemberId"));
            if (member.has("StatusTypeDef") && form.size() == 0) {
                data.getAsJsonObject("VipMember").add("StatusTypeDef", member.get("StatusTypeDef"));
            }
            data.getAsJsonObject("VipMemberInfo").add("FullName", form.has("FullName") ? form.get("FullName") : member.get("FullName"));
            data.add("MemberCode", member.get("MemberCode"));
            data.getAsJsonObject("VipShopMemberCard").add("BarcodeValue", member.get("MemberCode"));
            JsonObject carrier = shop.member("carrier:" + member.get("MemberId").getAsString());
            if (carrier.has("CarrierCode")) {
                data.getAsJsonObject("VipMemberInfo").add("CarrierCode", carrier.get("CarrierCode"));
            }
            reply.add("Data", data);
        }
        return reply;
    }

    /**
     * A member zone part (memberZone.<part>) for the member logged in on the asking install: the
     * seed's, with the entries of that member's own (its seed entry's memberZone.<part>) in place.
     */
    private static JsonObject memberPart(Shop shop, StandInServer.Request req, String part) {
        JsonObject reply = memberZone(shop, req.query("shopId"), part);
        String install = req.header("X-Customer-Id");
        JsonObject logins = shop.member("logins");
        JsonElement own = install == null || !logins.has(install) ? null : logins.getAsJsonObject(install).get("memberZone");
        if (own != null && own.getAsJsonObject().has(part) && reply.has("Data") && reply.get("Data").isJsonObject()) {
            JsonObject data = reply.getAsJsonObject("Data").deepCopy();
            own.getAsJsonObject().getAsJsonObject(part).entrySet().forEach(e -> data.add(e.getKey(), e.getValue().deepCopy()));
            reply.add("Data", data);
        }
        return reply;
    }

    /** The install's member's point balance (memberPart "totalBalancePoint") less the points spent on coupons (points:<member id>). */
    private static JsonObject balance(Shop shop, StandInServer.Request req) {
        JsonObject reply = memberPart(shop, req, "totalBalancePoint");
        String memberId = memberOf(shop, req.header("X-Customer-Id"));
        JsonObject points = memberId == null ? new JsonObject() : shop.member("points:" + memberId);
        if (points.has("Spent") && reply.get("Data").isJsonObject()) {
            JsonObject data = reply.getAsJsonObject("Data").deepCopy();
            data.addProperty("TotalBalancePoint", data.get("TotalBalancePoint").getAsBigDecimal().subtract(points.get("Spent").getAsBigDecimal()));
            reply.add("Data", data);
        }
        return reply;
    }

    /**
     * Exchanges the install's member's points for the point coupon eCouponId: refused when the
     * balance doesn't cover its PointCost, else the points are spent and the coupon kept among the
     * member's (pointCoupons:<member id>, its "list").
     */
    private static JsonObject exchangeForPoints(Shop shop, StandInServer.Request req) {
        String memberId = memberOf(shop, req.header("X-Customer-Id"));
        if (memberId == null) {
            return error("Please log in first.");
        }
        for (JsonElement element : shop.seed("memberZone.pointCoupons").getAsJsonArray()) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("Id").getAsString().equals(req.query("eCouponId"))) {
                java.math.BigDecimal cost = coupon.get("PointCost").getAsBigDecimal();
                if (balance(shop, req).getAsJsonObject("Data").get("TotalBalancePoint").getAsBigDecimal().compareTo(cost) < 0) {
                    return error("Not enough points.");
                }
                JsonObject points = shop.member("points:" + memberId);
                points.addProperty("Spent", cost.add(points.has("Spent") ? points.get("Spent").getAsBigDecimal() : java.math.BigDecimal.ZERO));
                JsonObject coupons = shop.member("pointCoupons:" + memberId);
                if (!coupons.has("list")) {
                    coupons.add("list", new JsonArray());
                }
                coupons.getAsJsonArray("list").add(coupon.deepCopy());
                return message("API0001", "Exchanged.");
            }
        }
        return error("No coupon " + req.query("eCouponId") + ".");
    }

    /** A welcome load part from the seed (welcome.<part>), API0001. */
    private static JsonObject welcomeLoad(Shop shop, String shopId, String part) {
        return isThisShop(shop, shopId) ? reply("API0001", shop.seed("welcome." + part)) : error("no shop " + shopId);
    }

    private static JsonObject loginStatus(Shop shop, StandInServer.Request req) {
        if (!isThisShop(shop, req.query("shopId"))) {
            return error("no shop " + req.query("shopId"));
        }
        String memberId = req.query("memberId");
        String install = req.header("X-Customer-Id");
        JsonObject logins = shop.member("logins");
        boolean held = memberId != null && !memberId.equals("-1");
        boolean loggedIn = install != null && logins.has(install)
                && logins.getAsJsonObject(install).get("MemberId").getAsString().equals(memberId);
        return reply("API0001", new JsonPrimitive(held && !loggedIn ? "Logout" : "Login"));
    }

    /** A member zone part from the seed (memberZone.<part>), API0001; JSON null when it has none. */
    private static JsonObject memberZone(Shop shop, String shopId, String part) {
        if (!isThisShop(shop, shopId)) {
            return error("no shop " + shopId);
        }
        JsonElement data = shop.seed("memberZone." + part);
        return reply("API0001", data == null ? JsonNull.INSTANCE : data);
    }

    /** The list page of the install's member's virtual products of [type] (EVoucher, NFT). */
    private static Object virtualProductPage(Shop shop, String install, String type) {
        JsonObject login = install == null ? null : shop.member("logins").getAsJsonObject(install);
        if (login == null) {
            return new StandInServer.Page("<html><body><p>Please log in first.</p></body></html>");
        }
        StringBuilder html = new StringBuilder("<html><body><h1>").append(type).append("</h1><ul>");
        for (JsonElement element : shop.seed("memberZone.virtualProducts").getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("MemberId").getAsLong() == login.get("MemberId").getAsLong() && item.get("Type").getAsString().equals(type)) {
                html.append("<li>").append(item.get("Title").getAsString()).append("</li>");
            }
        }
        return new StandInServer.Page(html.append("</ul></body></html>").toString());
    }

    /** Rows startIndex.. of the member's point history in the seed, at most maxCount, and the history's total. */
    private static JsonObject pointTransactions(Shop shop, String shopId, String memberId, String startIndex, String maxCount) {
        if (!isThisShop(shop, shopId)) {
            return error("no shop " + shopId);
        }
        JsonArray all = new JsonArray();
        for (JsonElement row : shop.seed("memberZone.pointTransactions").getAsJsonArray()) {
            if (row.getAsJsonObject().get("MemberId").getAsString().equals(memberId)) {
                all.add(row);
            }
        }
        int from = Integer.parseInt(startIndex);
        int to = Math.min(all.size(), from + Integer.parseInt(maxCount));
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) {
            page.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("TotalCount", all.size());
        data.add("TransactionList", page);
        return reply("API0001", data);
    }

    /** The member logged in on the asking install (its X-Customer-Id header); null for none. */
    private static JsonObject loggedIn(Shop shop, StandInServer.Request req) {
        String install = req.header("X-Customer-Id");
        return install == null ? null : shop.member("logins").getAsJsonObject(install);
    }

    /**
     * The member form's fields: the seed's, with the logged-in member's name and phone, and each
     * Value replaced by the one that member saved last, if any.
     */
    private static JsonObject memberItems(Shop shop, StandInServer.Request req) {
        if (!isThisShop(shop, req.query("shopId"))) {
            return error("no shop " + req.query("shopId"));
        }
        JsonObject member = loggedIn(shop, req);
        if (member == null) {
            return error("no member");
        }
        JsonObject saved = new JsonObject();
        saved.add("FullName", member.get("FullName"));
        saved.add("CellPhone", member.get("LoginId"));
        shop.member("memberForm:" + member.get("MemberId").getAsString()).entrySet().forEach(e -> saved.add(e.getKey(), e.getValue()));
        JsonArray members = new JsonArray();
        for (JsonElement seedItem : shop.seed("memberZone.memberItems").getAsJsonArray()) {
            JsonObject item = seedItem.getAsJsonObject().deepCopy();
            String column = item.get("ColumnName").getAsString();
            if (saved.has(column)) {
                item.add("Value", saved.get(column));
            }
            members.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("Members", members);
        return reply("API0001", data);
    }

    /**
     * A posted member form: its column values are kept for the logged-in member (whose data is
     * then complete: a Normal member becomes Vip); a body that is not a JSON object is refused.
     */
    private static JsonObject saveMemberForm(Shop shop, StandInServer.Request req) {
        JsonObject member = loggedIn(shop, req);
        JsonElement posted = req.body == null || req.body.isBlank() ? null : com.google.gson.JsonParser.parseString(req.body);
        if (member == null || posted == null || !posted.isJsonObject()) {
            return error("no member data");
        }
        JsonObject saved = shop.member("memberForm:" + member.get("MemberId").getAsString());
        for (java.util.Map.Entry<String, JsonElement> entry : posted.getAsJsonObject().entrySet()) {
            saved.add(entry.getKey(), entry.getValue());
        }
        return reply("API0001", null);
    }

    /** The open-card present: the seed's, enabled for a Normal member of the seed who saved the form. */
    private static JsonObject openCardPresent(Shop shop, StandInServer.Request req) {
        JsonObject reply = present(shop, req.query("shopId"), "openCardPresent");
        JsonObject member = loggedIn(shop, req);
        if (member != null && member.has("StatusTypeDef") && member.get("StatusTypeDef").getAsString().equals("Normal")
                && shop.member("memberForm:" + member.get("MemberId").getAsString()).size() > 0) {
            JsonObject data = reply.getAsJsonObject("Data").deepCopy();
            data.addProperty("EnablePresentBtn", true);
            reply.add("Data", data);
        }
        return reply;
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

    /** The hot-sale ranking: the seed sale pages in seed order (first picture, title, price). */
    private static JsonObject hotSaleRanking(Shop shop) {
        JsonArray ranking = new JsonArray();
        for (JsonElement element : shop.seed("salePages").getAsJsonArray()) {
            JsonObject page = element.getAsJsonObject();
            JsonArray images = page.getAsJsonArray("imageList");
            ranking.add(object("HotSaleRankingList",
                    "picUrl", images == null || images.size() == 0 ? null : images.get(0).getAsJsonObject().get("PicUrl"),
                    "title", page.get("title"),
                    "price", page.get("price")));
        }
        return object(null, "hotSaleRankingList", ranking);
    }

    /** The install's favourites, the seed's until the install changes them. */
    private static JsonArray favorites(Shop shop, String install) {
        JsonObject trace = shop.member("favorites:" + install);
        if (!trace.has("items")) {
            trace.add("items", shop.seed("favorites").deepCopy());
        }
        return trace.getAsJsonArray("items");
    }

    /** The favourite of sale page [salePageId] in [favorites]; null when it isn't there. */
    private static JsonElement favorite(JsonArray favorites, String salePageId) {
        for (JsonElement favorite : favorites) {
            if (favorite.getAsJsonObject().get("salePageId").getAsString().equals(salePageId)) {
                return favorite;
            }
        }
        return null;
    }

    /** Adds a seed sale page to the install's favourites (once); API0002 for an unknown page. */
    private static JsonObject insertTraceItem(Shop shop, String install, String shopId, String salePageId) {
        JsonObject page = isThisShop(shop, shopId) ? salePage(shop, salePageId) : null;
        if (page == null) {
            return error("no sale page " + salePageId + " in shop " + shopId);
        }
        JsonArray favorites = favorites(shop, install);
        if (favorite(favorites, salePageId) == null) {
            favorites.add(object(null, "salePageId", page.get("id"), "title", page.get("title"),
                    "picUrl", page.getAsJsonArray("imageList").get(0).getAsJsonObject().get("PicUrl"),
                    "suggestPrice", page.get("suggestPrice"), "price", page.get("price"), "shopId", shop.seed("shop.id"),
                    "saleProductSkuId", page.getAsJsonArray("skuPropertySetList").get(0).getAsJsonObject().get("SaleProductSKUId")));
        }
        return reply("API0001", null);
    }

    private static JsonObject deleteTraceItem(Shop shop, String install, String shopId, String traceId) {
        if (!isThisShop(shop, shopId) || traceId == null) {
            return error("no shop " + shopId + " or no traceId");
        }
        JsonArray favorites = favorites(shop, install);
        favorites.remove(favorite(favorites, traceId));
        return reply("API0001", null);
    }

    /** The seed sale page with id [salePageId]; null when there is none. */
    private static JsonObject salePage(Shop shop, String salePageId) {
        for (JsonElement page : shop.seed("salePages").getAsJsonArray()) {
            if (page.getAsJsonObject().get("id").getAsString().equals(salePageId)) {
                return page.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A sale page's info reply (returnCode, data: the seed page with its status and its selling
     * start as a server date); API0002 for another shop or an unknown page.
     */
    private static JsonObject salePageInfo(Shop shop, String shopId, String key) {
        JsonObject page = isThisShop(shop, shopId) ? salePage(shop, key) : null;
        JsonObject reply = new JsonObject();
        reply.addProperty("returnCode", page == null ? "API0002" : "API0001");
        if (page != null) {
            JsonObject data = page.deepCopy();
            data.add("statusDef", statusDef(page));
            long start = page.get("sellingStartDateTime").getAsLong();
            data.add("sellingStartDateTime", object(null, "dateTime", java.time.Instant.ofEpochMilli(start).toString(),
                    "timeStamp", Long.toString(start), "timezone", "UTC"));
            reply.add("data", data);
        }
        return reply;
    }

    /** A seed page's status: NoStart while its selling start is still to come, else the seed's. */
    private static JsonElement statusDef(JsonObject page) {
        return page.get("sellingStartDateTime").getAsLong() > System.currentTimeMillis() ? new JsonPrimitive("NoStart") : page.get("statusDef");
    }

    /** The seed sale pages among the comma-separated [ids], in that order, in short (TelreMex). */
    private static JsonObject salePagesByIds(Shop shop, String ids) {
        JsonArray pages = new JsonArray();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject page = salePage(shop, id.trim());
            if (page != null) {
                JsonArray pictures = new JsonArray();
                page.getAsJsonArray("imageList").forEach(image -> pictures.add(image.getAsJsonObject().get("PicUrl")));
                pages.add(object(null, "SalePageId", page.get("id"), "Title", page.get("title"), "PicList", pictures,
                        "Price", page.get("price"), "SuggestPrice", page.get("suggestPrice")));
            }
        }
        return object(null, "TelreMex", pages);
    }

    /** Adds [qty] of a sale page's SKU to the cart: API5101, or API0002 when it can't go in. */
    private static JsonObject insertCartItem(Shop shop, String install, String shopId, String salePageId, String skuId, String qty) {
        JsonObject page = isThisShop(shop, shopId) ? salePage(shop, salePageId) : null;
        if (page == null || skuId == null || qty == null) {
            return error("no sale page " + salePageId + " in shop " + shopId);
        }
        for (JsonElement sku : page.getAsJsonArray("skuPropertySetList")) {
            JsonObject item = sku.getAsJsonObject();
            if (item.get("SaleProductSKUId").getAsString().equals(skuId)) {
                if (Integer.parseInt(qty) > item.get("SellingQty").getAsInt()) {
                    return error("only " + item.get("SellingQty").getAsInt() + " left");
                }
                addToCart(cartItems(shop, install), page, item, Integer.parseInt(qty));
                JsonObject reply = reply("API5101", null);
                reply.addProperty("Message", "added");
                return reply;
            }
        }
        return error("no SKU " + skuId + " on sale page " + salePageId);
    }

    /**
     * Puts one of the first SKU of the sale page [code] names into the cart GetShoppingCart answers
     * (one more when it is there already); API0002 for an unknown code or another shop.
     */
    private static JsonObject sendToCart(Shop shop, String install, String shopId, String code) {
        JsonObject page = isThisShop(shop, shopId) ? salePage(shop, code) : null;
        if (page == null) {
            return error("no send-to-cart code " + code);
        }
        addToCart(cartItems(shop, install), page, page.getAsJsonArray("skuPropertySetList").get(0).getAsJsonObject(), 1);
        return reply("API0001", null);
    }

    /** Puts [qty] of a sale page's SKU in the cart's [items]: more of it when it is there already. */
    private static void addToCart(JsonArray items, JsonObject page, JsonObject sku, int qty) {
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("saleProductSkuId").getAsLong() == sku.get("SaleProductSKUId").getAsLong()) {
                item.addProperty("qty", item.get("qty").getAsInt() + qty);
                return;
            }
        }
        items.add(object(null, "salePageId", page.get("id"), "saleProductSkuId", sku.get("SaleProductSKUId"),
                "title", page.get("title"), "skuPropertyDisplay", sku.get("PropertyNameSet"), "qty", qty, "price", sku.get("Price")));
    }

    /** The alerts of [memberCode], the seed's until the member changes them. */
    private static JsonArray backInStock(Shop shop, String memberCode) {
        JsonObject state = shop.member("backInStock:" + memberCode);
        if (!state.has("items")) {
            state.add("items", shop.seed("backInStock").deepCopy());
        }
        return state.getAsJsonArray("items");
    }

    /** The alert on a sale page's SKU in [alerts]; null when there is none. */
    private static JsonElement backInStockAlert(JsonArray alerts, String salePageId, String skuId) {
        for (JsonElement alert : alerts) {
            JsonObject item = alert.getAsJsonObject();
            if (item.get("salePageId").getAsString().equals(salePageId) && item.get("skuId").getAsString().equals(skuId)) {
                return alert;
            }
        }
        return null;
    }

    /** Sets an alert on a sold-out SKU of a seed sale page (once): "Success", else why not. */
    private static String subscribeBackInStock(Shop shop, String memberCode, String salePageId, String skuId) {
        JsonObject page = salePage(shop, salePageId);
        for (JsonElement sku : page == null ? new JsonArray() : page.getAsJsonArray("skuPropertySetList")) {
            JsonObject item = sku.getAsJsonObject();
            if (!item.get("SaleProductSKUId").getAsString().equals(skuId)) {
                continue;
            }
            if (item.get("SellingQty").getAsInt() > 0) {
                return "in stock";
            }
            JsonArray alerts = backInStock(shop, memberCode);
            if (backInStockAlert(alerts, salePageId, skuId) == null) {
                String property = item.get("PropertyNameSet").getAsString().replaceAll("[^;:]*:", "").replace(';', '/');
                alerts.add(object(null, "salePageId", page.get("id"), "skuId", item.get("SaleProductSKUId"), "title", page.get("title"),
                        "skuPropertyName", property, "price", item.get("Price"),
                        "picUrl", page.getAsJsonArray("imageList").get(0).getAsJsonObject().get("PicUrl"),
                        "salePageKind", page.get("salePageKindDef"), "hiddenPageUrl", "", "itemCategory", page.get("shopCategoryText")));
            }
            return "Success";
        }
        return "no SKU " + skuId + " on sale page " + salePageId;
    }

    /** The notification settings kept for [memberCode], the seed's until switched. */
    private static JsonObject notifySettings(Shop shop, String memberCode) {
        JsonObject settings = shop.member("notifySettings:" + memberCode);
        if (settings.size() == 0) {
            shop.seed("notifySettings").getAsJsonObject().entrySet().forEach(e -> settings.add(e.getKey(), e.getValue().deepCopy()));
        }
        return settings;
    }

    /** A string variable of a GraphQL request; null when it is missing. */
    private static String string(JsonObject vars, String name) {
        return vars != null && vars.has(name) && !vars.get(name).isJsonNull() ? vars.get(name).getAsString() : null;
    }

    /** The seed's CMS page: the home page, or the keyed page a custom or hidden page names. */
    private static JsonObject cmsPage(Shop shop, String shopId, String pageType, String pageKey) {
        if (!isThisShop(shop, shopId)) {
            return error("no shop " + shopId);
        }
        if ("MainPage".equals(pageType)) {
            return reply("API0001", shop.seed("cmsPages.MainPage"));
        }
        JsonElement page = pageKey == null ? null : shop.seed("cmsPages.keyed").getAsJsonObject().get(pageKey);
        return page == null ? error("no page " + pageKey) : reply("API0001", page);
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

    /** The seed's stores, sorted by distance from (latitude, longitude) when both are sent. */
    private static JsonArray locations(Shop shop, String latitude, String longitude) {
        java.util.List<JsonElement> stores = new java.util.ArrayList<>();
        shop.seed("locations").getAsJsonArray().forEach(stores::add);
        if (latitude != null && longitude != null) {
            double lat = Double.parseDouble(latitude);
            double lng = Double.parseDouble(longitude);
            stores.sort(java.util.Comparator.comparingDouble(store -> {
                JsonObject o = store.getAsJsonObject();
                double dLat = Double.parseDouble(o.get("latitude").getAsString()) - lat;
                double dLng = Double.parseDouble(o.get("longitude").getAsString()) - lng;
                return dLat * dLat + dLng * dLng;
            }));
        }
        JsonArray sorted = new JsonArray();
        stores.forEach(sorted::add);
        return sorted;
    }

    /** The store that delivers to a confirmed address: the one asked for, or the shop's first. */
    private static JsonElement deliveryStore(Shop shop, String storeId, String regionId) {
        JsonArray stores = shop.seed("locations").getAsJsonArray();
        if (stores.size() == 0) {
            return object(null, "regionId", regionId == null ? null : Integer.valueOf(regionId));
        }
        JsonObject store = stores.get(0).getAsJsonObject();
        for (JsonElement each : stores) {
            if (storeId != null && each.getAsJsonObject().get("id").getAsString().equals(storeId)) {
                store = each.getAsJsonObject();
            }
        }
        return object(null, "storeId", store.get("id").getAsInt(), "storeName", store.get("name"),
                "regionId", regionId == null ? null : Integer.valueOf(regionId));
    }

    private static JsonArray retailStoreStocks(Shop shop, int salePageId) {
        JsonArray stocks = new JsonArray();
        JsonArray stores = shop.seed("locations").getAsJsonArray();
        JsonObject page = salePage(shop, "" + salePageId);
        JsonObject stock = page != null && page.has("storeStock") ? page.getAsJsonObject("storeStock") : null;
        for (int i = 0; i < stores.size(); i++) {
            JsonObject store = stores.get(i).getAsJsonObject();
            int storeId = store.get("id").getAsInt();
            stocks.add(object(null, "shopId", shop.seed("shop.id"), "storeId", storeId,
                    "storeName", store.get("name"), "distance", 1.0 * i, "stockCount", stock != null && stock.has("" + storeId) ? stock.get("" + storeId).getAsInt() : 0));
        }
        return stocks;
    }

    /** An info module post detail reply: the seed's post of [kind] with [id], or a failure. */
    private static JsonObject infoModuleDetail(Shop shop, String kind, String id) {
        for (JsonElement post : shop.seed("infoModule." + kind).getAsJsonArray()) {
            if (post.getAsJsonObject().get("id").getAsString().equals(id)) return modelReply(post);
        }
        JsonObject reply = modelReply(JsonNull.INSTANCE);
        reply.addProperty("returnCode", "API0002");
        reply.addProperty("message", "No " + kind + " " + id);
        return reply;
    }

    /** A page of the seed's info module posts of [kind] for the seed's shop: each post's id, title and media id (videos). */
    private static JsonObject infoModuleList(Shop shop, String kind, StandInServer.Request req) {
        JsonArray list = new JsonArray();
        JsonArray posts = isThisShop(shop, req.query("shopId")) ? shop.seed("infoModule." + kind).getAsJsonArray() : new JsonArray();
        int offset = Integer.parseInt(req.query("offset")), limit = Integer.parseInt(req.query("limit"));
        for (int i = offset; i < Math.min(posts.size(), offset + limit); i++) {
            JsonObject post = posts.get(i).getAsJsonObject();
            list.add(object(null, "id", post.get("id"), "title", post.get("title"), "mediaId", post.get("mediaId")));
        }
        return modelReply(object(null, "list", list));
    }

    /**
     * A success reply for models whose fields keep their lower-camel names (returnCode, message,
     * data), as the Kotlin web API models read them.
     */
    private static JsonObject modelReply(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("returnCode", "API0001");
        reply.addProperty("message", "");
        reply.add("data", data);
        return reply;
    }

    /** A web API reply: its return code and data. */
    private static JsonObject reply(String returnCode, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ReturnCode", returnCode);
        reply.add("Data", data);
        return reply;
    }

    /** The seed's staff board works, filtered and paged as the board list query asks. */
    private static JsonObject staffBoard(Shop shop, JsonObject vars) {
        java.util.List<JsonElement> works = new java.util.ArrayList<>();
        for (JsonElement work : shop.seed("staffBoard.works").getAsJsonArray()) {
            boolean matches = true;
            if (vars.has("workFilters") && vars.get("workFilters").isJsonArray()) {
                for (JsonElement filter : vars.getAsJsonArray("workFilters")) {
                    JsonElement value = work.getAsJsonObject().get(filter.getAsJsonObject().get("fieldName").getAsString());
                    JsonArray wanted = filter.getAsJsonObject().getAsJsonArray("fieldValue");
                    if (value == null || !(value.isJsonArray() ? value.getAsJsonArray().asList().stream().anyMatch(wanted::contains) : wanted.contains(value))) {
                        matches = false;
                    }
                }
            }
            if (matches) {
                works.add(typed(work, "Work"));
            }
        }
        int offset = 0;
        int limit = works.size();
        if (vars.has("workPaging") && vars.get("workPaging").isJsonObject()) {
            JsonObject paging = vars.getAsJsonObject("workPaging");
            offset = Math.min(paging.has("offset") ? paging.get("offset").getAsInt() : 0, works.size());
            if (paging.has("limit") && !paging.get("limit").isJsonNull()) {
                limit = paging.get("limit").getAsInt();
            }
        }
        JsonArray page = new JsonArray();
        works.subList(offset, Math.min(works.size(), offset + limit)).forEach(page::add);
        JsonArray boards = new JsonArray();
        boards.add(object("Board", "workContent", object("WorkContent", "works", page)));
        return object(null, "boardModule", object("BoardModule", "boardContent", object("BoardContent", "boards", boards)));
    }

    /** The seed's work with [primaryId] and [workId], its sale pages and related works; null when none. */
    private static JsonObject staffBoardWork(Shop shop, String primaryId, String workId) {
        JsonObject found = null;
        JsonArray related = new JsonArray();
        for (JsonElement work : shop.seed("staffBoard.works").getAsJsonArray()) {
            JsonObject seed = work.getAsJsonObject();
            if (seed.get("workId").getAsString().equals(workId) && seed.get("primaryId").getAsString().equals(primaryId)) {
                found = typed(seed, "Work").getAsJsonObject();
            } else {
                related.add(typed(seed, "RelatedWork"));
            }
        }
        if (found == null) {
            return null;
        }
        JsonArray salePages = new JsonArray();
        for (JsonElement id : found.getAsJsonArray("salePageId")) {
            JsonObject page = salePage(shop, id.getAsString());
            JsonArray images = page.getAsJsonArray("imageList");
            salePages.add(object("SalePage", "salePageId", page.get("id"), "title", page.get("title"),
                    "picUrl", images == null || images.size() == 0 ? null : images.get(0).getAsJsonObject().get("PicUrl"),
                    "price", page.get("price"), "suggestPrice", page.get("suggestPrice")));
        }
        found.add("salePages", salePages);
        found.add("relatedWorks", related);
        return found;
    }

    /** A seed page's field, or the seed's salePageDelivery one when the page has none. */
    private static JsonElement deliveryField(Shop shop, JsonObject page, String name) {
        return page.has(name) ? page.get(name) : shop.seed("salePageDelivery").getAsJsonObject().get(name);
    }

    /** The sale page query's salePage: the page's main info; null for no page. */
    private static JsonObject salePageMainInfo(Shop shop, JsonObject page) {
        if (page == null) {
            return null;
        }
        JsonArray images = new JsonArray();
        page.getAsJsonArray("imageList").forEach(image -> images.add(object("SalePageImage",
                "picUrl", image.getAsJsonObject().get("PicUrl"),
                "skuPropertyNameSet", image.getAsJsonObject().get("SKUPropertyNameSet"))));
        JsonArray skus = new JsonArray();
        if (page.has("skuPropertySetList")) {
            page.getAsJsonArray("skuPropertySetList").forEach(sku -> {
                JsonObject s = sku.getAsJsonObject();
                skus.add(object("SkuPropertySet", "saleProductSKUId", s.get("SaleProductSKUId"),
                        "propertyNameSet", s.get("PropertyNameSet"), "price", s.get("Price"),
                        "suggestPrice", s.get("SuggestPrice"), "sellingQty", s.get("SellingQty"),
                        "onceQty", s.get("OnceQty"), "stockQty", s.get("StockQty"), "isShow", s.get("IsShow")));
            });
        }
        JsonArray majors = new JsonArray();
        if (page.has("majorList")) {
            page.getAsJsonArray("majorList").forEach(major -> {
                JsonArray skuList = new JsonArray();
                major.getAsJsonObject().getAsJsonArray("SKUList").forEach(sku -> {
                    JsonArray properties = new JsonArray();
                    sku.getAsJsonObject().getAsJsonArray("PropertyList").forEach(p -> properties.add(object("Property",
                            "name", p.getAsJsonObject().get("Name"),
                            "propertyNameSet", p.getAsJsonObject().get("PropertyNameSet"))));
                    skuList.add(object("Sku", "title", sku.getAsJsonObject().get("Title"), "propertyList", properties));
                });
                majors.add(object("Major", "skuList", skuList, "productTypeDef",
                        major.getAsJsonObject().has("ProductTypeDef") ? major.getAsJsonObject().get("ProductTypeDef") : null,
                        "shippingTypeDef", major.getAsJsonObject().get("ShippingTypeDef")));
            });
        }
        JsonObject mainInfo = object("SalePageMainInfo",
                "id", page.get("id"), "shopId", shop.seed("shop.id"), "shopName", shop.seed("shop.name"),
                "shopCategoryId", page.get("shopCategoryId"), "categoryName", page.get("shopCategoryText"),
                "title", page.get("title"), "shortDescription", page.get("shortDescription"),
                "subDescript", page.get("subDescript"),
                "suggestPrice", page.get("suggestPrice"), "price", page.get("price"),
                "minSuggestPrice", page.get("minSuggestPrice"), "minPrice", page.get("minPrice"),
                "maxSuggestPrice", page.get("maxSuggestPrice"), "maxPrice", page.get("maxPrice"),
                "imageList", images, "hasSKU", page.get("hasSKU"), "statusDef", statusDef(page),
                "sellingStartDateTime", page.get("sellingStartDateTime"),
                "skuPropertySetList", skus, "pointsPayPairsList", new JsonArray(), "isShareToBuy", false,
                "majorList", majors, "salePageGiftList", new JsonArray(),
                "payProfileTypeDefList", deliveryField(shop, page, "payProfileTypeDefList"),
                "payProfileTypeList", deliveryField(shop, page, "payProfileTypeList"),
                "shippingTypeList", deliveryField(shop, page, "shippingTypeList"),
                "soldOutActionType", page.get("soldOutActionType"));
        return object("SalePage", "mainInfo", mainInfo);
    }

    /** The extra query's salePage: extra main info (with the page's service type, e.g. RetailStore, and promotions), detail text, hot list, review preview, regular order setting. */
    private static JsonObject salePageExtra(Shop shop, JsonObject page) {
        if (page == null) {
            return null;
        }
        JsonObject mainInfo = object("SalePageMainInfo",
                "installmentList", new JsonArray(), "isShowSoldQty", false, "soldQty", 0,
                "isShowStockQty", page.has("isShowStockQty") && page.get("isShowStockQty").getAsBoolean(),
                "isShowTelriNexList", false, "isDisplayExcludeECouponDiscount", false, "isPurchaseExtra", false,
                "salePageKindDef", page.get("salePageKindDef"), "serviceType", page.get("serviceType"), "canOverseaShipping", false,
                "isAPPOnlyPromotion", false, "isEnableBookingPickupDate", false, "prepareDays", 0,
                "eCoupons", new JsonArray(), "promotions", salePagePromotions(shop, page), "locationId", 0);
        JsonArray others = new JsonArray();
        for (JsonElement other : shop.seed("salePages").getAsJsonArray()) {
            if (!other.getAsJsonObject().get("id").equals(page.get("id"))) {
                others.add(other.getAsJsonObject().get("id"));
            }
        }
        JsonObject subInfo = object("SubInfo",
                "moreInfo", object("MoreInfo", "salePageId", page.get("id").getAsString(), "saleProductId", page.get("id"),
                        "saleProductTitle", page.get("title"),
                        "saleProductDescContent", page.has("descContent") ? page.get("descContent") : new JsonPrimitive("")),
                "moreInfoVideo", object("MoreInfoVideo", "videoUrl", ""));
        JsonArray reviews = page.has("reviews") ? page.getAsJsonArray("reviews") : new JsonArray();
        double stars = 0;
        for (JsonElement review : reviews) {
            stars += review.getAsJsonObject().get("starLevel").getAsDouble();
        }
        return object("SalePage", "mainInfo", mainInfo, "subInfo", subInfo,
                "hotList", object("HotList", "salePageIdList", others), "layoutTemplate", new JsonArray(),
                "salePageReviewPreview", object("SalePageReviewPreview", "isEnable", reviews.size() > 0,
                        "averageStarLevel", reviews.size() > 0 ? stars / reviews.size() : 0,
                        "totalReviewQty", reviews.size(), "reviews", typed(reviews, "Review")),
                "regularSalePageSetting", typed(page.get("regularSalePageSetting"), "RegularSalePageSetting"));
    }

    /** The seed promotions that list [page]: id, name, types and period, run by the promotion engine. */
    private static JsonArray salePagePromotions(Shop shop, JsonObject page) {
        JsonArray promotions = new JsonArray();
        for (JsonElement element : shop.seed("promotions").getAsJsonArray()) {
            JsonObject promotion = element.getAsJsonObject();
            if (promotion.getAsJsonArray("salePageIds").contains(page.get("id"))) {
                promotions.add(object("Promotion", "id", promotion.get("id"), "name", promotion.get("title"),
                        "startDateTime", promotion.get("startDateTime"), "endDateTime", promotion.get("endDateTime"),
                        "typeDef", promotion.get("typeDef"), "discountTypeDef", promotion.get("discountTypeDef"),
                        "isPromotionEngine", true, "targetRegionTypeDef", null));
            }
        }
        return promotions;
    }

    /** The real-time query's salePage: the page's price and each SKU's stock, in seed order. */
    private static JsonObject salePageRealTime(JsonObject page) {
        if (page == null) {
            return null;
        }
        JsonArray stocks = new JsonArray();
        if (page.has("skuPropertySetList")) {
            page.getAsJsonArray("skuPropertySetList").forEach(sku ->
                    stocks.add(object("SellingQty", "stockQty", sku.getAsJsonObject().get("StockQty"))));
        }
        return object("SalePage", "realTimeData", object("RealTimeData", "price", page.get("price"),
                "suggestPrice", page.get("suggestPrice")), "sellingQty", stocks);
    }

    /** The nununi info of the sale page in the input: one post with the tags listing the page. */
    private static JsonObject nununiInfo(Shop shop, JsonObject vars) {
        JsonObject input = vars.has("input") && vars.get("input").isJsonObject() ? vars.getAsJsonObject("input") : new JsonObject();
        String salePageId = input.has("salePage") && input.get("salePage").isJsonObject()
                ? string(input.getAsJsonObject("salePage"), "salePageId") : null;
        JsonArray tags = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> tag : shop.seed("tagSalePages").getAsJsonObject().entrySet()) {
            if (salePageId != null && tag.getValue().getAsJsonArray().contains(new JsonPrimitive(Integer.parseInt(salePageId)))) {
                JsonArray texts = new JsonArray();
                texts.add(tag.getKey());
                tags.add(object("Tag", "text", tag.getKey(), "textList", texts));
            }
        }
        JsonArray posts = new JsonArray();
        posts.add(object("Post", "tags", tags));
        return object(null, "nununiInfo", object("NununiInfo", "posts", posts, "productInfo",
                object("ProductInfo", "mockLinks", new JsonArray(), "pageInfo", object("PageInfo", "totalCount", 0))));
    }

    /** A short link for the posted dynamicLinkInfo's link: its domain prefix and a code made from the link. */
    private static JsonObject shortLink(Shop shop, String body) {
        JsonObject info = com.google.gson.JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("dynamicLinkInfo");
        if (info == null || !info.has("link") || !info.has("domainUriPrefix")) {
            return object(null, "error", object(null, "code", 400, "message", "no dynamicLinkInfo link"));
        }
        String code = Integer.toUnsignedString(info.get("link").getAsString().hashCode(), 36);
        shop.member("shortLinks").add(code, info.get("link"));
        String shortLink = info.get("domainUriPrefix").getAsString() + "/" + code;
        return object(null, "shortLink", shortLink, "previewLink", shortLink + "?d=1");
    }

    /** The seed's stores as the referee store list has them: Id, Name, Latitude, Longitude. */
    private static JsonArray refereeLocations(Shop shop) {
        JsonArray stores = new JsonArray();
        for (JsonElement location : shop.seed("locations").getAsJsonArray()) {
            JsonObject store = location.getAsJsonObject();
            stores.add(object(null, "Id", store.get("id"), "Name", store.get("name"),
                    "Latitude", store.get("latitude"), "Longitude", store.get("longitude")));
        }
        return stores;
    }

    /** The seed's referee employees of store [locationId]. */
    private static JsonArray refereeEmployees(Shop shop, String locationId) {
        JsonArray employees = new JsonArray();
        for (JsonElement employee : shop.seed("refereeEmployees").getAsJsonArray()) {
            if (employee.getAsJsonObject().get("LocationId").getAsString().equals(locationId)) {
                employees.add(object(null, "Id", employee.getAsJsonObject().get("Id"),
                        "FullName", employee.getAsJsonObject().get("FullName")));
            }
        }
        return employees;
    }

    /** Binds store [locationId] (and employee [employeeId], 0 for none) as member [memberId]'s referee. */
    private static JsonObject insertReferee(Shop shop, String shopId, String locationId, String employeeId, String memberId) {
        if (!isThisShop(shop, shopId) || locationId == null) {
            return error("no shop " + shopId + " or no locationId");
        }
        if (memberId == null) {
            return error("Please log in to name a referee.");
        }
        JsonElement store = null;
        for (JsonElement location : shop.seed("locations").getAsJsonArray()) {
            if (location.getAsJsonObject().get("id").getAsString().equals(locationId)) {
                store = location;
            }
        }
        if (store == null) {
            return error("no store " + locationId);
        }
        String name = null;
        for (JsonElement employee : shop.seed("refereeEmployees").getAsJsonArray()) {
            if (employee.getAsJsonObject().get("Id").getAsString().equals(employeeId)) {
                name = employee.getAsJsonObject().get("FullName").getAsString();
            }
        }
        JsonObject referee = shop.member("referee:" + memberId);
        referee.addProperty("locationId", locationId);
        referee.addProperty("employeeId", employeeId);
        return reply("API0001", object(null, "Name", name, "LocationName", store.getAsJsonObject().get("name")));
    }

    /** Member [memberId]'s referee as the sidebar asks for it: HasRefereeMan, and the Name and LocationName once bound. */
    private static JsonObject hasReferee(Shop shop, String memberId) {
        JsonObject referee = shop.member("referee:" + memberId);
        if (memberId == null || !referee.has("locationId")) {
            return object(null, "HasRefereeMan", false);
        }
        JsonElement name = JsonNull.INSTANCE;
        for (JsonElement employee : shop.seed("refereeEmployees").getAsJsonArray()) {
            if (employee.getAsJsonObject().get("Id").getAsString().equals(referee.get("employeeId").getAsString())) {
                name = employee.getAsJsonObject().get("FullName");
            }
        }
        JsonElement store = JsonNull.INSTANCE;
        for (JsonElement location : shop.seed("locations").getAsJsonArray()) {
            if (location.getAsJsonObject().get("id").getAsString().equals(referee.get("locationId").getAsString())) {
                store = location.getAsJsonObject().get("name");
            }
        }
        return object(null, "HasRefereeMan", true, "Name", name, "LocationName", store);
    }

    /** The code of a member's e-coupon: "EC", the coupon id and the slave id, zero-padded. */
    private static String couponCode(String eCouponId, String slaveId) {
        return String.format("EC%06d%06d", Long.parseLong(eCouponId), Long.parseLong(slaveId));
    }

    /** A seed e-coupon as the e-coupon service answers it (dates as server dates, what is left to take), with a member's copy's slave id and use. */
    private static JsonObject eCoupon(Shop shop, JsonObject seed, JsonObject copy) {
        JsonObject coupon = seed.deepCopy();
        coupon.remove("salePageIds");
        for (String date : new String[] {"StartDateTime", "EndDateTime"}) {
            coupon.add(date, object(null, "dateTime", java.time.Instant.ofEpochMilli(seed.get(date).getAsLong()).toString(),
                    "timeStamp", seed.get(date).getAsString(), "timezone", "UTC"));
        }
        coupon.addProperty("CouponTotalCount", left(shop, seed));
        if (copy != null) {
            String key = seed.get("Id").getAsString() + "/" + copy.get("SlaveId").getAsString();
            coupon.add("SlaveId", copy.get("SlaveId"));
            coupon.addProperty("IsUsed", copy.get("IsUsed").getAsBoolean() || shop.member("couponUses").has(key));
            coupon.add("UsingEndDateTime", coupon.get("EndDateTime"));
        }
        return coupon;
    }

    private static JsonObject seedECoupon(Shop shop, long id) {
        for (JsonElement c : shop.seed("eCoupons").getAsJsonArray()) {
            if (c.getAsJsonObject().get("Id").getAsLong() == id) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** A member's e-coupons: the seed's, then those taken since. */
    private static JsonArray memberECoupons(Shop shop, String member) {
        return keptList(shop, "ecoupons:" + member, "memberECoupons." + member);
    }

    private static JsonObject takenECoupon(Shop shop, String member, long id) {
        for (JsonElement c : memberECoupons(shop, member)) {
            if (c.getAsJsonObject().get("Id").getAsLong() == id) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static int taken(Shop shop, JsonObject coupon) {
        JsonObject taken = shop.member("ecouponsTaken");
        return taken.has(coupon.get("Id").getAsString()) ? taken.get(coupon.get("Id").getAsString()).getAsInt() : 0;
    }

    private static int left(Shop shop, JsonObject coupon) {
        return coupon.get("CouponTotalCount").getAsInt() - taken(shop, coupon);
    }

    /** The server date of the end of 2026 (Taipei). */
    private static JsonObject endOf2026() {
        return object(null, "dateTime", "2026-12-31T23:59:59", "timeStamp", "1798732799000", "timezone", "Asia/Taipei");
    }

    /** The use of a member's e-coupon (couponUses:<member id>): made on first ask, now, at the seed's first store. */
    private static JsonObject couponUse(Shop shop, String memberId, String eCouponId, String slaveId) {
        JsonObject uses = shop.member("couponUses:" + memberId);
        String key = eCouponId + "/" + slaveId;
        if (!uses.has(key)) {
            JsonObject store = shop.seed("locations").getAsJsonArray().get(0).getAsJsonObject();
            long now = System.currentTimeMillis();
            uses.add(key, object(null,
                    "date", object(null, "dateTime", java.time.Instant.ofEpochMilli(now).toString(),
                            "timeStamp", Long.toString(now), "timezone", "UTC"),
                    "locationId", store.get("id"),
                    "storeName", store.get("name")));
        }
        return uses.getAsJsonObject(key);
    }

    /** The seed's store coupons (one by id, or all; only those used when mine), each with the member's use. */
    private static JsonArray storeCoupons(Shop shop, String memberId, String id, boolean mine) {
        JsonObject uses = shop.member("shopCouponUses:" + memberId);
        JsonArray coupons = new JsonArray();
        for (JsonElement seed : shop.seed("storeCoupons").getAsJsonArray()) {
            JsonObject item = seed.getAsJsonObject().deepCopy();
            String couponId = item.getAsJsonObject("coupon").get("id").getAsString();
            item.getAsJsonObject("coupon").addProperty("user_usage_status", memberId != null && uses.has(couponId));
            if ((id == null || id.equals(couponId)) && (!mine || uses.has(couponId))) {
                coupons.add(item);
            }
        }
        return coupons;
    }

    /** A fan page's feed as the Graph API gives it: the page's posts, each from the page; a Graph error for a page the seed lacks. */
    private static JsonObject fanPageFeed(Shop shop, String pageId) {
        JsonElement page = shop.seed("fanPages." + pageId);
        if (page == null) {
            return object(null, "error", object(null, "message", "Unsupported get request: " + pageId, "code", 100));
        }
        JsonArray data = new JsonArray();
        page.getAsJsonObject().getAsJsonArray("posts").forEach(seed -> {
            JsonObject post = seed.getAsJsonObject().deepCopy();
            post.remove("photos");
            post.add("from", object(null, "name", page.getAsJsonObject().get("name")));
            data.add(post);
        });
        return object(null, "data", data);
    }

    /** A photo post's attachments as the Graph API gives them: its one photo, or an album's photos as sub-attachments. */
    private static JsonObject fanPagePhotos(Shop shop, String objectId) {
        JsonArray photos = new JsonArray();
        shop.seed("fanPages").getAsJsonObject().entrySet().forEach(page ->
                page.getValue().getAsJsonObject().getAsJsonArray("posts").forEach(post -> {
                    if (post.getAsJsonObject().has("photos") && objectId.equals(post.getAsJsonObject().get("object_id").getAsString())) {
                        post.getAsJsonObject().getAsJsonArray("photos").forEach(src ->
                                photos.add(object(null, "media", object(null, "image", object(null, "src", src)))));
                    }
                }));
        return object(null, "data", photos.size() == 1 ? photos
                : java.util.List.of(object(null, "subattachments", object(null, "data", photos))));
    }

    /** A web API error reply: ReturnCode API0002, the message and no data. */
    private static JsonObject error(String message) {
        return message("API0002", message);
    }

    /** A reply with no data: the return code and its message. */
    private static JsonObject message(String returnCode, String message) {
        JsonObject reply = reply(returnCode, null);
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

    /** The shop page [name] of the seed's webPages: its title and text, or a page saying there is none. */
    private static StandInServer.Page webPage(Shop shop, String name) {
        JsonElement page = shop.seed("webPages").getAsJsonObject().get(name);
        return new StandInServer.Page(page == null ? "<html><body><h1>No such page</h1></body></html>"
                : "<html><head><title>" + page.getAsJsonObject().get("title").getAsString() + "</title></head><body><p>"
                + page.getAsJsonObject().get("text").getAsString() + "</p></body></html>");
    }

    private static JsonObject sidebar(Shop shop, JsonObject vars) {
        boolean menu = flag(vars, "needMenu") || flag(vars, "isCmsUpdated");
        return object("Query",
                // Its custom links to the shop's site name the host the app asked.
                "cmsSidebar", menu ? JsonParser.parseString(shop.seed("sidebar.cmsSidebar").toString()
                        .replace("https://shop.example/", "https://" + StandInServer.HOST.get() + "/")) : JsonNull.INSTANCE,
                "shopCategoryList", flag(vars, "needCategory") ? shop.seed("sidebar.shopCategoryList") : JsonNull.INSTANCE,
                "activityList", menu ? shop.seed("activities") : JsonNull.INSTANCE,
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

    /** The logged-in member's e-mail and SMS switches (emailNotify:<member id>), replaced by [saved] when given. */
    private static JsonObject emailNotify(Shop shop, StandInServer.Request req, JsonObject saved) {
        String memberId = memberOf(shop, req.header("X-Customer-Id"));
        if (memberId == null) return error("Please log in first.");
        JsonObject settings = shop.member("emailNotify:" + memberId);
        if (saved != null) saved.entrySet().forEach(e -> settings.add(e.getKey(), e.getValue()));
        if (saved != null) return reply("API0001", JsonNull.INSTANCE);
        JsonObject data = shop.seed("emailNotifyDefaults").getAsJsonObject().deepCopy();
        settings.entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        return reply("API0001", data);
    }

    /** One shop static setting ({"data": {"value": ...}}, Gson's field names); data null when the seed has none. */
    private static JsonObject staticSetting(Shop shop, String shopId, String groupName, String key) {
        if (!isThisShop(shop, shopId)) {
            return object(null, "ReturnCode", "API0002", "Message", "no shop " + shopId, "data", null);
        }
        JsonElement value = groupName == null || key == null ? null : shop.seed("shopStaticSettings." + groupName + "." + key);
        return object(null, "ReturnCode", "API0001", "data", value == null ? null : object(null, "value", value));
    }

    /** The activity detail reply, with the activity API's own field names. */
    private static JsonObject activityDetail(Shop shop, String shopId, String activityId) {
        if (!isThisShop(shop, shopId)) {
            return error("no shop " + shopId);
        }
        for (JsonElement activity : shop.seed("activities").getAsJsonArray()) {
            if (activity.getAsJsonObject().get("activityId").getAsString().equals(activityId)
                    && !flag(activity.getAsJsonObject(), "isClosed")) {
                return object(null, "returnCode", "API0001", "activityDataDetail", activity);
            }
        }
        return object(null, "returnCode", "API0003", "activityDataDetail", null);
    }

    /** The seed member logged in on [install] (their seed entry); null for none. */
    private static JsonObject login(Shop shop, String install) {
        JsonObject logins = shop.member("logins");
        return install != null && logins.has(install) ? logins.getAsJsonObject(install) : null;
    }

    /** The running invite promotion with [member]'s invite code and share link; Data null without a code. */
    private static JsonObject invitePromoCode(Shop shop, JsonObject member) {
        if (member == null || !member.has("inviteCode")) {
            return reply("API0001", JsonNull.INSTANCE);
        }
        JsonObject data = shop.seed("invitePromoCode").getAsJsonObject().deepCopy();
        data.add("InviteCode", member.get("inviteCode"));
        data.addProperty("InviteUrl", data.get("InviteUrl").getAsString() + member.get("inviteCode").getAsString());
        return reply("API0001", data);
    }

    /** One page of each invitee list of the logged-in member's invite history, and the two list sizes. */
    private static JsonObject inviteHistory(Shop shop, StandInServer.Request req) {
        int start = Integer.parseInt(req.query("startIndex"));
        int maxRow = Integer.parseInt(req.query("maxRow"));
        JsonObject member = login(shop, req.header("X-Customer-Id"));
        JsonObject history = member != null && member.has("inviteHistory") ? member.getAsJsonObject("inviteHistory") : new JsonObject();
        JsonArray processing = history.has("processing") ? history.getAsJsonArray("processing") : new JsonArray();
        JsonArray complete = history.has("complete") ? history.getAsJsonArray("complete") : new JsonArray();
        return reply("API0001", object(null,
                "InviteeInSegment1", processing.size(),
                "InviteeInSegment2", complete.size(),
                "ProcessingList", page(processing, start, maxRow),
                "CompleteList", page(complete, start, maxRow)));
    }

    /** The items of list from start, at most count of them. */
    private static JsonArray page(JsonArray list, int start, int count) {
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(list.size(), start + count); i++) {
            page.add(list.get(i));
        }
        return page;
    }

    /** One page of a category's sale pages with the category's name, parent and sub-categories. */
    private static JsonObject categorySalePages(Shop shop, StandInServer.Request req) {
        String categoryId = req.query("categoryId");
        JsonObject category = null;
        JsonObject parent = null;
        for (JsonElement top : shop.seed("sidebar.shopCategoryList").getAsJsonArray()) {
            JsonObject topObject = top.getAsJsonObject();
            if (topObject.get("categoryId").getAsString().equals(categoryId)) {
                category = topObject;
            }
            if (topObject.has("childList")) {
                for (JsonElement child : topObject.getAsJsonArray("childList")) {
                    if (child.getAsJsonObject().get("categoryId").getAsString().equals(categoryId)) {
                        category = child.getAsJsonObject();
                        parent = topObject;
                    }
                }
            }
        }
        if (category == null) {
            return error("no category " + categoryId);
        }
        // A parent lists its own pages and its children's; the chips are its children, or a
        // child's siblings.
        JsonArray children = parent != null ? parent.getAsJsonArray("childList")
                : category.has("childList") ? category.getAsJsonArray("childList") : new JsonArray();
        java.util.List<JsonObject> pages = new java.util.ArrayList<>();
        java.util.List<String> listed = new java.util.ArrayList<>();
        listed.add(categoryId);
        if (parent == null) {
            children.forEach(child -> listed.add(child.getAsJsonObject().get("categoryId").getAsString()));
        }
        JsonObject seedPages = shop.seed("categorySalePages").getAsJsonObject();
        for (String id : listed) {
            if (seedPages.has(id)) {
                seedPages.getAsJsonArray(id).forEach(page -> pages.add(page.getAsJsonObject()));
            }
        }
        String minPrice = req.query("minPrice");
        String maxPrice = req.query("maxPrice");
        boolean showSoldOut = !"false".equals(req.query("isShowSoldOut"));
        pages.removeIf(page -> (minPrice != null && !minPrice.isEmpty() && page.get("Price").getAsDouble() < Double.parseDouble(minPrice))
                || (maxPrice != null && !maxPrice.isEmpty() && page.get("Price").getAsDouble() > Double.parseDouble(maxPrice))
                || (!showSoldOut && page.get("IsSoldOut").getAsBoolean()));
        String orderBy = req.query("orderBy") == null ? "Curator" : req.query("orderBy");
        if (orderBy.equals("PriceLowToHigh")) {
            pages.sort(java.util.Comparator.comparingDouble(page -> page.get("Price").getAsDouble()));
        } else if (orderBy.equals("PriceHighToLow")) {
            pages.sort(java.util.Comparator.comparingDouble(page -> -page.get("Price").getAsDouble()));
        } else if (orderBy.equals("Newest")) {
            pages.sort(java.util.Comparator.comparingInt(page -> -page.get("SalePageId").getAsInt()));
        }
        int start = Math.min(pages.size(), Integer.parseInt(req.query("startIndex")));
        int end = Math.min(pages.size(), start + Integer.parseInt(req.query("maxCount")));
        JsonArray pageList = new JsonArray();
        pages.subList(start, end).forEach(pageList::add);
        JsonArray subCategories = new JsonArray();
        children.forEach(child -> subCategories.add(object(null,
                "CategoryId", child.getAsJsonObject().get("categoryId"), "Name", child.getAsJsonObject().get("name"))));
        return reply("API0001", object(null,
                "CategoryId", category.get("categoryId"),
                "CategoryName", category.get("name"),
                "CategoryLayout", "",
                "ListType", "",
                "OrderBy", orderBy,
                "TotalSize", pages.size(),
                "ParentCategoryId", parent == null ? null : parent.get("categoryId"),
                "ParentCategoryName", parent == null ? null : parent.get("name"),
                "SalePageList", pageList,
                "SubCategoryList", subCategories,
                "PromotionList", new JsonArray()));
    }

    /** One page of the sale pages whose title holds the request's keyword (case-insensitive). */
    private static JsonObject searchSalePages(Shop shop, StandInServer.Request req) {
        String keyword = req.query("keyword") == null ? "" : req.query("keyword").toLowerCase(java.util.Locale.ROOT);
        String categoryId = req.query("categoryId");
        JsonObject seedPages = shop.seed("categorySalePages").getAsJsonObject();
        java.util.Map<String, JsonObject> found = new java.util.LinkedHashMap<>();
        for (String id : seedPages.keySet()) {
            if (categoryId != null && !categoryId.equals("0") && !categoryId.equals(id)) {
                continue;
            }
            seedPages.getAsJsonArray(id).forEach(page -> {
                JsonObject pageObject = page.getAsJsonObject();
                if (pageObject.get("Title").getAsString().toLowerCase(java.util.Locale.ROOT).contains(keyword)) {
                    found.putIfAbsent(pageObject.get("SalePageId").getAsString(), pageObject);
                }
            });
        }
        java.util.List<JsonObject> pages = new java.util.ArrayList<>(found.values());
        String minPrice = req.query("minPrice");
        String maxPrice = req.query("maxPrice");
        pages.removeIf(page -> (minPrice != null && !minPrice.isEmpty() && page.get("Price").getAsDouble() < Double.parseDouble(minPrice))
                || (maxPrice != null && !maxPrice.isEmpty() && page.get("Price").getAsDouble() > Double.parseDouble(maxPrice)));
        String orderBy = req.query("orderBy") == null ? "Correlation" : req.query("orderBy");
        if (orderBy.equals("PriceLowToHigh")) {
            pages.sort(java.util.Comparator.comparingDouble(page -> page.get("Price").getAsDouble()));
        } else if (orderBy.equals("PriceHighToLow")) {
            pages.sort(java.util.Comparator.comparingDouble(page -> -page.get("Price").getAsDouble()));
        } else if (orderBy.equals("Newest")) {
            pages.sort(java.util.Comparator.comparingInt(page -> -page.get("SalePageId").getAsInt()));
        }
        int start = Math.min(pages.size(), Integer.parseInt(req.query("startIndex")));
        int end = Math.min(pages.size(), start + Integer.parseInt(req.query("maxCount")));
        JsonArray pageList = new JsonArray();
        pages.subList(start, end).forEach(pageList::add);
        return reply("API0001", object(null,
                "OrderBy", orderBy,
                "TotalSize", pages.size(),
                "SalePageList", pageList));
    }

    /** One page of the sale pages listed under any of the request's tag keys. */
    private static JsonObject tagSalePages(Shop shop, StandInServer.Request req) {
        java.util.Set<String> ids = new java.util.LinkedHashSet<>();
        JsonObject tags = shop.seed("tagSalePages").getAsJsonObject();
        for (String key : (req.query("tagKeys") == null ? "" : req.query("tagKeys")).split(",")) {
            if (tags.has(key)) {
                tags.getAsJsonArray(key).forEach(id -> ids.add(id.getAsString()));
            }
        }
        java.util.Map<String, JsonObject> byId = new java.util.LinkedHashMap<>();
        JsonObject seedPages = shop.seed("categorySalePages").getAsJsonObject();
        for (String category : seedPages.keySet()) {
            seedPages.getAsJsonArray(category).forEach(page ->
                    byId.putIfAbsent(page.getAsJsonObject().get("SalePageId").getAsString(), page.getAsJsonObject()));
        }
        java.util.List<JsonObject> pages = new java.util.ArrayList<>();
        ids.forEach(id -> { if (byId.containsKey(id)) pages.add(byId.get(id)); });
        String orderBy = req.query("orderBy") == null ? "Curator" : req.query("orderBy");
        if (orderBy.equals("PriceLowToHigh")) {
            pages.sort(java.util.Comparator.comparingDouble(page -> page.get("Price").getAsDouble()));
        } else if (orderBy.equals("PriceHighToLow")) {
            pages.sort(java.util.Comparator.comparingDouble(page -> -page.get("Price").getAsDouble()));
        } else if (orderBy.equals("Newest")) {
            pages.sort(java.util.Comparator.comparingInt(page -> -page.get("SalePageId").getAsInt()));
        }
        int start = Math.min(pages.size(), Integer.parseInt(req.query("startIndex")));
        int end = Math.min(pages.size(), start + Integer.parseInt(req.query("maxCount")));
        JsonArray pageList = new JsonArray();
        pages.subList(start, end).forEach(pageList::add);
        return reply("API0001", object(null,
                "OrderBy", orderBy,
                "TotalSize", pages.size(),
                "SalePageList", pageList));
    }
}
