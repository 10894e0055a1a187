/*
 * Downloads one URL to a file in an "Ideativity" folder inside a public storage directory, chosen
 * by fileType, as an AsyncTask. onPreExecute runs on the UI thread: it tells the listener the
 * download started, takes a partial wake lock and, when showProgressBar is set, posts a
 * notification. doInBackground streams the bytes on a worker thread and publishes percentages,
 * which onProgressUpdate passes to the listener and the notification. onPostExecute releases the
 * wake lock and reports either the error string or the final path. The notification builder,
 * manager and id are fields shared by these callbacks, so onPreExecute must set them before any
 * update.
 */
package ir.nortatix.ideativity.utility;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;

import ir.nortatix.ideativity.R;
import ir.nortatix.ideativity.controller.services.firebaseServices.OreoNotification;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadUtility extends AsyncTask<String, String, String> {
    /**
     * Gets every event on the UI thread, from onPreExecute, onProgressUpdate and onPostExecute;
     * doInBackground never calls it.
     */
    private downloadEventListener listener;

    public interface downloadEventListener{
        void onProgressUpdated(int progress);
        void onDownloadStarted();
        void onDownloadFinished(String url);
        void onError(String error);
    }

    /**
     * Held from onPreExecute until onPostExecute, so the CPU keeps running while the download goes
     * on with the screen off.
     */
    private PowerManager.WakeLock mWakeLock;

    /**
     * A field so that the catch block in doInBackground can close whichever file stream the switch
     * opened.
     */
    OutputStream output;

    Context context;
    String filePath;
    String filename;
    /**
     * Selects the target directory in both doInBackground and onPostExecute: 1 Pictures, 2 Movies,
     * 3 Music, 4 Downloads, each with an "Ideativity" subfolder.
     */
    int fileType;


    NotificationManager mNotifyManager;
    Notification.Builder mBuilder;
    OreoNotification oreoNotification;
    boolean showProgressBar = false;
    /**
     * A random value from 0 to Integer.MAX_VALUE - 1. Every notify and cancel call of this task
     * uses it, so each update replaces the same notification, and separate downloads are unlikely
     * to share an id.
     */
    int id = (int) (Math.random() * Integer.MAX_VALUE);

    public DownloadUtility(Context context, String filename, int fileType, downloadEventListener listener) {
        this.context = context;
        this.filename = filename;
        this.fileType= fileType;
        this.listener= listener;
    }
    /**
     * The other constructor leaves showProgressBar false, so only this constructor turns on the
     * notification.
     */
    public DownloadUtility(Context context, boolean showProgressBar, String filename, int fileType, downloadEventListener listener) {
        this.context = context;
        this.filename = filename;
        this.fileType= fileType;
        this.listener= listener;

        this.showProgressBar= showProgressBar;
    }
    /**
     * Before starting background thread
     * Acquire a wake lock and show the progress notification
     * */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();


        listener.onDownloadStarted();

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getName());
        // Acquired with no timeout, so the only release is the one in onPostExecute.
        mWakeLock.acquire();

        if (showProgressBar) {
            // On Android O and later the builder and manager come from OreoNotification; older
            // versions use a plain Notification.Builder and the system NotificationManager. The
            // later callbacks repeat the same version check to reach the matching manager.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                oreoNotification = new OreoNotification(this.context);
                Notification.Builder builder = oreoNotification.getOreoNotification("File Download", "Download in progress");
                mBuilder =builder;
                builder.setSmallIcon(R.drawable.ic_download_post)
                        .setProgress(100, 0, false);
                oreoNotification.getManager().notify(id, mBuilder.build());
            } else {
                mNotifyManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder builder = new Notification.Builder(this.context);
                mBuilder = builder;
                builder.setContentTitle("File Download")
                        .setContentText("Download in progress")
                        .setSmallIcon(R.drawable.ic_download_post)
                        .setProgress(100, 0, false);
                mNotifyManager.notify(id, mBuilder.build());
            }

            Log.i("NotificationProgress", "onDownloadStarted");
        }
    }

    /**
     * Downloading file in background thread
     * */
    @Override
    protected String doInBackground(String... f_url) {
        int count;
        InputStream input = null;
        try {
            // Only the first argument passed to execute() is used as the URL.
            URL url = new URL(f_url[0]);
            URLConnection connection = url.openConnection();
            // The length is read from this connection, while the bytes are read through
            // url.openStream() below.
            connection.connect();
            // this will be useful so that you can show a typical 0-100% progress bar
            int lengthOfFile = connection.getContentLength();

            // download the file
            input = new BufferedInputStream(url.openStream(), 8192);
            // Creates the app-specific folders through StorageUtility; the switch below creates
            // this download's target folder separately.
            StorageUtility.makeDirectories();
            // Each case builds <public dir>/Ideativity and creates it with mkdir if absent. It
            // then opens the output through resolveInside, so filename cannot point outside that
            // folder.
            switch (fileType){
                case 1:
                    File Ideativity = new File(Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_PICTURES),"Ideativity");
                    if (!Ideativity.exists()) {
                        Ideativity.mkdir();
                    }


                    output = new FileOutputStream(resolveInside(Ideativity, filename));

                    break;
                case 2:
                    File Ideativity2 = new File(Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_MOVIES),"Ideativity");
                    if (!Ideativity2.exists()) {
                        Ideativity2.mkdir();
                    }


                    output = new FileOutputStream(resolveInside(Ideativity2, filename));

                    break;
                case 3:
                    File Ideativity3 = new File(Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_MUSIC),"Ideativity");
                    if (!Ideativity3.exists()) {
                        Ideativity3.mkdir();
                    }


                    output = new FileOutputStream(resolveInside(Ideativity3, filename));

                    break;
                case 4:
                    File Ideativity4 = new File(Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_DOWNLOADS),"Ideativity");
                    if (!Ideativity4.exists()) {
                        Ideativity4.mkdir();
                    }


                    output = new FileOutputStream(resolveInside(Ideativity4, filename));

                    break;

            }
            byte data[] = new byte[1024];

            long total = 0;


            // read returns -1 at the end of the stream; otherwise only the first count bytes of
            // the 1024-byte buffer are valid.
            while ((count = input.read(data)) != -1) {
                total += count;
                // publishing the progress....
                // After this onProgressUpdate will be called
                if (lengthOfFile > 0) {
                    // Example: total 512000 of lengthOfFile 1024000 gives 51200000 / 1024000 = 50.
                    // total is a long, so total * 100 stays exact for files larger than about 21
                    // MB. When the server sends no length, getContentLength returns -1 and no
                    // progress is published.
                    publishProgress(""+(int)((total*100)/lengthOfFile));
                }
                output.write(data, 0, count);
            }


            output.flush();
            // closing streams
            output.close();
            input.close();

        } catch (Exception e) {
            // Some exceptions carry no message, so toString supplies the class name instead. The
            // result is never null, which matters because onPostExecute treats null as success.
            String error = e.getMessage() != null ? e.getMessage() : e.toString();
            Log.e("DownloadError", error);
            if (output != null) {
                try { output.close(); } catch (IOException ignored) { }
            }
            if (input != null) {
                try { input.close(); } catch (IOException ignored) { }
            }
            // a non-null result makes onPostExecute report the failure
            return error;
        }

        // null tells onPostExecute that the download succeeded.
        return null;
    }

    /**
     * Returns base/name only if its canonical path lies inside base. Example: the name "../x.jpg"
     * under .../Pictures/Ideativity becomes .../Pictures/x.jpg, which lacks the prefix and throws
     * an IOException; doInBackground reports it as a download error. The appended separator keeps
     * a sibling such as .../Ideativity2 from matching the prefix.
     */
    private static File resolveInside(File base, String name) throws IOException {
        File file = new File(base, name);
        String basePath = base.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        // setting progress percentage
        super.onProgressUpdate(progress);
        // Parses the percentage string from publishProgress back into a number from 0 to 100.
        listener.onProgressUpdated(Integer.parseInt(progress[0]));

        if (showProgressBar) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A maximum of 100 with indeterminate set to false makes the value a plain
                // percentage bar.
                mBuilder.setProgress(100, Integer.parseInt(progress[0]), false);
                oreoNotification.getManager().notify(id, mBuilder.build());
            } else {
                mBuilder.setProgress(100, Integer.parseInt(progress[0]), false);
                mNotifyManager.notify(id, mBuilder.build());
            }
            Log.i("NotificationProgress", "onProgressUpdated");
        }
        }


    @Override
    protected void onPostExecute(String error) {
        // Released before the branch, so the lock is let go on both success and error.
        mWakeLock.release();
        if (error!=null){
            listener.onError(error);
            if (showProgressBar) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // setProgress(0, 0, false) removes the bar, while the notification stays to
                    // show the error text.
                    mBuilder.setContentText("Error downloading file").setProgress(0, 0, false);
                    oreoNotification.getManager().notify(id, mBuilder.build());
                } else {
                    mBuilder.setContentText("Error downloading file").setProgress(0, 0, false);
                    mNotifyManager.notify(id, mBuilder.build());
                }

                Log.i("NotificationProgress", "OnError");
            }
        }else{
        switch (fileType){
            case 1:
                // Rebuilds the path doInBackground wrote to, this time by string concatenation
                // rather than through resolveInside.
                filePath=    new File(Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_PICTURES)+"/Ideativity/" + filename).getPath();
                break;
            case 2:
                filePath= new File(Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_MOVIES)+"/Ideativity/" + filename).getPath();
                break;
            case 3:
                filePath= new File(Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_MUSIC)+"/Ideativity/" + filename).getPath();
                break;
            case 4:
                filePath= new File(Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_DOWNLOADS)+"/Ideativity/" + filename).getPath();
                break;
        }
        // A SingleMediaScanner is built for the finished file before the listener receives its
        // path.
        new SingleMediaScanner(context, new File(filePath));
            listener.onDownloadFinished(filePath);
            if (showProgressBar) {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On success the progress notification is cancelled rather than updated.
                    oreoNotification.getManager().cancel(id);
                } else {
                    mNotifyManager.cancel(id);
                }

                Log.i("NotificationProgress", "onDownloadFinished");
            }

        }



    }
}
