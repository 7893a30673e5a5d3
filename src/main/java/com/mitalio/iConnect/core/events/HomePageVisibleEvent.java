/*
 * An immutable event object that carries a single visibility flag for the home page.
 */
package com.mitalio.iConnect.core.events;

public class HomePageVisibleEvent {
    private final boolean visible;

    public HomePageVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
