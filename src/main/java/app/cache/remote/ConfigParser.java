package app.cache.remote;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import app.cache.model.ServerInfo;
import app.cache.model.ServerListCache;
import r.a.c.e.model.ItemResult;
import r.a.c.e.model.LoaderConfig;

/**
 * Turns the JSON arrays inside the server answers into objects (fields named as in the JSON).
 */
public final class ConfigParser {

    public static volatile ConfigParser instance;

    public final Gson gson = new Gson();

    private ConfigParser() {
    }

    public static ConfigParser getInstance() {
        if (instance == null) {
            synchronized (ConfigParser.class) {
                if (instance == null) {
                    instance = new ConfigParser();
                }
            }
        }
        return instance;
    }

    /**
     * Fills result.items with the ad sources of the server list.
     */
    public final void parseTagList(ServerListCache result, JSONArray array) throws JSONException {
        List<ServerInfo> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            ServerInfo info = gson.fromJson(array.getJSONObject(i).toString(), ServerInfo.class);
            if (info != null) {
                items.add(info);
            }
        }
        result.items = items;
    }

    /**
     * Fills result.items with the loader configs of an item list.
     */
    public final void parseChildItems(ItemResult result, JSONArray array) throws JSONException {
        List<LoaderConfig> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            LoaderConfig config = gson.fromJson(array.getJSONObject(i).toString(), LoaderConfig.class);
            if (config != null) {
                items.add(config);
            }
        }
        result.items = items;
    }
}
