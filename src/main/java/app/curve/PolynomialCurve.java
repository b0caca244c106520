package app.curve;

import androidx.constraintlayout.core.motion.utils.CurveFit;

/**
 * A one-component curve read as an easing: value and slope of its first component.
 */
public class PolynomialCurve extends CurveBuilder {
    public PolynomialCurve(CurveFit fit) {
        super(fit);
    }

    public double value(double x) {
        return this.fit.getPos(x, 0);
    }

    public double derivative(double x) {
        return this.fit.getSlope(x, 0);
    }
}
