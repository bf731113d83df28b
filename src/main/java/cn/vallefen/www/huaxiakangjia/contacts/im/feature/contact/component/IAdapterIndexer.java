/*
 * Adds to SectionIndexer calls that rebuild the section index, update it from one data item, or
 * clear it.
 */
package cn.vallefen.www.huaxiakangjia.contacts.im.feature.contact.component;

import android.widget.SectionIndexer;

public interface IAdapterIndexer<T> extends SectionIndexer {
    /**
     * 更新索引List
     */
    public void updateIndexer();

    /**
     * 实时更新索引List,有数据的情况下，传递参数更新
     */
    public void updateIndexer(T data);

    /**
     * 清空索引List
     */
    public void clearIndexr();
}
