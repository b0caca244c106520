package app.curve;

public final class RationalEasing extends Easing {
    public double pivot;
    public double weight;

    // Slope of value(x) on each side of the pivot
    @Override
    public final double derivative(double x) {
        double result;
        double p = this.pivot;
        double w = this.weight;
        // Both branches share the pivot, but only the x < p branch is anchored to the pivot: it
        // gives 0 at x = 0 and p at x = p.
        if (x < p) {
            // This is the denominator of the x < p branch of value(x), squared as the quotient
            // rule requires.
            double denom = (p - x) * w + x;
            result = (w * p * p) / (denom * denom);
        } else {
            double denom = (p - x) * -w - x + 1.0;
            result = ((p - 1.0) * w * (p - 1.0)) / (denom * denom);
        }
        return result;
    }

    // Rational curve split at the pivot; the weight controls how sharply it bends
    @Override
    public final double value(double x) {
        double result;
        double p = this.pivot;
        double w = this.weight;
        if (x < p) {
            // With weight 1 the denominator is always p, so this segment is the straight line x;
            // for example p = 0.5 and x = 0.25 gives 0.25.
            result = (p * x) / ((p - x) * w + x);
        } else {
            double scaled = (x - 1.0) * (1.0 - p);
            result = scaled / (1.0 - x - (p - x) * w);
        }
        return result;
    }
}
