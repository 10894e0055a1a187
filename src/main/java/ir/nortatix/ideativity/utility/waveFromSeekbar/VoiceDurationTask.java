/*
 * The metadata read runs on a background thread in doInBackground, which returns the formatted
 * duration or null. On the main thread, onPostExecute turns that into exactly one of the two
 * callbacks. Only the application context is kept, so the task holds no activity.
 */
package ir.nortatix.ideativity.utility.waveFromSeekbar;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Locale;

/**
 * Reads the length of a voice (URL, content Uri or file path) with MediaMetadataRetriever and
 * hands it to onPostExecuted on the main thread as "mm:ss", e.g. 65 s gives "01:05". A source
 * that cannot be read goes to onError.
 */
public class VoiceDurationTask extends AsyncTask<String, Void, String> {

    public interface WaveFormTaskResponse {
        void onPostExecuted(String fullTime);

        void onError();
    }

    private final WaveFormTaskResponse response;
    private final Context context;

    public VoiceDurationTask(WaveFormTaskResponse response, Context context) {
        this.response = response;
        this.context = context.getApplicationContext();
    }

    @Override
    protected String doInBackground(String... urls) {
        // Only the first argument is read; no argument or an empty string ends in onError.
        String source = urls.length > 0 ? urls[0] : null;
        if (source == null || source.isEmpty())
            return null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The prefix picks the setDataSource overload: http(s) strings go with an empty header
            // map, content and file Uris are resolved through the context, and anything else is
            // taken as a plain path.
            if (source.startsWith("http://") || source.startsWith("https://"))
                retriever.setDataSource(source, new HashMap<>());
            else if (source.startsWith("content://") || source.startsWith("file://"))
                retriever.setDataSource(context, Uri.parse(source));
            else
                retriever.setDataSource(source);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null)
                return null;
            // Integer division drops the milliseconds, so 65999 ms shows as "01:05". Minutes are
            // not capped at 59, so 3725 s gives "62:05".
            long seconds = Long.parseLong(duration) / 1000;
            return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // release runs on both paths, and its own exceptions are swallowed so they cannot
                // replace the result already returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onPostExecute(String fullTime) {
        if (fullTime != null)
            response.onPostExecuted(fullTime);
        else
            response.onError();
    }
}
