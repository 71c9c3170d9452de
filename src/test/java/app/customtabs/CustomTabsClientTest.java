package app.customtabs;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsClientTest {
    private static final String BROWSER = "com.example.browser";
    /**
     * The component the shadow reports on bind; connect checks the connection callback receives
     * it.
     */
    private static final ComponentName COMPONENT = new ComponentName(BROWSER, BROWSER + ".CustomTabsService");

    /** A browser's Custom Tabs service: records each call and answers with {@link #result}. */
    static class StandInService extends ICustomTabsService.Stub {
        /**
         * Calls in arrival order, each written as method name plus arguments, such as "warmup 0".
         */
        final List<String> calls = new ArrayList<>();
        boolean result = true;
        boolean throwRemote;
        ICustomTabsCallback sessionCallback;

        /**
         * throwRemote is checked before the call is recorded, so a failing call leaves calls
         * unchanged.
         */
        private boolean answer(String call) throws RemoteException {
            if (throwRemote)
                throw new RemoteException("browser gone");
            calls.add(call);
            return result;
        }

        @Override public boolean warmup(long flags) throws RemoteException { return answer("warmup " + flags); }

        @Override public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
            // The callback is stored before answer, so it is kept even when the session is refused
            // or the call throws.
            sessionCallback = callback;
            return answer("newSession");
        }

        @Override public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> others)
                throws RemoteException {
            return answer("mayLaunchUrl " + url + (callback == sessionCallback ? " in session" : " elsewhere"));
        }

        /**
         * Methods these tests never call return fixed defaults and record nothing.
         */
        @Override public Bundle extraCommand(String command, Bundle args) { return null; }
        @Override public boolean updateVisuals(ICustomTabsCallback callback, Bundle bundle) { return false; }
        @Override public boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri origin) { return false; }
        @Override public int postMessage(ICustomTabsCallback callback, String message, Bundle extras) { return 0; }
        @Override public boolean validateRelationship(ICustomTabsCallback callback, int relation, Uri origin, Bundle extras) { return false; }
    }

    private Application app;
    private StandInService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        service = new StandInService();
        // The shadow hands this service only to a bind whose intent equals this one: the Custom
        // Tabs action limited to the browser's package.
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService").setPackage(BROWSER);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, COMPONENT, service);
    }

    private CustomTabsClient connect() {
        // A one-element array lets the anonymous callback store the client, since a captured local
        // must be effectively final.
        final CustomTabsClient[] client = new CustomTabsClient[1];
        assertTrue(CustomTabsClient.bindCustomTabsService(app, BROWSER, new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient connected) {
                assertEquals(COMPONENT, name);
                client[0] = connected;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }));
        // The connection callback is posted to the main looper, so it has not run until the looper
        // is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(client[0]);
        return client[0];
    }

    @Test
    public void boundClientWarmsTheBrowserUp() {
        assertTrue(connect().warmup(0L));
        assertEquals(Arrays.asList("warmup 0"), service.calls);
    }

    @Test
    public void sessionTellsTheServiceALikelyUrl() {
        CustomTabsSession session = connect().newSession(new CustomTabsCallback());
        assertNotNull(session);
        // The session's binder is the callback the service received, which lets the service tie
        // later calls to this session.
        assertSame(service.sessionCallback.asBinder(), session.getBinder());

        assertTrue(session.mayLaunchUrl(Uri.parse("http://127.0.0.1/guide"), null, null));
        assertEquals(Arrays.asList("newSession", "mayLaunchUrl http://127.0.0.1/guide in session"), service.calls);
    }

    @Test
    public void oneShotBindWarmsUpOnceAndUnbinds() {
        // true only says the bind was accepted; the warmup is recorded after the looper runs the
        // connection callback.
        assertTrue(CustomTabsClient.connectAndInitialize(app, BROWSER));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("warmup 0"), service.calls);
        // One unbound connection and none still bound show that the one-shot bind unbinds after
        // its warmup.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void oneShotBindGivesFalseWhenItCannotBind() {
        // A null package gives false. A bind that throws SecurityException gives false too. Idling
        // afterwards shows that no warmup arrives late.
        assertFalse(CustomTabsClient.connectAndInitialize(app, null));
        shadowOf(app).setThrowInBindService(new SecurityException("not exported"));
        assertFalse(CustomTabsClient.connectAndInitialize(app, BROWSER));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.calls.isEmpty());
    }

    @Test
    public void serviceRefusingTheSessionGivesNull() {
        CustomTabsClient client = connect();
        // Set after connect, so only newSession is refused; a refused session comes back as null.
        service.result = false;
        assertNull(client.newSession(new CustomTabsCallback()));
    }

    @Test
    public void remoteExceptionGivesFalseOrNull() {
        CustomTabsClient client = connect();
        CustomTabsSession session = client.newSession(new CustomTabsCallback());
        // Set after the session exists, so all three calls reach the service and fail: warmup
        // gives false, mayLaunchUrl gives false, and newSession gives null.
        service.throwRemote = true;

        assertFalse(client.warmup(0L));
        assertFalse(session.mayLaunchUrl(Uri.parse("http://127.0.0.1/guide"), null, null));
        assertNull(client.newSession(new CustomTabsCallback()));
    }
}
