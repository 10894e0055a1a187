package ir.nortatix.ideativity.model.baseObject;

/**
 * Not mapped by Gson. Tracks the upload progress of one file while a post is sent.
 */
public class FileProgressObj {

    public String filePath;

    /**
     * Upload progress of this file, in percent.
     */
    public int progress;

    public FileProgressObj(String filePath, int progress) {
        this.filePath = filePath;
        this.progress = progress;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
