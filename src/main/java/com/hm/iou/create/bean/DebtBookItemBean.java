/*
 * Mutable record with one getter and one setter per field and no logic of its own. content stays a
 * raw JSON string here, so callers must parse its blocks themselves.
 */
package com.hm.iou.create.bean;

/**
 * A debt book record as the server and the local table keep it. content is the JSON list of
 * RichItemData blocks; debtTime is in milliseconds; ifAddStar 1 = starred.
 */
public class DebtBookItemBean {

    private String autoId;
    /**
     * An int that reads 0 until set; this class defines no values for it.
     */
    private int type;
    /**
     * Milliseconds, the same unit as System.currentTimeMillis and Date.getTime.
     */
    private long debtTime;
    private String content;
    private String coverImg;
    private String locationInfo;
    /**
     * Also an int, so it reads 0 until set; only the value 1 has a stated meaning.
     */
    private int ifAddStar;

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDebtTime() {
        return debtTime;
    }

    public void setDebtTime(long debtTime) {
        this.debtTime = debtTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    public int getIfAddStar() {
        return ifAddStar;
    }

    public void setIfAddStar(int ifAddStar) {
        this.ifAddStar = ifAddStar;
    }
}
