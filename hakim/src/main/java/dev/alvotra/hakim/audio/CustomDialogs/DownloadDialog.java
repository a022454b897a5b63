/*
 * Shows a dialog for one audio track, given by a download URL and a file name, that can fetch the
 * track or make it the phone's ringtone, notification or alarm sound. Fetching hands the URL to
 * the system DownloadManager, which writes the file under fileName into the public Downloads
 * folder. FileManager.isFileDownloaded and getDownloadFolder look in that same folder, so fileName
 * is the key both paths share. The three tone options act only once that file exists: they
 * register it in MediaStore and point the chosen system default at the new row. Each action that
 * runs its work hides the dialog afterwards.
 */
package dev.alvotra.hakim.audio.CustomDialogs;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import dev.alvotra.hakim.audio.FileManager.FileManager;
import dev.alvotra.hakim.audio.R;

import java.io.File;

public class DownloadDialog extends Dialog{
    /**
     * RingtoneManager types, passed straight to setActualDefaultRingtoneUri.
     */
    private final int RINGTONE = RingtoneManager.TYPE_RINGTONE;
    private final int NOTIFICATION = RingtoneManager.TYPE_NOTIFICATION;
    private final int ALARM = RingtoneManager.TYPE_ALARM;
    /**
     * Used for toasts, the download service, string resources and the content resolver.
     */
    Context context ;
    /**
     * fileName is at once the download's destination name, the key for every existence check and
     * the MediaStore title.
     */
    public String downloadURL,fileName;


    LinearLayout downloadWrapper,setRingtoneWrapper,setNotificationWrapper,setAlarmWrapper;
    public DownloadDialog(@NonNull Context context,String downloadURL,String fileName) {
        super(context);
        this.context=context;
        this.downloadURL=downloadURL;
        this.fileName=fileName;
        // Must run before the findViewById calls below, which search this layout; without it they
        // return null and setting the listeners throws.
        setContentView(R.layout.download_dialog_layout);


        //Links to dialog layout views
        downloadWrapper=findViewById(R.id.download_option);
        setRingtoneWrapper=findViewById(R.id.set_ringtone_option);
        setNotificationWrapper=findViewById(R.id.set_notification_option);
        setAlarmWrapper=findViewById(R.id.set_alarm_option);


        //When Download is clicked, Download the File unless it is already there
        downloadWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks in the same Downloads folder that downloadFile writes to, so tapping again
                // once the file exists starts no second download.
                if (FileManager.isFileDownloaded(DownloadDialog.this.fileName)){
                    Toast.makeText(context,"Looks like this Surah is already downloaded",Toast.LENGTH_LONG).show();
                }else {
                    downloadFile();
                }

            }
        });

        setRingtoneWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FileManager.isFileDownloaded(DownloadDialog.this.fileName)){
                    // The guard keeps setSoundAs from registering a path with no file behind it;
                    // the File is rebuilt from the same folder and name the check used.
                    setSoundAs(RINGTONE,new File(FileManager.getDownloadFolder(),DownloadDialog.this.fileName));
                }else {
                    Toast.makeText(context,"Before using, Please first download this file",Toast.LENGTH_LONG).show();
                }


            }
        });

        setNotificationWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FileManager.isFileDownloaded(DownloadDialog.this.fileName)){
                    setSoundAs(NOTIFICATION,new File(FileManager.getDownloadFolder(),DownloadDialog.this.fileName));
                }else {
                    Toast.makeText(context,"Before using, Please first download this file",Toast.LENGTH_LONG).show();
                }


            }
        });

        setAlarmWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FileManager.isFileDownloaded(DownloadDialog.this.fileName)){
                    setSoundAs(ALARM,new File(FileManager.getDownloadFolder(),DownloadDialog.this.fileName));
                }else {
                    Toast.makeText(context,"Before using, Please first download this file",Toast.LENGTH_LONG).show();
                }


            }
        });


    }



    /*
    Download the file
     */
    private void downloadFile(){
        //Start Download
        DownloadManager.Request request=new DownloadManager.Request(Uri.parse(downloadURL));
        // Lets the media scanner index the finished file.
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // This is the folder FileManager.getDownloadFolder returns, so later existence checks find
        // the file here.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,fileName);
        DownloadManager manager=(DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Returns at once while the system service downloads; the returned id is not kept, so
        // nothing here follows progress.
        manager.enqueue(request);
        Toast.makeText(context,"Downloading File",Toast.LENGTH_LONG).show();
        // hide keeps this dialog object and its views, so show can bring it back.
        hide();
    }


    /*
    Sets the file as alarm,notification or ringtone
     */
    private void setSoundAs(int soundType,File file){
        //Register the downloaded file in the media store as a tone

        ContentValues values = new ContentValues();
        // The absolute path ties the row to the file and is also the value the delete below
        // matches on.
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.app_name));
        // All three flags are set whatever soundType is, so the tone is listed in each system
        // picker; only the default change below depends on the type.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);


        // Picks the MediaStore audio table for the storage volume the path lies on.
        Uri audioUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        // Removes any earlier row for this path, so repeating the action leaves one row rather
        // than piling up copies.
        context.getContentResolver().delete(audioUri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        // The returned row URI is what the system default gets pointed at.
        Uri newUri = context.getContentResolver().insert(audioUri, values);
        try {
            // soundType selects which default changes; for example the alarm option passes
            // TYPE_ALARM and leaves the ringtone as it was.
            RingtoneManager.setActualDefaultRingtoneUri(context, soundType, newUri);
            Toast.makeText(context,"Changes Saved Successfully",Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context,"Unable to use tone try again",Toast.LENGTH_SHORT).show();
        }
        hide();
    }
}
