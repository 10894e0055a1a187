/*
 * Wraps the reply to adding a manager: the added member as a MemberObj, the caller's dapit balance
 * afterwards and the amount paid. Gson fills all three from their JSON keys, and the accessors add
 * no logic.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.MemberObj;

public class DataPostAddManager {

    /**
    manager
     */
    @SerializedName("manager")
    @Expose
    public MemberObj manager;

    /**
    yourNewDapitCount
     */
    @SerializedName("yourNewDapitCount")
    @Expose
    public int yourNewDapitCount;

    /**
    payDapits
     */
    @SerializedName("payDapits")
    @Expose
    public int payDapits;


    /**
     * Null if the reply carries no manager key, while the two int fields default to 0 instead.
     */
    public MemberObj getManager() {
        return manager;
    }

    public void setManager(MemberObj manager) {
        this.manager = manager;
    }

    /**
     * The new balance is an int here, but every other reply class in this package that carries
     * yourNewDapitCount uses long. A value over int range therefore fails to parse only in this
     * class.
     */
    public int getYourNewDapitCount() {
        return yourNewDapitCount;
    }

    public void setYourNewDapitCount(int yourNewDapitCount) {
        this.yourNewDapitCount = yourNewDapitCount;
    }

    public int getPayDapits() {
        return payDapits;
    }

    public void setPayDapits(int payDapits) {
        this.payDapits = payDapits;
    }
}
