/*
 * Holds keyframes that pair a time with three floats and builds a CurveBuilder curve from them. It
 * also supplies a periodic wave shape chosen by waveType. addPoint stores a point in preallocated
 * arrays and raises waveType to the largest type seen. generate sorts by time, keeps one row per
 * distinct time and scales times by 0.01, as KeyframeCurve does, but carries three values per
 * time. waveValue maps a position to the chosen wave shape.
 */
package app.curve;

import app.helpers.AdsHelper;

import java.text.DecimalFormat;
import java.text.Format;

public abstract class WaveKeyframes {
    /**
     * Number of stored points. It is also the index the next addPoint writes to.
     */
    public int count = 0;
    public CurveBuilder curve;
    /**
     * Rows are swapped as whole arrays during sorting, so each row stays tied to its time. Every
     * row must hold at least three floats.
     */
    public float[][] values;
    public float[] phases;
    /**
     * The owner must allocate this array and values with room for every point; addPoint does not
     * grow them.
     */
    public int[] times;
    public boolean isLooping;
    public long timestamp;
    public String name;
    /**
     * Selects the shape in waveValue. Values 1 to 6 pick a specific shape, and 0 or any other
     * value gives the sine.
     */
    public int waveType;
    public float amplitude;

    public void generate(int curveType) {
        if (this.count == 0) {
            // With no points the empty set is reported on standard error, and any earlier curve is
            // kept.
            System.err.println("Error no points added to " + this.name);
        } else {
            int[] tt = this.times;
            float[][] vv = this.values;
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
                                float[] vtemp = vv[i];
                                vv[i] = vv[j];
                                vv[j] = vtemp;
                            }
                        }

                        temp = tt[i + 1];
                        tt[i + 1] = tt[end];
                        tt[end] = temp;
                        float[] vtemp = vv[i + 1];
                        vv[i + 1] = vv[end];
                        vv[end] = vtemp;
                        // This uses the same partition step as KeyframeCurve: the pivot is final
                        // at i + 1, the larger of [start, i] and [i + 2, end] replaces the top
                        // entry and the smaller is pushed, so the stack stays shallow.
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

                // Equal times are adjacent after the sort. For example, times 30, 10, 30 sort to
                // 10, 30, 30, giving 2 distinct times.
                int distinctCount = 1;

                int i;
                for (i = 1; i < this.count; ++i) {
                    if (tt[i] != tt[i - 1]) {
                        ++distinctCount;
                    }
                }

                double[] cTime = new double[distinctCount];
                // Each kept time carries the three floats of its row in stored order: frame, pos,
                // motion.
                double[][] cVal = new double[distinctCount][3];
                i = 0;

                for (int j = 0; j < this.count; ++j) {
                    // Only the first row of each run of equal times survives. Because the
                    // partition is not stable, that row need not be the one added first.
                    if (j <= 0 || tt[j] != tt[j - 1]) {
                        cTime[i] = (double) tt[j] * 0.01D;
                        cVal[i][0] = (double) vv[j][0];
                        cVal[i][1] = (double) vv[j][1];
                        cVal[i][2] = (double) vv[j][2];
                        ++i;
                    }
                }

                this.curve = CurveBuilder.create(curveType, cTime, cVal);
                return;
            }
        }
    }

    // 6.2831855F is 2 * PI as a float
    public final float waveValue(float disposition) {
        switch (this.waveType) {
            case 1:
                // Returns the sign of the position: 1 above zero, -1 below and 0 at zero.
                return Math.signum(disposition * 6.2831855F);
            case 2:
                // Peaks at 1 when the position is 0 and falls linearly to 0 at 1 or -1.
                return 1.0F - Math.abs(disposition);
            case 3:
                // Sawtooth with period 1. For example, 0.25 gives 1.5 % 2 - 1 = 0.5.
                return (disposition * 2.0F + 1.0F) % 2.0F - 1.0F;
            case 4:
                // Inverted sawtooth. For example, 0.25 gives 1 - 1.5 = -0.5.
                return 1.0F - (disposition * 2.0F + 1.0F) % 2.0F;
            case 5:
                return (float) Math.cos(disposition * 6.2831855F);
            case 6:
                // For 0.25, x = 1 - |1 - 2| = 0, giving 1. For 0, x = 1 - 2 = -1, giving 0.
                float x = 1.0F - Math.abs(disposition * 4.0F % 4.0F - 2.0F);
                return 1.0F - x * x;
            default:
                // Type 0 and any unlisted type fall back to the sine.
                return (float) Math.sin(disposition * 6.2831855F);
        }
    }

    /**
     * The row at values[count] is overwritten in place rather than replaced. The caller must make
     * sure count is below the length of both arrays.
     */
    public void addPoint(float frame, float pos, float motion, int time, int type) {
        this.times[this.count] = time;
        float[] vv = this.values[this.count];
        vv[0] = frame;
        vv[1] = pos;
        vv[2] = motion;
        // waveType never drops: adding types 2 and then 1 keeps 2.
        this.waveType = Math.max(this.waveType, type);
        ++this.count;
    }

    @Override
    public final String toString() {
        String s = this.name;
        Format df = new DecimalFormat("##.##");

        for (int i = 0; i < this.count; ++i) {
            // Each point prints its time and all three floats of its row.
            s = AdsHelper.newBuilder(s, "[").append(this.times[i]).append(" , ").append(java.util.Arrays.toString(this.values[i])).append("] ").toString();
        }

        return s;
    }
}
