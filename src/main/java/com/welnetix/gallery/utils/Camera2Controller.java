/*
 * Holds one camera session for taking photos. It opens a camera once the TextureView's surface
 * exists and streams a repeating preview into it. On takePicture it sends one still capture to a
 * JPEG ImageReader, whose image savePicture writes to disk. The chain openCamera, onOpened,
 * createSession, onConfigured must finish before takePicture does anything, and every callback
 * runs on the main-thread handler. The released flag, set by releaseCamera, stops any later step
 * of that chain from reopening or keeping the camera.
 */
package com.welnetix.gallery.utils;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Silent photos with the camera2 API: the front camera (else the first) previews into the TextureView once it is
 * shown, and takePicture(code) saves a JPEG named IMG_millis_code.jpg into Config.PATH_INTRUDER_SELFIE.
 */
public class Camera2Controller {
    private static final String PREFIX = "IMG";

    private final CameraManager cameraManager;
    // The camera's callbacks and the saving of its photos run on the main thread
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraDevice cameraDevice;
    /**
     * Null until the session is configured; takePicture checks it to know the camera is ready.
     */
    private CameraCaptureSession captureSession;
    private ImageReader imageReader;
    private Surface previewSurface;
    /**
     * The code passed to the latest takePicture. savePicture reads it when the image arrives, so
     * if a second call comes before the first image is saved, that image is named with the later
     * code.
     */
    private String code;
    private boolean released;

    public Camera2Controller(TextureView textureView, Context context) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // When the surface already exists, the listener would never fire, so the camera is opened
        // at once.
        if (textureView.isAvailable()) {
            openCamera(textureView.getSurfaceTexture());
        } else {
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    openCamera(surface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
                }
            });
        }
    }

    private void openCamera(SurfaceTexture texture) {
        if (released) return;
        try {
            String cameraId = null;
            // Takes the first id as a fallback and replaces it with the first front-facing one,
            // stopping there. Ids "0" (back) and "1" (front) give "1"; a device with only "0"
            // gives "0".
            for (String id : cameraManager.getCameraIdList()) {
                Integer facing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (cameraId == null) cameraId = id;
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    cameraId = id;
                    break;
                }
            }
            // With no camera at all, nothing is opened and takePicture stays a no-op.
            if (cameraId == null) return;
            previewSurface = new Surface(texture);
            // 640x480 JPEG with room for one image, so each image must be closed in savePicture
            // before the next can arrive.
            imageReader = ImageReader.newInstance(640, 480, ImageFormat.JPEG, 1);
            imageReader.setOnImageAvailableListener(this::savePicture, handler);
            cameraManager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    cameraDevice = camera;
                    // releaseCamera may have run while the device was opening; the fresh device is
                    // then closed at once instead of being used.
                    if (released) {
                        releaseCamera();
                    } else {
                        createSession();
                    }
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    // Also marks the controller released, so a lost camera is not reopened by this
                    // object.
                    releaseCamera();
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    releaseCamera();
                }
            }, handler);
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
        }
    }

    private void createSession() {
        try {
            // Both surfaces are declared now, because a capture request may only target surfaces
            // of its own session.
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            captureSession = session;
                            try {
                                CaptureRequest.Builder preview = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                                preview.addTarget(previewSurface);
                                // The repeating preview keeps the stream running until the session
                                // closes; the still capture is sent on top of it.
                                session.setRepeatingRequest(preview.build(), null, handler);
                            } catch (CameraAccessException e) {
                                e.printStackTrace();
                            }
                        }

                        // captureSession stays null here, so takePicture quietly does nothing.
                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                        }
                    }, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /** Takes a photo; it is saved under the code typed, once the camera hands it over. */
    public void takePicture(String code) {
        // Before the session is configured, or after release, the call is dropped.
        if (captureSession == null) return;
        this.code = code;
        try {
            CaptureRequest.Builder still = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            still.addTarget(imageReader.getSurface());
            captureSession.capture(still.build(), null, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void savePicture(ImageReader reader) {
        Image image = reader.acquireLatestImage();
        if (image == null) return;
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        // The bytes are copied out before close, since the buffer belongs to the Image and is not
        // valid afterwards.
        byte[] jpeg = new byte[buffer.remaining()];
        buffer.get(jpeg);
        image.close();
        File folder = new File(Config.PATH_INTRUDER_SELFIE);
        // mkdirs does nothing when the folder exists; if it fails, the write below fails and is
        // only logged.
        folder.mkdirs();
        // E.g. code "1234" gives IMG_<millis>_1234.jpg; the millis keep the names apart.
        File file = new File(folder, PREFIX + "_" + System.currentTimeMillis() + "_" + code + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void releaseCamera() {
        // Set first, so that openCamera and onOpened back out if they run later. The session
        // closes before the device and the reader closes last; the null checks make repeated calls
        // harmless.
        released = true;
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }
}
