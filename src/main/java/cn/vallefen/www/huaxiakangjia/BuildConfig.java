package cn.vallefen.www.huaxiakangjia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.vallefen.www.huaxiakangjia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jiankangjia_yingyonghui";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
