/*
 * Records microphone audio into a new, randomly named file in the app's external files directory,
 * through one shared instance. startRecording builds the file and a MediaRecorder held in a static
 * field. getReleasedFile stops and releases that recorder and returns the file. cancelRecording
 * does the same but deletes the file.
 */
package ir.nortatix.ideativity.controller.ui.component.customMediaPlayerController;

import android.media.MediaRecorder;

import ir.nortatix.ideativity.MyApplication;
import ir.nortatix.ideativity.utility.StorageUtility;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class AudioRecorder {
    public static AudioRecorder audioRecorder;
    static MediaRecorder recorder;
    File file;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AudioRecorder getInstance() {
        if (audioRecorder == null)
            audioRecorder = new AudioRecorder();

        return audioRecorder;
    }

    public void startRecording() {
        StorageUtility.makeDirectories();

        // A random UUID gives each recording its own file name.
        String id = UUID.randomUUID().toString() + ".wav";
        file = new File(MyApplication.getInstance().getApplicationContext().getExternalFilesDir("Ideativity/Ideativity Audios"), id);

        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing the recorder makes getReleasedFile and cancelRecording skip stop() on a
            // recorder that never started.
            recorder.release();
            recorder = null;
            return;
        }
        recorder.start();
    }

    public File getReleasedFile() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
        return file;
    }

    public void cancelRecording() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
        }
        // file is still null if startRecording was never called.
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
