/*
 * Launches the app's start screen under Robolectric against a MockWebServer, clicks its buttons,
 * waits for the app pool and checks toasts, logs, recorded requests and started activities. Scans
 * read the PNG that scanner.image names, and saving calls EfimartClientMapper and EfimartClientDao
 * directly. The last tests exercise the splash binding and OkHttp's outline helpers.
 */
package com.ralrazo.apps.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralrazo.apps.androidapp.activities.clients.ClientsActivity;
import com.ralrazo.apps.androidapp.activities.new_client.NewClientViewModel;
import com.ralrazo.apps.androidapp.databinding.ActivitySplashBinding;
import com.ralrazo.apps.androidapp.efimartclient.EfimartClient;
import com.ralrazo.apps.androidapp.efimartclient.EfimartClientDao;
import com.ralrazo.apps.androidapp.efimartclient.EfimartClientMapper;
import com.ralrazo.apps.androidapp.efimartclient.OwnEfimartClientActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

import host.Launcher;
import okhttp3.HeadersBuilderExternalSyntheticApiModelOutline0;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** What the app does, with the app started as its launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * As a rule the server starts before each test and shuts down after it, so every test gets its
     * own port and reply queue.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private OwnEfimartClientActivity activity;
    private EditText rtmCode;

    @Before
    public void launch() throws Exception {
        // It is set before launching so that the screen's requests go to this test's server.
        Settings.baseUrl = "http://localhost:" + server.getPort();
        activity = (OwnEfimartClientActivity) Launcher.launch();
        rtmCode = activity.findViewById(R.id.rtmCodeTextInput);
        // The property is JVM-wide, so clearing it keeps an earlier test's image from feeding this
        // test's scan.
        System.clearProperty("scanner.image");
    }

    private String toast() {
        // Pending main-looper work runs first, so toasts queued by the action are shown before the
        // latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private String own(MockResponse response) throws InterruptedException {
        server.enqueue(response);
        rtmCode.setText("RTM-7");
        ThreadPoolExecutor pool = ((RalrazoApplication) activity.getApplication()).threadPoolExecutor;
        // Counts the finished tasks before the click, and the loop below polls every 10 ms until
        // the request task submitted by the click has finished too.
        long done = pool.getCompletedTaskCount();
        activity.findViewById(R.id.ownEfimartClient).performClick();
        while (pool.getCompletedTaskCount() == done) {
            Thread.sleep(10);
        }
        return toast();
    }

    private String scan(BufferedImage image) throws Exception {
        // With no image the property stays cleared and the scanner cancels.
        if (image != null) {
            File png = folder.newFile();
            ImageIO.write(image, "png", png);
            System.setProperty("scanner.image", png.getPath());
        }
        activity.findViewById(R.id.rtmScanButton).performClick();
        return toast();
    }

    @Test
    public void startsOnThisScreenWithTheAppsPool() {
        assertNotNull(((RalrazoApplication) activity.getApplication()).threadPoolExecutor);
    }

    @Test
    public void ownsTheTypedCodeAndOpensClients() throws Exception {
        assertEquals("Successfully owned the client", own(new MockResponse()));
        assertEquals(ClientsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        RecordedRequest request = server.takeRequest();
        assertEquals("/rest/rtm-customer/own-client", request.getPath());
        assertEquals("{\"rtmCode\":\"RTM-7\"}", request.getBody().readUtf8());
    }

    @Test
    public void showsTheMessageOfEachFailingStatus() throws Exception {
        // Each call enqueues one reply, and the replies are used in order: 409 and 500 get fixed
        // texts, while 404 shows the errorMessage from its JSON body.
        assertEquals("You already own the client!", own(new MockResponse().setResponseCode(409)));
        assertEquals("Unable to own the client. Please try again", own(new MockResponse().setResponseCode(500)));
        assertEquals("No such code", own(new MockResponse().setResponseCode(404).setBody("{\"errorMessage\":\"No such code\"}")));
        // getNextStartedActivity gives null, so none of the three failures opened the clients
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saysUnableWithoutAReadableAnswer() throws Exception {
        // A 401 with no body and a 502 whose body is not JSON both fall back to the generic text.
        assertEquals("Unable to own the client", own(new MockResponse().setResponseCode(401)));
        assertEquals("Unable to own the client", own(new MockResponse().setResponseCode(502).setBody("<html>")));
        server.shutdown();
        // With the server down the call fails, and reset makes a missing toast read as null
        // instead of the earlier identical text.
        ShadowToast.reset();
        assertEquals("Unable to own the client", own(new MockResponse()));
    }

    @Test
    public void scannedCodeReplacesTheTypedOne() throws Exception {
        // Encodes RTM-42 as a 100 by 100 QR matrix, and the loop paints it black where a bit is
        // set and white elsewhere.
        BitMatrix code = new QRCodeWriter().encode("RTM-42", BarcodeFormat.QR_CODE, 100, 100);
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        // One index walks the grid row by row, with x = i % 100 and y = i / 100, so i = 250 is
        // pixel (50, 2).
        for (int i = 0; i < 100 * 100; i++) {
            image.setRGB(i % 100, i / 100, code.get(i % 100, i / 100) ? 0 : 0xFFFFFF);
        }
        rtmCode.setText("typed");
        scan(image);
        assertEquals("RTM-42", rtmCode.getText().toString());
    }

    @Test
    public void scanWithoutACodeIsCancelledOrLogged() throws Exception {
        assertEquals("RTM Scanning Cancelled!", scan(null));
        // A new 50 by 50 image is all black and holds no QR code, so decoding fails and the screen
        // logs under the tag NEW Client.
        scan(new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB));
        assertEquals("onCreate: Unable to scan qr code", ShadowLog.getLogsForTag("NEW Client").get(0).msg);
    }

    /**
     * Enqueues a reply with id 12, fills only name, routeId and isClientARoute, and saves through
     * the DAO, which returns the parsed entity or null directly.
     */
    private ClientEntity save(int status, String isClientARoute, String imagePath) {
        server.enqueue(new MockResponse().setResponseCode(status).setBody("{\"id\":12,\"name\":\"Shop\"}"));
        NewClientViewModel form = new NewClientViewModel();
        form.name = "Shop";
        form.routeId = 7;
        form.isClientARoute = isClientARoute;
        EfimartClient client = EfimartClientMapper.toEfimartClient(true, form, "RTM-7");
        return new EfimartClientDao().saveEfimartClient(activity, client, imagePath);
    }

    @Test
    public void savesTheMappedClientWithItsImage() throws Exception {
        ClientEntity saved = save(201, "1", folder.newFile("photo.png").getPath());
        assertEquals("Client successfully added!", ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(12), saved.id());
        assertEquals("Shop", saved.name());
        String sent = server.takeRequest().getBody().readUtf8();
        // A data part holds the client JSON and a file part carries the image's name. Unset
        // strings are left out except gender, which is sent empty, and "1" became true.
        assertTrue(sent, sent.contains("name=\"data\"") && sent.contains("name=\"file\"; filename=\"photo.png\"")
                && sent.contains("{\"rtmCode\":\"RTM-7\",\"name\":\"Shop\",\"gender\":\"\",\"routeId\":7,\"approved\":true,\"isClientARoute\":true}"));
    }

    @Test
    public void otherStatusesToastAndGiveNull() throws Exception {
        String image = folder.newFile().getPath();
        // A 409 gives null and its own toast, and the form value "0" went out as false.
        assertNull(save(409, "0", image));
        assertEquals("You already own client with the same rtm code.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"isClientARoute\":false"));
        assertNull(save(500, "1", image));
        assertEquals("Unable to create client. Please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noImageSendsNothing() {
        // Without an image path the DAO returns null before any request reaches the server.
        assertNull(save(201, "1", null));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void splashBindingInflatesItsRootAndErrorMessage() {
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(activity.getLayoutInflater());
        // The root is the view bound as splash, and errorMessage is the child found by its id.
        assertSame(binding.getRoot(), binding.splash);
        assertSame(binding.errorMessage, binding.getRoot().findViewById(R.id.errorMessage));
        FrameLayout parent = new FrameLayout(activity);
        assertSame(parent, ActivitySplashBinding.inflate(activity.getLayoutInflater(), parent, true).getRoot().getParent());
        // Binding a layout that has no errorMessage child throws, and the message names the
        // missing id by its resource name.
        NullPointerException missing = assertThrows(NullPointerException.class, () -> ActivitySplashBinding.bind(new FrameLayout(activity)));
        assertEquals("Missing required view with ID: com.ralrazo.apps.androidapp:id/errorMessage", missing.getMessage());
    }

    @Test
    public void okhttpOutlinesAnswerFromJava() {
        // ClassValue computes a value once per class and caches it, so two lookups for String must
        // give the same object.
        ClassValue<Object> cache = new ClassValue<>() {
            @Override
            protected Object computeValue(Class<?> type) {
                return new Object();
            }
        };
        Object value = HeadersBuilderExternalSyntheticApiModelOutline0.getCachedValue(cache, String.class);
        assertSame(value, HeadersBuilderExternalSyntheticApiModelOutline0.getCachedValue(cache, String.class));
        assertFalse(HeadersBuilderExternalSyntheticApiModelOutline0.newCompletableFuture().isDone());
        HeadersBuilderExternalSyntheticApiModelOutline0.noOp();
    }
}
