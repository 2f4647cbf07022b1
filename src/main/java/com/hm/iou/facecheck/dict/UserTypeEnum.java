/*
 * Maps each user type to the integer the server stores; CareerTypePresenter sends it as type.value
 * when saving the choice.
 */
package com.hm.iou.facecheck.dict;

/** What the user does, asked before the real-name check; value is what the server keeps. */
public enum UserTypeEnum {
    Employee(1), Student(2);

    private final int value;

    UserTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
