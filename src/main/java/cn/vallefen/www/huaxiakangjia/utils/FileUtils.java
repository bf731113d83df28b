package cn.vallefen.www.huaxiakangjia.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    /**
     * 检查文件数据是否为null
     */
    public static boolean checkFileNull(File file) {
        // Starts as true so a null or missing file counts as empty; only an existing file with
        // nonzero length gives false.
        boolean isNull = true;
        try {
            if (file != null && file.exists()) {
                if (0 == file.length()) {
                    isNull = true;
                } else {
                    isNull = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isNull;
    }

    public static String getCacheSize(Context context) {
        File cacheDirectory = StorageUtils.getCacheDirectory(context);
        LogUtil.e("", "cache path is   " + cacheDirectory.getPath());
        long fileSize = getFileSize(cacheDirectory);
        StringBuffer sb = new StringBuffer();
        // An empty or absent cache gives "0KB".
        if (fileSize == 0) {
            sb.append("0KB");
            return sb.toString();
        }
        // Integer division truncates: 3,500,000 bytes gives 3417 KB, which is over 1024 and
        // becomes 3 MB. Exactly 1024 KB stays "1024KB", and a nonzero total under 1024 bytes
        // prints "0KB".
        fileSize = fileSize / 1024;
        if (fileSize > 1024) {
            fileSize = fileSize / 1024;
            sb.append(fileSize)
                    .append("MB");
            return sb.toString();
        }
        sb.append(fileSize)
                .append("KB");
        return sb.toString();
    }

    public static long getFileSize(File file) {
        if (file == null) {
            return 0;
        }
        // Each directory entry is summed through recursion, so nested folders count; a plain file
        // adds its own length.
        if (file.isDirectory()) {
            long size = 0;
            File[] listFiles = file.listFiles();
            for (File tempFile : listFiles) {
                size = size + getFileSize(tempFile);
            }
            return size;
        } else {
            return file.length();
        }
    }

    /**
     * 在图片目录下创建一个 .nomedia文件
     */
    public static void hidePicsFile(File pathFile) {
        try {
            File nomedia = new File(pathFile.getAbsolutePath() + "/.nomedia");
            if (!nomedia.exists()) {
                nomedia.createNewFile();// 创建隐藏文件
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**返回不带url file:// 的地址
     */
    public static String realPath(String fileUri) {


        String temp = "";
        if (!TextUtils.isEmpty(fileUri)) {
            try {
                temp = fileUri.substring("file://".length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return temp;

    }


}
