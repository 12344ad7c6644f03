package com.evrivex.biodynamics.view.cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/**
 * The device camera behind the note card's preview. It opens the back camera (or the front one
 * after switchCamera) on startPreview, and keeps the rotation a picture needs to stand upright,
 * from the device's orientation while the camera is open.
 */
public class CameraProxy {
    private final Context mContext;
    private final OrientationEventListener mOrientationListener;
    private Camera mCamera;
    private int mFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private final Camera.CameraInfo mInfo = new Camera.CameraInfo();
    private volatile int mLatestRotation;

    public CameraProxy(Context context) {
        mContext = context;
        mOrientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation != ORIENTATION_UNKNOWN && mCamera != null) {
                    int device = (orientation + 45) / 90 * 90;
                    mLatestRotation = isFrontCamera() ? (mInfo.orientation - device + 360) % 360 : (mInfo.orientation + device) % 360;
                }
            }
        };
    }

    /** Opens the camera of the current facing; false when the device has none or it is busy. */
    private boolean openCamera() {
        if (mCamera != null) {
            return true;
        }
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, mInfo);
            if (mInfo.facing == mFacing) {
                try {
                    mCamera = Camera.open(id);
                } catch (RuntimeException e) {
                    return false;
                }
                int degrees = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() * 90;
                mCamera.setDisplayOrientation(isFrontCamera() ? (360 - (mInfo.orientation + degrees) % 360) % 360 : (mInfo.orientation - degrees + 360) % 360);
                mLatestRotation = mInfo.orientation;
                mOrientationListener.enable();
                return true;
            }
        }
        return false;
    }

    public void startPreview(SurfaceHolder holder) {
        if (!openCamera()) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /** Turns to the other camera; the next startPreview opens it. */
    public void switchCamera() {
        releaseCamera();
        mFacing = isFrontCamera() ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public boolean isFrontCamera() {
        return mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /** The JPEG comes to callback; nothing happens while no camera is open. */
    public void takePicture(Camera.PictureCallback callback) {
        if (mCamera != null) {
            mCamera.takePicture(null, null, callback);
        }
    }

    /** Degrees to turn the last picture clockwise to stand upright. */
    public int getLatestRotation() {
        return mLatestRotation;
    }

    public void releaseCamera() {
        mOrientationListener.disable();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
