/*
 * Supplies list rows from three parallel string arrays filled in the constructor: names in two
 * languages and a verse count, all indexed by row position. Each row shows both names, the count
 * prefixed with "Verses: ", and a status of "Downloaded" or "Online" depending on whether a
 * matching mp3 exists in the download folder read at construction. Getters expose the arrays so
 * callers can map a selected position back to the same names used to build that file name.
 */
package dev.alvotra.hakim.audio.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import dev.alvotra.hakim.audio.FileManager.FileManager;
import dev.alvotra.hakim.audio.R;

import java.io.File;

public class SurahListAdapter extends BaseAdapter{

    private Context context;
    /**
     * Parallel arrays: entry i of each describes the same row, so any edit must keep their order
     * and lengths in step; each currently holds 37 entries.
     */
    private String[] surahNamesArb,surahNamesEng,surahTotalVersus;
    private File downloadDirectory;
    private Typeface arabicFont;

    public SurahListAdapter(Context context){
        this.context=context;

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
                 ""
         };

         surahNamesArb= new String[]{
                 "مليون تعظيم سلام",
                 "الليلة ليلتة",
                 " إفرض",
                 " اخر سزاجة",
                 " ادلع ياجميل",
                 " ادوب ادوب",
                 " الحق عليه",
                 ". السلام",
                 " السلامو عليكو",
                 " الله الله",
                 " الليله ليلتك",
                 " الواد حلو",
                 " اليومين دول",
                 " اه ياقلبي دويتو",
                 " ايه اللي بيحصل دا",
                 " ايه دا بقي",
                 " بيني وبينك",
                 " تربية ايديكي",
                 " تيجي تيجي",
                 " حبيبى",
                 ". حبيبي لو",
                 " حبيته نار",
                 " حلاوة روح",
                 " عم سلامة",
                 " كلام بكلام",
                 " كلنا واحد",
                 " لا عرفت تحب",
                 " محدش يلومنى",
                 " محدش يلومني",
                 " مليون تعظيم سلام",
                 " من اليوم",
                 " موال الزمن",
                 " موال الصبر",
                 " ولا واحد ولا ميه",
                 " يا مصريين",
                 " ياحلو لا لا",
                 " ياخسارتك ياقلبي"
         };

         surahTotalVersus= new String[]{"286"
                 ,"200"
                 ,"176"
                 ,"120"
                 ,"120"
                 ,"165"
                 ,"109"
                 ,"123"
                 ,"111"
                 ,"43"
                 ,"286"
                 ,"286"
                 ,"200"
                 ,"176"
                 ,"120"
                 ,"120"
                 ,"165"
                 ,"109"
                 ,"123"
                 ,"111"
                 ,"43"
                 ,"286"
                 ,"286"
                 ,"200"
                 ,"176"
                 ,"120"
                 ,"120"
                 ,"165"
                 ,"109"
                 ,"123"
                 ,"111"
                 ,"43"
                 ,"286"
                 ,"286"
                 ,"200"
                 ,"176"
                 ,"120"};


        // Loaded once here and shared by every row, instead of being created again on each getView
        // call.
        arabicFont=Typeface.createFromAsset(context.getAssets(),"aayat_quraan_1.ttf");
        // The folder is read only once, so getView checks files against the location current at
        // construction time.
        downloadDirectory=FileManager.getDownloadFolder();
    }

    @Override
    public int getCount() {
        // The row count follows the Arabic array, so the other two arrays must be at least this
        // long or getView indexes past their end.
        return  surahNamesArb.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than row data; callers read names through the getters
        // below.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A recycled row view is reused and only inflated when the list offers none; every text
        // field is set below, so no stale text from an earlier row remains.
        if (view==null){
            view=LayoutInflater.from(context).inflate(R.layout.surah_list_item,parent,false);
        }


        TextView surahNameEngTextView=view.findViewById(R.id.surah_name_eng);
        TextView surahNameArbTextView=view.findViewById(R.id.surah_name_arb);
        TextView surahVersus=view.findViewById(R.id.surah_versus);
        TextView surahDownloadStatus=view.findViewById(R.id.surah_download_status);

        surahNameArbTextView.setTypeface(arabicFont);

        surahNameEngTextView.setText(surahNamesEng[position]);
        surahNameArbTextView.setText(surahNamesArb[position]);
        surahVersus.setText("Verses: "+surahTotalVersus[position]);

        // The expected name is the English name, the Arabic name in parentheses, then .mp3, e.g.
        // for position 0, surahNamesEng[0] + "(" + surahNamesArb[0] + ").mp3"; a file saved under
        // any other name shows as Online.
        if (new File(downloadDirectory,surahNamesEng[position]+"("+surahNamesArb[position]+").mp3").exists()){
            surahDownloadStatus.setText("Downloaded");
        }else {
            surahDownloadStatus.setText("Online");
        }
            return  view;
    }



    /**
     * Returns the internal array itself, so a caller writing into it changes what later rows
     * display.
     */
    public String[] getSurahNameEng(){
        return surahNamesEng;
    }

    public String[] getSurahNamesArb(){
        return surahNamesArb;
    }

    public String[] getSurahTotalVersus(){
        return surahTotalVersus;
    }
}
