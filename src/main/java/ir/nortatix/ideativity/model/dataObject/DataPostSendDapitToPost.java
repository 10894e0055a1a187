/*
 * Holds the reply to giving dapits to a post: the post's total, the caller's balance and the
 * caller's amount on this post. Gson fills them from their JSON keys. The mix of boxed Integer and
 * primitive long decides whether a missing key becomes null or 0.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataPostSendDapitToPost {

    /**
    postDapits
     */
    @SerializedName("postDapits")
    @Expose
    public Integer postDapits;

    /**
    yourDapits
     */
    @SerializedName("yourDapits")
    @Expose
    public long yourDapits;

    /**
    yourDapitToThisPost
     */
    @SerializedName("yourDapitToThisPost")
    @Expose
    public Integer yourDapitToThisPost;


    /**
     * Integer, so this stays null if postDapits is absent, and unboxing it into an int then throws
     * NullPointerException.
     */
    public Integer getPostDapits() {
        return postDapits;
    }

    public void setPostDapits(Integer postDapits) {
        this.postDapits = postDapits;
    }

    /**
     * Primitive, so an absent yourDapits reads as 0 rather than null.
     */
    public long getYourDapits() {
        return yourDapits;
    }

    public void setYourDapits(long yourDapits) {
        this.yourDapits = yourDapits;
    }

    /**
     * Boxed like postDapits, with the same null rule when the key is missing.
     */
    public Integer getYourDapitToThisPost() {
        return yourDapitToThisPost;
    }

    public void setYourDapitToThisPost(Integer yourDapitToThisPost) {
        this.yourDapitToThisPost = yourDapitToThisPost;
    }
}
