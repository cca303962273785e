package com.dorratix.ioscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorratix.ioscenter.fragment.MainControlFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;

public class BackgroundTest extends AppTestBase {

    private Dialog openBackgroundDialog(MainActivity activity) {
        clickRowOf(activity.findViewById(R.id.tvBackground));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void choiceIsSavedPreCheckedNextTimeAndKeptOnCancel() {
        MainActivity activity = startMain().get();
        Dialog dialog = openBackgroundDialog(activity);
        assertEquals(4, ((RadioGroup) dialog.findViewById(R.id.rgBackground)).getChildCount());

        dialog.findViewById(R.id.rbTransparent).performClick();
        assertEquals(String.valueOf(R.string.transparent), storage().getValue());
        dialog.dismiss();

        Dialog again = openBackgroundDialog(activity);
        assertTrue(((RadioButton) again.findViewById(R.id.rbTransparent)).isChecked());
        again.findViewById(R.id.rbCurrent).performClick();
        assertEquals(String.valueOf(R.string.current_wallpaper), storage().getValue());
        again.findViewById(R.id.tvCancel).performClick();
        assertFalse(again.isShowing());

        assertTrue(((RadioButton) openBackgroundDialog(activity).findViewById(R.id.rbCurrent)).isChecked());

        // The choice still reads back once the app speaks another language.
        storage().setString(MainControlFragment.Local_KeyValue, "vi");
        assertTrue(((RadioButton) openBackgroundDialog(startMain().get()).findViewById(R.id.rbCurrent)).isChecked());
    }

    @Test
    @Config(shadows = {FakeProjectionManager.class, FakeProjection.class, FakeVirtualDisplay.class, FakeImageReader.class})
    public void screenBlurConfirmsThenCapturesTheScreenAtDisplaySize() {
        MainActivity activity = startMain().get();
        ShadowActivity host = shadowOf(activity);
        host.clearNextStartedActivities();

        openBackgroundDialog(activity).findViewById(R.id.rbScreenBlur).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvCancel).performClick();
        assertFalse(confirm.isShowing());
        assertNull(host.getNextStartedActivityForResult());

        openBackgroundDialog(activity).findViewById(R.id.rbScreenBlur).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOk).performClick();
        Intent consent = host.getNextStartedActivityForResult().intent;
        assertEquals(app.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent().getComponent(),
                consent.getComponent());

        host.receiveResult(consent, Activity.RESULT_OK, new Intent());
        idle();

        assertEquals("Screenshot Captured!", ShadowToast.getTextOfLatestToast());
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        assertEquals(metrics.widthPixels + "x" + metrics.heightPixels, FakeImageReader.captured);
        assertTrue(FakeProjection.stopped);
    }

    /** The host's part: the system hands out a projection once the user consented. */
    @Implements(MediaProjectionManager.class)
    public static class FakeProjectionManager {
        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
            return Shadow.newInstanceOf(MediaProjection.class);
        }
    }

    @Implements(MediaProjection.class)
    public static class FakeProjection {
        static boolean stopped;

        @Implementation
        protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
                Surface surface, VirtualDisplay.Callback callback, Handler handler) {
            stopped = false;
            return Shadow.newInstanceOf(VirtualDisplay.class);
        }

        @Implementation
        protected void stop() {
            stopped = true;
        }
    }

    @Implements(VirtualDisplay.class)
    public static class FakeVirtualDisplay {
        @Implementation
        protected void release() {
        }
    }

    /** The screen: one frame of the reader's size arrives as soon as someone listens. */
    @Implements(ImageReader.class)
    public static class FakeImageReader {
        static String captured;
        @RealObject
        ImageReader reader;

        @Implementation
        protected void setOnImageAvailableListener(ImageReader.OnImageAvailableListener listener, Handler handler) {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onImageAvailable(reader));
            }
        }

        @Implementation
        protected Image acquireLatestImage() {
            captured = reader.getWidth() + "x" + reader.getHeight();
            return new Frame(reader.getWidth(), reader.getHeight());
        }
    }

    static class Frame extends Image {
        private final int width;
        private final int height;

        Frame(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override public int getFormat() { return PixelFormat.RGBA_8888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public void close() { }

        @Override
        public Plane[] getPlanes() {
            return new Plane[]{new Plane() {
                @Override public int getRowStride() { return width * 4; }
                @Override public int getPixelStride() { return 4; }
                @Override public ByteBuffer getBuffer() { return ByteBuffer.allocate(width * height * 4); }
            }};
        }
    }
}
