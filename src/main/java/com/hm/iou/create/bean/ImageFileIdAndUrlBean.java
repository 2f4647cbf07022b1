/*
 * Immutable pair set once in the constructor, with no setters; being Serializable lets it travel
 * in Intent extras and inside other Serializable beans.
 */
package com.hm.iou.create.bean;

import java.io.Serializable;

/** An uploaded picture: its file id on the server and its URL. */
public class ImageFileIdAndUrlBean implements Serializable {

    private String fileId;
    private String fileUrl;

    public ImageFileIdAndUrlBean(String fileId, String fileUrl) {
        this.fileId = fileId;
        this.fileUrl = fileUrl;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
