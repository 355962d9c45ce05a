/*
 * Game name, version and id, set once in the constructor; tests expect them in that order in the
 * JSON.
 */
package com.velvonex.sdk.analysis.model;

/**
 * 游戏信息
 */
public class JHADGame {
    private String gameName;
    private String gameVersion;
    private String gameId;

    public JHADGame(String gameName, String gameVersion, String gameId) {
        this.gameName = gameName;
        this.gameVersion = gameVersion;
        this.gameId = gameId;
    }
}
