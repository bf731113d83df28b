/*
 * An empty bean class: no fields, constructors or methods are declared.
 */
package cn.vallefen.www.huaxiakangjia.bean;

public class ContactEntity {
}
