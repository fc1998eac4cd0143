// Replacement for PhotoHander's ImageSelectData: one picked image, as a local file path.
package com.ashlikun.photo_hander.bean;

public class ImageSelectData {
    /** The local file of the picked image. */
    public String compressPath;

    public ImageSelectData(String compressPath) {
        this.compressPath = compressPath;
    }
}
