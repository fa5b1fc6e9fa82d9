/*
 * Final class with no members; it declares no constants at all.
 */
package com.raldavo.game;

public final class FacebookConstants {
}
