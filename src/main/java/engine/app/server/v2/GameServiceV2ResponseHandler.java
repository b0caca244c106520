/*
 * A lazily created single holder of the game-service entries, empty until a list is set.
 */
package engine.app.server.v2;

import java.util.ArrayList;

/** The game-service entries of the last config reply (none until one arrives). */
public class GameServiceV2ResponseHandler {
    private static GameServiceV2ResponseHandler instance;
    private ArrayList<GameProvidersResponce> features = new ArrayList<>();

    public static GameServiceV2ResponseHandler getInstance() {
        if (instance == null) {
            instance = new GameServiceV2ResponseHandler();
        }
        return instance;
    }

    public ArrayList<GameProvidersResponce> getGameV2FeaturesListResponse() {
        // Returns the live list, so a caller's edits reach all readers.
        return features;
    }

    public void setGameV2FeaturesListResponse(ArrayList<GameProvidersResponce> features) {
        // Replaces the whole list in one assignment.
        this.features = features;
    }
}
