/*
 * Robolectric tests that drive MainActivity through its own views: they read rows from the list's
 * adapter, tap the first track, click one dialog option, then inspect toasts, the shadow
 * DownloadManager, the shadow content resolver and the default sounds. A track counts as
 * downloaded only when its file exists in the public Downloads folder, so each test creates that
 * file itself where a real download would have finished.
 */
package dev.alvotra.hussaindeek.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected name for position 0: the English part is empty, so it is just "(" + Arabic name +
     * ").mp3", with the Arabic name asserted in the first test.
     */
    private static final String FIRST_TRACK = "(.غيرك ما بختار).mp3";

    private MainActivity activity;
    private ListView list;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.surah_list);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private File downloadFirstTrack() throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FIRST_TRACK);
        file.getParentFile().mkdirs();
        // createNewFile returns false when the file already exists, so a test may call this only
        // once.
        assertTrue(file.createNewFile());
        return file;
    }

    private void tapFirstTrackAndClick(int option) {
        // Fires the click listener for position 0. Every tap builds a new dialog, and
        // getLatestDialog picks the one just shown.
        list.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    @Test
    public void showsTracksAndBanner() throws Exception {
        ListAdapter adapter = list.getAdapter();
        assertEquals(20, adapter.getCount());
        View row = adapter.getView(0, null, list);
        assertEquals(".غيرك ما بختار", text(row, R.id.surah_name_arb));
        assertEquals("Verses: 286", text(row, R.id.surah_versus));
        assertEquals("Online", text(row, R.id.surah_download_status));
        assertEquals("هالحلوة - حسين الديك - MP3", text(adapter.getView(19, null, list), R.id.surah_name_arb));
        downloadFirstTrack();
        // Passing the old row as convertView checks that a recycled row has its status recomputed
        // from the file on disk.
        assertEquals("Downloaded", text(adapter.getView(0, row, list), R.id.surah_download_status));

        AdView banner = activity.findViewById(R.id.banner);
        // No ad is delivered under Robolectric, so the test calls the listener's onAdLoaded itself
        // to see the banner switch to VISIBLE.
        assertEquals(View.GONE, banner.getVisibility());
        banner.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void downloadEnqueuesTheTrackUnlessItIsThere() throws Exception {
        tapFirstTrackAndClick(R.id.download_option);
        assertEquals("Downloading File", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals(Uri.parse("http://localhost:8080/hussaindeek/" + Uri.encode(FIRST_TRACK)), request.getUri());
        // The shadow DownloadManager writes no file, so the test makes one at the request's path
        // and compares the two paths.
        File file = downloadFirstTrack();
        assertEquals(file.getAbsolutePath(), request.getDestination().getPath());

        tapFirstTrackAndClick(R.id.download_option);
        assertEquals("Looks like this Surah is already downloaded", ShadowToast.getTextOfLatestToast());
        // The count stays at 1 because the dialog found the file and enqueued nothing.
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void soundOptionsSetTheirDefaultToTheDownloadedTrack() throws Exception {
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        tapFirstTrackAndClick(R.id.set_ringtone_option);
        assertEquals("Before using, Please first download this file", ShadowToast.getTextOfLatestToast());
        // Without the file the option only shows a toast: nothing is inserted and no default
        // ringtone is set.
        assertTrue(resolver.getInsertStatements().isEmpty());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));

        File file = downloadFirstTrack();
        int[] options = {R.id.set_ringtone_option, R.id.set_notification_option, R.id.set_alarm_option};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        for (int i = 0; i < options.length; i++) {
            tapFirstTrackAndClick(options[i]);
            assertEquals("Changes Saved Successfully", ShadowToast.getTextOfLatestToast());
            List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
            // Each click adds one insert, so click i reads the i-th statement.
            assertEquals(i + 1, inserts.size());
            ContentValues row = inserts.get(i).getContentValues();
            assertEquals(file.getAbsolutePath(), row.getAsString(MediaStore.MediaColumns.DATA));
            assertEquals("Hussain Deek Audio", row.getAsString(MediaStore.Audio.Media.ARTIST));
            Uri sound = RingtoneManager.getActualDefaultRingtoneUri(activity, types[i]);
            // The resolver shadow numbers inserted rows from 1, so click i expects the insert URI
            // with i + 1 appended. For example, the alarm click (i = 2) expects id 3.
            assertEquals(Uri.withAppendedPath(inserts.get(i).getUri(), String.valueOf(i + 1)), sound);
        }
    }
}
