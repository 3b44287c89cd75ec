/*
 * Mutable holder for one report's total, actual and gap strings. Gson fills the private fields by
 * their names from the JSON, and MainActivity reads them through the getters.
 */
package com.fensarix.ranereports;

public class Report {
    private String total;

    public Report(String total, String actual, String gap) {
        this.total = total;
        this.actual = actual;
        this.gap = gap;
    }

    private String actual;
    private String gap;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public String getGap() {
        return gap;
    }

    public void setGap(String gap) {
        this.gap = gap;
    }
}
