/*
 * Declares no members, and being final it cannot be subclassed.
 */
package com.raldavo.dragonpop;

public final class ResAttrs {
}
