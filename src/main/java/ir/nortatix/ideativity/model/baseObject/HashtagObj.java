package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A hashtag found by the hashtag search.
 */
public class HashtagObj {

    /**
     * The tag without its leading #.
     */
    @SerializedName("hashtagText")
    @Expose
    public String hashtagText;

    @SerializedName("postCount")
    @Expose
    public Integer postCount;

    public String getHashtagText() {
        return hashtagText;
    }

    public Integer getPostCount() {
        return postCount;
    }
}
