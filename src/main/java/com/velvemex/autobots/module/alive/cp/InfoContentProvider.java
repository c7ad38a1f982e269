/*
 * Answers any query with a one-row, one-column cursor and uses the query as a trigger for
 * background work and reporting. Each query call starts DispatchFlagWorker. Reading the single
 * column sends a stats event and returns a string built from the app's package name and version.
 * The other content provider operations return null or zero and change nothing.
 */
package com.velvemex.autobots.module.alive.cp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.info.device.DeviceInfo;
import app.stats.StatsManager;
import app.util.NetworkUtils;

import com.scooper.alive.work.core.DispatchFlagWorker;

/**
 * 自定义ContentProvider
 */
public class InfoContentProvider extends ContentProvider {

  @Override
  public boolean onCreate() {
    // Nothing is set up here; returning true marks the provider as loaded.
    return true;
  }

  @Nullable
  @Override
  public Cursor query(@NonNull final Uri uri, @Nullable String[] projection,
      @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
    // Runs on every query, whatever the URI, projection or selection, before the cursor is built.
    DispatchFlagWorker.start(getContext().getApplicationContext(), 512);

    return new AbstractCursor() {
      @Override
      public String[] getColumnNames() {
        return new String[]{"resInfo"};
      }

      @Override
      public String getString(int column) {
        // The event is sent each time column 0 is read, not when the query is made. A caller that
        // never reads it sends none, and one that reads twice sends two.
        if (column == 0) {
          StatsManager statsManager = StatsManager.getInstance();
          StatsManager.EventBean.EventBeanBuilder builder = new StatsManager.EventBean.EventBeanBuilder();
          builder.setEventName("InfoContentProvider_query");
          // The reqInfo query parameter of the request URI is recorded as given, and is null when
          // the URI lacks it.
          builder.addString("reqInfo", uri.getQueryParameter("reqInfo"));
          builder.addString("network_type", NetworkUtils.getNetworkType());
          statsManager.sendEvent(builder.build());

          // For example, package com.example and version 1.2 give response:com.example_1.2.
          return "response:" + DeviceInfo.getPackageName() + "_" + DeviceInfo.getVersionName();
        }

        return null;
      }

      @Override
      public int getCount() {
        return 1;
      }

      @Override
      public boolean isNull(int column) {
        // Only column 0 has a value; every other index reads as null.
        return column != 0;
      }

      @Override
      public double getDouble(int column) {
        // No column holds numbers, so each numeric getter returns 0 for any index.
        return 0;
      }

      @Override
      public float getFloat(int column) {
        return 0;
      }

      @Override
      public int getInt(int column) {
        return 0;
      }

      @Override
      public short getShort(int column) {
        return 0;
      }

      @Override
      public long getLong(int column) {
        return 0;
      }
    };
  }

  @Nullable
  @Override
  public String getType(@NonNull Uri uri) {
    return null;
  }

  @Nullable
  @Override
  public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
    return null;
  }

  @Override
  public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
      @Nullable String[] selectionArgs) {
    return 0;
  }
}
