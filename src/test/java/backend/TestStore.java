package backend;

import java.util.concurrent.CountDownLatch;

/**
 * Test-only access to the backend stand-in's Store: props can't be bought there (orders stay
 * unpaid), so a test that needs one puts it straight into a user's inventory; a test of a failed
 * request makes an endpoint refuse for a while, and one of a slow answer holds it back; the app
 * shows no SMS code, so a test reads it here.
 */
public class TestStore {

    public static void giveProp(BackendServer b, String uid, int ppId) {
        Store.PropPrice price = b.db.seed.props.stream().filter(pp -> pp.ppId == ppId).findFirst().get();
        Store.Prop p = new Store.Prop();
        p.id = b.db.nextId++;
        p.uid = Integer.parseInt(uid);
        p.ppId = ppId;
        p.name = price.ppName;
        p.price = price.ppPrice;
        p.img = "http://127.0.0.1:" + b.getPort() + "/files/prop_" + ppId + ".png";
        b.db.inventory.add(p);
    }

    /** Until the returned Runnable runs, the endpoint at path answers code 1 with a message, as a refused request does. */
    public static Runnable failing(BackendServer b, String path) {
        BackendServer.Api real = b.routes.get(path.toLowerCase());
        b.on(path, q -> {
            throw BackendServer.refuse("请求失败");
        });
        return () -> b.on(path, real);
    }

    /** Until the returned Runnable runs, the endpoint at path holds its answer back, as a slow server does. */
    public static Runnable holding(BackendServer b, String path) {
        BackendServer.Api real = b.routes.get(path.toLowerCase());
        CountDownLatch held = new CountDownLatch(1);
        b.on(path, q -> {
            held.await();
            return real.call(q);
        });
        return () -> {
            b.on(path, real);
            held.countDown();
        };
    }

    /** The last SMS code made for this mobile, as the text message would bring it. */
    public static String smsCode(BackendServer b, String mobile) {
        String code = null;
        for (Store.Sms s : b.db.sms) if (s.mobile.equals(mobile)) code = s.code;
        return code;
    }
}
