/*
 * Scene types the activity can build; SIZE has no case in createScene, so requesting it builds
 * nothing.
 */
package com.raldavo.dragonpop;

public enum SceneType {
    MAIN_MENU,
    SELECT_ITEM,
    INBOX,
    FIRST_TIME,
    GAME_PLAY,
    PRE_GAME_PLAY,
    GRAT_NEW_HIGH_SCORE,
    GRAT_NEW_WEEKLY_HIGH_SCORE,
    GRAT_NEW_HIGH_MAX_POP,
    GRAT_WON_CHALLENGE,
    GRAT_GOT_MEDAL,
    GRAT_DIDNT_GET_MEDAL,
    GRAT_UNLOCK_ITEM_SCENE,
    GAME_RESULT,
    PROFILE,
    SIZE
}
