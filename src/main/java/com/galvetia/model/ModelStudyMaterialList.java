/*
 * One study material entry: sender, timestamp, name, thumbnail and material_url, each a String
 * decoded by Gson from a key spelled exactly like its field and null when that key is absent.
 */
package com.galvetia.model;

public class ModelStudyMaterialList {
    private String fromuser;
    private String timestamp;
    private String name;
    private String thumbnail;
    /**
     * Kept as received text; nothing here checks or resolves the address.
     */
    private String material_url;

    public String getFromuser() {
        return fromuser;
    }

    public void setFromuser(String fromuser) {
        this.fromuser = fromuser;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getMaterial_url() {
        return material_url;
    }

    public void setMaterial_url(String material_url) {
        this.material_url = material_url;
    }
}
