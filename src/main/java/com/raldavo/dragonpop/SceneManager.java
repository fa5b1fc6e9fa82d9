/*
 * Tracks which scene type is showing and holds scene requests to show later, with the actual
 * change done by the activity's goToScene or switchScene through the static FacebookGameActivity
 * instance. init must run before getInstance returns anything but null. showScene,
 * showSceneWithData and popScene each replace the activity's top scene and record the new type in
 * currentScene.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FacebookGameActivity;

import java.util.Vector;

import org.json.JSONObject;

public class SceneManager {
    private static SceneManager instance;
    /**
     * Holds the last type shown through this class; scene changes made directly on the activity do
     * not update it.
     */
    private SceneType currentScene;

    private class DataHolder {
        public SceneType entry;
        public JSONObject json;
    }

    private Vector<DataHolder> pendingScenes = new Vector<SceneManager.DataHolder>();

    public static SceneManager getInstance() {
        return instance;
    }

    public static void init() {
        instance = new SceneManager();
    }

    public void showScene(SceneType sceneType) {
        ((DragonPopActivity) FacebookGameActivity.getInstance()).goToScene(sceneType);
        currentScene = sceneType;
    }

    public void showSceneWithData(SceneType sceneType, JSONObject json) {
        ((DragonPopActivity) FacebookGameActivity.getInstance()).switchScene(sceneType, json);
        currentScene = sceneType;
    }

    public void enqueueScene(SceneType sceneType, JSONObject json) {
        DataHolder data = new DataHolder();
        data.entry = sceneType;
        data.json = json;

        pendingScenes.add(data);
    }

    public boolean isCurrentScene(SceneType sceneType){
        return currentScene == sceneType;
    }

    public void popScene() {
        // Takes from the end of pendingScenes, so enqueueScene is last-in first-out and
        // pushSceneFront entries come out last: enqueue A, enqueue B, then pushSceneFront C gives
        // [C, A, B], and popScene shows B, then A, then C. With nothing pending it returns and
        // changes nothing.
        if (pendingScenes.size() < 1)
            return;

        DataHolder data = pendingScenes.lastElement();
        pendingScenes.remove(pendingScenes.size() - 1);
        ((DragonPopActivity) FacebookGameActivity.getInstance()).switchScene(data.entry, data.json);
        currentScene = data.entry;
    }

    public void pushSceneFront(SceneType sceneType, JSONObject json) {
        DataHolder data = new DataHolder();
        data.entry = sceneType;
        data.json = json;

        pendingScenes.add(0, data);
    }
}
