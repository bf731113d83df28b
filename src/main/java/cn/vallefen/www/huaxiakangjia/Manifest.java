/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package cn.vallefen.www.huaxiakangjia;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "cn.vallefen.www.huaxiakangjia.permission.JPUSH_MESSAGE";
  }
}
