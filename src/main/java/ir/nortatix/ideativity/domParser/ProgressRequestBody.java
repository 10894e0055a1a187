/*
 * Streams a file as an OkHttp request body and reports upload progress to a listener on the
 * Android main thread. writeTo copies the file to the sink in 2048-byte chunks. Before each chunk
 * it posts a ProgressUpdater through a main-looper Handler, and it posts onFinish after the stream
 * closes. The inner updater shares the outer body's file and listener.
 */
package ir.nortatix.ideativity.domParser;

import android.os.Handler;
import android.os.Looper;

import ir.nortatix.ideativity.utility.AppUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
	private File mFile;
	private final UploadCallbacks mListener;
	
	private static final int DEFAULT_BUFFER_SIZE = 2048;
	
	public interface UploadCallbacks {
		void onProgressUpdate(String path, int percentage);
		void onFinish(String path);
	}
	
	public ProgressRequestBody(final File file, final UploadCallbacks listener) {
		mFile = file;
		mListener = listener;
	}
	
	@Override
	public MediaType contentType() {
		// The media type is derived from the file path, not from the file's contents.
		return MediaType.parse(AppUtility.getFileContentType(mFile.getAbsolutePath()));
	}
	
	@Override
	public long contentLength() throws IOException {
		// OkHttp sends this as the declared length. writeTo streams the whole file, so the two
		// values agree as long as the file is not changed in between.
		return mFile.length();
	}
	
	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		long fileLength = mFile.length();
		byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
		FileInputStream in = new FileInputStream(mFile);
		long uploaded = 0;
		try {
			int read;
			Handler handler = new Handler(Looper.getMainLooper());
			while ((read = in.read(buffer)) != -1) {
				// update progress on UI thread
				handler.post(new ProgressUpdater(uploaded, fileLength));
				// Progress is posted before the chunk is counted, so each update reports the bytes
				// already sent. A 5000-byte file yields 0%, 40% and 81%. An empty file posts no
				// progress at all, which also keeps mTotal from being zero in the division.
				uploaded += read;
				sink.write(buffer, 0, read);
			}
		} finally {
			in.close();
			// This runs in finally, so onFinish fires even when reading or writing throws. It is
			// posted like the progress updates, so none of them lands after it.
			new Handler(Looper.getMainLooper()).post(() -> mListener.onFinish(mFile.getPath()));
		}
	}
	
	private class ProgressUpdater implements Runnable {
		private long mUploaded;
		private long mTotal;
		
		public ProgressUpdater(long uploaded, long total) {
			mUploaded = uploaded;
			mTotal = total;
		}
		
		@Override
		public void run() {
			// The multiply by 100 happens in long arithmetic before the division, which avoids int
			// overflow on large files. The values used are the ones captured when the update was
			// posted.
			mListener.onProgressUpdate(mFile.getPath(), (int)(100 * mUploaded / mTotal));
		}
	}
}
