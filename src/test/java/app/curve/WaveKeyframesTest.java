package app.curve;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Wave keyframes print each point's float[] values, and sort and fill their curve. */
public class WaveKeyframesTest {
    @Test
    public void printsEachPoint() {
        WaveKeyframes wave = new WaveKeyframes() { };
        wave.name = "wave";
        wave.times = new int[1];
        wave.values = new float[1][3];
        wave.addPoint(1f, 2f, 3f, 50, 0);
        assertEquals("wave[50 , [1.0, 2.0, 3.0]] ", wave.toString());
    }

    /** Keyframes added in rising time order, the earliest last, are sorted into a curve. */
    @Test
    public void keyframesAddedEarliestLastAreSorted() {
        KeyframeCurve curve = new KeyframeCurve() { };
        for (int t = 2; t <= 20; t++) curve.addPoint(t, t * 100);
        curve.addPoint(1, 100);
        curve.generate(1);
        assertEquals(5f, curve.evaluate(5f), 0.001f);
    }

    /** Wave points with distinct times, in arrays exactly as long as the points, make a curve. */
    @Test
    public void distinctTimesMakeACurve() {
        WaveKeyframes wave = new WaveKeyframes() { };
        wave.times = new int[2];
        wave.values = new float[2][3];
        wave.addPoint(1f, 0f, 0f, 100, 0);
        wave.addPoint(3f, 0f, 0f, 300, 0);
        wave.generate(1);
        assertEquals(2.0, wave.curve.interpolate(2.0), 0.001);
    }

    /** Wave points added in rising time order, the earliest last, are sorted into a curve. */
    @Test
    public void wavePointsAddedEarliestLastAreSorted() {
        WaveKeyframes wave = new WaveKeyframes() { };
        wave.times = new int[20];
        wave.values = new float[20][3];
        for (int t = 2; t <= 20; t++) wave.addPoint(t, 0f, 0f, t * 100, 0);
        wave.addPoint(1f, 0f, 0f, 100, 0);
        wave.generate(1);
        assertEquals(5.0, wave.curve.interpolate(5.0), 0.001);
    }
}
