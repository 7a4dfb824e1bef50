/*
 * Stand-in for the game engine's player activity, the host of the ad plug-in: it does the host's
 * part, starting the plug-in with a container of its own, and no more.
 */
package org.garlebex.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.garlebex.mio.media.MioMediaManager;

public class PlayerMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        MioMediaManager.onApplicationCreate(getApplication());
        MioMediaManager.onActivityCreate(this, container);
    }
}
