/*
 * Stands in for the shop back end's data: the catalogue (seed file stubs/server/data/catalogue.json,
 * read from the class path as standin/catalogue.json) and the state that requests change, kept in
 * memory for as long as the server runs.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The seed catalogue plus the in-memory state. */
public final class Shop {

    public final JsonObject catalogue;

    /** Per-member state (cart, favourites, member data, coupons used, points), by member key. */
    public final Map<String, JsonObject> members = new ConcurrentHashMap<>();

    public Shop(JsonObject catalogue) {
        this.catalogue = catalogue;
    }

    public static Shop fromSeed() throws IOException {
        try (InputStream in = Shop.class.getResourceAsStream("/standin/catalogue.json")) {
            if (in == null) {
                throw new IOException("standin/catalogue.json is not on the class path");
            }
            return new Shop(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** The catalogue entry at a dotted path ("shop.name"); null when it is missing. */
    public JsonElement seed(String path) {
        JsonElement at = catalogue;
        for (String key : path.split("\\.")) {
            if (at == null || !at.isJsonObject()) {
                return null;
            }
            at = at.getAsJsonObject().get(key);
        }
        return at;
    }

    /**
     * The seed's other shops ("otherShops"): each is this catalogue with the top-level entries its
     * seed entry names ("shop", "customUI", ...) put in place of this shop's, and a state of its own.
     */
    public java.util.List<Shop> otherShops() {
        java.util.List<Shop> shops = new java.util.ArrayList<>();
        JsonElement others = catalogue.get("otherShops");
        if (others != null) {
            for (JsonElement other : others.getAsJsonArray()) {
                JsonObject merged = catalogue.deepCopy();
                merged.remove("otherShops");
                other.getAsJsonObject().entrySet().forEach(e -> merged.add(e.getKey(), e.getValue().deepCopy()));
                shops.add(new Shop(merged));
            }
        }
        return shops;
    }

    /** The messages pushed to install {@code guid}, starting as the seed's {@code notifyMessages}. */
    public JsonArray inbox(String guid) {
        JsonObject device = member("guid:" + guid);
        if (!device.has("notifyMessages")) {
            device.add("notifyMessages", seed("notifyMessages").deepCopy());
        }
        return device.getAsJsonArray("notifyMessages");
    }

    /**
     * The shop sends install {@code guid} a push: the message ({@code Title}, {@code Body},
     * {@code TargetType}, {@code CustomField1}) goes first in its inbox and comes back as the data
     * the push carries.
     */
    public Map<String, String> push(String guid, JsonObject message) {
        JsonArray kept = new JsonArray();
        kept.add(message);
        kept.addAll(inbox(guid));
        member("guid:" + guid).add("notifyMessages", kept);
        java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
        message.entrySet().forEach(e -> data.put(e.getKey(), e.getValue().getAsString()));
        return data;
    }

    /** The state of one member, created empty on first use. */
    public JsonObject member(String key) {
        return members.computeIfAbsent(key, k -> new JsonObject());
    }
}
