/*
 * Prints the screen that setup produces as plain text: first the app name with the track count,
 * then one line per row, then the banner state. Each row line reads the same four view ids that
 * MainActivityTest asserts on, with the English name in brackets, so an empty English name prints
 * as "[]".
 */
package dev.alvotra.hussaindeek.audio;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric: starts MainActivity and prints what its screen shows.
 * Not a test: run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void show() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.surah_list);
        ListAdapter adapter = list.getAdapter();
        System.out.println(activity.getString(R.string.app_name) + ": " + adapter.getCount() + " tracks");
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            System.out.println((i + 1) + ". [" + text(row, R.id.surah_name_eng) + "] " + text(row, R.id.surah_name_arb)
                    + " | " + text(row, R.id.surah_versus) + " | " + text(row, R.id.surah_download_status));
        }
        // Nothing delivers an ad here, so this reports the state left by setup, which
        // MainActivityTest expects to be GONE.
        boolean bannerShown = activity.findViewById(R.id.banner).getVisibility() == View.VISIBLE;
        System.out.println("Banner: " + (bannerShown ? "VISIBLE" : "GONE"));
    }
}
