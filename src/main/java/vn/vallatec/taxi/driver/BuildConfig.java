package vn.vallatec.taxi.driver;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ml.online.driver";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mlodriver";
  public static final int VERSION_CODE = 2170;
  public static final String VERSION_NAME = "2.1.7";
}
