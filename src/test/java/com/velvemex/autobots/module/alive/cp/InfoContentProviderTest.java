/*
 * Queries the info provider through the app's resolver with reqInfo=ping. It expects one row whose
 * first column holds the package and version, and an event recording the query with its parameter.
 */
package com.velvemex.autobots.module.alive.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;

import testsupport.AppTestCase;

/** Another app queries the info provider. */
public class InfoContentProviderTest extends AppTestCase {

  @Test
  public void queryAnswersOneRowWithPackageAndVersion() {
    Uri uri = Uri.parse("content://com.velvemex.fruitbubble.info/info?reqInfo=ping");
    // try-with-resources closes the cursor even when an assertion fails.
    try (Cursor cursor = app().getContentResolver().query(uri, null, null, null, null)) {
      assertEquals(1, cursor.getCount());
      assertTrue(cursor.moveToFirst());
      assertEquals("response:com.example.fruitbubble_V1.1.25", cursor.getString(0));
    }
    // The event list is the failure message, so a miss shows what was logged.
    assertTrue(events().toString(), events().toString().contains("InfoContentProvider_query {")
        && events().toString().contains("reqInfo=ping"));
  }
}
