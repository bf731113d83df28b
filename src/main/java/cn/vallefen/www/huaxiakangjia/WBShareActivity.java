/*
 * Inherits all Weibo share callback handling from the Umeng social library's activity, unchanged.
 */
package cn.vallefen.www.huaxiakangjia;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
