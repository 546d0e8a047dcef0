/*
 * Pairs an emp_id with a first_name; DataArrayAdapterLeaveRequestSpinner shows only first_name,
 * while emp_id stays on the bean that getItem returns.
 */
package com.galvetia.model;

public class DataBeanLeaveRequestSpinner {
    private String emp_id;
    private String first_name;

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }
}
