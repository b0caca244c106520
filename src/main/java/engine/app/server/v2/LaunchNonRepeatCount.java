/*
 * Launch counter values from the config, each held as a string.
 */
package engine.app.server.v2;

public class LaunchNonRepeatCount {
    public String launch_full;
    public String launch_rate, launch_exit, launch_removeads;
}
