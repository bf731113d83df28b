/*
 * Sorts searchable items with nulls last, then items with empty names, and places
 * non-Chinese-first names before Chinese-first ones. Within each group it orders by a China-locale
 * collator.
 */
package cn.vallefen.www.huaxiakangjia.contacts.im.feature.contact.component;

import android.text.TextUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class SearchSpellComparator implements Comparator<ISearchable> {
	private final Collator collator = Collator.getInstance(Locale.CHINA);

	@Override
	public int compare(ISearchable obj1, ISearchable obj2) {
		// 根据name来排序
		if (obj1 == null) {
			// For example, compare(null, x) returns 1, which places the null after x, and two
			// nulls compare equal.
			return obj2 == null ? 0 : 1;
		}
		if (obj2 == null) {
			return -1;
		}

		if (TextUtils.isEmpty(obj1.getShowName())) {
			return TextUtils.isEmpty(obj2.getShowName()) ? 0 : 1;
		} else {
			if (TextUtils.isEmpty(obj2.getShowName())) {
				return -1;
			}
			// The Chinese-first flag comes from each item, not from the name checked here. For
			// example, "Bob" against a Chinese-first item gives b1 false and b2 true, so the
			// result is -1 and "Bob" sorts first.
			boolean b1 = obj1.isFirstCharChinese();
			boolean b2 = obj2.isFirstCharChinese();
			// 中文放在后面
			if (b1 && !b2) {
				return 1;
			} else if (!b1 && b2) {
				return -1;
			}
			return collator.compare(obj1.getShowName(), obj2.getShowName());
		}
	}

}
