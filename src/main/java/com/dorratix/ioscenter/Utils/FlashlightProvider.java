/*
 * Switches the device torch through the camera2 CameraManager, choosing the camera by its flash
 * capability rather than by a fixed id.
 */
package com.dorratix.ioscenter.Utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.dorratix.ioscenter.widgets.Logger;

/**
 * Turns the torch of the first camera that has a flash on or off.
 */
public class FlashlightProvider {

    private CameraManager mCameraManager;

    public FlashlightProvider(Context context) {
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public void turnFlashlightOn() {
        setTorchMode(true);
    }

    public void turnFlashlightOff() {
        setTorchMode(false);
    }

    private void setTorchMode(boolean enabled) {
        try {
            // Cameras are checked in the order getCameraIdList returns them; only the first whose
            // FLASH_INFO_AVAILABLE is true is switched, and with no flash camera nothing happens.
            for (String cameraId : mCameraManager.getCameraIdList()) {
                Boolean hasFlash = mCameraManager.getCameraCharacteristics(cameraId)
                        .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                // The characteristic may be null, so it is compared with Boolean.TRUE rather than
                // unboxed.
                if (Boolean.TRUE.equals(hasFlash)) {
                    mCameraManager.setTorchMode(cameraId, enabled);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            // The failure is only logged; the caller gets no sign that the torch did not change.
            Logger.i("torch not available " + e.getMessage());
        }
    }
}
