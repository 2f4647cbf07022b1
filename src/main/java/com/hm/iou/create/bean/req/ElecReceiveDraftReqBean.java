package com.hm.iou.create.bean.req;

import com.hm.iou.create.bean.ImageFileIdAndUrlBean;
import com.hm.iou.create.dict.ThingTypeEnum;
import com.hm.iou.sharedata.dict.SubmitThingEvidenceTypeEnum;

import java.util.List;

/** An electronic receipt draft as sent to and read from the server; an empty id makes a new one. */
public class ElecReceiveDraftReqBean {

    private String id;
    private String submitPersonalName;
    private String submitPersonalMobile;
    /**
     * Stored as given; nothing here checks or masks it.
     */
    private String submitPersonalIDCard;
    private String submitThingValue;
    /**
     * Enum-typed, so the value is one of ThingTypeEnum's constants or null.
     */
    private ThingTypeEnum submitThingType;
    private SubmitThingEvidenceTypeEnum submitThingEvidenceType;
    /**
     * Kept as a String; no format is enforced here.
     */
    private String submitTime;
    private String remark;
    private List<ImageFileIdAndUrlBean> photos;

    public void setIId(String id) {
        this.id = id;
    }

    public void setISubmitPersonalName(String name) {
        this.submitPersonalName = name;
    }

    public void setISubmitPersonalMobile(String mobile) {
        this.submitPersonalMobile = mobile;
    }

    public void setISubmitPersonalIDCard(String idCard) {
        this.submitPersonalIDCard = idCard;
    }

    public void setISubmitThingValue(String value) {
        this.submitThingValue = value;
    }

    public void setISubmitThingType(ThingTypeEnum type) {
        this.submitThingType = type;
    }

    public void setISubmitThingEvidenceType(SubmitThingEvidenceTypeEnum type) {
        this.submitThingEvidenceType = type;
    }

    public void setISubmitTime(String time) {
        this.submitTime = time;
    }

    public void setIRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Keeps the caller's list itself, not a copy. Later changes to that list therefore show in
     * this draft, and getPhotos hands back the same list.
     */
    public void setPhotos(List<ImageFileIdAndUrlBean> photos) {
        this.photos = photos;
    }

    public String getId() {
        return id;
    }

    public String getSubmitPersonalName() {
        return submitPersonalName;
    }

    public String getSubmitPersonalMobile() {
        return submitPersonalMobile;
    }

    public String getSubmitPersonalIDCard() {
        return submitPersonalIDCard;
    }

    public String getSubmitThingValue() {
        return submitThingValue;
    }

    public ThingTypeEnum getSubmitThingType() {
        return submitThingType;
    }

    public SubmitThingEvidenceTypeEnum getSubmitThingEvidenceType() {
        return submitThingEvidenceType;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getRemark() {
        return remark;
    }

    public List<ImageFileIdAndUrlBean> getPhotos() {
        return photos;
    }
}
