/*
 * Reads the player file's first line and hands it straight to the parser.
 */
package com.zenlelia.lcdwatchdog.playerDataReader;

public class PlayerDataManager {

    public void updatePlayerStatus(){

        new PlayerDataParser().parseData(new PlayerDataReader().readPlayerFile());

    }
}
