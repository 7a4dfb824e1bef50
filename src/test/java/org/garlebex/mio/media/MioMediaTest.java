/*
 * Robolectric tests drive the ad plug-in's splash, banner, interstitial and rewarded video through
 * the stub ad worker, which serves a TextView reading AD, and check the views and engine messages
 * that result. Each test except the splash builds the stub host activity, whose onCreate starts
 * the plug-in with its own FrameLayout. Plug-in state is static and outlives each test, so some
 * tests reset it first: the engine message list, or the video loader and position id.
 */
package org.garlebex.mio.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.garlebex.player.PlayerMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MioMediaTest {
    /**
     * Robolectric's main looper holds posted tasks until told, so this runs those due now, before
     * an assertion reads the views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The stub worker's placeholder is a TextView reading AD, so this tells a served ad from any
     * other child; contentEquals compares the CharSequence getText returns.
     */
    private static boolean showsAd(View view) {
        return view instanceof TextView && "AD".contentEquals(((TextView) view).getText());
    }

    @Test
    public void splashShowsItsAdThenStartsTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup container = splash.findViewById(splash.getResources().getIdentifier("mimo_splash_ad_container", "id", splash.getPackageName()));
        assertTrue(showsAd(container.getChildAt(0)));
        // Back is expected to be consumed while the splash shows: true is returned and the
        // activity is not finishing.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());

        // The stub dismisses a splash after SPLASH_MILLIS, 3000 ms, so 5 seconds of looper time
        // runs that task; the asserts then expect the player started and the splash finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(PlayerMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        Robolectric.buildActivity(PlayerMainActivity.class).setup();
        // The banner frame is expected as the first child of the static container, and to exist
        // before loadBanner is called.
        FrameLayout banner = (FrameLayout) MioMediaManager.mContainer.getChildAt(0);
        MioMediaManager.loadBanner(false);
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertTrue(showsAd(banner.getChildAt(0)));

        MioMediaManager.hideBanner();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsOnceLoaded() {
        Activity host = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) host.getWindow().getDecorView();
        MioMediaManager.loadInter();
        // No idle is needed: the interstitial is expected on top, as the decor view's last child,
        // straight after loadInter returns.
        assertTrue(showsAd(decor.getChildAt(decor.getChildCount() - 1)));
    }

    @Test
    public void videoRewardGoesToTheEngine() throws InterruptedException {
        Robolectric.buildActivity(PlayerMainActivity.class).setup();
        // The list is static, so clearing it keeps messages from earlier tests from satisfying the
        // check.
        UnityPlayer.sentMessages.clear();
        RewardVideoLoader.setCallback("Game", "OnReward", "coins");
        MioMediaManager.loadVideo();
        // The first load runs on a thread of its own; a play that met it half done comes later.
        for (int i = 0; i < 100 && UnityPlayer.sentMessages.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Up to 100 rounds of 20 ms, about 2 seconds, are waited; if the list is still empty,
        // get(0) throws and the test fails.
        assertArrayEquals(new String[]{"Game", "OnReward", "coins"}, UnityPlayer.sentMessages.get(0));
    }

    @Test
    public void videoWithoutAPositionIdDoesNotCrash() throws Exception {
        // The loader is private and static, so reflection is the only way to clear one left from
        // an earlier test.
        Field loader = MioMediaManager.class.getDeclaredField("videoLoader");
        loader.setAccessible(true);
        loader.set(null, null); // as in a new process
        String videoPosId = Constants.VIDEO_POS_ID;
        // The field is static, so the finally restores it for later tests; the test passes if no
        // exception escapes.
        Constants.VIDEO_POS_ID = "0";
        try {
            Robolectric.buildActivity(PlayerMainActivity.class).setup();
            MioMediaManager.loadVideo();
        } finally {
            Constants.VIDEO_POS_ID = videoPosId;
        }
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void dip2pxRoundsAtTheScreenDensity() {
        Activity host = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        // At hdpi the density is 1.5: 54 dip is exactly 81 px, and 1 dip is 1.5, which must round
        // to 2 rather than truncate to 1.
        assertEquals(81, MioMediaManager.dip2px(host, 54));
        assertEquals(2, MioMediaManager.dip2px(host, 1));
    }
}
