/*
 * Gson fills the audio URL, the URL of a JSON samples file, the sender's name and thumbnail and
 * the send time. waveSample is the only field outside the JSON and the only one with a setter, so
 * it stays null until setWaveSample is called.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One voice message sent in a group chat.
 */
public class GroupVoicesObj {

    @SerializedName("voiceUrl")
    @Expose
    public String voiceUrl;

    @SerializedName("audioSamplesJsonFileUrl")
    @Expose
    public String audioSamplesJsonFileUrl;

    @SerializedName("username")
    @Expose
    public String username;

    @SerializedName("profileImageThumbUrl")
    @Expose
    public String profileImageThumbUrl;

    @SerializedName("sendingDatetime")
    @Expose
    public Date sendingDatetime;

    /**
     * Filled on the device from the samples file; not part of the JSON.
     */
    public int[] waveSample;

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getAudioSamplesJsonFileUrl() {
        return audioSamplesJsonFileUrl;
    }

    public String getUsername() {
        return username;
    }

    public String getProfileImageThumbUrl() {
        return profileImageThumbUrl;
    }

    public Date getSendingDatetime() {
        return sendingDatetime;
    }

    /**
     * Returns the array itself, not a copy, so callers share and can change it.
     */
    public int[] getWaveSample() {
        return waveSample;
    }

    public void setWaveSample(int[] waveSample) {
        this.waveSample = waveSample;
    }
}
