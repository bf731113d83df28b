package cn.vallefen.www.huaxiakangjia.bean;

/**
 * 只作为字段类型出现，不带数据。
 */
public class QuestionAndAnswerList {
}
