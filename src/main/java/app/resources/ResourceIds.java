/*
 * Holds a fixed array of two resource ids for other code to read.
 */
package app.resources;

public final class ResourceIds
{
    public static final int[] resourceIds =
    {
            2130969748,
            2130969749
    };
}
