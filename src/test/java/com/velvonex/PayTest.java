/*
 * Pays through ChannelApi and checks the order VivoUnionSDK receives, the caller's result and what
 * plugins are told. The cases are paid, unpaid, malformed and unknown outcomes. Pay parameters
 * arrive as a JSON string whose keys are copied into the pay request.
 */
package com.velvonex;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velvonex.common.bean.OrderInfo;
import com.velvonex.common.bean.OrdersBean;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Pay through ChannelApi and the Vivo channel; the billing stand-in answers unpaid unless told here. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends TestSupport {
    /**
     * These keys map onto the pay info: cpOrderNumber becomes cpOrderNo, while productDesc sits
     * next to the order's own productName.
     */
    private static final String PAY_PARAMS = "{\"cpOrderNumber\":\"CP-1\",\"notifyUrl\":\"http://game.example/notify\","
            + "\"orderAmount\":\"6.00\",\"productDesc\":\"60 gems\",\"vivoSignature\":\"sig\"}";

    /**
     * Messages logged under the VivoUnionSDK tag, in order, so the last entry is the newest call.
     */
    private static List<String> vivoLog() {
        return ShadowLog.getLogsForTag("VivoUnionSDK").stream().map(log -> log.msg).toList();
    }

    @Test
    public void paidOrderReachesCallerThenPlugins() {
        VivoUnionSDK.setLoginAccount("Ann", "open-1", "token-1");
        // Logging in first gives the pay request an extUid equal to the account's openid.
        api.login(activity, new Result<>());
        OrderInfo order = new OrderInfo();
        order.setPayInfo(PAY_PARAMS);
        order.setProductName("Gems");
        order.setRoleId("r1");
        order.setRoleName("Hero");
        order.setServerName("S1");
        // A pay result of 0 leads to a paid answer in this test.
        VivoUnionSDK.setPayResult(0);
        Result<Object> paid = new Result<>();
        api.pay(activity, order, paid);

        assertTrue(paid.value instanceof OrderResultInfo);
        assertEquals(asList("true null"), RecordingPlugin.calls);
        assertTrue(vivoLog().contains("payV2 VivoPayInfo{appId=105000001, cpOrderNo=CP-1, notifyUrl=http://game.example/notify, "
                + "orderAmount=6.00, productName=Gems, productDesc=60 gems, roleId=r1, roleName=Hero, serverName=S1, "
                + "vivoSignature=sig, extUid=open-1} -> 0"));
        // After a paid order, the last call logged completes the order.
        assertTrue(vivoLog().get(vivoLog().size() - 1).startsWith("sendCompleteOrderNotification OrderResultInfo{cpOrderNumber=CP-1"));
    }

    @Test
    public void unpaidDeprecatedOrderFailsAndPluginsSeeNoPayment() {
        OrdersBean bean = new OrdersBean();
        bean.setPayInfo(PAY_PARAMS);
        bean.setProductName("Gems");
        bean.setRoleName("Hero");
        Result<Object> unpaid = new Result<>();
        // With no pay result set, the pay ends unpaid, and the deprecated OrdersBean path answers
        // code -1 with the cancel message.
        api.pay(activity, bean, unpaid);

        assertEquals(-1, (int) unpaid.code);
        assertEquals("取消支付", unpaid.msg);
        assertEquals(asList("false "), RecordingPlugin.calls);
        // The OrdersBean here sets no role id, so it reaches the pay info as null.
        assertTrue(vivoLog().get(vivoLog().size() - 1).contains("productName=Gems, productDesc=60 gems, roleId=null, roleName=Hero"));
    }

    @Test
    public void payParamsThatAreNotJsonFailWithoutPaying() {
        OrderInfo order = new OrderInfo();
        // Query-string text instead of JSON, so parsing fails before any payV2 call is made.
        order.setPayInfo("cpOrderNumber=CP-2");
        Result<Object> failed = new Result<>();
        api.pay(activity, order, failed);

        assertEquals(1001, (int) failed.code);
        assertEquals(asList("false "), RecordingPlugin.calls);
        assertTrue(vivoLog().stream().noneMatch(line -> line.startsWith("payV2")));
    }

    @Test
    public void unknownResultIsQueriedWithTheApplicationIds() {
        OrderInfo order = new OrderInfo();
        order.setPayInfo(PAY_PARAMS);
        // -100 leaves the pay outcome open, so the order is queried with ids from the
        // application's setup and then completed.
        VivoUnionSDK.setPayResult(-100);
        VivoUnionSDK.setQueryOrderResult(0);
        Result<Object> unknown = new Result<>();
        api.pay(activity, order, unknown);

        assertEquals(-100, (int) unknown.code);
        List<String> log = vivoLog();
        // The log line doubles as the assertion message to show the actual text on failure;
        // orderNumber matches any T followed by digits.
        assertTrue(log.get(log.size() - 2), log.get(log.size() - 2).matches("queryOrderResult VivoQueryOrderInfo\\{appId=105000001, "
                + "cpId=cp0000001, cpOrderNumber=CP-1, orderNumber=T\\d+, orderAmount=6.00, signature=sig\\} -> 0"));
        assertTrue(log.get(log.size() - 1).startsWith("sendCompleteOrderNotification OrderResultInfo{cpOrderNumber=CP-1"));
    }
}
