package dev.alvotra.hussaindeek.audio.FileManager;

import android.os.Environment;

import java.io.File;

/**
 * The folder that DownloadDialog saves tracks to, and the check whether a track is there.
 */
public class FileManager {
    public static File getDownloadFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static boolean isFileDownloaded(String fileName) {
        return new File(getDownloadFolder(), fileName).exists();
    }
}
