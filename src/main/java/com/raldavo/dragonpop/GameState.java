package com.raldavo.dragonpop;

/**
 * Enumerates six game states, declared in order from INIT through END.
 */
enum GameState {
    INIT,
    PRE_READY,
    READY,
    START,
    SHOW_TIME_UP,
    END
}
