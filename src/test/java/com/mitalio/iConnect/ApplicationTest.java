/*
 * Starts the app under Robolectric and checks three things: its application object matches
 * HEBApplication.getApplication, app_name reads iConnect, and the knowmore card layout inflates a
 * CardView with the set radius and elevation.
 */
package com.mitalio.iConnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;

import androidx.cardview.widget.CardView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void appStartsWithItsResourcesAndCardViewReadsPinnedAttributes() {
        HEBApplication app = (HEBApplication) RuntimeEnvironment.getApplication();
        assertSame(app, HEBApplication.getApplication());
        assertEquals("iConnect", app.getString(R.string.app_name));

        CardView card = (CardView) LayoutInflater.from(app).inflate(R.layout.knowmore_card_layout, null);
        float density = app.getResources().getDisplayMetrics().density;
        // Values come back in pixels: 8dp at density 2 is 16, so multiplying by the density keeps
        // the check valid on any screen.
        assertEquals(8 * density, card.getRadius(), 0.01f);
        assertEquals(4 * density, card.getCardElevation(), 0.01f);
    }
}
