/*
 * Maps the friend-request status codes 0, 1 and 2 to their labels.
 */
package com.hm.iou.msg.dict;

/**
 * 好友申请的状态：等待验证、已添加、已过期。
 */
public enum ApplyNewFriendStatus {
    WAIT_QUERY(0, "等待验证"),
    HAVE_AGREE(1, "已添加"),
    HAVE_OVER(2, "已过期");

    private final int value;
    private final String desc;

    ApplyNewFriendStatus(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    /** 状态值对应的文字，未知的值为空串。 */
    public static String getDescByValue(int value) {
        // Scans the constants in order; value 1 matches HAVE_AGREE and returns 已添加.
        for (ApplyNewFriendStatus status : values()) {
            if (status.value == value) {
                return status.desc;
            }
        }
        return "";
    }
}
