/*
 * Stand-in for the App42 JME SDK's ScoreBoardService, whose cloud service can't be reached here.
 * The board is a text file, one "name score" a line, named by the system property app42.scores;
 * it serves one game's board, whatever the game name.
 */
package com.shephertz.app42.paas.sdk.jme.game;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

public class ScoreBoardService {

    /**
     * Reads the board file and returns its max highest scores, highest first. Throws when the file
     * can't be read, as an unreachable server does.
     */
    public Game getTopNRankers(String gameName, Integer max) {
        Vector scores = new Vector();
        try {
            BufferedReader in = new BufferedReader(new FileReader(System.getProperty("app42.scores")));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    line = line.trim();
                    if (line.length() == 0) {
                        continue;
                    }
                    int space = line.lastIndexOf(' ');
                    Game.Score score = new Game.Score(line.substring(0, space).trim(), Double.valueOf(line.substring(space + 1)));
                    int i = 0;
                    while (i < scores.size() && ((Game.Score) scores.elementAt(i)).getValue().doubleValue() >= score.getValue().doubleValue()) {
                        i++;
                    }
                    scores.insertElementAt(score, i);
                }
            } finally {
                in.close();
            }
        } catch (IOException ex) {
            throw new RuntimeException("scoreboard not reachable: " + ex);
        }
        if (scores.size() > max.intValue()) {
            scores.setSize(max.intValue());
        }
        return new Game(scores);
    }
}
