/*
 * Plain holder of one content block's fields through getters and setters; HMRichTextView reads
 * contentType, textType, text, src, width and height from it.
 */
package com.hm.iou.create.business.debtbook.widget.richedittext.itemview;

/**
 * One block of a debt record's rich content: a text (with its style) or an image (with its size
 * and kind). srcCover is the address shown in place of src while one is set.
 */
public class RichItemData {

    /**
     * Compared with the type of DebtEditContentTypeEnum.TypeImage to tell an image from a text.
     */
    private int contentType;
    /**
     * Equal to the type of DebtEditTextTypeEnum.TypeH for the header style; any other value is
     * shown as body text.
     */
    private int textType;
    private int imageType;
    private String text;
    private String src;
    private String srcCover;
    /**
     * Only the ratio of width to height matters for display. A width of 0 or less makes the reader
     * wrap the image's height.
     */
    private float width;
    private float height;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getTextType() {
        return textType;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSrcCover(String srcCover) {
        this.srcCover = srcCover;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
