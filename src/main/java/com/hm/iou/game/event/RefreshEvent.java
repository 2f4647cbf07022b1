package com.hm.iou.game.event;

/** Posted when the player's state changed on the server: the screens reload it. */
public class RefreshEvent {
}
