/*
 * Builds SpannableStringBuilder texts for a social feed and puts them into TextViews. The comment
 * methods add names through appendName, which attaches a ClickableSpan that reports the person's
 * id to OnClickComment, then showClickable installs LinkMovementMethod so taps reach the spans.
 * The like and share methods share setUsers, which colors names without making them clickable,
 * caps how many are listed, and hides the view when no name was written.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.vallefen.www.huaxiakangjia.bean.UserInfo;
import cn.vallefen.www.huaxiakangjia.bean.social.DynamicComment;
import cn.vallefen.www.huaxiakangjia.interfaces.OnClickComment;

import java.util.List;

/**
 * 评论、点赞、分享里的人名：人名变色，评论里的人名可点，点了回复这个人
 */
public class HandleSpannable {
    /**
     * 人名的颜色
     */
    private static final int NAME_COLOR = Color.parseColor("#37B7F1");
    /**
     * setLikeUsers/setShareUsers 的 type 对应的说明：0 分享，1 点赞
     */
    private static final String[] USERS_TEXT = {"分享了", "觉得很赞"};

    /**
     * 动态列表里的评论："张三：内容" 或 "张三回复李四：内容"，点人名回复他
     */
    public static void setFirstComment(TextView textView, DynamicComment comment, OnClickComment onClickComment) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null name is simply left out, so the text then starts with 回复 or the colon.
        if (comment.getName() != null) {
            appendName(builder, comment.getName(), onClickComment);
        }
        if (comment.getToName() != null) {
            builder.append("回复");
            appendName(builder, comment.getToName(), onClickComment);
        }
        builder.append("：").append(comment.getContent());
        showClickable(textView, builder);
    }

    /**
     * 详情里的评论(评论人已单独显示)："内容" 或 "回复李四：内容"，点人名回复他
     */
    public static void setSecondComment(TextView textView, DynamicComment comment, OnClickComment onClickComment) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // With no target name the text is just the content, with no colon.
        if (comment.getToName() != null) {
            builder.append("回复");
            appendName(builder, comment.getToName(), onClickComment);
            builder.append("：");
        }
        builder.append(comment.getContent());
        showClickable(textView, builder);
    }

    /**
     * 点赞的人："张三、李四觉得很赞"，多于 maxCount 人时只列前 maxCount 个："张三、李四、王五等5人觉得很赞"
     * 没有人时隐藏 textView
     *
     * @param type 见 USERS_TEXT，点赞为1
     */
    public static void setLikeUsers(TextView textView, List<UserInfo.NameResultEntity> users, int type, int maxCount) {
        setUsers(textView, users, type, maxCount);
    }

    /**
     * 分享的人："张三、李四分享了"，没有人时隐藏 textView
     *
     * @param type 见 USERS_TEXT，分享为0
     */
    public static void setShareUsers(TextView textView, List<UserInfo.NameResultEntity> users, int type) {
        // Passing users.size() as the cap lists every non-null user, so the 等N人 suffix never
        // appears; users must not be null.
        setUsers(textView, users, type, users.size());
    }

    private static void setUsers(TextView textView, List<UserInfo.NameResultEntity> users, int type, int maxCount) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // count is how many names were written and total is how many non-null users exist; they
        // differ only once the cap is reached.
        int count = 0;
        int total = 0;
        for (UserInfo.NameResultEntity user : users) {
            // 查不到用户信息的为null，跳过
            if (user == null) {
                continue;
            }
            total++;
            // Once the cap is reached the loop keeps going only to finish counting total.
            if (count == maxCount) {
                continue;
            }
            // The separator goes before every name but the first.
            if (count > 0) {
                builder.append("、");
            }
            int start = builder.length();
            builder.append(user.getName());
            // The span covers just this name, from its start to the current end.
            builder.setSpan(new ForegroundColorSpan(NAME_COLOR), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            count++;
        }
        // An empty or all-null list ends here with the view GONE, leaving its old text in place.
        if (count == 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        // With maxCount 3 and five non-null users, count is 3 and total is 5, giving 张三、李四、王五等5人
        // followed by the type text.
        if (total > count) {
            builder.append("等").append(String.valueOf(total)).append("人");
        }
        // type must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
        builder.append(USERS_TEXT[type]);
        textView.setText(builder);
        // Visibility is set back because an earlier call on the same view may have hidden it.
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * 加上一个可点的人名，点了回调 onComment(这个人的id)
     */
    private static void appendName(SpannableStringBuilder builder, final UserInfo.NameResultEntity name,
                                   final OnClickComment onClickComment) {
        int start = builder.length();
        builder.append(name.getName());
        // updateDrawState replaces the default link style, so the name keeps NAME_COLOR and loses
        // its underline.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The name object is captured, so its id is read at click time.
                onClickComment.onComment(name.getId());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(NAME_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static void showClickable(TextView textView, SpannableStringBuilder builder) {
        textView.setText(builder);
        // 让 ClickableSpan 能收到点击
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
