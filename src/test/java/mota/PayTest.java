/*
 * Covers buying an item: the no-network path, unpaid and paid answers from SingleOperateCenter,
 * and the pay channel's maintenance dialog, error toast, result fragments and order states. Every
 * purchase uses pay code 3, which MotaConfig maps to amount "6" and the third subject, as the
 * logged "recharge 6 属性礼包" shows.
 */
package mota;

import static mota.Game.await;
import static mota.Game.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;

import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeSettings;
import cn.m4399.recharge.control.e.a.b;
import cn.m4399.recharge.model.PayResult;
import cn.m4399.recharge.model.a.d;
import cn.m4399.recharge.provider.f;
import cn.m4399.recharge.ui.fragment.abs.BaseFragment;
import cn.m4399.recharge.ui.fragment.concrete.other.PayResultFragment;

import com.pt.MoTa.newMoTa;
import com.pt.MoTa.pt4399.PayGameInfo;
import com.pt.MoTa.pt4399.Pt4399Server;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test
    public void buyWithoutNetworkAsksForIt() throws Exception {
        newMoTa game = Game.start().get();
        Game.offline(game);
        // Without a network the purchase stops at the toast, and nothing reaches the recharge flow
        // or the engine.
        newMoTa.Pay(3, 600);
        Game.idle();
        assertEquals("网络连接失败，请设置", ShadowToast.getTextOfLatestToast());
        assertFalse(Game.logged("recharge"));
        assertTrue(ShadowEngine.handed.isEmpty());
    }

    /** Sets the 4399 stand-in to answer paid or unpaid: only the tests do so. */
    private static void answerPaid(boolean paid) throws Exception {
        // paid is a static field this class cannot reach directly, so it is opened by reflection
        // and set with a null receiver.
        Field field = SingleOperateCenter.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.set(null, paid);
    }

    @Test
    public void unpaidBuyTellsTheEngineZero() throws Exception {
        Game.start();
        answerPaid(false);
        newMoTa.Pay(3, 600);
        Game.idle();
        assertTrue(Game.logged("recharge 6 属性礼包"));
        // An unpaid answer hands the engine 0 rather than the pay code.
        assertEquals("[PayCallBack2(0)]", ShadowEngine.handed.toString());
    }

    @Test
    public void paidBuyTellsTheEngineItsIdAndRecordsThePayment() throws Exception {
        Game.start();
        answerPaid(true);
        newMoTa.Pay(3, 600);
        await(() -> received("/Api/Mtdmx/payRecord") != null);
        // A paid answer hands back the pay code, 3, and uploads a record whose order id is digits,
        // an underscore and the agent id.
        assertEquals("[PayCallBack2(3)]", ShadowEngine.handed.toString());
        String record = received("/Api/Mtdmx/payRecord");
        assertTrue(record, record.matches(".*orderid=\\d+_pt-mota-a1&amount=6&subject=属性礼包.*"));
    }

    @Test
    public void payChannelShowsMaintenanceErrorsAndResults() throws Exception {
        newMoTa game = Game.start().get();
        List<Integer> gameResults = new ArrayList<Integer>();
        answerPaid(false);
        // Starts a purchase whose listener records each result code into gameResults.
        Pt4399Server.getInstance(game).sdkSinglePay(game, new PayGameInfo(), (code, result) -> gameResults.add(code));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Sets the message the maintenance dialog below is expected to show for channel id 7.
        f.j(7).bI.bn = "渠道维护，请稍后再试";
        // An empty anonymous subclass is how the test creates the channel for id 7.
        b channel = new b(activity, 7) {
        };
        List<BaseFragment> shown = new ArrayList<BaseFragment>();
        d order = new d();

        // With the channel under maintenance, the call returns true and shows the dialog without
        // adding a fragment.
        assertTrue(channel.a(order, (fragment, payId) -> shown.add(fragment)));
        assertEquals("该支付渠道维护中", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals("渠道维护，请稍后再试", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // The order-failure toast wraps the given reason in its fixed text.
        channel.m("网络超时");
        assertEquals("订单生成失败（网络超时）", ShadowToast.getTextOfLatestToast());

        PayResult paid = new PayResult(9000, "o1", "ok");
        // SHOW must display a PayResultFragment that carries this same PayResult under pay_result.
        channel.a(paid, b.ResultMode.SHOW);
        assertTrue(shown.get(0) instanceof PayResultFragment);
        assertSame(paid, shown.get(0).getArguments().getParcelable("pay_result"));
        // By this point the listener has seen 4001 and then 4000, PayCallBackListener's failure
        // and success codes.
        assertEquals("[4001, 4000]", gameResults.toString());

        // Console-game mode is on for the loop; each pair maps a result code to the order's
        // expected state on channel 7, so 5003 and 9000 expect 1 and 6001 expects 2.
        RechargeSettings.getSettings().setConsoleGame(true);
        int[][] codeToState = {{5003, 1}, {9000, 1}, {6001, 2}};
        for (int[] pair : codeToState) {
            PayResult result = new PayResult(pair[0], "o2", "msg");
            channel.a(result, b.ResultMode.ADD, true, true);
            assertEquals(pair[1], order.d(7, null).getState());
            if (pair[0] == 9000) {
                // A 9000 result also has its message replaced.
                assertEquals("支付成功，游戏道具将稍后到账", result.getMsg());
            }
        }
        // Four fragments: the one from SHOW plus one for each of the loop's three results.
        assertEquals(4, shown.size());
    }
}
