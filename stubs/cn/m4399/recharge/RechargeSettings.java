/* Stand-in for the 4399 payment SDK (a billing service, not rebuilt): its settings. */
package cn.m4399.recharge;

public class RechargeSettings {
    private static final RechargeSettings settings = new RechargeSettings();
    private boolean consoleGame = false;

    public static RechargeSettings getSettings() {
        return settings;
    }

    public boolean isConsoleGame() {
        return consoleGame;
    }

    public void setConsoleGame(boolean consoleGame) {
        this.consoleGame = consoleGame;
    }
}
