/*
 * Holds one attendance entry. day is matched against calendar cell numbers, and an empty status
 * gives no colour.
 */
package edu.gallavo.selfcare.model;

/** One day of the month's attendance. */
public class ShiftModel {
    public int day;
    public String status = "";
}
