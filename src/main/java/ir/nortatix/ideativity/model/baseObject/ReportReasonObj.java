/*
 * Maps one report reason from JSON: the report type it belongs to, its own id and its title.
 * Several reasons can share one reportTypeId, so grouping by type is possible on that field.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportReasonObj {

    /**
     * Boxed Integer; null when the key is absent, so compare it with equals rather than ==.
     */
    @SerializedName("reportTypeId")
    @Expose
    public Integer reportTypeId;
    @SerializedName("reportReasonId")
    @Expose
    public Integer reportReasonId;
    @SerializedName("reportReasonTitle")
    @Expose
    public String reportReasonTitle;

    public Integer getReportTypeId() {
        return reportTypeId;
    }

    public void setReportTypeId(Integer reportTypeId) {
        this.reportTypeId = reportTypeId;
    }

    public Integer getReportReasonId() {
        return reportReasonId;
    }

    public void setReportReasonId(Integer reportReasonId) {
        this.reportReasonId = reportReasonId;
    }

    public String getReportReasonTitle() {
        return reportReasonTitle;
    }

    public void setReportReasonTitle(String reportReasonTitle) {
        this.reportReasonTitle = reportReasonTitle;
    }

}
