/*
 * Pairs a classid with a classname; two spinner adapters show only classname, while classid stays
 * on the bean that getItem returns.
 */
package com.galvetia.model;

public class DataBeanAttendanceClassSpinner {
    private String classid;
    private String classname;

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
}
