/*
 * Packs a target and an int kind for three roles. As a ValueSupplier, get passes d as a
 * BitMaskTextProp and c to BitMaskTextProp.a. As a deferred listener call, invoke passes d as an
 * event time, c and the listener to a_2.h. As an image-available callback, a(J) uses c to decide
 * whether d is a ZslControl or an ImageCaptureCallback.
 */
package com.applovin.exoplayer2.a;

import util.ValueSupplier;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.J;

import app.callbacks3.ZslControl;
import app.ui.callback.Logger;
import capture.ImageCaptureCallback;

import com.applovin.exoplayer2.l.p_2;

import org.apache.poi.hslf.model.textproperties.BitMaskTextProp;

public final class d_2 implements p_2.a_2, ValueSupplier, J.a_2 {

    public final Object d;
    public final int c;

    public d_2(Object target, int kind) {
        this.d = target;
        this.c = kind;
    }

    @Override
    public Object get() {
        return BitMaskTextProp.a((BitMaskTextProp) this.d, this.c);
    }

    @Override
    public void invoke(Object listener) {
        a_2.h((b_2.a_2) this.d, this.c, (b_2) listener);
    }

    // Kind 0 hands the latest image to the ZSL control, every other kind to the capture callback.
    @Override
    public void a(J imageProxy) {
        int kind = this.c;
        Object target = this.d;
        // Any kind other than 0, including negative values, takes the capture-callback branch.
        switch (kind) {
            case 0:
                ZslControl zslControl = (ZslControl) target;
                try {
                    // Here a null image is skipped and an IllegalStateException is only logged, so
                    // in either case nothing reaches the ZSL listener.
                    androidx.camera.core.m_2 image = imageProxy.d();
                    if (image != null) {
                        zslControl.listener.onImage(image);
                    }
                } catch (IllegalStateException e) {
                    Logger.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                }
                return;
            default:
                // Unlike the ZSL branch, every outcome of d() is reported to the callback: success
                // with the image, or an ImageCaptureException for a null image or for an
                // IllegalStateException, which is kept as the cause.
                ImageCaptureCallback imageCaptureCallback = (ImageCaptureCallback) target;
                try {
                    androidx.camera.core.m_2 image = imageProxy.d();
                    if (image != null) {
                        imageCaptureCallback.onCaptureSuccess(image);
                    } else {
                        imageCaptureCallback.onCaptureError(new ImageCaptureException(2, "Failed to acquire latest image", null));
                    }
                } catch (IllegalStateException e) {
                    imageCaptureCallback.onCaptureError(new ImageCaptureException(2, "Failed to acquire latest image", e));
                }
                return;
        }
    }

}
