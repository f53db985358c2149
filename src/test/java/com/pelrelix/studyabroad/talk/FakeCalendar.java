/*
 * Plays the device calendar provider in the reminder tests, keeping each table as a static list of
 * the ContentValues inserted. The URI path picks the list, and insert numbers rows from one
 * counter shared by all the lists. Query and delete match rows on the account name given as the
 * first selection argument, and update changes nothing. The lists are static, so tests call clear
 * between runs.
 */
package com.pelrelix.studyabroad.talk;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/** The device calendar for the reminder tests: keeps the calendars, events and reminders inserted. */
public class FakeCalendar extends ContentProvider {

    static final List<ContentValues> CALENDARS = new ArrayList<>();
    static final List<ContentValues> EVENTS = new ArrayList<>();
    static final List<ContentValues> REMINDERS = new ArrayList<>();

    /**
     * Shared by every table and not reset by clear, so ids keep rising across tests.
     */
    private static long lastId;

    static void clear() {
        CALENDARS.clear();
        EVENTS.clear();
        REMINDERS.clear();
    }

    private static List<ContentValues> table(Uri uri) {
        String path = uri.getPath();
        // Any path that is neither calendars nor events goes to the reminders list.
        return path.startsWith("/calendars") ? CALENDARS : path.startsWith("/events") ? EVENTS : REMINDERS;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Only the id and name columns are returned, whatever projection is asked for.
        MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.NAME});
        for (ContentValues row : table(uri)) {
            // The selection text is ignored; with null args every row is returned.
            if (args == null || args[0].equals(row.getAsString(CalendarContract.Calendars.ACCOUNT_NAME))) {
                cursor.addRow(new Object[]{row.getAsLong(CalendarContract.Calendars._ID),
                        row.getAsString(CalendarContract.Calendars.NAME)});
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The id is written into the caller's own ContentValues, which are stored as they are.
        values.put(CalendarContract.Calendars._ID, ++lastId);
        table(uri).add(values);
        return ContentUris.withAppendedId(uri, lastId);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        List<ContentValues> rows = table(uri);
        int before = rows.size();
        // With null args nothing is removed and 0 is returned.
        rows.removeIf(row -> args != null && args[0].equals(row.getAsString(CalendarContract.Calendars.ACCOUNT_NAME)));
        return before - rows.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
