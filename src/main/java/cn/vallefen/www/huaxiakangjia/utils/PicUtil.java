/*
 * Starts camera, gallery-picker and crop activities from a fragment; gallery and crop share
 * putCropExtras, which asks for a square crop written to the given file rather than returned in
 * the Intent. The camera intent only names the output file, so cropping a photo needs a separate
 * getCropImg call with the same file.
 */
package cn.vallefen.www.huaxiakangjia.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * 取图片：拍照、相册、裁剪
 * 结果都写进传入的file，由fragment的onActivityResult按requestCode取回。
 */
public class PicUtil {

    /**
     * 拍照，照片写入file
     */
    public static void getPicFromCamera(Fragment fragment, int requestCode, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera saves the full photo to this file, so the result is read from the file, not
        // the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 从相册选一张图，按 scale:scale 裁成 outputX x outputY，写入file
     */
    public static void getPicFromGallery(Fragment fragment, int requestCode, int scale, int outputX, int outputY, File file) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Limits the picker to image content.
        intent.setType("image/*");
        putCropExtras(intent, scale, outputX, outputY, file);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 裁剪file里的图片，按 scale:scale 裁成 outputX x outputY，写回file
     */
    public static void getCropImg(Fragment fragment, int requestCode, int scale, int outputX, int outputY, File file) {
        // This action string is not part of the public SDK, so it resolves only where an installed
        // app handles it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(file), "image/*");
        // The same file is both input and output, so the crop overwrites the original.
        putCropExtras(intent, scale, outputX, outputY, file);
        fragment.startActivityForResult(intent, requestCode);
    }

    private static void putCropExtras(Intent intent, int scale, int outputX, int outputY, File file) {
        intent.putExtra("crop", "true");
        // 裁剪框的宽高比
        intent.putExtra("aspectX", scale);
        // Using scale for both sides always gives a square box, so 1:1 and 3:3 behave the same.
        intent.putExtra("aspectY", scale);
        // 输出图片的大小
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // Lets the crop app enlarge a small selection to reach outputX by outputY.
        intent.putExtra("scale", true);
        // 结果写到文件里，不经Intent返回
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // Bitmap.CompressFormat.JPEG.toString() yields "JPEG".
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
    }
}
