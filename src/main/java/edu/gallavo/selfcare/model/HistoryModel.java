/*
 * Holds one record's values as plain bean properties that Jackson fills through the setters and
 * reads back through the getters, so each JSON key must match a property name such as leaveappId.
 * Values are kept as received: the date, day and pay percentage fields stay strings, with no
 * parsing or checking here. It implements Serializable, so a whole record can go through Java
 * serialization, which works because every field type (String, Long, boolean) is serializable too.
 */
package edu.gallavo.selfcare.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * JSON keys with no matching property are skipped instead of failing deserialization, so extra
 * fields in a response do not stop a record from being read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HistoryModel implements Serializable {
    /**
     * Every field but status starts null, and status starts false; a key absent from the JSON
     * leaves its field at that starting value.
     */
    private String code;
    private String leaveappAppemp;
    private String leaveappApplydate;
    private String leaveappApprove;
    private String leaveappApprovedetail;
    private String leaveappBridge;
    private String leaveappDate;
    private String leaveappDescrib;
    private String leaveappFrmdate;
    private String leaveappFromday;
    /**
     * This is the only numeric field here, boxed as Long so that a missing or null id stays null;
     * a caller that unboxes it to long would then throw.
     */
    private Long leaveappId;
    private String leaveappReqemp;
    private String leaveappReqip;
    private String leaveappTodate;
    private String leaveappToday;
    private String leaveappTotday;
    /**
     * This field is a string, the same type as leavetypeId in LeaveType, so the two are compared
     * with equals rather than ==.
     */
    private String leavetypeId;
    private String paypercentage;
    /**
     * This field is primitive, so a JSON null or a missing key leaves it false rather than null.
     */
    private boolean status;

    public String getCode() {
        return this.code;
    }

    public String getLeaveappAppemp() {
        return this.leaveappAppemp;
    }

    public String getLeaveappApplydate() {
        return this.leaveappApplydate;
    }

    public String getLeaveappApprove() {
        return this.leaveappApprove;
    }

    public String getLeaveappApprovedetail() {
        return this.leaveappApprovedetail;
    }

    public String getLeaveappBridge() {
        return this.leaveappBridge;
    }

    public String getLeaveappDate() {
        return this.leaveappDate;
    }

    public String getLeaveappDescrib() {
        return this.leaveappDescrib;
    }

    public String getLeaveappFrmdate() {
        return this.leaveappFrmdate;
    }

    public String getLeaveappFromday() {
        return this.leaveappFromday;
    }

    public Long getLeaveappId() {
        return this.leaveappId;
    }

    public String getLeaveappReqemp() {
        return this.leaveappReqemp;
    }

    public String getLeaveappReqip() {
        return this.leaveappReqip;
    }

    public String getLeaveappTodate() {
        return this.leaveappTodate;
    }

    public String getLeaveappToday() {
        return this.leaveappToday;
    }

    public String getLeaveappTotday() {
        return this.leaveappTotday;
    }

    public String getLeavetypeId() {
        return this.leavetypeId;
    }

    /**
     * This returns the raw string; any arithmetic on it needs the caller to parse it first.
     */
    public String getPaypercentage() {
        return this.paypercentage;
    }

    /**
     * Jackson takes this is-prefixed boolean getter as the status property when writing JSON.
     */
    public boolean isStatus() {
        return this.status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLeaveappAppemp(String leaveappAppemp) {
        this.leaveappAppemp = leaveappAppemp;
    }

    public void setLeaveappApplydate(String leaveappApplydate) {
        this.leaveappApplydate = leaveappApplydate;
    }

    public void setLeaveappApprove(String leaveappApprove) {
        this.leaveappApprove = leaveappApprove;
    }

    public void setLeaveappApprovedetail(String leaveappApprovedetail) {
        this.leaveappApprovedetail = leaveappApprovedetail;
    }

    public void setLeaveappBridge(String leaveappBridge) {
        this.leaveappBridge = leaveappBridge;
    }

    public void setLeaveappDate(String leaveappDate) {
        this.leaveappDate = leaveappDate;
    }

    public void setLeaveappDescrib(String leaveappDescrib) {
        this.leaveappDescrib = leaveappDescrib;
    }

    public void setLeaveappFrmdate(String leaveappFrmdate) {
        this.leaveappFrmdate = leaveappFrmdate;
    }

    public void setLeaveappFromday(String leaveappFromday) {
        this.leaveappFromday = leaveappFromday;
    }

    public void setLeaveappId(Long leaveappId) {
        this.leaveappId = leaveappId;
    }

    public void setLeaveappReqemp(String leaveappReqemp) {
        this.leaveappReqemp = leaveappReqemp;
    }

    public void setLeaveappReqip(String leaveappReqip) {
        this.leaveappReqip = leaveappReqip;
    }

    public void setLeaveappTodate(String leaveappTodate) {
        this.leaveappTodate = leaveappTodate;
    }

    public void setLeaveappToday(String leaveappToday) {
        this.leaveappToday = leaveappToday;
    }

    public void setLeaveappTotday(String leaveappTotday) {
        this.leaveappTotday = leaveappTotday;
    }

    public void setLeavetypeId(String leavetypeId) {
        this.leavetypeId = leavetypeId;
    }

    public void setPaypercentage(String paypercentage) {
        this.paypercentage = paypercentage;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
