package com.galvetia.anandlegalstudiesapp;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.galvetia.anandlegalstudiesapp";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 9;
    public static final String VERSION_NAME = "9.0.1";
    public static final String BASEURL = "https://backend.example/api/";
    public static final int CACHETIME = 60 * 60 * 120;
    public static final String IMAGEURL = "https://backend.example/api/";
    public static final int LIMIT = 100;
    public static final String VIDEOURL = "https://backend.example/api/staff/";
}
