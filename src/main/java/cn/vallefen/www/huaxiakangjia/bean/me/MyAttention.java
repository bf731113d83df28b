/*
 * Wraps a list of plain strings in data, with a getter only.
 */
package cn.vallefen.www.huaxiakangjia.bean.me;

import java.util.List;

/**
 * 关注的领域，data里每项是一个领域的名字。
 */
public class MyAttention {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
