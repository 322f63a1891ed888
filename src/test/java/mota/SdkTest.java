/*
 * Tests PTGameSDK directly: which agent ids initSdk accepts, the pay window's network check and
 * unpaid answer, order status round trips through MoTaServer, re-sending of failed cheat reports,
 * and the pay result string.
 */
package mota;

import static mota.Game.await;
import static mota.Game.received;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.pt.MoTa.MoTaServer;
import com.pt.MoTa.newMoTa;
import com.pt.gamesdk.PTGameSDK;
import com.pt.gamesdk.init.InitBean;
import com.pt.gamesdk.pay.bean.PayResultBean;
import com.pt.gamesdk.pay.bean.PaymentInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    @Test
    public void initSdkRefusesABadAgentId() throws Exception {
        newMoTa game = Game.start().get();
        PTGameSDK sdk = PTGameSDK.getInstance(game);
        await(sdk::isInit);
        // Destroying resets the SDK, and clearing received makes sure only the loop's requests are
        // counted.
        sdk.sdkOnDestroy(game);
        Game.server.received.clear();
        List<Boolean> told = new ArrayList<Boolean>();
        InitBean bean = new InitBean();
        bean.setCpId("2");
        // Each id is written into the package meta-data before initSdk runs. Only pt-mota-b2, with
        // three dash-separated parts, is accepted; the ids with no dashes, two parts and four
        // parts are refused without a request or a callback.
        for (String agentId : new String[] {"ptmotaa1", "pt-mota", "pt-mota-a1-b2", "pt-mota-b2"}) {
            shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                    .applicationInfo.metaData.putString("agentid", agentId);
            sdk.initSdk(game, bean, told::add);
        }
        await(() -> !told.isEmpty());
        // One true callback and one request show that the refused ids were stopped before any
        // network call.
        assertEquals("[true]", told.toString());
        assertEquals(1, Game.server.received.size());
        assertTrue(received("/Api/Sdk/activate").contains("agentid=pt-mota-b2"));
        assertTrue(sdk.isInit());
    }

    @Test
    public void payWindowNeedsNetworkAndAnswersUnpaid() throws Exception {
        newMoTa game = Game.start().get();
        List<Integer> codes = new ArrayList<Integer>();
        PaymentInfo payInfo = new PaymentInfo();
        PTGameSDK.getInstance(game).showPayWindow(game, payInfo, (code, result) -> codes.add(code));
        // The unpaid answer arrives synchronously: 4001 is present right after the call, with no
        // await.
        assertEquals("[4001]", codes.toString());

        Game.offline(game);
        PTGameSDK.getInstance(game).showPayWindow(game, payInfo, (code, result) -> codes.add(code));
        assertEquals("网络连接失败，请设置", ShadowToast.getTextOfLatestToast());
        // Offline, the toast appears and no second code is added.
        assertEquals("[4001]", codes.toString());
    }

    @Test
    public void orderStatusIsReadBack() throws Exception {
        newMoTa game = Game.start().get();
        // Stores an order status on the server, which answers "1".
        assertEquals("1", MoTaServer.uploadStatus(game, "1", "2", "1700000000", "order42", "ab12"));
        PTGameSDK sdk = PTGameSDK.getInstance(game);
        // checkOrderResult reads the five fields back split on ';', with the sign uppercased, so
        // ab12 becomes AB12.
        assertArrayEquals(new String[] {"1", "2", "1700000000", "order42", "AB12"},
                sdk.checkOrderResult(game, "order42", "key"));
        // An unknown order comes back as the single element "0".
        assertArrayEquals(new String[] {"0"}, sdk.checkOrderResult(game, "order43", "key"));
    }

    @Test
    public void failedCheatReportIsSentAgainOnResumeUntilDestroy() throws Exception {
        newMoTa game = Game.start().get();
        PTGameSDK sdk = PTGameSDK.getInstance(game);
        Game.serverDown();
        sdk.uploadMota(game, "{\"gameValue\":\"1\"}", "1");
        // The sleep lets the upload thread fail while the server is down, so the record stays
        // queued.
        Thread.sleep(500);
        Game.serverUp();
        // Resuming re-sends the queued record, now that the proxy points at the live server.
        sdk.sdkOnResume(game);
        await(() -> received("/Api/Mtdmx/motaInfo") != null);
        // The recorded body ends with the subject, the agent id and the remark JSON given above.
        assertTrue(received("/Api/Mtdmx/motaInfo").endsWith("subject=1&agentid=pt-mota-a1&remark={\"gameValue\":\"1\"}"));

        Game.serverDown();
        sdk.uploadMota(game, "{\"gameValue\":\"2\"}", "2");
        Thread.sleep(500);
        // Destroying drops the second record that is still queued, so the later resume sends
        // nothing.
        sdk.sdkOnDestroy(game);
        Game.serverUp();
        sdk.sdkOnResume(game);
        Thread.sleep(500);
        // Only the first report ever reached the server.
        assertEquals(1, Game.server.received.stream().filter(r -> r.contains("/motaInfo")).count());
    }

    @Test
    public void payResultStringIsVerifiedOrZeros() {
        PayResultBean result = new PayResultBean();
        result.setStatus("1");
        result.setTimeStamp("1700000000");
        result.setPtSign("AB12CD");
        result.setPtOrderId("pt9");
        // Verified gives status;timestamp;lowercased sign;platform order id;game order id, and
        // unverified gives five zeros.
        assertEquals("1;1700000000;ab12cd;pt9;order42", MoTaServer.getPayResStr(result, "order42", true));
        assertEquals("0;0;0;0;0", MoTaServer.getPayResStr(result, "order42", false));
    }
}
