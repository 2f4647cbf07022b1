package com.hm.iou.game.event;

/** Posted when the sex choice opens: the start screen is no longer needed. */
public class SelectSexEvent {
}
