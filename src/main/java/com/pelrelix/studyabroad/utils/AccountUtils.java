package com.pelrelix.studyabroad.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrelix.studyabroad.prefs.AppPreferencesHelper;

/**
 * Remembers the accounts used on this device. They are kept in preferences as a JSON array of
 * {"account", "password"} objects, newest first, which is the shape SettingActivity reads back as
 * a list of AccountInfo.
 */
public final class AccountUtils {

    private AccountUtils() {
    }

    public static void saveAccount(AppPreferencesHelper helper, String account, String password) {
        JsonArray saved = new JsonArray();
        String json = helper.getAccount();
        if (json != null && !json.isEmpty()) {
            try {
                JsonElement element = JsonParser.parseString(json);
                if (element.isJsonArray()) {
                    saved = element.getAsJsonArray();
                }
            } catch (RuntimeException e) {
                AppLogger.d(e, e.getMessage());
            }
        }
        JsonArray accounts = new JsonArray();
        JsonObject current = new JsonObject();
        current.addProperty("account", account);
        current.addProperty("password", password);
        accounts.add(current);
        // The same account is stored once: an older entry for it is dropped.
        for (JsonElement element : saved) {
            if (element.isJsonObject() && element.getAsJsonObject().has("account")
                    && account.equals(element.getAsJsonObject().get("account").getAsString())) {
                continue;
            }
            accounts.add(element);
        }
        helper.setAccount(accounts.toString());
    }
}
