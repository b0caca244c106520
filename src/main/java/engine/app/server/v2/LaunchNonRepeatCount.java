package engine.app.server.v2;

public class LaunchNonRepeatCount {
    public String launch_full;
}
