package engine.app.fcm;

/** Push data of a topic reply; reqvalue reads "<id>#<yes|no>#<number>". */
public class PushData {
    public String reqvalue;
}
