/*
 * Creates a capture session on a CameraDevice from a SessionConfig, using the list-of-surfaces
 * creation calls. Callbacks are delivered through the Handler inside a
 * BaseSessionConfigurator.HandlerHolder. configureSession checks preconditions, wraps the config's
 * executor and state callback in a CameraSessionCallbacks.SessionStateAdapter, converts the output
 * configurations to surfaces, then makes one of three creation calls. CameraDeviceCompat uses this
 * class directly below SDK 24.
 */
package app.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.ArrayList;

import app.params.InputConfig;
import app.params.SessionConfig;

public class LegacySessionConfigurator extends BaseSessionConfigurator {
    /**
     * handlerHolder is kept as Object, but configureSession casts it to HandlerHolder, so any
     * other type fails there with ClassCastException.
     */
    protected LegacySessionConfigurator(CameraDevice device, Object handlerHolder) {
        super(device, handlerHolder);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void configureSession(@NonNull SessionConfig sessionConfig) throws CameraAccessExceptionCompat {
        CameraDevice cameraDevice = device;
        // Runs first, so anything it throws leaves the device without a session request from this
        // call.
        BaseSessionConfigurator.checkPreconditions(cameraDevice, sessionConfig);

        SessionConfig.ConfigImpl sessionParamsImpl = sessionConfig.impl;
        CameraSessionCallbacks.SessionStateAdapter wrappedCallback =
                new CameraSessionCallbacks.SessionStateAdapter(sessionParamsImpl.getExecutor(),
                        sessionParamsImpl.getStateCallback());
        ArrayList outputConfigs = BaseSessionConfigurator.toSurfaceList(sessionParamsImpl.getOutputConfigurations());

        BaseSessionConfigurator.HandlerHolder handler = (BaseSessionConfigurator.HandlerHolder) this.handlerHolder;
        // getClass() forces a NullPointerException when the holder is null, before its handler is
        // read.
        handler.getClass();
        InputConfig sessionConfiguration = sessionParamsImpl.getInputConfiguration();
        Handler h = handler.handler;
        try {
            // An input configuration takes priority. A config with both an input and the
            // high-speed type still gets a reprocessable session, because the session type is read
            // only in the else branch.
            if (sessionConfiguration != null) {
                InputConfiguration inputConfiguration = sessionConfiguration.impl.unwrap();
                // Throws NullPointerException if unwrap() returned null, before the device is
                // called.
                inputConfiguration.getClass();
                cameraDevice.createReprocessableCaptureSession(inputConfiguration,
                        outputConfigs, wrappedCallback, h);
            } else {
                int sessionType = sessionParamsImpl.getSessionType();
                if (sessionType == SessionConfiguration.SESSION_HIGH_SPEED) {
                    cameraDevice.createConstrainedHighSpeedCaptureSession(outputConfigs,
                            wrappedCallback, h);
                } else {
                    cameraDevice.createCaptureSession(outputConfigs, wrappedCallback, h);
                }
            }
        } catch (CameraAccessException e) {
            // Only CameraAccessException is converted; any other exception from the device calls
            // propagates unchanged.
            throw new CameraAccessExceptionCompat(e);
        }
    }

}
