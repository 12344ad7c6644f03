package com.evrivex.biodynamics.view.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The live camera preview of the note card: the preview starts when its surface is there and the
 * camera is let go when the surface goes (the screen is left or covered).
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final CameraProxy mCameraProxy;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCameraProxy = new CameraProxy(context);
        getHolder().addCallback(this);
    }

    public CameraProxy getCameraProxy() {
        return mCameraProxy;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mCameraProxy.startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mCameraProxy.releaseCamera();
    }
}
