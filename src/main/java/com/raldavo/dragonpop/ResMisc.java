package com.raldavo.dragonpop;

/**
 * Holds one int constant, dragon_pop, in its own final class.
 */
public final class ResMisc {
    public static final int dragon_pop = 2131296256;
}
