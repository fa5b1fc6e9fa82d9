/*
 * Listens for the Facebook requests dialog opened by SendHeartRunnable and sends energy through
 * that runnable's LeaderboardEntry once a request has gone out.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;

class RequestCompleteListener implements WebDialog.OnCompleteListener {
    final SendHeartRunnable owner;

    RequestCompleteListener(SendHeartRunnable sendHeart) {
        owner = sendHeart;
    }

    @Override
    public void onComplete(Bundle values,
                           FacebookException error) {
        // Any error, a null bundle or a bundle without a request entry skips sendEnergy.
        if (error == null && values != null && values.getString("request") != null) {
            // issue a heart
            owner.owner.sendEnergy();
        }
    }

}
