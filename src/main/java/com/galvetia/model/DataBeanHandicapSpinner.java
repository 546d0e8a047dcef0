/*
 * Holds one handicap_spiner string, shown as row text by DataArrayAdapterAdmissionHandicapSpinner
 * through its getter.
 */
package com.galvetia.model;

public class DataBeanHandicapSpinner {
    private String handicap_spiner;

    public String getHandicap_spiner() {
        return handicap_spiner;
    }

    public void setHandicap_spiner(String handicap_spiner) {
        this.handicap_spiner = handicap_spiner;
    }
}
