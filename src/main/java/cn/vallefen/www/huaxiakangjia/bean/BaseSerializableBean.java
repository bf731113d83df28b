package cn.vallefen.www.huaxiakangjia.bean;

import java.io.Serializable;

/**
 * 可序列化bean的基类。
 */
public class BaseSerializableBean implements Serializable {
}
