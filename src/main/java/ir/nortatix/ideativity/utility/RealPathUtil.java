/*
 * Resolves a Uri in stages. File Uris give their path at once. Content Uris first try a path the
 * provider can name: storage and download document ids, media ids looked up in MediaStore, or a
 * DATA column on any other Uri. Other schemes give null. A found path is kept only when it is
 * readable and outside this app's data folder; otherwise the content is streamed into a cache
 * folder and the copy's path is returned. Lookup failures fall through to the copy, and copy
 * failures give null.
 */
package ir.nortatix.ideativity.utility;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picked or shared Uri into a readable file path. When the provider gives no readable
 * file of its own, the content is copied into the app's cache and that copy's path is returned.
 */
public class RealPathUtil {

    /**
     * Every copy lands in this one subfolder of the cache, under the name chosen by getFileName.
     */
    private static final String PICKED_FILES_FOLDER = "PickedFiles";

    /** The path of a readable file with the Uri's content, or null when there is none. */
    public static String getRealPath(Context context, Uri uri) {
        if (context == null || uri == null)
            return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return uri.getPath();
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
            return null;

        String path = getDirectPath(context, uri);
        // Both checks run on every found path. A provider path that points into this app's own
        // files, or one the app cannot open, is not returned as it is; its content is read through
        // the provider into a copy.
        if (path != null && new File(path).canRead() && !isPrivate(context, path))
            return path;
        return copyToCache(context, uri);
    }

    /** True for paths inside this app's own data folder, which no other app may hand in. */
    private static boolean isPrivate(Context context, String path) {
        try {
            // Canonical paths resolve ".." and links, so a path that climbs back into the data
            // folder is compared by where it really leads.
            String filePath = new File(path).getCanonicalPath();
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            // The separator suffix stops a sibling folder whose name only starts with the data
            // folder's name, such as dataDir + "2", from counting as inside.
            return filePath.equals(dataDir) || filePath.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as private, which sends the caller to the
            // copy.
            return true;
        }
    }

    /** The file path the provider itself knows for uri, if any. */
    private static String getDirectPath(Context context, Uri uri) {
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String documentId = DocumentsContract.getDocumentId(uri);
                String authority = uri.getAuthority();
                if ("com.android.externalstorage.documents".equals(authority)) {
                    // A limit of 2 splits only at the first colon, so "primary:Music/a:b.mp3"
                    // gives the volume "primary" and the relative path "Music/a:b.mp3".
                    String[] split = documentId.split(":", 2);
                    // Only the primary volume is mapped to a path; ids on any other volume give
                    // null here and are copied instead.
                    if (split.length == 2 && "primary".equalsIgnoreCase(split[0]))
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    return null;
                }
                if ("com.android.providers.media.documents".equals(authority)) {
                    String[] split = documentId.split(":", 2);
                    if (split.length != 2)
                        return null;
                    Uri contentUri;
                    // The id's prefix picks the MediaStore table, and its number is matched
                    // against _ID. For example, "image:42" queries the images table for row 42,
                    // while any unknown prefix uses the generic files table.
                    switch (split[0]) {
                        case "image":
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "video":
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "audio":
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            break;
                        default:
                            contentUri = MediaStore.Files.getContentUri("external");
                    }
                    return queryDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                }
                if ("com.android.providers.downloads.documents".equals(authority)) {
                    // Ids of the form "raw:" carry a file path after the prefix, and substring(4)
                    // drops exactly those four characters.
                    if (documentId.startsWith("raw:"))
                        return documentId.substring(4);
                    // A purely numeric id is appended to the public downloads Uri and looked up as
                    // a row. An id of any other form yields no path here.
                    if (documentId.matches("\\d+"))
                        return queryDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId)), null, null);
                    return null;
                }
                return null;
            }
            // Content Uris that are not documents are asked for their DATA column directly.
            return queryDataColumn(context, uri, null, null);
        } catch (RuntimeException e) {
            // Providers that refuse the query or the column leave only the copy.
            return null;
        }
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Only the first row is read, and a provider without the column (index -1) gives null.
        // Exceptions from query are not caught here; getDirectPath catches them.
        String column = MediaStore.MediaColumns.DATA;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0)
                    return cursor.getString(index);
            }
        }
        return null;
    }

    /**
     * Copies the content into the app's external cache (internal cache when there is none), under
     * the provider's display name stripped of any folders.
     */
    private static String copyToCache(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File folder = new File(cacheDir, PICKED_FILES_FOLDER);
        // exists() is tested first because mkdirs() returns false for a folder that is already
        // there.
        if (!folder.exists() && !folder.mkdirs())
            return null;

        File target = new File(folder, getFileName(resolver, uri));
        try (InputStream input = resolver.openInputStream(uri);
             OutputStream output = new FileOutputStream(target)) {
            if (input == null)
                return null;
            // Each write uses read's count rather than the buffer size, so the last partial chunk
            // is written exactly. For example, an 8292-byte file is written as 8192 bytes and then
            // 100.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1)
                output.write(buffer, 0, count);
        } catch (IOException | RuntimeException e) {
            // A failed copy deletes the partly written file, so no truncated file is left in the
            // folder.
            target.delete();
            return null;
        }
        return target.getAbsolutePath();
    }

    private static String getFileName(ContentResolver resolver, Uri uri) {
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0)
                    name = cursor.getString(index);
            }
        } catch (RuntimeException ignored) {
        }
        if (name != null)
            name = new File(name).getName();
        // "." and ".." survive getName() but would name the folder itself or its parent, so they
        // are replaced just like a missing name. For example, a type of "image/jpeg" gives
        // "file_<millis>.jpg".
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")) {
            String type = resolver.getType(uri);
            String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            name = "file_" + System.currentTimeMillis() + (extension != null ? "." + extension : "");
        }
        return name;
    }
}
