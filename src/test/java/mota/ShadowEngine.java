/*
 * Robolectric shadow that replaces newMoTa's static engine calls, printing each one and appending
 * it to handed, where tests read what the game sent to the engine.
 */
package mota;

import com.pt.MoTa.newMoTa;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** The engine's native side of newMoTa: keeps and prints what the game hands the engine. */
@Implements(newMoTa.class)
public class ShadowEngine extends ShadowActivity {
    /**
     * A copy-on-write list, because the game's worker threads append to it while the test thread
     * reads it; Game.launch clears it.
     */
    public static final List<String> handed = new CopyOnWriteArrayList<String>();

    @Implementation
    protected static void PayCallBack2(int value) {
        hand("PayCallBack2(" + value + ")");
    }

    @Implementation
    protected static void giftCallBack(String value) {
        hand("giftCallBack(" + value + ")");
    }

    @Implementation
    protected static void returnGiftStirng(String value) {
        hand("returnGiftStirng(" + value + ")");
    }

    private static void hand(String call) {
        System.out.println("[engine] " + call);
        handed.add(call);
    }
}
