/*
 * Adds a course reminder to the system calendar in three dependent steps: find or create the app's
 * own local calendar, insert an event row into it, then insert a reminder row tied to that event's
 * id. Each step feeds its id to the next, and a missing id at any point ends the call with false
 * (or -1 inside the helpers). The calendar is found again on later calls only by its account name,
 * so that name ties all of the app's events to one calendar.
 */
package com.pelrelix.studyabroad.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Writes course reminders into the system calendar through CalendarContract. The events go to a
 * local calendar of the app's own, created on first use. The caller must hold the calendar
 * permissions.
 */
public final class CalendarReminderUtils {

    /**
     * Lookup key for the calendar in getOrCreateCalendar; a different value would make the next
     * call create a second calendar and leave earlier events in the old one.
     */
    private static final String ACCOUNT_NAME = "studyabroad@local";
    /**
     * Used as both the internal name and the display name of the created calendar.
     */
    private static final String CALENDAR_NAME = "留学酱";

    private CalendarReminderUtils() {
    }

    /**
     * Adds one event from start to end (millis) with an alert remindMinutes before the start.
     * Returns false when the calendar provider refused the event.
     */
    public static boolean addCalendarEvent(Context context, String title, String description,
                                           long start, long end, int remindMinutes) {
        // A negative id means the lookup found nothing and the insert gave no usable row id.
        long calendarId = getOrCreateCalendar(context);
        if (calendarId < 0) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The calendar provider rejects timed events without a time zone; the device's default
        // zone is used, so start and end are read as plain UTC millis.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return false;
        }
        // The event's row id is what links the reminder row to it below.
        long eventId = idOf(eventUri);
        if (eventId < 0) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
        // Negative minutes are clamped, so -5 gives an alert at the start time.
        reminder.put(CalendarContract.Reminders.MINUTES, Math.max(0, remindMinutes));
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    private static long getOrCreateCalendar(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // Only the first calendar with this account name is used, whichever type it has.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + "=?", new String[]{ACCOUNT_NAME}, null);
        // A null cursor falls through to creating the calendar.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                // Runs even after the return above, so the cursor is closed on every path.
                cursor.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFFFFC942);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        // The provider only lets sync adapters insert calendars, so the Uri marks the caller as
        // one and names the same account name and local type that are stored in the row.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        // A null result from insert becomes -1 through idOf.
        return idOf(resolver.insert(uri, values));
    }

    /**
     * Row id at the end of an inserted row's Uri, or -1 when the provider gave none.
     */
    private static long idOf(Uri uri) {
        if (uri == null) {
            return -1;
        }
        try {
            // parseId throws NumberFormatException when the last path segment is not a number and
            // UnsupportedOperationException for an opaque Uri; both become -1.
            return ContentUris.parseId(uri);
        } catch (NumberFormatException | UnsupportedOperationException e) {
            return -1;
        }
    }
}
