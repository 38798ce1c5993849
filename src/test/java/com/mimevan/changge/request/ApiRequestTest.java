/*
 * Checks ApiRequest against the test server. A cached GET with a logged-in user creates a real
 * order and stores the raw answer under the request URL, and a GET from a user who is not logged
 * in fails and stores nothing. A GET also fails while the server is down. Every create method of
 * ServiceFactory must return an ApiRequest bound to a manager. send turns the callback into a
 * blocking call.
 */
package com.mimevan.changge.request;

import static org.junit.Assert.*;

import com.mimevan.changge.AppTest;
import com.mimevan.changge.config.ApiUrls;
import com.mimevan.changge.model.response.OrderModel;
import com.mimevan.changge.model.response.ResponseApiModel;
import com.mimevan.changge.request.result.ApiResult;

import org.junit.Test;

import java.lang.reflect.Method;

import m.query.main.MQManager;

public class ApiRequestTest extends AppTest {

    static ApiResult send(MQManager $, String url, boolean cache) {
        // A one-element array, because the lambda may only assign into an effectively final local;
        // idleUntil polls it until the answer is set.
        ApiResult[] result = new ApiResult[1];
        new ApiRequest($).getWithCache(url, cache, r -> result[0] = r);
        idleUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void tokenIsReplacedAndTheAnswerCachedUnderItsUrl() {
        MQManager $ = loggedIn().$;
        String url = ApiUrls.createVipOrderUrl + "&action=vip_month";
        ApiResult result = send($, url, true);
        ResponseApiModel model = result.getData(ResponseApiModel.class);
        assertTrue(model.isSuccess());
        String orderId = model.getData(OrderModel.class).getOrderid();
        assertTrue(server.orders.stream().anyMatch(o -> o.get("orderid").equals(orderId)));
        // The cache is keyed by the exact URL passed in, so the cached text containing the new
        // order id shows that this very answer was stored.
        assertTrue($.prop(url).contains(orderId));
    }

    @Test
    public void refusedTokenAndFailedConnectionAreFailures() throws Exception {
        MQManager $ = launchMain().$;
        assertFalse(send($, ApiUrls.createVipOrderUrl + "&action=vip_month", true).isSuccess());
        assertEquals(null, $.prop(ApiUrls.createVipOrderUrl + "&action=vip_month"));
        withServerDown(() -> assertFalse(send($, ApiUrls.coinChangeUrl, false).isSuccess()));
    }

    @Test
    public void everyServiceIsCreated() throws Exception {
        ServiceFactory factory = ServiceFactory.forManager(launchMain().$);
        // getDeclaredMethods lists only methods declared in ServiceFactory itself, in no fixed
        // order. A create... method that takes parameters would make invoke(factory) throw.
        for (Method create : ServiceFactory.class.getDeclaredMethods()) {
            if (create.getName().startsWith("create")) {
                Object service = create.invoke(factory);
                assertNotNull(create.getName(), service);
                assertTrue(create.getReturnType().isInstance(service));
                assertTrue(create.getName(), service instanceof ApiRequest && ((ApiRequest) service).mq != null);
            }
        }
    }
}
