package com.hm.iou.game.event;

/** Posted when the player quits the game. */
public class AppExitEvent {
}
