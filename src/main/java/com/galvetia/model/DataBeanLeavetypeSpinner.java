/*
 * Pairs leave_component_id with leave_component; DataArrayAdapterLeaveTypeCategorySpinner shows
 * only leave_component, while leave_component_id stays on the bean that getItem returns, so the
 * chosen row's id is still at hand.
 */
package com.galvetia.model;

public class DataBeanLeavetypeSpinner {
    private String leave_component_id;
    private String leave_component;

    public String getLeave_component_id() {
        return leave_component_id;
    }

    public void setLeave_component_id(String leave_component_id) {
        this.leave_component_id = leave_component_id;
    }

    public String getLeave_component() {
        return leave_component;
    }

    public void setLeave_component(String leave_component) {
        this.leave_component = leave_component;
    }
}
