/*
 * Stands in for the answers of the shop's back-end hosts: one line per REST route or GraphQL
 * operation, each computed from the request, the seed catalogue and the in-memory state.
 */
package standin;

import com.google.gson.JsonObject;

/** Every answer the stand-in gives; add a route or an operation here. */
final class Routes {

    private Routes() {}

    static void register(StandInServer server) {
        // The welcome flow's app notification: it goes on only when Status is "online".
        server.get("/webapi/AppNotification/GetAppNotification", (req, shop) -> shop.seed("appNotification"));

        // The app-enabled check that MainActivity sends through the CDN GraphQL client.
        server.graphql("AppEnableStatusQuery", (vars, shop) -> appEnableStatus(shop));
    }

    private static JsonObject appEnableStatus(Shop shop) {
        JsonObject status = new JsonObject();
        status.addProperty("__typename", "AppEnableStatus");
        status.add("isEnable", shop.seed("shop.isEnable"));
        JsonObject appState = new JsonObject();
        appState.addProperty("__typename", "AppState");
        appState.add("appEnableStatus", status);
        JsonObject data = new JsonObject();
        data.add("appState", appState);
        return data;
    }
}
