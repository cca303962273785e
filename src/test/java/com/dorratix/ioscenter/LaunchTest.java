/*
 * Drives the launch path with Robolectric. On a first run SplashActivity fills the stored
 * selected-app list from the installed apps and then opens IntroActivity. On a later run with the
 * grant confirmed it opens MainActivity after a delay, and Get Started on IntroActivity stores the
 * grant and opens MainActivity. Assertions read the app's stored state through storage() and read
 * the next started activity from the shadows.
 */
package com.dorratix.ioscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorratix.ioscenter.model.AppInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class LaunchTest extends AppTestBase {

    /**
     * Renders each entry as name:package, so one string comparison checks order, labels and
     * packages together; Flash has an empty package and so shows as "Flash:".
     */
    private String names(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo info : apps) {
            names.add(info.getAppName() + ":" + info.getPackageName());
        }
        return names.toString();
    }

    @Test
    public void firstRunStoresFlashAndTheFirstCameraCalculatorAndClockThenOpensIntro() throws Exception {
        installApp("com.android.camera", "Camera app", true);
        installApp("com.android.calculator2", "Calc", true);
        installApp("com.google.android.deskclock", "Clock app", true);
        installApp("com.example.camera2", "Second camera", true);
        installApp("com.example.hidden.calculator", "Not launchable", false);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The defaults are stored off the main thread, so the test polls until the first-run flag
        // is cleared instead of asserting at once.
        waitUntil(() -> !storage().getIsFirstRunApp());

        // The stored names are fixed ones (Camera, not "Camera app"), com.example.camera2 is not
        // listed, and the unlaunchable calculator is left out.
        assertEquals("[Flash:, Camera:com.android.camera, Calculator:com.android.calculator2, Clock:com.google.android.deskclock]",
                names(storage().getSelectedList()));
        assertEquals(IntroActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunOpensMainAfterOneAndAHalfSecondsOnceGetStartedWasPressed() {
        storage().setFirstRunApp(false);
        storage().saveConfirmGrant(true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1400 ms is just short of the delay, so nothing may have started yet; the next 100 ms
        // reach 1500 ms, when MainActivity must start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A later run leaves the selected list empty.
        assertTrue(storage().getSelectedList().isEmpty());
    }

    @Test
    public void getStartedOpensMainAndIsRemembered() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertFalse(storage().getConfirmGrant());

        intro.findViewById(R.id.btnGetStarted).performClick();

        assertEquals(MainActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(storage().getConfirmGrant());
        assertTrue(intro.isFinishing());
    }
}
