/*
 * Stands in for the answers of the shop's back-end hosts: one line per REST route or GraphQL
 * operation, each computed from the request, the seed catalogue and the in-memory state.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
                        : reply("API0002", null));
    }

    private static boolean isThisShop(Shop shop, String shopId) {
        return shop.seed("shop.id").getAsString().equals(shopId);
    }

    /** A web API reply: its return code and data. */
    private static JsonObject reply(String returnCode, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ReturnCode", returnCode);
        reply.add("Data", data);
        return reply;
    }

    private static JsonObject appEnableStatus(Shop shop, JsonObject vars) {
        JsonObject status = new JsonObject();
        status.addProperty("__typename", "AppEnableStatus");
        boolean thisShop = vars != null && vars.has("shopId") && isThisShop(shop, vars.get("shopId").getAsString());
        status.addProperty("isEnable", thisShop && shop.seed("shop.isEnable").getAsBoolean());
        JsonObject appState = new JsonObject();
        appState.addProperty("__typename", "AppState");
        appState.add("appEnableStatus", status);
        JsonObject data = new JsonObject();
        data.add("appState", appState);
        return data;
    }
}
