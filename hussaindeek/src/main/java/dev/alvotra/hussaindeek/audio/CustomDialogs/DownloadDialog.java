/*
 * Shows a four-option dialog for one audio file, given by a URL and a file name: download it, or
 * make it the default ringtone, notification or alarm sound. Downloading is handed to the system
 * DownloadManager, which saves into the public Downloads directory. Each of the three sound
 * options first asks FileManager whether the file is present. If it is, the option registers the
 * file in MediaStore and passes the new content Uri to RingtoneManager. fileName serves as the
 * download target, the presence check and the MediaStore title alike.
 */
package dev.alvotra.hussaindeek.audio.CustomDialogs;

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

import dev.alvotra.hussaindeek.audio.FileManager.FileManager;
import dev.alvotra.hussaindeek.audio.R;

import java.io.File;

public class DownloadDialog extends Dialog {

    /**
     * Used for toasts, the DownloadManager system service and the content resolver.
     */
    Context context;
    /**
     * Public and read only when clicked, so a value assigned after construction applies on the
     * next click.
     */
    public String fileName;
    public String downloadURL;
    /**
     * Aliases of RingtoneManager type constants. Each sound handler passes one of them to
     * setSoundAs as the default to replace.
     */
    private final int RINGTONE = RingtoneManager.TYPE_RINGTONE;
    private final int NOTIFICATION = RingtoneManager.TYPE_NOTIFICATION;
    private final int ALARM = RingtoneManager.TYPE_ALARM;
    LinearLayout downloadWrapper;
    LinearLayout setRingtoneWrapper;
    LinearLayout setNotificationWrapper;
    LinearLayout setAlarmWrapper;

    public DownloadDialog(@NonNull Context context, String url, String name) {
        super(context);
        this.context = context;
        downloadURL = url;
        fileName = name;
        // Must run before the findViewById calls, which search this content view. Without it they
        // return null and setOnClickListener throws.
        setContentView(R.layout.download_dialog_layout);
        downloadWrapper = findViewById(R.id.download_option);
        setRingtoneWrapper = findViewById(R.id.set_ringtone_option);
        setNotificationWrapper = findViewById(R.id.set_notification_option);
        setAlarmWrapper = findViewById(R.id.set_alarm_option);
        downloadWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows a toast instead of queuing a second download when FileManager already
                // reports the file.
                if (FileManager.isFileDownloaded(fileName)) {
                    Toast.makeText(context, "Looks like this Surah is already downloaded", Toast.LENGTH_LONG).show();
                } else {
                    downloadFile();
                }
            }
        });
        setRingtoneWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three sound handlers differ only in the type constant they pass. Each
                // repeats the presence check so that setSoundAs only runs once FileManager reports
                // the file present.
                if (FileManager.isFileDownloaded(fileName)) {
                    setSoundAs(RINGTONE, new File(FileManager.getDownloadFolder(), fileName));
                } else {
                    Toast.makeText(context, "Before using, Please first download this file", Toast.LENGTH_LONG).show();
                }
            }
        });
        setNotificationWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FileManager.isFileDownloaded(fileName)) {
                    setSoundAs(NOTIFICATION, new File(FileManager.getDownloadFolder(), fileName));
                } else {
                    Toast.makeText(context, "Before using, Please first download this file", Toast.LENGTH_LONG).show();
                }
            }
        });
        setAlarmWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FileManager.isFileDownloaded(fileName)) {
                    setSoundAs(ALARM, new File(FileManager.getDownloadFolder(), fileName));
                } else {
                    Toast.makeText(context, "Before using, Please first download this file", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void downloadFile(){
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadURL));
        // Lets the media scanner index the finished file. The notification stays visible after
        // completion.
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The destination is the public Downloads directory, with fileName used as-is as the file
        // name.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Once queued, the transfer belongs to the system service and no longer depends on this
        // dialog.
        manager.enqueue(request);
        Toast.makeText(context, "Downloading File", Toast.LENGTH_LONG).show();
        // Closes the dialog right after queuing. The download continues on its own.
        hide();
    }


    /**
     * Registers file in MediaStore and makes it the default sound for type. The entry is flagged for
     * all three uses whichever type is set.
     */
    private void setSoundAs(int type, File file) {
        // Prepare the values
        ContentValues values = new ContentValues();
        // The absolute path is also the key for the delete below. Deleting the old row before
        // inserting keeps one MediaStore row per path across repeated uses.
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        // file exists here, because every caller checks isFileDownloaded first.
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // Get the file Uri
        final Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

        // Remove it, just in case we've been through already
        context.getContentResolver().delete(contentUri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});

        // Make the insertion happen
        final Uri newUri = context.getContentResolver().insert(contentUri, values);

        // Try to set the ringtone
        try {
            // newUri is the row just inserted. type decides which default it replaces: for
            // example, the alarm option passes TYPE_ALARM, so only the alarm sound changes.
            RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri);

            // Confirm to the user
            Toast.makeText(context, "Changes Saved Successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any exception from this settings write ends in a short toast; nothing is retried.
            Toast.makeText(context, "Unable to use tone try again", Toast.LENGTH_SHORT).show();
        }
        // The dialog hides after both success and failure.
        hide();
    }
}
