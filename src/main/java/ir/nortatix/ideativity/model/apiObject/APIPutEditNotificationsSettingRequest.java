/*
 * Request body that nests a notification-settings data object under the key notificationSetting,
 * so Gson writes that object as a nested JSON object.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.dataObject.DataGetNotificationsSetting;

public class APIPutEditNotificationsSettingRequest {

    @SerializedName("notificationSetting")
    @Expose
    public DataGetNotificationsSetting notificationSetting;

    public APIPutEditNotificationsSettingRequest(DataGetNotificationsSetting notificationSetting) {
        this.notificationSetting = notificationSetting;
    }
}
