package com.garnodor.touchretouch.Subfile;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;

/**
 * Values shared between the editor, the share screen and the saved-pictures screens.
 */
public class Glob {

    /**
     * Set by MainActivity from the picked image just before the editor starts.
     */
    public static String edit_image_uri;
    /**
     * A file path, as ShareActivity wraps it in a File.
     */
    public static String final_pic_uri;
    public static Bitmap final_picture;
    public static Bitmap picture;

    /**
     * Folder under external storage that the editor saves into and the galleries read.
     */
    public static String Edit_Folder_name1 = "PhotoEditor";

    public static String app_link = "https://play.google.com/store/apps/details?id=com.garnodor.touchretouch";

    /**
     * listAllImages only appends, so a caller must clear this first to avoid repeats.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();

    /**
     * Adds to IMAGEALLARY the files of the folder that are over 1 KB and whose name contains .jpg,
     * .png or .jpeg, by the same rules as MyCreation1.listAllImages.
     */
    public static void listAllImages(File folder) {
        // listFiles gives null when the folder is missing or is not a directory.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        // Walks from last to first, so entries come in the reverse of listFiles' order.
        for (int i = files.length - 1; i >= 0; i--) {
            String path = files[i].toString();
            // Files of exactly 1024 bytes are left out. The extension test is case-sensitive and
            // looks anywhere in the path.
            if (files[i].length() > 1 * 1024
                    && (path.contains(".jpg") || path.contains(".png") || path.contains(".jpeg"))) {
                IMAGEALLARY.add(path);
            }
        }
    }

    private static SharedPreferences getPreferences(Context context) {
        // One preferences file named after the package. Missing keys read as 0 or false.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static int getPref(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }

    public static void setPref(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolPref(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }
}
