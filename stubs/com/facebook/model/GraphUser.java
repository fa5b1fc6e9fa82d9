// Stand-in for the Facebook SDK 3.x GraphUser.
package com.facebook.model;

public interface GraphUser {
    /**
     * The SDK's GraphUser extends GraphObject and has many more getters.
     */
    String getId();

    String getName();
}
