/*
 * Pairs a code string with an id string in a Serializable bean that Jackson fills through the
 * setters; unknown JSON keys are ignored, and each field stays null when its key is absent.
 */
package edu.gallavo.selfcare.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LeaveType implements Serializable {
    private String leavetypeCode;
    private String leavetypeId;

    public String getLeavetypeCode() {
        return this.leavetypeCode;
    }

    public String getLeavetypeId() {
        return this.leavetypeId;
    }

    public void setLeavetypeCode(String leavetypeCode) {
        this.leavetypeCode = leavetypeCode;
    }

    public void setLeavetypeId(String leavetypeId) {
        this.leavetypeId = leavetypeId;
    }
}
