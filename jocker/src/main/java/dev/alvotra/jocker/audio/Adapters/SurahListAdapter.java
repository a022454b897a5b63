/*
 * Backs a list view with one row per track, read from three parallel arrays by row position: an
 * English name, an Arabic name drawn in a bundled font, and a verse count. Each row also checks
 * the download folder for a file named from both names and labels the track Downloaded or Online.
 * The getters hand out the same arrays, so a list position indexes them directly.
 */
package dev.alvotra.jocker.audio.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dev.alvotra.jocker.audio.FileManager.FileManager;
import dev.alvotra.jocker.audio.R;

import java.io.File;

public class SurahListAdapter extends BaseAdapter {

    private Context context;
    private String[] surahNamesEng;
    private String[] surahNamesArb;
    private String[] surahTotalVersus;

    private File downloadDirectory;

    private Typeface arabicFont;

    @Override
    public int getCount() {
        // Only the Arabic array sets the row count, so the English and verse arrays must be at
        // least as long (22 each here) or getView throws ArrayIndexOutOfBoundsException.
        return surahNamesArb.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is just the position, as the row data lives in the arrays rather than in a
        // per-item object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public SurahListAdapter(Context context) {
        this.context = context;
        // Index i here, in surahNamesArb and in surahTotalVersus describes one track, so
        // reordering one array alone mislabels rows and download checks.
        surahNamesEng = new String[]{
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
        };
        surahNamesArb = new String[]{
                " ابيض واسود",
                " اخينا",
                " الرقصة الاخيرة - الجوكر",
                " الواقع",

                " انفصام حاد",
                " باقة - الجوكر",
                " باقة",
                " بعد النسيان",
                " تسعيناتي",

                " راح مرجعش",
                " سيمفونية",

                " عالم ثالت",
                " في اختلافنا رحمة",
                " قابل للكسر",

                " قاع الايقاع",
                " قرصة ودن",

                " كام كلمة",
                " محاكمة القرن",

                ". مناسك الالم",
                " موناليزا تانية - الجوكر",
                " موناليزة تانية",
                " هامش الصمت",

        };
        surahTotalVersus = new String[]{
                "286",
                "200",
                "176",
                "120",
                "120",
                "165",
                "109",
                "286",
                "109",
                "286",
                "200",
                "176",
                "120",
                "120",
                "165",
                "109",
                "286",
                "200",
                "176",
                "120",
                "120",
                "165",
        };

        // Created once so every row shares it instead of reading the asset on each getView call.
        arabicFont = Typeface.createFromAsset(context.getAssets(), "aayat_quraan_1.ttf");
        downloadDirectory = FileManager.getDownloadFolder();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View listItem = convertView;
        // Recycled rows are reused, and every text field is reset below so no value from an
        // earlier position lingers.
        if(listItem == null){
            listItem = LayoutInflater.from(context).inflate(R.layout.surah_list_item, parent, false);
        }
        TextView surahNameEng = listItem.findViewById(R.id.surah_name_eng);
        TextView surahNameArb = listItem.findViewById(R.id.surah_name_arb);
        TextView surahVersus = listItem.findViewById(R.id.surah_versus);
        TextView surahDownloadStatus = listItem.findViewById(R.id.surah_download_status);

        surahNameArb.setTypeface(arabicFont);

        surahNameEng.setText(surahNamesEng[position]);
        surahNameArb.setText(surahNamesArb[position]);
        // At position 0 this shows "Verses: 286".
        surahVersus.setText("Verses: " + surahTotalVersus[position]);

        // The name is the English entry, then the Arabic entry in parentheses exactly as stored,
        // leading characters included, then ".mp3"; checked on every bind, so a finished download
        // shows on the next redraw.
        if(new File(downloadDirectory, surahNamesEng[position] + "(" + surahNamesArb[position] + ").mp3").exists()){
            surahDownloadStatus.setText("Downloaded");
        }
        else{
            surahDownloadStatus.setText("Online");
        }
        return listItem;
    }

    /**
     * Returns the internal array, not a copy, so caller changes show up in the rows.
     */
    public String[] getSurahNameEng() {
        return surahNamesEng;
    }

    public String[] getSurahNamesArb() {
        return surahNamesArb;
    }

    public String[] getSurahTotalVersus() {
        return surahTotalVersus;
    }
}
