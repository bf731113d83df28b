/*
 * Stand-in for the wowsai photo album's com.wowsai.photoaibum.entities.PhotoItem (not served by
 * any registry), written from the app's callers: one picked picture. PhotoAlbumActivity returns an
 * ArrayList of these (Serializable) under the extra "coursemake_imagePathes"; the callers also make
 * one from a camera file with new PhotoItem(path). getThumbPath() is the file the callers show and
 * upload, getPath() the original; the stand-in keeps no separate thumbnail, so both name the
 * picture file itself.
 */
package com.wowsai.photoaibum.entities;

import java.io.Serializable;

public class PhotoItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return path;
    }
}
