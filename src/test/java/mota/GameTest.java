/*
 * Exercises the game activity end to end against the local server: start-up and teardown of the
 * engine view and SDK, gift-code redemption online and offline, the sign string handed to the
 * engine, the cheat report's contents, and the back-key exit dialog. Calls bound for the engine
 * are read from ShadowEngine.handed.
 */
package mota;

import static mota.Game.await;
import static mota.Game.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.pt.MoTa.newMoTa;
import com.pt.gamesdk.PTGameSDK;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Test
    public void startSetsUpTheEngineViewAndTheSdksAndDestroyResetsThem() throws Exception {
        ActivityController<newMoTa> controller = Game.start();
        newMoTa game = controller.get();
        PTGameSDK sdk = PTGameSDK.getInstance(game);
        // Activation happens on a worker thread, so the test polls until the SDK reports init.
        await(sdk::isInit);

        assertTrue(shadowOf(game).getContentView() instanceof Cocos2dxGLSurfaceView);
        assertTrue(Game.logged("游戏名称：魔塔大冒险,>>>115842"));
        // The agent id sent with activation comes from the package's agentid meta-data; SdkTest
        // rewrites that value to try others.
        assertTrue(received("/Api/Sdk/activate").contains("agentid=pt-mota-a1"));
        assertTrue(sdk.isInit());

        // Destroying the activity must reset both SDK flags.
        controller.pause().stop().destroy();
        assertFalse(sdk.isInit());
        assertFalse(sdk.isLogin());
    }

    @Test
    public void giftCodeAnswerReachesTheEngineOnce() throws Exception {
        Game.start();
        newMoTa.getGiftCodeResult("VIP888", "1700000000", "ab12");
        // The first redemption hands the engine one semicolon-joined answer, and checking index 0
        // proves nothing came before it.
        await(() -> ShadowEngine.handed.contains("giftCallBack(1;888;10;10)"));
        assertEquals("giftCallBack(1;888;10;10)", ShadowEngine.handed.get(0));
        String request = received("/Api/Mtdmx/giftExch");
        // The sign goes out uppercased, so ab12 is sent as AB12. Passing request as the message
        // shows the full body if the assertion fails.
        assertTrue(request, request.contains("codes=VIP888") && request.contains("agentid=pt-mota-a1")
                && request.contains("sign=AB12"));

        // Redeeming the same code again must yield all zeros, and a size of 2 shows the first
        // answer was not repeated.
        newMoTa.getGiftCodeResult("VIP888", "1700000001", "ab12");
        await(() -> ShadowEngine.handed.size() == 2);
        assertEquals("giftCallBack(0;0;0;0)", ShadowEngine.handed.get(1));
    }

    @Test
    public void giftCodeWithoutNetworkAnswersZeros() throws Exception {
        newMoTa game = Game.start().get();
        Game.offline(game);
        newMoTa.getGiftCodeResult("VIP888", "1700000000", "ab12");
        await(() -> !ShadowEngine.handed.isEmpty());
        // This toast text is shorter than GameTool.getNetErrorMsg's text.
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals("[giftCallBack(0;0;0;0)]", ShadowEngine.handed.toString());
    }

    @Test
    public void signStringIsImeiAgentTimeAndMac() throws Exception {
        Game.start();
        newMoTa.getMakeSignStr();
        // Strips the returnGiftStirng( ) wrapper and splits on ';' into imei;agent id;time;mac, so
        // index 1 is the agent id and index 2 the time in ms.
        String[] parts = ShadowEngine.handed.get(0).replaceAll("^returnGiftStirng\\((.*)\\)$", "$1").split(";");
        assertEquals(4, parts.length);
        assertEquals("pt-mota-a1", parts[1]);
        // the game's clock is Robolectric's
        assertEquals(ShadowSystem.currentTimeMillis(), Long.parseLong(parts[2]), 1000);
    }

    @Test
    public void cheatReportReachesTheServer() throws Exception {
        Game.start();
        newMoTa.motaInfoRecord(2, "100_10_10");
        await(() -> received("/Api/Mtdmx/motaInfo") != null);
        String request = received("/Api/Mtdmx/motaInfo");
        // Everything after remark= must parse as JSON, so the report is a single JSON object.
        JSONObject report = new JSONObject(request.substring(request.indexOf("remark=") + "remark=".length()));
        assertEquals("100_10_10", report.getString("gameValue"));
        assertEquals("2", report.getString("changValue"));
        // phone holds the device head map as text, which is why it contains a phonemodel= entry.
        assertTrue(report.getString("phone").contains("phonemodel="));
        // The pattern matches getApkMd5Val's format of 32 lowercase hex digits.
        assertTrue(report.getString("md5").matches("[0-9a-f]{32}"));
        assertEquals("1_1.0_com.pt.MoTa.m4399", report.getString("pkInfo"));
    }

    @Test
    public void backKeyAsksBeforeTheGameEnds() throws Exception {
        newMoTa game = Game.start().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(dialog).getTitle());
        // Cancel closes the dialog and leaves the game running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Game.idle();
        assertFalse(game.isFinishing());

        game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Confirming runs the exit listener, which finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Game.idle();
        assertTrue(game.isFinishing());
    }
}
