package ir.nortatix.ideativity.model.baseObject;

/**
 * Not mapped by Gson. One titled line of a profile's personal information.
 */
public class UserSimpleInfoObj {

    public String title;

    public String value;

    public UserSimpleInfoObj(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
