/*
 * The background step opens a stream chosen by the source's prefix, parses it as JSON with Gson
 * and rounds each element to an int. Null stands for every failure, and onPostExecute turns null
 * into onError. The stream is closed through the reader, and an HTTP connection is also
 * disconnected in finally whatever the outcome.
 */
package ir.nortatix.ideativity.utility.waveFromSeekbar;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Loads the wave samples of a voice from its samples file (a JSON array of numbers, e.g.
 * [20, 57, 100, ...]) given by URL, content Uri or file path. The samples go to onPostExecuted on
 * the main thread; a missing or unreadable file goes to onError.
 */
public class WaveFormTask extends AsyncTask<String, Void, int[]> {

    /**
     * The timeout applies separately to connecting and to each read, so a stalled server ends the
     * task after a wait of about 20 s.
     */
    private static final int TIME_OUT_MILLIS = 20000;

    public interface WaveFormTaskResponse {
        void onPostExecuted(int[] result);

        void onError();
    }

    private final WaveFormTaskResponse response;
    private final Context context;

    public WaveFormTask(WaveFormTaskResponse response, Context context) {
        this.response = response;
        this.context = context.getApplicationContext();
    }

    @Override
    protected int[] doInBackground(String... urls) {
        String source = urls.length > 0 ? urls[0] : null;
        if (source == null || source.isEmpty())
            return null;
        HttpURLConnection connection = null;
        try {
            InputStream input;
            if (source.startsWith("http://") || source.startsWith("https://")) {
                connection = (HttpURLConnection) new URL(source).openConnection();
                connection.setConnectTimeout(TIME_OUT_MILLIS);
                connection.setReadTimeout(TIME_OUT_MILLIS);
                // Integer division keeps the status class, so any 2xx code is accepted (204 / 100
                // = 2). A 404 or 500 gives null without reading a body.
                if (connection.getResponseCode() / 100 != 2)
                    return null;
                input = connection.getInputStream();
            } else if (source.startsWith("content://") || source.startsWith("file://")) {
                input = context.getContentResolver().openInputStream(Uri.parse(source));
            } else {
                input = new FileInputStream(source);
            }
            // openInputStream may return null for a content Uri, and that case goes to onError
            // like any other failure.
            if (input == null)
                return null;
            try (Reader reader = new InputStreamReader(input, StandardCharsets.UTF_8)) {
                JsonElement root = JsonParser.parseReader(reader);
                // A top-level object or a bare number is rejected; only an array is read.
                if (!root.isJsonArray())
                    return null;
                JsonArray array = root.getAsJsonArray();
                int[] samples = new int[array.size()];
                for (int i = 0; i < samples.length; i++)
                    samples[i] = (int) Math.round(array.get(i).getAsDouble());
                // An empty array [] is treated as a failure, so a caller never receives a
                // zero-length result.
                return samples.length > 0 ? samples : null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(int[] samples) {
        if (samples != null)
            response.onPostExecuted(samples);
        else
            response.onError();
    }
}
