/*
 * Easing whose value and slope are taken from the PolynomialCurve held in delegate, which must be
 * set before use.
 */
package app.curve;

public final class DelegatingEasing extends Easing {
    public PolynomialCurve delegate;

    @Override
    public final double derivative(double x) {
        return this.delegate.derivative(x);
    }

    @Override
    public final double value(double x) {
        return this.delegate.value(x);
    }
}
