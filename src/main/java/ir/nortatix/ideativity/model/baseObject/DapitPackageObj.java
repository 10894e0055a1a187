package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Dapit package offered on the buy page.
 */
public class DapitPackageObj {

    /**
     * Dapits the package buys.
     */
    @SerializedName("tokenValue")
    @Expose
    public long tokenValue;

    @SerializedName("price")
    @Expose
    public long price;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("iconUrl")
    @Expose
    public String iconUrl;

    /**
     * A color string such as "#FFAA00", passed to Color.parseColor.
     */
    @SerializedName("backColorHex")
    @Expose
    public String backColorHex;

    public long getTokenValue() {
        return tokenValue;
    }

    public long getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBackColorHex() {
        return backColorHex;
    }
}
