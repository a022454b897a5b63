/*
 * Builds the track screen: onCreate fills the list from SurahListAdapter, turns a tapped row's
 * position into a file name and a download URL for a new DownloadDialog, and passes the banner to
 * AdManager. One adapter instance serves both the rows and the click listener, so positions and
 * file names always come from the same arrays.
 */
package dev.alvotra.hussaindeek.audio;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import dev.alvotra.hussaindeek.audio.AdMob.AdManager;
import dev.alvotra.hussaindeek.audio.Adapters.SurahListAdapter;
import dev.alvotra.hussaindeek.audio.CustomDialogs.DownloadDialog;

/**
 * Lists the tracks above the banner. Tapping a track opens its DownloadDialog.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final SurahListAdapter adapter = new SurahListAdapter(this);
        ListView surahList = findViewById(R.id.surah_list);
        surahList.setAdapter(adapter);
        surahList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same name that SurahListAdapter checks for its Downloaded status.
                String fileName = adapter.getSurahNameEng()[position] + "(" + adapter.getSurahNamesArb()[position] + ").mp3";
                // Only the file name goes through Uri.encode, so its spaces and Arabic letters
                // become percent escapes after the download_url prefix.
                String downloadURL = getString(R.string.download_url) + Uri.encode(fileName);
                new DownloadDialog(MainActivity.this, downloadURL, fileName).show();
            }
        });

        new AdManager(this).showAdmobBanner(findViewById(R.id.banner));
    }
}
