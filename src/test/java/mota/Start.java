/*
 * Runs the game under Robolectric and drives it from the ";"-separated calls in the "calls" system
 * property. Each call is either "back", which sends a back key press to the game, or the name of a
 * public newMoTa method, which is invoked by reflection with the following words as its arguments.
 * After each call the test waits about a second by calling Game.idle(), then prints the dialog and
 * toast text if it changed. The screen field holds the last printed text between calls.
 */
package mota;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;

import com.pt.MoTa.newMoTa;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game as Android starts it and makes the engine's calls given in -Dcalls, e.g.
 * mvn -B -q test -Dtest=Start -Dcalls='Pay 3 600;getGiftCodeResult VIP888 1700000000 ab12;getMakeSignStr;back'
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Holds the last printed screen text, so a "" start means nothing is printed until a dialog or
     * toast appears.
     */
    private String screen = "";

    @Test
    public void run() throws Exception {
        newMoTa game = Game.start().get();
        showScreen();
        // When the property is unset, the split gives one empty call, which is skipped; "Pay 3
        // 600;back" gives two calls.
        for (String call : System.getProperty("calls", "").split(";")) {
            // "Pay 3 600" splits to ["Pay", "3", "600"], and extra spaces between words are
            // ignored.
            String[] words = call.trim().split(" +");
            System.out.println("[call] " + call.trim());
            if (words[0].isEmpty()) {
                continue;
            } else if (words[0].equals("back")) {
                game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else {
                // Every public method with that name is invoked, each overload in turn; a method
                // with more parameters than given words throws ArrayIndexOutOfBoundsException.
                for (Method method : newMoTa.class.getMethods()) {
                    if (method.getName().equals(words[0])) {
                        Object[] args = new Object[method.getParameterCount()];
                        for (int i = 0; i < args.length; i++) {
                            boolean isInt = method.getParameterTypes()[i] == int.class;
                            // For Pay(int, int), "Pay 3 600" passes 3 and 600; a non-numeric word
                            // for an int throws NumberFormatException.
                            args[i] = isInt ? (Object) Integer.valueOf(words[i + 1]) : words[i + 1];
                        }
                        // The null target works only for static methods; an instance method would
                        // throw NullPointerException.
                        method.invoke(null, args);
                    }
                }
            }
            // 40 rounds of 25 ms, about one second, lets posted work and background replies run
            // before the screen is read.
            for (int i = 0; i < 40; i++) {
                Game.idle();
                Thread.sleep(25);
            }
            showScreen();
        }
    }

    /** Prints the dialog and the toast on the screen when they change. */
    private void showScreen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String now = "";
        if (dialog != null && dialog.isShowing()) {
            now = "dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() + " ";
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            now += "toast: " + ShadowToast.getTextOfLatestToast();
        }
        if (!now.equals(screen)) {
            System.out.println("[screen] " + now.trim());
            screen = now;
        }
    }
}
