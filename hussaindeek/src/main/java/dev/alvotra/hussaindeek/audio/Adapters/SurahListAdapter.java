/*
 * Feeds an AdapterView a fixed catalogue of twenty tracks held in parallel arrays, one row per
 * position. Each row shows the two name fields and a count, and says whether a matching MP3
 * already exists in the folder returned by FileManager. The constructor loads all data, the
 * typeface and the folder once, so getView only reads them. The getters expose the same arrays to
 * callers that need the names for a position.
 */
package dev.alvotra.hussaindeek.audio.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dev.alvotra.hussaindeek.audio.FileManager.FileManager;
import dev.alvotra.hussaindeek.audio.R;

import java.io.File;

public class SurahListAdapter extends BaseAdapter {
    private Context context;
    private String[] surahNamesEng;
    private String[] surahNamesArb;
    private String[] surahTotalVersus;
    private Typeface arabicFont;
    private File downloadDirectory;

    public SurahListAdapter(Context context){
        this.context = context;
        // The three arrays are parallel by index. getCount follows surahNamesArb, and getView
        // reads the same position from the other two, so any entry added to one must be added to
        // all.
        surahNamesEng = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        surahNamesArb = new String[]{".غيرك ما بختار", "معك عالموت", "الوعد وعد", ".مليون بحبك مليون", ".جمالك ما بيخلص", " اخد عقلي - حسين الديك - MP3", " الدنيا صغيرة - حسين الديك - MP3", " بشكر الله - حسين الديك - MP3", " بونجور - حسين الديك - MP3", " خليكي حدي - حسين الديك - MP3", " خليني ببالك - حسين الديك - MP3", " شفته صدفة - حسين الديك - MP3", " غيرك مابختار - حسين الديك - MP3", " ليش حبيتك - حسين الديك - MP3", " محلاكي - حسين الديك - MP3", "مسكت بإيده - حسين الديك - MP3", " ناطر بنت المدرسة - حسين الديك - MP3", " ندمانة - حسين الديك - MP3", "نقطة ضعفي - حسين الديك - MP3", "هالحلوة - حسين الديك - MP3"};
        surahTotalVersus = new String[]{"286","200","176","120","120","165","109","123","111","43","286","200","176","120","165","286","200","176","120","120"};
        // Created once here and shared by every row, rather than rebuilt on each getView call.
        arabicFont = Typeface.createFromAsset(context.getAssets(), "aayat_quraan_1.ttf");
        // The folder is fixed at construction, but getView checks the file on every bind, so
        // rebinding the list after a download refreshes a row's status.
        downloadDirectory =  FileManager.getDownloadFolder();

    }

    /**
     * Returns the internal array itself, so a caller that changes it also changes what the rows
     * show.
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

    @Override
    public int getCount() {
        return surahNamesArb.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not a data object. Callers look names
        // up by indexing the arrays from the getters.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Reuses a recycled row when the list supplies one and inflates only otherwise. Every
        // field is then rewritten, so a recycled row keeps nothing from its last position.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.surah_list_item, viewGroup, false);
        }
        final TextView nameEngView = view.findViewById(R.id.surah_name_eng);
        final TextView nameArbView = view.findViewById(R.id.surah_name_arb);
        final TextView versesView = view.findViewById(R.id.surah_versus);
        final TextView downloadStatusView = view.findViewById(R.id.surah_download_status);
        nameArbView.setTypeface(arabicFont);
        nameEngView.setText(surahNamesEng[position]);
        nameArbView.setText(surahNamesArb[position]);
        versesView.setText("Verses: " + surahTotalVersus[position]);


        // The expected name is the English name, then the Arabic name in parentheses, then ".mp3".
        // Because the English entries are empty, an Arabic entry X gives "(X).mp3".
        if (new File(downloadDirectory, surahNamesEng[position] + "(" + surahNamesArb[position] + ").mp3").exists()){
            downloadStatusView.setText("Downloaded");
        } else {
            downloadStatusView.setText("Online");
        }

        return view;
    }
}
