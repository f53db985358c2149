package com.pelrelix.studyabroad.home;

import com.pelrelix.studyabroad.TestSupport;
import com.pelrelix.studyabroad.stub.StubBackend;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the backend stand-in and, after each test, puts back the rows of the tables these tests
 * change, so tests of other areas in the same run find the seeded state.
 */
abstract class HomeTestBase {

    private static final String[] TABLES = {"users", "schools", "versions", "hot_words", "easya", "teach",
            "easya_teach", "easya_comments", "teach_comments", "comment_likes", "easya_joins", "notes",
            "note_collects", "groups", "group_members", "reports", "uploads", "notices", "statistics"};

    protected StubBackend backend;
    private final Map<String, List<Map<String, Object>>> saved = new LinkedHashMap<>();

    @Before
    public void startBackend() {
        backend = TestSupport.backend();
        for (String table : TABLES) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : backend.store.table(table)) {
                rows.add(new LinkedHashMap<>(row));
            }
            saved.put(table, rows);
        }
    }

    /** The row of the table whose field has the value and whose openid is the signed-in u1's, or null. */
    protected Map<String, Object> mine(String table, String field, Object value) {
        for (Map<String, Object> row : backend.store.where(table, field, value)) {
            if ("u1".equals(row.get("openid"))) {
                return row;
            }
        }
        return null;
    }

    protected static int num(Map<String, Object> row, String field) {
        return ((Number) row.get(field)).intValue();
    }

    @After
    public void restoreBackend() {
        for (Map.Entry<String, List<Map<String, Object>>> entry : saved.entrySet()) {
            List<Map<String, Object>> table = backend.store.table(entry.getKey());
            table.clear();
            table.addAll(entry.getValue());
        }
    }
}
