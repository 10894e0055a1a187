/*
 * The same public fields are mapped three ways: to Room columns, to Gson keys, and to a
 * hand-written Parcel layout that writeToParcel produces and the Parcel constructor reads back in
 * the same order. The boxed categoryId and postCount travel through the parcel behind a presence
 * byte so that null survives the round trip, while selected, a display flag, is also stored and
 * sent like any other field.
 */
package ir.nortatix.ideativity.model.baseObject;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A post category (favorite field), read from JSON, stored in the Room table categories and sent
 * back in the member's category list. It is Parcelable for getParcelableArrayList and
 * Serializable because callers put the list in a Bundle with putSerializable.
 */
@Entity(tableName = "categories")
public class CategoryObj implements Parcelable, Serializable {
    /**
     * Pins the Java serialization version; if it changes, instances serialized with the old value
     * fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Parcelable needs this static CREATOR; createFromParcel delegates to the protected
     * constructor, so the read order lives in one place.
     */
    public static final Creator<CategoryObj> CREATOR = new Creator<CategoryObj>() {
        @Override
        public CategoryObj createFromParcel(Parcel in) {
            return new CategoryObj(in);
        }

        @Override
        public CategoryObj[] newArray(int size) {
            return new CategoryObj[size];
        }
    };

    /**
     * Id 0 is the "all" item of the selection lists.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "categoryId")
    @SerializedName("categoryId")
    @Expose
    public Integer categoryId;

    @ColumnInfo(name = "categoryTitle")
    @SerializedName("categoryTitle")
    @Expose
    public String categoryTitle;

    /**
     * A short description of the category.
     */
    @ColumnInfo(name = "comment")
    @SerializedName("comment")
    @Expose
    public String comment;

    @ColumnInfo(name = "imageUrl")
    @SerializedName("imageUrl")
    @Expose
    public String imageUrl;

    @ColumnInfo(name = "imageThumbUrl")
    @SerializedName("imageThumbUrl")
    @Expose
    public String imageThumbUrl;

    @ColumnInfo(name = "postCount")
    @SerializedName("postCount")
    @Expose
    public Integer postCount;

    @ColumnInfo(name = "selected")
    @SerializedName("selected")
    @Expose
    public boolean selected;

    /**
     * Room and Gson build instances through this no-argument constructor and then fill the public
     * fields.
     */
    public CategoryObj() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a presence byte of 0 means the Integer was
     * null, any other value means an int follows. For example categoryId 7 arrives as byte 1 then
     * int 7, while a null postCount is a lone 0 byte. Adding a field means changing both methods
     * in step.
     */
    protected CategoryObj(Parcel in) {
        byte tmpCategoryId = in.readByte();
        categoryId = tmpCategoryId == 0 ? null : in.readInt();
        categoryTitle = in.readString();
        comment = in.readString();
        imageUrl = in.readString();
        imageThumbUrl = in.readString();
        byte tmpPostCount = in.readByte();
        postCount = tmpPostCount == 0 ? null : in.readInt();
        // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
        selected = in.readByte() != 0;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getComment() {
        return comment;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageThumbUrl() {
        return imageThumbUrl;
    }

    public Integer getPostCount() {
        return postCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Boxed values are written as a presence byte (0 = null) followed by the value.
        if (categoryId == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeInt(categoryId);
        }
        // Strings need no presence byte because Parcel.writeString records null itself.
        parcel.writeString(categoryTitle);
        parcel.writeString(comment);
        parcel.writeString(imageUrl);
        parcel.writeString(imageThumbUrl);
        if (postCount == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeInt(postCount);
        }
        parcel.writeByte((byte) (selected ? 1 : 0));
    }
}
