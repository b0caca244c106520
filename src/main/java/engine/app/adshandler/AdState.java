package engine.app.adshandler;

public class AdState {
}
