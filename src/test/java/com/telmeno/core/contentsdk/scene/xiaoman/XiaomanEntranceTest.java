/*
 * Runs the Xiaoman entrance flow against a local MockWebServer whose dispatcher routes each
 * request by its body. The scene request gets either scene data or a 500, as a per-test flag
 * chooses; every other request is answered as the user service's sign-in. prepare builds an entry
 * for scene-1 and waits until a material or an error comes back. The first test then opens the
 * scene page; the second checks that a failing scene request reaches the entrance listener.
 */
package com.telmeno.core.contentsdk.scene.xiaoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppContextHolder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdSourceRegistry;
import com.telmeno.core.adcore.core.SdkConfig;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.model.SceneConfig;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanMaterial;
import com.telmeno.core.contentsdk.content.ContentSdkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.XiaomanEntry;

/** A Xiaoman scene as the app makes it from the content SDK: the entrance's material, then the scene page. */
@RunWith(RobolectricTestRunner.class)
public class XiaomanEntranceTest {
    private MockWebServer server;
    /**
     * Volatile, because the dispatcher reads this flag on the server's thread while the test sets
     * it on its own.
     */
    private volatile boolean sceneServerFails;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // A dispatcher is used instead of a queue, so each request gets the right answer whatever
        // the order and number of sign-in requests.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Hidden keys come back empty: the scene request's body is {"":""} (the scene id is written over
                // under the same empty key) and the scene config's fields are all read from "".
                if (!"{\"\":\"\"}".equals(request.getBody().readUtf8())) {
                    // Any body other than the scene body, including an empty one, gets the sign-in
                    // answer.
                    return new MockResponse().setBody("{\"\":{\"userId\":\"u-1\"}}"); // the user service signs in
                }
                // Tests set the flag before calling prepare, so the very first scene request
                // already sees it.
                return sceneServerFails ? new MockResponse().setResponseCode(500)
                        : new MockResponse().setBody("{\"\":{\"\":\"place-9\"}}");
            }
        });
        // Port 0 lets the system pick a free port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(DeviceInfoUtils.HOST_PROPERTY, server.url("/").toString());
        // The ad module and the ad SDK's start are not joined to the app yet; the SDK's start registers its user service.
        resetAdSdk();
        AdCore.init(AppContextHolder.getApplication(), new SdkConfig());
        ComponentManager.getThirdGGSdkService().initContent(AppContextHolder.getContext());
    }

    /** The ad SDK starts once per process; this test starts it with its own config, so it resets it around. */
    private static void resetAdSdk() {
        // The fields are named by string, so renaming them breaks these calls at run time.
        ReflectionHelpers.setStaticField(AdCore.class, "sdkActive", false);
        ReflectionHelpers.setStaticField(AdSourceRegistry.class, "instance", null);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(DeviceInfoUtils.HOST_PROPERTY);
        // Registering null drops the user service that init registered, so the next setUp
        // registers a new one.
        ServiceLocator.register(IUserService.class, null);
        resetAdSdk();
        server.shutdown();
    }

    /**
     * JUnit makes a new instance for each test, so these lists start empty in every test.
     */
    private final List<XiaomanMaterial> materials = new ArrayList<>();
    private final List<VolleyError> errors = new ArrayList<>();

    /**
     * The entrance listener asks for the material only after the entrance succeeds, and the
     * material listener reports a show as soon as the material arrives. The loop idles the main
     * looper for up to 10 seconds until either list is filled. It returns the entry even on
     * timeout, leaving the assertions to fail.
     */
    private XiaomanEntry prepare(Activity activity) throws InterruptedException {
        XiaomanEntry entry = ContentSdkManager.getInstance().createPage("scene-1");
        entry.prepare(activity, new XiaomanEntranceListener() {
            @Override
            public void onSuccess(XiaomanEntrance entrance) {
                entrance.loadMaterial(new XiaomanEntrance.MaterialListener() {
                    @Override
                    public void onSuccess(XiaomanMaterial material) {
                        materials.add(material);
                        entrance.statShow(material);
                    }

                    // A material error is ignored, so prepare would then wait its full 10 seconds
                    // with both lists empty.
                    @Override
                    public void onError(String code, String error) {
                    }
                });
            }

            @Override
            public void onError(VolleyError error) {
                // The Volley error of the scene request is stored so tests can count it.
                errors.add(error);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (materials.isEmpty() && errors.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return entry;
    }

    @Test
    public void entranceGivesItsMaterialAndOpensTheScenePage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XiaomanEntry entry = prepare(activity);
        // The list is used as the message, so a failure prints the error that came back.
        assertTrue(errors.toString(), errors.isEmpty());
        assertEquals(1, materials.size());

        // Robolectric does not launch the page; the shadow records the intent for the next line to
        // read.
        entry.startActivity(activity);
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SceneXiaomanActivity.class.getName(), started.getComponent().getClassName());
        // The config comes under the empty key; placeId comes from the server's answer, and
        // sceneId from the id passed to createPage.
        SceneConfig config = (SceneConfig) started.getSerializableExtra("");
        assertEquals("place-9", config.placeId);
        assertEquals("scene-1", config.sceneId);
    }

    @Test
    public void sceneServerErrorReachesTheEntranceListener() throws Exception {
        sceneServerFails = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        prepare(activity);
        // The error is delivered once, and no material is loaded.
        assertEquals(1, errors.size());
        assertTrue(materials.isEmpty());
    }
}
