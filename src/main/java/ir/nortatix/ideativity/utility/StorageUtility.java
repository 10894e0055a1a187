/*
 * Builds and checks file locations for the app. Saved bitmaps go to app-specific folders under
 * getExternalFilesDir, and file names are mapped to public paths
 * "<Pictures|Movies|Music|Downloads>/Ideativity/<filename>" by the type AppUtility derives from
 * the name. That public layout matches the one DownloadUtility writes to, so getFile and
 * isFileExists find downloaded files. All members are static and share one application Context
 * taken when the class loads.
 */
package ir.nortatix.ideativity.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.utility.constant.ServerConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class StorageUtility {
    private static StorageUtility ourInstance = new StorageUtility();
    /**
     * Read during class initialisation, so MyApplication's instance must exist before any member
     * of this class is first used.
     */
    static Context context = MyApplication.getInstance().getApplicationContext();

    public static StorageUtility getInstance() {
        return ourInstance;
    }

    public static void makeDirectories() {
        // The parent comes first because mkdir creates only the last path segment, so "Ideativity"
        // must exist before its four subfolders.
        File Ideativity = context.getExternalFilesDir("Ideativity");
        File Ideativity_Images =context.getExternalFilesDir("Ideativity/Ideativity Images");
        File Ideativity_Docs =context.getExternalFilesDir("Ideativity/Ideativity Documents");
        File Ideativity_Videos =context.getExternalFilesDir("Ideativity/Ideativity Videos");
        File Ideativity_Audios =context.getExternalFilesDir("Ideativity/Ideativity Audios");

        if (!Ideativity.exists()) {
            Ideativity.mkdir();
        }
        if (!Ideativity_Images.exists()) {
            Ideativity_Images.mkdir();
        }
        if (!Ideativity_Docs.exists()) {
            Ideativity_Docs.mkdir();
        }
        if (!Ideativity_Videos.exists()) {
            Ideativity_Videos.mkdir();
        }
        if (!Ideativity_Audios.exists()) {
            Ideativity_Audios.mkdir();
        }


    }

    public static File saveBitmapToStorageAsFile(Bitmap bitmap) {
        makeDirectories();
        // A random UUID name keeps a new image from overwriting an earlier one.
        String filename = UUID.randomUUID() + ".jpeg";
        File file = new File(context.getExternalFilesDir("Ideativity/Ideativity Images"), filename);
        try {
            // A failure here is only logged; the FileOutputStream below opens the same path again.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
//Convert bitmap to byte array
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The whole JPEG, at quality 100, is held in memory as a byte array before anything is
        // written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bitmapdata = bos.toByteArray();

//write the bytes in file
        OutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(context.getExternalFilesDir("Ideativity/Ideativity Images"), filename));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Every failure path only logs and still returns the same File, so the return value
            // does not show whether the write succeeded.
            return file;
        }
        try {
            fos.write(bitmapdata);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }



    public static File getFile(String filename) {
        // IMAGE and GIF both map to Pictures. A type that matches no case returns null.
        switch (AppUtility.getInstance().getFileType(filename)) {
            case ServerConstants.PostFileType.IMAGE:
                return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Ideativity/" + filename);
            case ServerConstants.PostFileType.VIDEO:
                return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/Ideativity/" + filename);
            case ServerConstants.PostFileType.AUDIO:
                return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/Ideativity/" + filename);
            case ServerConstants.PostFileType.ATTACHMENT:
                return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Ideativity/" + filename);
            case ServerConstants.PostFileType.GIF:
                return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Ideativity/" + filename);

        }
        return null;
    }
    public static boolean isFileExists(String filename) {
            File file = null;
            switch (AppUtility.getInstance().getFileType(filename)) {
                case ServerConstants.PostFileType.IMAGE:
                    file =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Ideativity/" + filename);
                    break;
                case ServerConstants.PostFileType.VIDEO:
                    file =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/Ideativity/" + filename);
                    break;
                case ServerConstants.PostFileType.AUDIO:
                    file =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/Ideativity/" + filename);
                    break;
                case ServerConstants.PostFileType.ATTACHMENT:
                    file =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Ideativity/" + filename);
                    break;
                case ServerConstants.PostFileType.GIF:
                    file =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Ideativity/" + filename);
                    break;

            }
            // Returns false both when the type matches no case and when the file does not exist.
            return file != null && file.exists();
        }
    }
