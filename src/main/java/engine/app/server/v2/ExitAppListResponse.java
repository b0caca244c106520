package engine.app.server.v2;

/** One app of the exit screen's promotion list: where a tap on it leads. */
public class ExitAppListResponse {
    public String app_list_redirect;
}
