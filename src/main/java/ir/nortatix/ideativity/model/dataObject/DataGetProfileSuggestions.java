/*
 * Holds the suggested members, as MemberObj items, that Gson reads from the suggestions key. The
 * list is null if that key is absent.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.MemberObj;

import java.util.List;

public class DataGetProfileSuggestions {
    @Expose
    @SerializedName("suggestions")
    public List<MemberObj> suggestions;

    public List<MemberObj> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<MemberObj> suggestions) {
        this.suggestions = suggestions;
    }
}
