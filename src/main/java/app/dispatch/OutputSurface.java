/*
 * Immutable value holding an EGL surface and its width and height, compared and hashed on all
 * three. Equality accepts any instance of the base OutputSurface type by reading its getters, and
 * the hash mixes the same three values so equal surfaces hash alike.
 */
package app.dispatch;

import android.opengl.EGLSurface;

import helpers.DialogHelper;

public final class OutputSurface extends androidx.camera.core.processing.util.OutputSurface {
    public final EGLSurface eglSurface;
    public final int width;
    public final int height;

    /**
     * A null surface is rejected here because equals and hashCode dereference it without a check.
     */
    public OutputSurface(EGLSurface eglSurface, int width, int height) {
        if (eglSurface == null) {
            throw new NullPointerException("Null eglSurface");
        }
        this.eglSurface = eglSurface;
        this.width = width;
        this.height = height;
    }

    @Override
    public final EGLSurface getEglSurface() {
        return eglSurface;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (obj == this) {
            result = true;
        } else if (obj instanceof androidx.camera.core.processing.util.OutputSurface) {
            androidx.camera.core.processing.util.OutputSurface surfaceOutput = (androidx.camera.core.processing.util.OutputSurface) obj;
            EGLSurface eglSurface = surfaceOutput.getEglSurface();
            // Compared through the other side's getters, so another subclass with the same surface
            // and size counts as equal.
            return this.eglSurface.equals(eglSurface)
                    && this.width == surfaceOutput.getWidth()
                    && this.height == surfaceOutput.getHeight();
        } else {
            return false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in one value and multiplies by 1000003, and int overflow simply wraps;
        // width and height enter in the same order equals checks them.
        return (((((eglSurface.hashCode() ^ 1000003) * 1000003) ^ this.width) * 1000003) ^ this.height);
    }

    @Override
    public final String toString() {
        return DialogHelper.appendAndBuild(new StringBuilder("OutputSurface{eglSurface=").append(eglSurface)
                .append(", width=").append(width).append(", height="), height, "}");
    }
}
