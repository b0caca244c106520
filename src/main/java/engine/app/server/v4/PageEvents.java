/*
 * Holds one page event name and its count, both as strings.
 */
package engine.app.server.v4;

public class PageEvents {
    public String pageEvent;
    public String eventCount;
}
