/*
 * Callback that runs once exit is confirmed, as GameTool.exitGame does on its positive button.
 */
package com.pt.gamesdk.init;

public interface ExitCallBackListener {
    void exitGame();
}
