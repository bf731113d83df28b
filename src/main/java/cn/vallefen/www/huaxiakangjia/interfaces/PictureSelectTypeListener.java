/*
 * Four no-argument callbacks for picture-source events: onOpen, onClickPhoto, onClickGallery and
 * onDissmiss.
 */
package cn.vallefen.www.huaxiakangjia.interfaces;

public interface PictureSelectTypeListener {

    void onOpen();

    void onClickPhoto();

    void onClickGallery();

    void onDissmiss();
}
