/*
 * Adds reminder events to the device calendar through the Android Calendar content provider, and
 * removes events by title. insertCalendarEvent first gets a calendar id, either from the first
 * existing calendar or by creating a local calendar under the app's account. It then inserts the
 * event row and a reminder row linked to the new event id. Exceptions from the calendar lookup or
 * creation are not caught there; only failures in the later inserts are turned into a false
 * result.
 */
package com.pridatro.ljd.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarReminderUtils {
  private static String CALENDAR_URL = "content://com.android.calendar/calendars";
  private static String CALENDAR_EVENT_URL = "content://com.android.calendar/events";
  private static String CALENDAR_REMINDER_URL = "content://com.android.calendar/reminders";

  private static String CALENDARS_NAME = "ljd";
  private static String CALENDARS_ACCOUNT_NAME = "calendar@app.example";
  private static String CALENDARS_ACCOUNT_TYPE = "com.pridatro.ljd";
  private static String CALENDARS_DISPLAY_NAME = "ljd";



  @Deprecated
  private static int checkAndAddCalendarAccount(Context context) {
    // An existing calendar wins, so a new calendar is created only when the provider lists none at
    // all.
    int oldId = checkCalendarAccount(context);
    if (oldId >= 0) {
      return oldId;
    } else {
      long addId = addCalendarAccount(context);
      if (addId >= 0) {
        // After a successful insert this queries again rather than using addId, and it returns the
        // first calendar listed.
        return checkCalendarAccount(context);
      } else {
        return -1;
      }
    }
  }


  @Deprecated
  private static int checkCalendarAccount(Context context) {
    // This queries every calendar with no selection. The id returned is that of whichever calendar
    // the provider lists first, not necessarily the one this class creates.
    Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDAR_URL), null, null, null, null);
    try {
      if (cursor == null) {
        return -1;
      }
      int count = cursor.getCount();
      if (count > 0) {
        cursor.moveToFirst();
        return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
      } else {
        return -1;
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }


  @Deprecated
  private static long addCalendarAccount(Context context) {
    TimeZone timeZone = TimeZone.getDefault();
    ContentValues value = new ContentValues();
    value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

    value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
    value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
    value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
    value.put(CalendarContract.Calendars.VISIBLE, 1);
    value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
    value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
    value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
    value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
    value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
    value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

    Uri calendarUri = Uri.parse(CALENDAR_URL);
    // The Calendars table accepts inserts only from a sync adapter. The caller-is-sync-adapter
    // flag, plus the account name and type, let this local calendar be created.
    calendarUri = calendarUri.buildUpon()
        .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
        .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE).build();
    Uri result = context.getContentResolver().insert(calendarUri, value);
    // A null insert result maps to -1. checkAndAddCalendarAccount reads any negative value as
    // failure.
    return result == null ? -1 : ContentUris.parseId(result);
  }


  public static boolean insertCalendarEvent(Context context, String title, String description, long beginTimer, long endTime) {
    // A null context or an empty title or description returns false before the provider is
    // touched.
    if (context == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
      return false;
    }
    int result = checkAndAddCalendarAccount(context);
    if (result < 0) {
      return false;
    }

    // A begin time of 0 means now.
    if (beginTimer == 0) {
      beginTimer = Calendar.getInstance().getTimeInMillis();
    }
    try {
      if (endTime == 0) {
        // An end time of 0 means five minutes after the begin time. For example, begin 1,000,000
        // ms gives end 1,300,000 ms.
        endTime = beginTimer + 300000;
      }
      ContentValues event = new ContentValues();
      event.put(CalendarContract.Events.DTSTART, beginTimer);
      event.put(CalendarContract.Events.DTEND, endTime);
      event.put(CalendarContract.Events.TITLE, title);
      event.put(CalendarContract.Events.DESCRIPTION, description);

      event.put(CalendarContract.Events.CALENDAR_ID, result);
      event.put(CalendarContract.Events.EVENT_LOCATION, "来监督");

      event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());


      Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDAR_EVENT_URL), event);
      // If the insert returned null, parseId throws. The catch below turns that into false.
      long id = ContentUris.parseId(newEvent);
      if (id == 0) {
        return false;
      }

      ContentValues values = new ContentValues();
      values.put(CalendarContract.Reminders.EVENT_ID, id);

      // The reminder fires as an alert 5 minutes before DTSTART.
      values.put(CalendarContract.Reminders.MINUTES, 5);
      values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
      Uri uri = context.getContentResolver().insert(Uri.parse(CALENDAR_REMINDER_URL), values);
      if (uri == null || ContentUris.parseId(uri) == 0) {
        return false;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }

    return true;

  }




  /**
   * 删除标题相同的日历事件
   *
   * @param context context
   * @param title event title
   */
  @Deprecated
  public static void deleteCalendarEvent(Context context, String title) {
    // With a null context nothing is done. An empty or null title matches no event, so nothing is
    // deleted either.
    if (context == null) {
      return;
    }
    // This scans every event in every calendar and compares titles one row at a time. The cost
    // grows with the size of the whole calendar.
    Cursor eventCursor = context.getContentResolver().query(Uri.parse(CALENDAR_EVENT_URL), null, null, null, null);
    try {
      if (eventCursor == null) {
        return;
      }
      if (eventCursor.getCount() > 0) {

        for (eventCursor.moveToFirst(); !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
          String eventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
          if (!TextUtils.isEmpty(title) && title.equals(eventTitle)) {
            // Calendars._ID is the shared BaseColumns "_id" name, so this reads the id of the
            // current event row.
            int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Calendars._ID));
            Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDAR_EVENT_URL), id);
            int rows = context.getContentResolver().delete(deleteUri, null, null);
            // A result of -1 ends the scan early, and the finally block still closes the cursor.
            if (rows == -1) {

              return;
            }
          }
        }
      }
    } finally {
      if (eventCursor != null) {
        eventCursor.close();
      }
    }
  }

}
