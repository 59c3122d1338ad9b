package com.zenlelia.lcdwatchdog.playerDataReader;

public class PlayerDataManager {

    /**
     * Reads the player status line and stores its parsed fields in ApplicationProperties.
     */
    public void updatePlayerStatus(){

        PlayerDataReader reader = new PlayerDataReader();
        PlayerDataParser parser = new PlayerDataParser();

        String data = reader.readPlayerFile();

        parser.parseData(data);

    }
}
