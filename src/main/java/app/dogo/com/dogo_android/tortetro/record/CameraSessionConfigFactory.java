/*
 * Builds a camera2 SessionConfiguration in one static call, passing the session type, outputs,
 * executor and state callback through unchanged; each call returns a new configuration.
 */
package app.dogo.com.dogo_android.tortetro.record;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

public final class CameraSessionConfigFactory {
    public static SessionConfiguration createConfiguration(int sessionType, List outputs, Executor executor, CameraCaptureSession.StateCallback stateCallback) {
        return new SessionConfiguration(sessionType, outputs, executor, stateCallback);
    }
}
