// Stand-in for PictureSelector 2.2's entity.LocalMedia: a picked picture.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String compressPath;
    private final boolean cut;

    public LocalMedia(String compressPath, boolean cut) {
        this.compressPath = compressPath;
        this.cut = cut;
    }

    /** The file of the picture, ready to show and upload. */
    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCut() {
        return cut;
    }
}
