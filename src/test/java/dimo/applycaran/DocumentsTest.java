/*
 * Drives the two documents screens and the finish dialog under Robolectric against a
 * MockWebServer. The server's base address is stored as "server" in the same "Data" preferences
 * the app reads. Each test enqueues the replies it needs, acts through the Screen helpers and
 * shadow objects, then checks the recorded request, the stored preferences and the toasts. Uploads
 * and sends run on worker threads that post back to the main looper, so results are awaited with
 * waitFor rather than checked right after the click. The private helpers fake the system chooser:
 * they take the intent the screen started and answer it with a content URI whose stream is
 * registered on the shadow ContentResolver.
 */
package dimo.applycaran;

import static dimo.applycaran.Screen.press;
import static dimo.applycaran.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import dimo.applycaran.View.Activity.Paziresh.PazireshMadarek;
import dimo.applycaran.View.Activity.Visa.VisaMadarek;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** J6 and J7: the documents screens upload to the portal and send the application to it. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server and request count.
     */
    private final MockWebServer mPortal = new MockWebServer();
    private SharedPreferences mData;

    @Before
    public void pointAtPortal() throws Exception {
        mPortal.start();
        // Same name and mode as the activities use, so writes here are what the screens read, and
        // checks here see what they saved.
        mData = RuntimeEnvironment.getApplication().getSharedPreferences("Data", Context.MODE_PRIVATE);
        String address = mPortal.url("/").toString();
        // The URL of "/" ends in a slash, and the app appends "/Util/Upload" or "/Util/Send". The
        // slash is dropped so the recorded path is exactly "/Util/Send" rather than "//Util/Send".
        mData.edit().putString("server", address.substring(0, address.length() - 1)).commit();
    }

    @After
    public void stopPortal() throws Exception {
        mPortal.shutdown();
    }

    /** J6: a picked document goes to /Util/Upload and the address in the reply is kept. */
    @Test
    public void pickedDocumentIsUploadedAndItsAddressSaved() throws Exception {
        // The reply is a JSON array; its single string is what the test expects to find under
        // resume_url.
        mPortal.enqueue(new MockResponse().setBody("[\"https://portal/Uploads/cv.pdf\"]"));
        PazireshMadarek screen = Robolectric.buildActivity(PazireshMadarek.class).setup().get();
        pickDocument(screen, R.id.resume, "cv.pdf", "my resume");

        // takeRequest returns null after the timeout, which then fails on getPath.
        RecordedRequest upload = mPortal.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/Util/Upload", upload.getPath());
        // The upload is multipart: the part's filename and the bytes registered for the picked URI
        // both show up in the body.
        String body = upload.getBody().readUtf8();
        assertTrue(body.contains("filename=\"cv.pdf\""));
        assertTrue(body.contains("my resume"));
        // The address is saved only after the reply arrives on the worker thread, so it has to be
        // waited for.
        waitFor(() -> mData.contains("resume_url"));
        assertEquals("https://portal/Uploads/cv.pdf", mData.getString("resume_url", null));
        waitFor(() -> "فایل مورد نظر با موفقیت آپلود شد.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A failed upload shows the error and keeps nothing, not even the error's text. */
    @Test
    public void failedUploadShowsTheError() throws Exception {
        // The failed reply still counts as the one request pickDocument waits for.
        mPortal.enqueue(new MockResponse().setResponseCode(500).setBody("Internal server error"));
        VisaMadarek screen = Robolectric.buildActivity(VisaMadarek.class).setup().get();
        pickDocument(screen, R.id.visamadrakTahsili, "degree.pdf", "my degree");

        mPortal.takeRequest(10, TimeUnit.SECONDS);
        // The count includes toasts shown before the error, not only the error itself.
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("3"));
        assertFalse(mData.contains("madrak_tahsili_url"));
    }

    /** A pick that can't be read shows why and sends nothing, on both documents screens. */
    @Test
    public void unreadablePickIsNotUploaded() throws Exception {
        // Both screens go through the same unreadable pick; no reply is enqueued because none
        // should be needed.
        for (Class<? extends Activity> kind : Arrays.asList(PazireshMadarek.class, VisaMadarek.class)) {
            Activity screen = Robolectric.buildActivity(kind).setup().get();
            // Clears toasts from setup, so a count of exactly one means the pick produced one
            // message.
            ShadowToast.reset();
            choose(screen, kind == VisaMadarek.class ? R.id.visaresume : R.id.resume, "gone.pdf");
            waitFor(() -> ShadowToast.shownToastCount() > 0);
            assertEquals(1, ShadowToast.shownToastCount());
        }
        // Checked after both screens, so a request from either one fails the test.
        assertEquals(0, mPortal.getRequestCount());
    }

    /** The document's kind outlives the screen being recreated while the chooser is open. */
    @Test
    public void kindOutlivesRecreation() throws Exception {
        for (Class<? extends Activity> kind : Arrays.asList(PazireshMadarek.class, VisaMadarek.class)) {
            // One reply per screen, since each round should upload once.
            mPortal.enqueue(new MockResponse().setBody("[\"https://portal/Uploads/degree.pdf\"]"));
            // Removed so the wait below can only succeed on this round's upload, not the previous
            // screen's.
            mData.edit().remove("madrak_tahsili_url").commit();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(kind).setup();
            press(controller.get(), kind == VisaMadarek.class ? R.id.visamadrakTahsili : R.id.madrakTahsili);
            // The chooser intent is taken from the first instance, and after recreate the result
            // goes to the new instance. The address therefore lands under madrak_tahsili_url only
            // if the document's kind survived recreation.
            Intent chooser = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
            controller.recreate();
            receive(controller.get(), chooser, "degree.pdf", "my degree");
            waitFor(() -> mData.contains("madrak_tahsili_url"));
        }
    }

    /** The language certificate is asked for only after "yes" to the language test. */
    @Test
    public void madrakShowsOnlyAfterYesToQuestionThree() {
        // Visibility is settled when the screen is built, so each answer needs a freshly built
        // screen.
        mData.edit().putString("q3", "yes").commit();
        PazireshMadarek screen = Robolectric.buildActivity(PazireshMadarek.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.madrak).getVisibility());
        mData.edit().putString("q3", "no").commit();
        screen = Robolectric.buildActivity(PazireshMadarek.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.madrak).getVisibility());
    }

    /** J7: the finish button's dialog sends the flow's answers with the explanation. */
    @Test
    public void finishSendsTheApplication() throws Exception {
        // melk is only in the visa key list, so finding it in the form shows the visa list was
        // used.
        mData.edit().putString("request", "tahie").putString("name", "Reza").putString("melk", "2")
                .putString("resume_url", "https://portal/Uploads/cv.pdf").commit();
        // The body becomes the request number in the success toast.
        mPortal.enqueue(new MockResponse().setBody("17"));
        VisaMadarek screen = Robolectric.buildActivity(VisaMadarek.class).setup().get();
        Dialog dialog = explainAndSend(screen, R.id.EndAllVisa, "call me");

        RecordedRequest sent = mPortal.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/Util/Send", sent.getPath());
        String form = sent.getBody().readUtf8();
        // The body is form-encoded: the space in "call me" becomes %20, and the colon and slashes
        // of the address are percent-encoded.
        for (String field : new String[]{"type=visa", "request=tahie", "name=Reza", "melk=2",
                "moreExplain=call%20me", "resume_url=https%3A%2F%2Fportal%2FUploads%2Fcv.pdf"})
            assertTrue(form, form.contains(field));
        // ostan1 is only in the paziresh key list.
        assertFalse(form.contains("ostan1"));
        // Finishing is posted to the main thread from the worker, and waitFor idles the looper
        // until it runs.
        waitFor(screen::isFinishing);
        assertFalse(dialog.isShowing());
        // The dialog committed the explanation before sending.
        assertEquals("call me", mData.getString("moreExplain", null));
    }

    /** A refused application shows the error and leaves the dialog open to send again. */
    @Test
    public void refusedApplicationKeepsTheDialog() throws Exception {
        // No body is set; the toast text is built from the status code and message.
        mPortal.enqueue(new MockResponse().setResponseCode(503));
        PazireshMadarek screen = Robolectric.buildActivity(PazireshMadarek.class).setup().get();
        Dialog dialog = explainAndSend(screen, R.id.EndAllPaziresh, "");

        // An empty explanation still sends, here with the paziresh type.
        assertTrue(mPortal.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8().contains("type=paziresh"));
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("503"));
        // On failure, neither the dialog nor the screen is closed.
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());
    }

    /**
     * Presses the button, checks that the chooser wraps an ACTION_GET_CONTENT request, answers it
     * and waits until one request reaches the server. Callers therefore enqueue exactly one reply.
     */
    private void pickDocument(Activity screen, int button, String name, String content) throws Exception {
        press(screen, button);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent request = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        receive(screen, chooser, name, content);
        waitFor(() -> mPortal.getRequestCount() == 1);
    }

    /** Presses the button and picks a document that nothing can read. */
    private static void choose(Activity screen, int button, String name) {
        press(screen, button);
        // A null content registers no stream, so opening the URI fails.
        receive(screen, shadowOf(screen).getNextStartedActivityForResult().intent, name, null);
    }

    /** The chooser answers with the named document, readable with the content when there is one. */
    private static void receive(Activity screen, Intent chooser, String name, String content) {
        // The document name is the URI's last segment.
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/" + name);
        if (content != null)
            shadowOf(screen.getContentResolver()).registerInputStream(picked,
                    new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
        // RESULT_OK with the URI as data, as a chooser returns a pick.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /**
     * press idles the looper, so the dialog is already shown when getLatestDialog fetches it.
     * performClick only starts the worker thread and returns at once.
     */
    private static Dialog explainAndSend(Activity screen, int finishButton, String explanation) {
        press(screen, finishButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.MessageDialogExplain)).setText(explanation);
        dialog.findViewById(R.id.MessageDialogSend).performClick();
        return dialog;
    }
}
