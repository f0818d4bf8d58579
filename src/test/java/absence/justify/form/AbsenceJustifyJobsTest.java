/*
 * Justifies absences through AbsenceJustifyFragment against a local SchoolServer started for each
 * test, then checks the outcome on screen and in the server's own JSON, read back over HTTP. The
 * tests reach the form either by checking rows of the to-justify list or from a row's button. They
 * choose a reason in the dropdown, attach or remove documents by passing a file Uri straight to
 * onActivityResult, and submit with dateButton. One test justifies the absence on the server
 * before the form submits, to see the refusal shown as an error. The helpers idle the main looper
 * and run pending bindings, since form state reaches the views only after that.
 */
package absence.justify.form;

import static absence.justify.filter.AbsenceJobsTest.openAbsences;
import static absence.justify.filter.AbsenceJobsTest.page;
import static absence.justify.filter.AbsenceJobsTest.row;
import static absence.justify.filter.AbsenceJobsTest.rows;
import static absence.justify.filter.AbsenceJobsTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import absence.justify.filter.AbsenceAdapter;
import absence.justify.filter.AbsenceListFragment;
import app.manager.AuthManager;
import app.ui.LoadResult;
import app.ui.binding.AbsenceRowBinding;
import app.ui.common.AlertDialogFragment;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

/** Justifying absences with a reason and documents. */
@RunWith(RobolectricTestRunner.class)
public class AbsenceJustifyJobsTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void justifiesTheSelectedAbsencesWithACustomReasonAndADocument() throws Exception {
        MainActivity main = AppTestSupport.openMain().get();
        Fragment pager = openAbsences(main);
        AbsenceListFragment toJustify = page(pager, 1);
        // Four absences are still to justify; rows 0 and 1 are absences 6 and 2.
        assertEquals(4, rows(toJustify).size());
        // Ciências Naturais (6) and Português (2)
        checkRow(toJustify, 0);
        checkRow(toJustify, 1);
        // The justify button shows once a row is checked; the wait covers the binding update.
        AppTestSupport.waitUntil("the justify button", () -> toJustify.binding.addButton.getVisibility() == View.VISIBLE);
        toJustify.binding.addButton.performClick();
        AbsenceJustifyFragment form = openedForm(main);
        // The ids are compared as sets, so the order in the form is not checked.
        assertEquals(new HashSet<>(Arrays.asList("2", "6")), new HashSet<>(form.viewModel.absenceIds));

        pickReason(form, "Outro motivo");
        // With Outro motivo chosen, submit stays disabled until the message is non-empty. Emptying
        // the message, or choosing the reason again while it is empty, disables submit again.
        assertFalse("a custom reason needs a message", submitEnabled(form));
        form.binding.reasonInput.setText("Visita de estudo");
        assertTrue(submitEnabled(form));
        form.binding.reasonInput.setText("");
        assertFalse("an emptied message", submitEnabled(form));
        pickReason(form, "Outro motivo");
        assertFalse("picked again without a message", submitEnabled(form));
        form.binding.reasonInput.setText("Visita de estudo");
        assertTrue(submitEnabled(form));

        // the attach button offers the camera and the files
        form.binding.submitButton.performClick();
        // The attach chooser is shown under dialog_tag in the activity's fragment manager.
        AppTestSupport.waitUntil("the attach dialog", () -> main.getSupportFragmentManager().findFragmentByTag("dialog_tag") != null);
        AlertDialogFragment attach = (AlertDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog_tag");
        // The dialog's list is filled on the main looper; idling first makes the adapter count
        // real.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((AlertDialog) attach.getDialog()).getListView().getAdapter().getCount());
        attach.dismiss();
        // the file picker's answer
        File document = photo(main, "atestado.jpg");
        // onActivityResult is called directly with a file Uri, the way the picker would answer,
        // and the document is queued in documentAdapter.
        form.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        AppTestSupport.waitUntil("the pending document", () -> form.documentAdapter.getItemCount() == 1);

        // dateButton sends the justification with the chosen reason and the queued document.
        form.binding.dateButton.performClick();
        waitForSubmit(form);
        // SUCCESS_SUBMIT, not the load's SUCCESS, shows that the submit itself succeeded.
        assertEquals(LoadResult.Status.SUCCESS_SUBMIT, form.viewModel.state.d().status);
        form.binding.executePendingBindings();
        assertTrue(texts(form.binding.screenState.getRoot()).contains(main.getString(R.string.add_absence_success)));

        // the server keeps the reason and the file
        for (JsonElement element : absences()) {
            JsonObject absence = element.getAsJsonObject();
            if (absence.get("id").getAsInt() == 2 || absence.get("id").getAsInt() == 6) {
                assertTrue(absence.get("is_justified").getAsBoolean());
                // A custom reason is stored as the reason's name, a colon and the message.
                assertEquals("Outro motivo: Visita de estudo", absence.get("reason").getAsString());
                JsonArray media = absence.getAsJsonArray("media_items");
                assertEquals(1, media.size());
                assertEquals("atestado.jpg", media.get(0).getAsJsonObject().get("name").getAsString());
                // The file downloaded from media_url must match the photo's bytes exactly.
                assertArrayEquals(Files.readAllBytes(document.toPath()), get(media.get(0).getAsJsonObject().get("media_url").getAsString()));
            }
        }

        // back on the lists they show justified
        form.binding.screenState.actionButton.performClick();
        // The success screen's action returns to the very same pager fragment object.
        AppTestSupport.waitUntil("the absences screen", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) == pager);
        String notJustified = main.getString(R.string.absence_not_justified);
        // Absences 6 and 2 leave the to-justify list, so its four rows become two.
        AppTestSupport.waitUntil("the list without them", () -> toJustify.adapter.getItemCount() == 2);
        assertEquals(Arrays.asList("Matemática: " + notJustified, "Português: " + notJustified), rows(toJustify));
        // Checking a row again shows that selection still works after the return.
        checkRow(toJustify, 0);
        AppTestSupport.waitUntil("the justify button", () -> toJustify.binding.addButton.getVisibility() == View.VISIBLE);
        AbsenceListFragment all = page(pager, 2);
        // The full list still has all seven rows; its first two now read justified.
        AppTestSupport.waitUntil("the list with them justified", () -> all.adapter.items.get(0).isJustified());
        assertEquals(Arrays.asList("Ciências Naturais: " + main.getString(R.string.absence_justified),
                "Português: " + main.getString(R.string.absence_justified)), rows(all).subList(0, 2));
    }

    @Test
    public void justifiesOneAbsenceFromItsRowWithoutADocument() throws Exception {
        MainActivity main = AppTestSupport.openMain().get();
        AbsenceListFragment all = page(openAbsences(main), 2);
        // Português of 15 days ago (7), the last row
        assertEquals(7, rows(all).size());
        ((AbsenceRowBinding) DataBindingUtil.getBinding(row(all.binding.itemList, 6))).actionButton.performClick();
        AbsenceJustifyFragment form = openedForm(main);
        // Opening the form from a single row's button gives it only that row's id, 7.
        assertEquals(Arrays.asList("7"), form.viewModel.absenceIds);

        // a message typed before any reason is chosen
        form.binding.reasonInput.setText("Doente");
        // A message alone does not enable submit; a reason must be chosen first.
        assertFalse(submitEnabled(form));
        pickReason(form, "Doença");
        assertTrue("a listed reason needs no message", submitEnabled(form));

        // a document attached and then removed with its delete icon
        form.onActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(main, "receita.jpg"))));
        AppTestSupport.waitUntil("the pending document", () -> form.documentAdapter.getItemCount() == 1);
        // The delete icon must empty both the list shown and viewModel.documentUris.
        row(form.binding.attachmentList, 0).findViewById(R.id.row_documento_delete).performClick();
        assertEquals(0, form.documentAdapter.getItemCount());
        assertTrue(form.viewModel.documentUris.isEmpty());

        form.binding.dateButton.performClick();
        waitForSubmit(form);
        assertEquals(LoadResult.Status.SUCCESS_SUBMIT, form.viewModel.state.d().status);
        JsonObject absence = absence(7);
        assertTrue(absence.get("is_justified").getAsBoolean());
        // A listed reason still keeps the typed message: "Doença: Doente".
        assertEquals("Doença: Doente", absence.get("reason").getAsString());
        // media_items is present but empty: the removed document left nothing on the server.
        assertEquals(0, absence.getAsJsonArray("media_items").size());
    }

    @Test
    public void showsTheServersRefusalAsAnError() throws Exception {
        MainActivity main = AppTestSupport.openMain().get();
        AbsenceListFragment all = page(openAbsences(main), 2);
        assertEquals(7, rows(all).size());
        ((AbsenceRowBinding) DataBindingUtil.getBinding(row(all.binding.itemList, 0))).actionButton.performClick();
        // Row 0 of the full list is Ciências Naturais, absence 6.
        AbsenceJustifyFragment form = openedForm(main);
        pickReason(form, "Consulta médica");
        // meanwhile the absence is justified elsewhere and can't be justified again
        get(server.baseUrl() + "app.php?m=absencejustify&hash=" + AuthManager.getInstance().hash + "&ids=6&reason_id=3");

        // The direct request above has already justified absence 6 through the server's endpoint,
        // so this submit for 6 is refused.
        form.binding.dateButton.performClick();
        waitForSubmit(form);
        assertEquals(LoadResult.Status.FAILED, form.viewModel.state.d().status);
        form.binding.executePendingBindings();
        assertTrue(texts(form.binding.screenState.getRoot()).contains(main.getString(R.string.state_error)));
        // After the refusal the form shows the generic error text and hides its submit button.
        assertEquals(View.GONE, form.binding.dateButton.getVisibility());
        // Absence 6 keeps the reason set by the direct request, not the Consulta médica chosen in
        // the form.
        assertEquals("Motivo familiar", absence(6).get("reason").getAsString());
    }

    /** The submit's state is posted from the io thread, so the load's SUCCESS may still show at first. */
    static void waitForSubmit(AbsenceJustifyFragment form) {
        // Either final status ends the wait; any other status means the answer has not been posted
        // yet.
        AppTestSupport.waitUntil("the answer", () -> form.viewModel.state.d().status == LoadResult.Status.SUCCESS_SUBMIT
                || form.viewModel.state.d().status == LoadResult.Status.FAILED);
    }

    static void checkRow(AbsenceListFragment list, int position) {
        // getChildViewHolder on the laid-out row gives its AbsenceHolder, and the checkbox is
        // clicked as a user would click it.
        AbsenceAdapter.AbsenceHolder holder = (AbsenceAdapter.AbsenceHolder) list.binding.itemList.getChildViewHolder(row(list.binding.itemList, position));
        holder.binding.equivalenceCheckBox.performClick();
    }

    static AbsenceJustifyFragment openedForm(MainActivity main) {
        AppTestSupport.waitUntil("the justify form", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AbsenceJustifyFragment);
        AbsenceJustifyFragment form = (AbsenceJustifyFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits until all four reasons are loaded, since pickReason looks them up.
        AppTestSupport.waitUntil("the reasons", () -> form.reasonAdapter.getCount() == 4);
        return form;
    }

    /** Opens the reason dropdown and taps the reason. */
    static void pickReason(AbsenceJustifyFragment form, String reason) {
        form.binding.typeDropdown.showDropDown();
        // showDropDown builds a ListPopupWindow, which Robolectric's shadow records as the latest
        // one.
        ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        ListView list = popup.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each popup row is matched through the form's reasonAdapter at the same index, so
            // both must list the reasons in the same order. With no match, nothing is clicked and
            // the assertion below fails.
            if (form.reasonAdapter.getItem(i).getDesignation().equals(reason)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        assertEquals(reason, form.viewModel.selectedReason.getDesignation());
    }

    static boolean submitEnabled(AbsenceJustifyFragment form) {
        // Text changes and LiveData updates are posted to the main looper; idling it and then
        // running the bindings brings dateButton's enabled state up to date.
        shadowOf(Looper.getMainLooper()).idle();
        form.binding.executePendingBindings();
        return form.binding.dateButton.isEnabled();
    }

    /** A photo as a file the picker hands over. */
    static File photo(MainActivity main, String name) throws Exception {
        File file = new File(main.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 JPEG at quality 90; its bytes are later compared with the server's copy.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The seed student's absences as the server holds them now. */
    JsonArray absences() throws Exception {
        // Uses the hash AuthManager holds for the session the app logged in with.
        String answer = new String(get(server.baseUrl() + "app.php?m=absences&id=101&hash=" + AuthManager.getInstance().hash), StandardCharsets.UTF_8);
        return JsonParser.parseString(answer).getAsJsonArray();
    }

    JsonObject absence(int id) throws Exception {
        for (JsonElement element : absences()) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        // A missing id fails the test instead of returning null.
        throw new AssertionError("no absence " + id);
    }

    static byte[] get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // getInputStream throws on an error status, so a failed request fails the test.
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
