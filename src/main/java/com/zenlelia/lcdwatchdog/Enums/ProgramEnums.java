/*
 * Maps the single program constant to the package name string that the monitor and starter look
 * up.
 */
package com.zenlelia.lcdwatchdog.Enums;

public enum  ProgramEnums {
    ZENLELIA_APP ("air.com.zenlelia.smplayer");

    private String stringValue;

    ProgramEnums(String stringValue){
        this.stringValue = stringValue;
    }
    public String toString(){
        return stringValue;
    }
}
