/*
 * Collects (time, value) keyframes in growing parallel arrays and turns them into a CurveBuilder
 * curve that evaluate samples. addPoint accepts points in any order. generate sorts both arrays
 * together by time, keeps one value per distinct time, scales the times by 0.01 and passes them to
 * CurveBuilder.create. evaluate works only after generate has built the curve.
 */
package app.curve;

import app.helpers.AdsHelper;

import java.text.DecimalFormat;
import java.util.Arrays;

public abstract class KeyframeCurve {
    public String name;
    /**
     * Number of stored points. Array entries from index count onward are unused capacity.
     */
    public int count = 0;
    public float[] values = new float[10];
    public int[] times = new int[10];
    /**
     * Null until generate runs with at least one point. Each later generate replaces it.
     */
    public CurveBuilder curve;

    /**
     * Widens the position to double, samples the generated curve and narrows the result back to
     * float. Before generate has run, curve is still null.
     */
    public final float evaluate(float disposition) {
        return (float) this.curve.interpolate((double) disposition);
    }

    public void addPoint(float value, int time) {
        // Capacity doubles when the arrays are full. The first 10 points fit the initial arrays,
        // and the 11th grows both to 20. Both arrays grow together so their indices stay paired.
        if (this.times.length < this.count + 1) {
            this.times = Arrays.copyOf(this.times, this.times.length * 2);
            this.values = Arrays.copyOf(this.values, this.values.length * 2);
        }

        this.times[this.count] = time;
        this.values[this.count] = value;
        ++this.count;
    }

    /**
     * Sorting happens in place, so afterwards the stored points, and toString, follow time order.
     * With no points the method returns and any earlier curve is kept.
     */
    public void generate(int curveType) {
        if (this.count == 0) {
            return;
        } else {
            int[] tt = this.times;
            float[] vv = this.values;
            // Iterative quicksort of the times (values move along); the stack holds (end, start) pairs
            int[] stack = new int[tt.length + 10];
            int pointer = 0;
            stack[pointer++] = this.count - 1;
            stack[pointer++] = 0;

            while (true) {
                while (pointer > 0) {
                    int end = stack[pointer - 2];
                    int start = stack[pointer - 1];
                    if (start < end) {
                        int pivot = tt[end];
                        int i = start - 1;

                        int temp;
                        for (int j = start; j < end; ++j) {
                            if (tt[j] <= pivot) {
                                ++i;
                                temp = tt[i];
                                tt[i] = tt[j];
                                tt[j] = temp;
                                float vtemp = vv[i];
                                vv[i] = vv[j];
                                vv[j] = vtemp;
                            }
                        }

                        temp = tt[i + 1];
                        tt[i + 1] = tt[end];
                        tt[end] = temp;
                        float vtemp = vv[i + 1];
                        vv[i + 1] = vv[end];
                        vv[end] = vtemp;
                        // The pivot is now final at i + 1. The top entry is narrowed to the larger
                        // of [start, i] and [i + 2, end], and the smaller is pushed as a new
                        // (end, start) pair, so it is sorted first and the stack stays shallow.
                        if (i - start < end - i - 2) {
                            stack[pointer - 2] = end;
                            stack[pointer - 1] = i + 2;
                            stack[pointer++] = i;
                            stack[pointer++] = start;
                        } else {
                            stack[pointer - 2] = i;
                            stack[pointer - 1] = start;
                            stack[pointer++] = end;
                            stack[pointer++] = i + 2;
                        }
                    } else {
                        pointer -= 2;
                    }
                }

                // Equal times are adjacent after the sort, so each change between neighbours marks
                // a new time. For example, times 20, 10, 20 sort to 10, 20, 20, giving 2.
                int distinctCount = 1;

                int i;
                for (i = 1; i < this.count; ++i) {
                    if (tt[i - 1] != tt[i]) {
                        ++distinctCount;
                    }
                }

                double[] cTime = new double[distinctCount];
                double[][] cVal = new double[distinctCount][1];
                i = 0;

                for (int ii = 0; ii < this.count; ++ii) {
                    // Only the first entry of each run of equal times is kept. The partition is
                    // not stable, so among duplicates the kept value is not necessarily the one
                    // added first.
                    if (ii <= 0 || tt[ii] != tt[ii - 1]) {
                        // Times are scaled by 0.01, so a time of 50 becomes 0.5.
                        cTime[i] = (double) tt[ii] * 0.01D;
                        cVal[i][0] = (double) vv[ii];
                        ++i;
                    }
                }

                this.curve = CurveBuilder.create(curveType, cTime, cVal);
                return;
            }
        }
    }

    @Override
    public final String toString() {
        String s = this.name;
        DecimalFormat df = new DecimalFormat("##.##");

        for (int i = 0; i < this.count; ++i) {
            // Each point appends its time and its value with at most two decimals; for example,
            // 3.14159 prints as 3.14.
            s = AdsHelper.newBuilder(s, "[").append(this.times[i]).append(" , ").append(df.format((double) this.values[i])).append("] ").toString();
        }

        return s;
    }
}
