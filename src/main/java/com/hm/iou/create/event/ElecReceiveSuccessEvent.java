package com.hm.iou.create.event;

/** Posted when the first electronic receipt on this device has been made. */
public class ElecReceiveSuccessEvent {
}
