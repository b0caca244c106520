package app.keyframe;

/**
 * The state of one keyframe at the current frame, filled by ValueCallback.getValueAtFrame.
 */
public class FrameInfo<T> {
    public float startFrame;
    public float endFrame;
    public T startValue;
    public T endValue;
    public float linearKeyframeProgress;
    public float interpolatedKeyframeProgress;
    public float overallProgress;
}
