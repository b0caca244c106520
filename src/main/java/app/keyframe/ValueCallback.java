package app.keyframe;

/**
 * Supplies a keyframe value, either the fixed one passed in or one computed by an override of
 * getValue.
 */
public class ValueCallback<T> {

    public final T value;

    public final FrameInfo<T> frameInfo = new FrameInfo<>();


    public ValueCallback() {
        this.value = null;
    }

    public ValueCallback(T value) {
        this.value = value;
    }



    /**
     * Override this if you want to do your own complex computation to return your own
     * value.
     *
     * @param frameInfo all of the info you should need to calculate the value of your keyframe.
     * @return the value of the keyframe at the current time.
     */
    public T getValue(FrameInfo<T> frameInfo) {
        return value;
    }

    /**
     * Reuses one FrameInfo instance for every call, so getValue must not keep it beyond the call.
     * Calls from several threads would overwrite each other's fields.
     */
    public final T getValueAtFrame(float startFrame, float endFrame, T startValue, T endValue,
                            float linearKeyframeProgress, float interpolatedKeyframeProgress,
                            float overallProgress) {
        FrameInfo<T> info = this.frameInfo;
        info.startFrame = startFrame;
        info.endFrame = endFrame;
        info.startValue = startValue;
        info.endValue = endValue;
        info.linearKeyframeProgress = linearKeyframeProgress;
        info.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        info.overallProgress = overallProgress;
        return getValue(info);
    }
}
