/*
 * Static text helpers for input checks, number and colour parsing, and styled text. Phone and
 * password checks gate form input. The hex and int colour conversions feed either HTML font tags
 * rendered through Html.fromHtml or Spannable colour spans. The remaining helpers map 1/0 flags to
 * booleans, convert full-width characters to half-width, and copy text to the clipboard.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HXKJTextUtil {
    protected static final String TAG = "TextUtil";
    private static final int PHONE_NUM_LENGTH = 11;

    public static boolean checkPhoneNum(String s) {
        boolean isPhoneNum = false;
        // The length check runs first, so the regex only sees 11-character strings; "13812345678"
        // passes, and "12812345678" fails on its prefix.
        if (!TextUtils.isEmpty(s) && s.length() == PHONE_NUM_LENGTH) {
            isPhoneNum = checkMobileNO(s);
        }
        return isPhoneNum;
    }

    public static boolean checkUserPassword(String s) {
        boolean isCorrectPassword = false;
        if (!TextUtils.isEmpty(s)) {
            // Trimmed length must fall within 6 to 24, so surrounding spaces don't count but inner
            // ones do; "  abc  " trims to 3 and fails.
            int len = s.trim().length();
            if (len >= 6 && len <= 24) {
                isCorrectPassword = true;
            }
        }
        return isCorrectPassword;
    }

    /***
     * 方法描述：验证手机号是否正确
     */
    public static boolean checkMobileNO(String mobiles) {
        // Accepts a leading 1, then 3, 5, 7 or 8, then any digit, then exactly eight more digits,
        // 11 digits in all.
        Pattern p = Pattern.compile("^((13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);

        return m.matches();
    }

    /**
     * 方法描述：将表示颜色值的六位 hex 字串转换为 int 值
     *
     * @return color in int
     */
    public static final int hex2Int(String color, int defColor) {
        int ret = defColor;
        try {
            int integer = Integer.valueOf(color, 16);
            // Adding 0xFF000000 sets full alpha on a six-digit value: "ff0000" becomes 0xFFFF0000,
            // opaque red. Unparseable input returns defColor unchanged.
            ret = integer + 0xFF000000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 方法描述：将表示颜色值的六位 hex 字串转换为 int 值
     *
     * @return color in int
     */
    public static final int hex2Int6(String color, int defColor) {
        int ret = defColor;
        try {
            // No alpha is added, so six-digit input gives a colour with zero alpha; "ff0000"
            // returns 0x00FF0000.
            ret = Integer.valueOf(color, 16);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 把颜色的int转化为16提制
     */
    public static String intToHex(int num) {
        String hexStr = "ffffff";
        try {

            // Leading zeros are dropped and alpha is kept when present: 0xFF37B7F1 gives
            // "ff37b7f1", and 0xFF gives "ff".
            hexStr = Integer.toHexString(num);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return hexStr;

    }

    public static final Spanned getColorStr(int color, String colorStr, boolean isLeft, String args, boolean needU) {
        StringBuffer buffer = new StringBuffer();
        if (needU) {
            buffer.append("<u>");
        }
        if (isLeft) {
            // An eight-character hex string carries alpha, so substring(2) keeps only RGB for the
            // HTML font colour; 0xFF37B7F1 becomes "37b7f1". When isLeft is true, args goes before
            // the coloured text; otherwise it goes after.
            buffer.append(args).append("<font color=#").append(Integer.toHexString(color).length() == 8 ? Integer.toHexString(color).substring(2) : Integer.toHexString(color)).append(">").append(colorStr)
                    .append("</font>");
        } else {
            buffer.append("<font color=#").append(Integer.toHexString(color).length() == 8 ? Integer.toHexString(color).substring(2) : Integer.toHexString(color)).append(">").append(colorStr)
                    .append("</font>").append(args);
        }
        if (needU) {
            buffer.append("</u>");
        }
        return Html.fromHtml(buffer.toString());
    }

    public static boolean isStringLengthValid(String str, int min, int max) {
        boolean isValid = false;
        if (str.length() >= min && str.length() <= max) {
            isValid = true;
        }
        return isValid;
    }

    public static boolean isLaud(int is_laud) {
        boolean isLaud = false;
        if (is_laud == 1) {
            isLaud = true;
        }
        return isLaud;
    }

    public static boolean isCollect(int is_collect) {
        boolean isCollect = false;
        if (is_collect == 1) {
            isCollect = true;
        }
        return isCollect;
    }

    public static Spanned replaceCommentColor(String detail) {
        String value = "<font color = \"#37B7F1\">";
        // Replaces the custom <color> tags with a font tag in one fixed blue before HTML parsing,
        // so every marked span gets the same colour.
        String result = detail.replace("<color>", value).replace("</color>", "</font>");
        return Html.fromHtml(result);
    }

    public static int parse(String str) {
        // Empty, null or non-numeric input all give 0, so callers can't tell a real 0 from a
        // failed parse.
        int value = 0;
        if (!TextUtils.isEmpty(str)) {
            try {
                value = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static SpannableString getSpannableStr(String oldStr, int start, int end, int color) {
        return getSpannableStr(oldStr, start, end, color, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static SpannableString getSpannableStr(String oldStr, int start, int end, int color, int spanSt) {
        SpannableString temp = new SpannableString(oldStr);
        ForegroundColorSpan span1 = new ForegroundColorSpan(color);
        temp.setSpan(span1, start, end, spanSt);
        return temp;
    }

    public static SpannableString getBgAndFgSpanString(String oldStr, int start, int end, int fgcolor, int bgcolor) {
        // Builds a new string with the foreground span, then adds the background span over the
        // same range.
        SpannableString temp = getSpannableStr(oldStr, start, end, fgcolor);
        BackgroundColorSpan bgSpan = new BackgroundColorSpan(bgcolor);
        temp.setSpan(bgSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return temp;
    }

    /**
     * Unlike the String overload, this adds both spans to the passed-in object and returns that
     * same instance.
     */
    public static SpannableString getBgAndFgSpanString(SpannableString oldStr, int start, int end, int fgcolor, int bgcolor) {
        ForegroundColorSpan fgSpan = new ForegroundColorSpan(fgcolor);
        oldStr.setSpan(fgSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        BackgroundColorSpan bgSpan = new BackgroundColorSpan(bgcolor);
        oldStr.setSpan(bgSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return oldStr;
    }

    public static SpannableString getSpannableString(String str, String tag, int color) {
        SpannableString text;
        try {
            String targetStr = tag.toLowerCase(Locale.getDefault());
            String tempStr = str.toLowerCase(Locale.getDefault());
            int len = targetStr.length();
            // Matching ignores case and only the first occurrence is coloured. If the tag is
            // absent, start is -1, setSpan throws, and the catch returns the text unstyled.
            int start = tempStr.indexOf(targetStr);
            text = HXKJTextUtil.getSpannableStr(str, start, start + len, color);
        } catch (Exception e) {
            e.printStackTrace();
            text = new SpannableString(str);
        }
        return text;
    }

    public static int getValue(String str, int defNum) {
        int num = defNum;
        try {
            // Catches every exception, including a null string, and returns defNum in that case.
            num = Integer.parseInt(str);
        } catch (Exception e) {
        }
        return num;
    }

    /**
     * 全角字符转换为半角字符
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the full-width (ideographic) space, mapped to an ASCII space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms 65281 to 65374 shift down by 65248 onto ASCII 33 to 126; for
            // example 65313 becomes 65, 'A'.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 拷贝字符串到剪切板
     */
    @SuppressWarnings("deprecation")
    public static void copyStrToClipboard(Activity act, String content) {
        try {
            // Uses the older android.text.ClipboardManager API, so a plain string is stored; any
            // failure is only printed.
            ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
