/*
 * Holds a single image reference string, read and written through one accessor pair.
 */
package com.galvetia.model;

public class ModelPhotogallery {
    private String small;

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }
}
