package app.curve;

import androidx.constraintlayout.core.motion.utils.CurveFit;

/**
 * A curve through (time, values) points, built by constraintlayout-core's CurveFit; interpolate
 * reads its first component.
 */
public class CurveBuilder {
    public final CurveFit fit;

    public CurveBuilder(CurveFit fit) {
        this.fit = fit;
    }

    public static CurveBuilder create(int type, double[] time, double[][] values) {
        return new CurveBuilder(CurveFit.get(type, time, values));
    }

    public double interpolate(double t) {
        return this.fit.getPos(t, 0);
    }
}
