/*
 * Stand-in for the App42 JME SDK's ServiceAPI, which no registry serves here: it builds the
 * scoreboard service of game/ScoreBoardService, which reads a local board file. The keys are not
 * checked.
 */
package com.shephertz.app42.paas.sdk.jme;

import com.shephertz.app42.paas.sdk.jme.game.ScoreBoardService;

public class ServiceAPI {

    public ServiceAPI(String apiKey, String secretKey) {
    }

    public ScoreBoardService buildScoreBoardService() {
        return new ScoreBoardService();
    }
}
