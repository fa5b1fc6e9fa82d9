/*
 * Pairs a JSON payload with a SceneType, keeping a reference to the SceneManager that created it.
 */
package com.raldavo.dragonpop;

import org.json.JSONObject;

class DataHolder {

    public JSONObject json;
    public SceneType entry;
    final SceneManager parent;

    DataHolder(SceneManager sceneManager) {
        parent = sceneManager;
    }
}
