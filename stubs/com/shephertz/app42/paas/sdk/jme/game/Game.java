/*
 * Stand-in for the App42 JME SDK's Game: a list of scores as ScoreBoardService returns it.
 */
package com.shephertz.app42.paas.sdk.jme.game;

import java.util.Vector;

public class Game {

    private Vector scoreList;

    Game(Vector scoreList) {
        this.scoreList = scoreList;
    }

    /** A Vector of Score, highest first. */
    public Vector getScoreList() {
        return scoreList;
    }

    public static class Score {

        private String userName;
        private Double value;

        Score(String userName, Double value) {
            this.userName = userName;
            this.value = value;
        }

        public String getUserName() {
            return userName;
        }

        public Double getValue() {
            return value;
        }
    }
}
