/*
 * Carries one record's values as string bean properties plus a boolean status, filled by Jackson
 * through the setters, with unknown JSON keys ignored. Every value except status, including the
 * id, date and day count fields, is kept as the raw string received, so parsing and validation
 * fall to callers. Unlike the other models here it does not implement Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
package edu.gallavo.selfcare.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WOWModel {
    /**
     * Every string field starts null and stays null when its JSON key is missing.
     */
    private String compoffaccAppdate;
    private String compoffaccAppemp;
    private String compoffaccApprdesc;
    private String compoffaccAppstatus;
    private String compoffaccDate;
    /**
     * The count is held as text, so "2" or "1.5" passes through unchanged, and summing counts
     * needs parsing first.
     */
    private String compoffaccDaycount;
    private String compoffaccDescrib;
    private String compoffaccEmployee;
    /**
     * The id is a string here, while HistoryModel keeps its id as a Long, so ids from the two
     * types cannot be compared directly.
     */
    private String compoffaccId;
    private String compoffaccReqdate;
    private String compoffaccUseddate;
    private String compoffaccUsedday;
    private String compoffaccUsestatus;
    /**
     * This field is primitive, so it reads false when the JSON omits it or sends null.
     */
    private boolean status;

    public String getCompoffaccAppdate() {
        return this.compoffaccAppdate;
    }

    public String getCompoffaccAppemp() {
        return this.compoffaccAppemp;
    }

    public String getCompoffaccApprdesc() {
        return this.compoffaccApprdesc;
    }

    public String getCompoffaccAppstatus() {
        return this.compoffaccAppstatus;
    }

    public String getCompoffaccDate() {
        return this.compoffaccDate;
    }

    public String getCompoffaccDaycount() {
        return this.compoffaccDaycount;
    }

    public String getCompoffaccDescrib() {
        return this.compoffaccDescrib;
    }

    public String getCompoffaccEmployee() {
        return this.compoffaccEmployee;
    }

    public String getCompoffaccId() {
        return this.compoffaccId;
    }

    public String getCompoffaccReqdate() {
        return this.compoffaccReqdate;
    }

    public String getCompoffaccUseddate() {
        return this.compoffaccUseddate;
    }

    public String getCompoffaccUsedday() {
        return this.compoffaccUsedday;
    }

    public String getCompoffaccUsestatus() {
        return this.compoffaccUsestatus;
    }

    /**
     * This is-prefixed getter is what exposes the field to Jackson's serializer as the status
     * property.
     */
    public boolean isStatus() {
        return this.status;
    }

    public void setCompoffaccAppdate(String compoffaccAppdate) {
        this.compoffaccAppdate = compoffaccAppdate;
    }

    public void setCompoffaccAppemp(String compoffaccAppemp) {
        this.compoffaccAppemp = compoffaccAppemp;
    }

    public void setCompoffaccApprdesc(String compoffaccApprdesc) {
        this.compoffaccApprdesc = compoffaccApprdesc;
    }

    public void setCompoffaccAppstatus(String compoffaccAppstatus) {
        this.compoffaccAppstatus = compoffaccAppstatus;
    }

    public void setCompoffaccDate(String compoffaccDate) {
        this.compoffaccDate = compoffaccDate;
    }

    public void setCompoffaccDaycount(String compoffaccDaycount) {
        this.compoffaccDaycount = compoffaccDaycount;
    }

    public void setCompoffaccDescrib(String compoffaccDescrib) {
        this.compoffaccDescrib = compoffaccDescrib;
    }

    public void setCompoffaccEmployee(String compoffaccEmployee) {
        this.compoffaccEmployee = compoffaccEmployee;
    }

    public void setCompoffaccId(String compoffaccId) {
        this.compoffaccId = compoffaccId;
    }

    public void setCompoffaccReqdate(String compoffaccReqdate) {
        this.compoffaccReqdate = compoffaccReqdate;
    }

    public void setCompoffaccUseddate(String compoffaccUseddate) {
        this.compoffaccUseddate = compoffaccUseddate;
    }

    public void setCompoffaccUsedday(String compoffaccUsedday) {
        this.compoffaccUsedday = compoffaccUsedday;
    }

    public void setCompoffaccUsestatus(String compoffaccUsestatus) {
        this.compoffaccUsestatus = compoffaccUsestatus;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
