/*
 * Two bare constants with no codes, told apart only by name and ordinal.
 */
package com.hm.iou.create.dict;

/** What an electronic receipt acknowledges: money or goods. */
public enum ThingTypeEnum {
    Money,
    Thing
}
