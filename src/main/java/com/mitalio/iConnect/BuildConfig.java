package com.mitalio.iConnect;

public final class BuildConfig {
    public static final Boolean DEBUG_MODE = false;
    public static final String APPLICATION_ID = "com.mitalio.iConnect";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mpartner_prod";
    public static final int VERSION_CODE = 10;
    public static final String VERSION_NAME = "1.5.1";
    public static final boolean DEBUG = false;
    public static final String TYPE = "RELEASE";
    public static final String UAT_BASE_URL = "https://api.partnerportal.example/Api/MpartnerApi2/";
}
