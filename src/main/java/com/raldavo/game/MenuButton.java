/*
 * A sprite button with NORMAL, PRESSED and DISABLED states that runs touch events through a small
 * state machine and reports a click to its TouchAreaListener. setState passes 0.8 to v() for
 * PRESSED and 1.0 for NORMAL and DISABLED. The touch handler uses the a(float, float) hit test
 * too, so touch bounds limit both, and it returns swallowTouches for every event, handled or not.
 */
package com.raldavo.game;

import android.graphics.Rect;

import org.andengine.input.a.a_2;

public class MenuButton extends org.andengine.c.f.i {
    private TouchAreaListener listener;
    private boolean enabled = true;
    private boolean swallowTouches = true;
    private Rect bounds = null;
    private ButtonState state;

    public MenuButton(float x, float y, org.andengine.opengl.d.d.b region, org.andengine.opengl.e.g vbo, TouchAreaListener listener) {
        super(x, y, region, vbo);
        this.listener = listener;

        setState(ButtonState.NORMAL);
    }

    private void setState(ButtonState newState) {
        state = newState;
        if (state == ButtonState.NORMAL) {
            v(1.0f);
        } else if (state == ButtonState.PRESSED) {
            v(0.8f);
        } else if (state == ButtonState.DISABLED) {
            v(1.0f);
        }
    }

    /**
     * The rectangle's values are copied, so later changes to the caller's Rect do not move the
     * bounds.
     */
    public void setTouchBounds(Rect rect) {
        bounds = new Rect();
        bounds.set(rect);
    }

    public void setListener(TouchAreaListener listener) {
        this.listener = listener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean a(float x, float y) {
        // Only a visible button is hit, and only inside the optional touch bounds
        if (!y())
            return false;
        // Coordinates are truncated to int before the bounds test, so x 10.9 is tested as 10.
        if (bounds == null || bounds.contains((int)x, (int)y))
            return super.a(x, y);

        return false;
    }

    @Override
    public boolean a(a_2 e, float x, float y) {
        // Checks run in order: disabled wins over everything, then f(), then i() or a point
        // outside the hit area resets to NORMAL, then g(). The listener gets the x and y passed
        // in, while the hit test uses e.b() and e.c().
        if (!isEnabled()) {
            setState(ButtonState.DISABLED);
        } else if (e.f()) {
            setState(ButtonState.PRESSED);
        } else if (e.i() || !a(e.b(), e.c())) {
            setState(ButtonState.NORMAL);
        } else if (e.g()) {
            // A press released over the button counts as a click
            if (state == ButtonState.PRESSED) {
                // The state returns to NORMAL before the callback, so a listener that disables the
                // button leaves it DISABLED.
                setState(ButtonState.NORMAL);
                if (listener != null) {
                    listener.onAreaTouched(this, x, y);
                }
            }
        }
        return swallowTouches;
    }

    public void setSwallowTouches(boolean swallow) {
        swallowTouches = swallow;
    }

    public void setEnabled(boolean enable) {
        enabled = enable;
        // Enabling only lifts DISABLED, so a PRESSED state stays PRESSED; disabling always sets
        // DISABLED.
        if ((enabled) && state == ButtonState.DISABLED) {
            setState(ButtonState.NORMAL);
        } else if (!enabled) {
            setState(ButtonState.DISABLED);
        }
    }

    public void reset() {
        // Sets NORMAL even while disabled; enabled stays false, so the next touch puts the state
        // back to DISABLED.
        setState(ButtonState.NORMAL);
    }

    public boolean isPressed() {
        return state == ButtonState.PRESSED;
    }

    public ButtonState getState() {
        return state;
    }
}
