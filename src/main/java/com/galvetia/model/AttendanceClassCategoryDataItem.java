/*
 * Holds a single classname string behind a plain getter and setter.
 */
package com.galvetia.model;

public class AttendanceClassCategoryDataItem {
    private String classname;

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
}
