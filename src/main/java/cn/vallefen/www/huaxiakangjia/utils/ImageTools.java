/*
 * Resolves an image Uri to a File: file Uris by their path, content Uris by querying the DATA
 * column, and anything else to null.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 图片工具
 */
public class ImageTools {

    /**
     * 图片的Uri转成文件
     * file:// 直接取路径，content:// 从媒体库查路径；查不到时返回null
     */
    public static File uri2File(Context context, Uri uri) {
        String path = null;
        // A Uri with a null scheme matches neither branch and returns null.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                // Only the first row is read; an empty cursor leaves path null.
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // getColumnIndex returns -1 when the provider has no DATA column.
                    if (index >= 0) {
                        path = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                // 不提供路径的内容提供者
                e.printStackTrace();
            } finally {
                // Closed in finally so the cursor is released even when the query or read throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Handles both a null and an empty path string.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return new File(path);
    }
}
