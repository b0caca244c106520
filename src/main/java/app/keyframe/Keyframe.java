/*
 * Describes one animation keyframe: a start and end value over a frame range, with optional
 * interpolators. When a Composition is attached, the keyframe turns its frames into progress
 * fractions of the composition's frame span. getStartProgress and getEndProgress compute these on
 * first call and cache them in public fields. Without a composition they fall back to the full 0
 * to 1 range.
 */
package app.keyframe;

import app.composition.Composition;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe<T> {

    public final Interpolator interpolator;
    public final T startValue;
    public  T endValue;
    public Float endFrame;
    public final float startFrame;


    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    public final Composition composition;
    /**
     * Float.MIN_VALUE marks "not yet computed"; the progress getters overwrite it once and return
     * the cached value afterwards, so composition frames must not change after the first call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public float startFloatValue = -3987645.8f;
    public float endFloatValue = -3987645.8f;

    public PointF startPoint = null;
    public PointF endPoint = null;
    public int startIntValue = 784923401;
    public int endIntValue = 784923401;

    public Keyframe(Composition composition, T startValue, T endValue,
                     Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Static keyframe: the same value at both ends and no composition, so progress spans 0 to 1
     * and the frame range runs from Float.MIN_VALUE to Float.MAX_VALUE.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * The values are cast unchecked to T, so a wrong type only fails where a value is read.
     * endFrame stays null, which makes getEndProgress return 1 when a composition is present.
     */
    public Keyframe(Composition composition, Object startValue, Object endValue,
                    Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(Composition composition, PointF startValue, PointF endValue,
                    Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator,
                    float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Example: a composition spans frames 0 to 100, with startFrame 20 and endFrame 50; start
     * progress is 0.2 and end progress is 0.2 + 30/100 = 0.5.
     */
    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float frameDelta = endFrame - startFrame;
                // If the composition's start and end frames are equal, compDelta is zero and float
                // division yields infinity or NaN, not an exception.
                float compDelta = composition.endFrame - composition.startFrame;
                endProgress = startProgress + (frameDelta / compDelta);
            }
        }
        return endProgress;
    }
    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            float compStart = composition.startFrame;
            // Example: composition frames 10 to 110 and startFrame 35 give (35 - 10) / 100 = 0.25.
            float frameDelta = startFrame - compStart;
            float compDelta = composition.endFrame - compStart;
            startProgress = frameDelta / compDelta;
        }
        return startProgress;
    }
    /**
     * True only when all three interpolators are null, as the single-value constructor leaves
     * them.
     */
    public final boolean hasNoInterpolators() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
                + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
