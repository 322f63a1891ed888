/*
 * Checks the version prompt the game shows at launch, which depends on the version record the
 * local server returns, and checks that pausing ends an analytics session.
 */
package mota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.pt.MoTa.newMoTa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    /**
     * Path of the version record on the local server; each test writes JSON there before launch.
     */
    private static final String VERSION = "classes/Myversion/55530600e4b066d561d9d1e4";

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        Game.serve();
        // A ver of 4 is newer than the game's own, so launch should prompt for an update.
        Game.server.data.setProperty(VERSION, "{\"ver\":4}");
        newMoTa game = Game.launch().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("魔塔大冒险新版本更新了", shadowOf(dialog).getTitle());
        // Confirming should start an activity whose data is the download link; idle lets the
        // click's work run first.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Game.idle();
        assertEquals("http://download.example/pt/mota/mtdmx.apk",
                shadowOf(game).getNextStartedActivity().getDataString());
    }

    @Test
    public void currentVersionShowsNoDialog() throws Exception {
        Game.serve();
        // A ver of 3 counts as current: the game logs it and shows nothing.
        Game.server.data.setProperty(VERSION, "{\"ver\":3}");
        Game.launch();
        assertTrue(Game.logged("version:3"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void unreachableCloudShowsNoDialog() throws Exception {
        // With the proxy on a dead port the cloud lookup fails; launch still sees the getCallback
        // log, and no dialog may appear.
        Game.serverDown();
        Game.launch();
        assertTrue(Game.logged("getCallback"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pauseAndResumeReachTheAnalytics() throws Exception {
        ActivityController<newMoTa> controller = Game.start();
        // Starting the activity must open an analytics session, and pausing must close it.
        assertTrue(Game.logged("session start: com.pt.MoTa.newMoTa"));
        controller.pause();
        assertTrue(Game.logged("session end: com.pt.MoTa.newMoTa"));
    }
}
