/*
 * Stand-in for com.danikula.videocache.HttpProxyCacheServer (library not served): instead of a
 * local streaming proxy, getProxyUrl starts one background download of the remote file into the
 * app's cache folder and hands back the remote url until the copy is complete; from then on it
 * hands back the file:// url of the copy. Written from the app's callers (MyApplication.getProxy()
 * in VideoPlayerActivity and PostMediaPagerAdapter).
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final int TIMEOUT_MILLIS = 15000;

    private final File cacheDir;
    private final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, TAG);
        thread.setDaemon(true);
        return thread;
    });
    /** Urls whose download is running. */
    private final Set<String> downloading = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
    }

    /** The url to play: the cached copy's file:// url once complete, else the remote url. */
    public String getProxyUrl(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) return url;
        File cached = cacheFile(url);
        if (cached.isFile()) return Uri.fromFile(cached).toString();
        synchronized (downloading) {
            if (downloading.add(url)) executor.execute(() -> download(url, cached));
        }
        return url;
    }

    private void download(String url, File target) {
        File partial = new File(target.getPath() + ".download");
        HttpURLConnection connection = null;
        try {
            if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) throw new IOException("Cannot create " + cacheDir);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + " for " + url);
            long expected = connection.getContentLengthLong();
            long written = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                }
            }
            if (expected >= 0 && written != expected) throw new IOException("Incomplete download of " + url);
            if (!partial.renameTo(target)) throw new IOException("Cannot move " + partial + " to " + target);
        } catch (IOException e) {
            Log.w(TAG, "Caching " + url + " failed", e);
            partial.delete();
        } finally {
            if (connection != null) connection.disconnect();
            synchronized (downloading) {
                downloading.remove(url);
            }
        }
    }

    /** One file per url, named by the url's SHA-1 and keeping its extension. */
    private File cacheFile(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        String extension = "";
        if (path != null && path.lastIndexOf('.') > 0 && path.length() - path.lastIndexOf('.') <= 6) {
            extension = path.substring(path.lastIndexOf('.'));
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) name.append(String.format("%02x", b));
            return new File(cacheDir, name + extension);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-1 is missing", e);
        }
    }
}
