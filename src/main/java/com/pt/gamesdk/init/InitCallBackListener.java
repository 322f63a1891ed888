/*
 * Reports whether SDK activation succeeded; InitGame calls it from its background thread.
 */
package com.pt.gamesdk.init;

public interface InitCallBackListener {
    void callback(boolean success);
}
