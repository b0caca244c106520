package app.composition;

/**
 * The frame range of an animation; keyframe progress is measured against it.
 */
public class Composition {
    public float startFrame;
    public float endFrame;
}
