/*
 * Holds one dating candidate as plain data that callers only read. typeFlagPath is the only field
 * with a setter, so it is the one value callers fill in after the object is built. The intimacy
 * numbers and the three flags are independent fields; nothing in this class derives one from
 * another.
 */
package com.hm.iou.game.business.appoinment.view;

/** A person the player can date and marry, with the intimacy reached and needed for marriage. */
public class AppointmentItem {

    private String id;
    private String code;
    private String desc;
    /**
     * Reached intimacy; compare it with needIntimacy to see how far the player is from marriage.
     */
    private int intimacy;
    private int needIntimacy;
    private int cost;
    /**
     * appointmentEnabled, partnerEnabled and married are separate flags, kept as they were read;
     * this class never updates them from intimacy.
     */
    private boolean appointmentEnabled;
    private boolean partnerEnabled;
    private boolean married;
    private String typeFlagPath;

    public String getId() {
        return id;
    }

    /** Key of the person's images. */
    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public int getNeedIntimacy() {
        return needIntimacy;
    }

    /** Coins a date costs. */
    public int getCost() {
        return cost;
    }

    public boolean isAppointmentEnabled() {
        return appointmentEnabled;
    }

    public boolean isPartnerEnabled() {
        return partnerEnabled;
    }

    public boolean isMarried() {
        return married;
    }

    public String getTypeFlagPath() {
        return typeFlagPath;
    }

    /**
     * Only setter of the class, so typeFlagPath is the one field callers can fill in after the
     * object is built.
     */
    public void setTypeFlagPath(String typeFlagPath) {
        this.typeFlagPath = typeFlagPath;
    }
}
