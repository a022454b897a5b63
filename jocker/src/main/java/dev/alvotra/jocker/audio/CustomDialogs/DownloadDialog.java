/*
 * Offers a dialog for a single audio track, named by its download URL and file name, with four
 * actions: download it, or use it as ringtone, notification or alarm sound. Downloading goes
 * through the system DownloadManager into the public Downloads folder under fileName, which is
 * exactly where FileManager looks, so that name links the two paths. The tone actions first
 * confirm the file exists there, then register it in MediaStore and set the chosen system default
 * to the new row. After its work each action hides the dialog.
 */
package dev.alvotra.jocker.audio.CustomDialogs;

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

import dev.alvotra.jocker.audio.FileManager.FileManager;
import dev.alvotra.jocker.audio.R;

import java.io.File;

public class DownloadDialog extends Dialog {
    /**
     * RingtoneManager types, passed straight to setActualDefaultRingtoneUri.
     */
    private final int RINGTONE = RingtoneManager.TYPE_RINGTONE;
    private final int NOTIFICATION = RingtoneManager.TYPE_NOTIFICATION;
    private final int ALARM = RingtoneManager.TYPE_ALARM;

    /**
     * Source of toasts, the download service, the app name string and the content resolver.
     */
    Context context;
    public String downloadURL;
    /**
     * Serves as destination name, existence-check key and MediaStore title alike.
     */
    public String fileName;
    LinearLayout downloadWrapper;
    LinearLayout setRingtoneWrapper;
    LinearLayout setNotificationWrapper;
    LinearLayout setAlarmWrapper;


    public DownloadDialog(@NonNull Context context, String downloadURL, String fileName) {
        super(context);
        this.context = context;
        this.downloadURL = downloadURL;
        this.fileName = fileName;

        // Has to come before the lookups below, which find views only inside this layout;
        // otherwise they yield null and the listener setup throws.
        setContentView(R.layout.download_dialog_layout);
        downloadWrapper = findViewById(R.id.download_option);
        setRingtoneWrapper = findViewById(R.id.set_ringtone_option);
        setNotificationWrapper = findViewById(R.id.set_notification_option);
        setAlarmWrapper = findViewById(R.id.set_alarm_option);

        downloadWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the folder downloadFile writes into, so an existing file is not fetched
                // twice.
                if(FileManager.isFileDownloaded(DownloadDialog.this.fileName)){
                    Toast.makeText(context, "Looks like this Surah is already downloaded", Toast.LENGTH_LONG).show();
                }
                else{
                    downloadFile();
                }
            }
        });

        setRingtoneWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FileManager.isFileDownloaded(DownloadDialog.this.fileName)){
                    // Runs only when the file exists, so no MediaStore row points at a missing
                    // path; the File comes from the same folder and name just checked.
                    setSoundAs(RINGTONE, new File(FileManager.getDownloadFolder(), DownloadDialog.this.fileName));
                }
                else{
                    Toast.makeText(context, "Before using, Please first download this file", Toast.LENGTH_LONG).show();
                }
            }
        });

        setNotificationWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FileManager.isFileDownloaded(DownloadDialog.this.fileName)){
                    setSoundAs(NOTIFICATION, new File(FileManager.getDownloadFolder(), DownloadDialog.this.fileName));
                }
                else{
                    Toast.makeText(context, "Before using, Please first download this file", Toast.LENGTH_LONG).show();
                }
            }
        });

        setAlarmWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FileManager.isFileDownloaded(DownloadDialog.this.fileName)){
                    setSoundAs(ALARM, new File(FileManager.getDownloadFolder(), DownloadDialog.this.fileName));
                }
                else{
                    Toast.makeText(context, "Before using, Please first download this file", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    private void downloadFile() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadURL));
        // Allows the media scanner to index the file once finished.
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Matches FileManager.getDownloadFolder, so the existence checks see the downloaded file.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Queues the request and returns immediately; the id it returns is dropped, so this dialog
        // does not follow the download.
        dm.enqueue(request);
        Toast.makeText(context, "Downloading File", Toast.LENGTH_LONG).show();
        // hide leaves the dialog object intact, so show can display it again.
        hide();

    }

    private void setSoundAs(int type, File mp3File) {
        ContentValues values = new ContentValues();
        // The absolute path links the row to the file and is the value the delete below filters
        // on.
        values.put(MediaStore.MediaColumns.DATA, mp3File.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.SIZE, mp3File.length());
        values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.app_name));
        // All three flags go in regardless of type, so the tone shows in each picker; only the
        // default set below depends on type.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // Chooses the MediaStore audio table matching the storage volume of the path.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(mp3File.getAbsolutePath());
        // Clears any earlier row with this path first, so repeated use keeps one row rather than
        // duplicates.
        context.getContentResolver().delete(
                uri,
                MediaStore.MediaColumns.DATA + "=?",
                new String[]{mp3File.getAbsolutePath()}
        );
        // The URI of the inserted row becomes the new default.
        Uri newUri = context.getContentResolver().insert(uri, values);
        try {
            // type decides which default is replaced; for example the notification option passes
            // TYPE_NOTIFICATION and leaves ringtone and alarm untouched.
            RingtoneManager.setActualDefaultRingtoneUri(
                    context,
                    type,
                    newUri
            );
            Toast.makeText(context, "Changes Saved Successfully", Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            // Any exception from the settings write lands here, for instance a SecurityException
            // when the app lacks permission to change system settings.
            Toast.makeText(context, "Unable to use tone try again", Toast.LENGTH_SHORT).show();
        }
        hide();
    }
}
