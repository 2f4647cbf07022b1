/*
 * Read-only holder for a failed electronic receipt: getters only, no setters or logic, so its
 * values arrive by deserialization. Being Serializable, it can travel in an Intent or Bundle.
 */
package com.hm.iou.search.bean;

import java.io.Serializable;

/** Why an electronic receipt was not received, with both parties (mobile and ID card tails). */
public class ElecReceiveResBean implements Serializable {

    /**
     * Typed as Object, so callers must check what shape the server sent before using it.
     */
    private Object content;
    private String brokerageName;
    private String brokerageMobile;
    private String brokerageIDCard;
    private String senderName;
    private String senderMobile;
    private String senderIDCard;

    public Object getContent() {
        return content;
    }

    public String getBrokerageName() {
        return brokerageName;
    }

    public String getBrokerageMobile() {
        return brokerageMobile;
    }

    public String getBrokerageIDCard() {
        return brokerageIDCard;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public String getSenderIDCard() {
        return senderIDCard;
    }
}
