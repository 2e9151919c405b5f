/*
 * Uses the same STATUS/MESSAGE/DATA envelope as AppInfoResponse but holds AppSummary items, so the
 * same JSON shape can be read into the shorter item type. The status and message are stored as
 * received, with no checks.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppSummaryResponse {

    @SerializedName("STATUS")
    @Expose
    private Integer status;
    @SerializedName("MESSAGE")
    @Expose
    private String message;
    @SerializedName("DATA")
    @Expose
    private List<AppSummary> data = null;

    /**
     *
     * @return
     * The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The STATUS
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     *
     * @param message
     * The MESSAGE
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     *
     * @param data
     * The DATA
     */
    public void setData(List<AppSummary> data) {
        this.data = data;
    }

    /**
     *
     * @return
     * The message
     */
    public String getMessage() {
        return message;
    }

    /**
     *
     * @return
     * The data
     */
    public List<AppSummary> getData() {
        return data;
    }

}
