// Stand-in for the backend's database: named tables of JSON-shaped rows kept in memory, seeded from
// the seed-*.json files beside it, plus the SMS / e-mail codes the backend "sends" (kept for tests to read).
package com.pelrelix.studyabroad.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

public class StubStore {

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Last code sent to each mobile number or e-mail address. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Random random = new Random();

    private final List<Runnable> afterSeed = new ArrayList<>();

    StubStore() {
        seedAll();
    }

    private void seedAll() {
        for (String area : new String[]{"account", "course", "social"}) {
            seed("seed-" + area + ".json");
        }
    }

    /** Runs the step now and again after every reset (work done on the seed rows). */
    public void afterSeed(Runnable step) {
        afterSeed.add(step);
        step.run();
    }

    /** Forgets everything stored since the start: back to the seed data. */
    public synchronized void reset() {
        tables.clear();
        codes.clear();
        seedAll();
        for (Runnable step : afterSeed) {
            step.run();
        }
    }

    private void seed(String file) {
        if (StubStore.class.getResource(file) == null) {
            return;
        }
        try (Reader reader = new InputStreamReader(StubStore.class.getResourceAsStream(file), StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> seed = new Gson().fromJson(reader,
                    new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            for (Map.Entry<String, List<Map<String, Object>>> entry : seed.entrySet()) {
                for (Map<String, Object> row : entry.getValue()) {
                    insert(entry.getKey(), row);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(file, e);
        }
    }

    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> table = tables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(name, table);
        }
        return table;
    }

    /** A new id, unique across all tables. */
    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Adds the row, giving it an "id" when it has none, and returns it. */
    public Map<String, Object> insert(String table, Map<String, Object> row) {
        if (!row.containsKey("id")) {
            row.put("id", newId());
        }
        table(table).add(row);
        return row;
    }

    /** The first row whose field equals the value (compared as text), or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && String.valueOf(value).equals(text(row.get(field)))) {
                return row;
            }
        }
        return null;
    }

    /** Every row whose field equals the value (compared as text). */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (value != null && String.valueOf(value).equals(text(row.get(field)))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Sends a six-digit code to the address (mobile or e-mail): it is kept until checked. */
    public String sendCode(String address) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(address, code);
        return code;
    }

    /** WeChat's sign-in code for one of its profiles (table wx_profiles), as its app hands it over. */
    public String wxCode(String openid) {
        return (String) insert("wx_codes", StubApi.map("code", "wx" + newId(), "openid", openid)).get("code");
    }

    public boolean checkCode(String address, String code) {
        return code != null && code.equals(codes.get(address));
    }

    /** A field as text: whole numbers that Gson read as doubles lose their ".0". */
    public static String text(Object value) {
        if (value instanceof Double && ((Double) value) == Math.floor((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }
}
