// Replacement for PhotoHander's ImageSelectData: one picked image, as a local file path.
package com.ashlikun.photo_hander.bean;

public class ImageSelectData {
    /** Where the picked image came from (a file path or content Uri). */
    public String originPath;
    /** The local file to use (here the picked image copied to a file). */
    public String compressPath;

    public ImageSelectData(String originPath, String compressPath) {
        this.originPath = originPath;
        this.compressPath = compressPath;
    }
}
