/*
 * Runs the documents screen against a local school server that is started fresh for each test and
 * stopped after it. The list is opened from the main menu, and a folder row opens a nested list of
 * the same fragment type. File rows either load into the full-screen viewer, raise an error
 * snackbar, offer an app chooser or start another app's activity. Helpers poll with
 * AppTestSupport.waitUntil until the screen under test has data, so each step waits for the
 * asynchronous load that the previous click started. The last test calls the file downloader
 * directly, without any screen.
 */
package app.documents;

import static app.homework.HomeworkJobsTest.column;
import static app.homework.HomeworkJobsTest.listOf;
import static app.homework.HomeworkJobsTest.openFromMenu;
import static app.homework.HomeworkJobsTest.row;
import static app.homework.HomeworkJobsTest.snackbars;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.fenbevio.paae.AppTestSupport.screen;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.files.FileDownloader;
import app.ui.AppChooserDialogFragment;
import app.ui.FullScreenDocumentFragment;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

/** Documents, folders opened through parent_id, files in the full-screen viewer. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsJobsTest {
    /**
     * Replaced in every setUp, so no test sees the state another test left on the server.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the toolbar title, which tells the top list, a folder and an open file apart.
     */
    private static String title(MainActivity main) {
        return ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /**
     * Opens menu entry 6 and returns only once the adapter holds at least one row, so callers may
     * index rows at once.
     */
    private static DocumentsFragment openDocuments(MainActivity main) {
        DocumentsFragment top = (DocumentsFragment) openFromMenu(main, 6);
        AppTestSupport.waitUntil("the documents", () -> top.adapter.getItemCount() > 0);
        return top;
    }

    /** Opens the folder "Visitas de estudo" from the top-level list. */
    private static DocumentsFragment openFolder(MainActivity main, DocumentsFragment top) {
        // Row 1 is the second title of the top list, the folder asserted in
        // opensAFolderAndAFileInIt.
        row(listOf(top.getView(), top.adapter), 1).performClick();
        // The folder is a new DocumentsFragment, so the wait also demands a screen other than top;
        // checking the type alone would pass at once on the top list itself.
        AppTestSupport.waitUntil("the folder", () -> screen(main) != top && screen(main) instanceof DocumentsFragment
                && ((DocumentsFragment) screen(main)).adapter.getItemCount() > 0);
        return (DocumentsFragment) screen(main);
    }

    @Test
    public void opensAFolderAndAFileInIt() {
        MainActivity main = AppTestSupport.openMain().get();
        DocumentsFragment top = openDocuments(main);
        assertEquals(List.of("Regulamento interno", "Visitas de estudo", "Calendário escolar"),
                column(top.getView(), top.adapter, R.id.document_title));
        assertEquals("Documentos", title(main));

        DocumentsFragment folder = openFolder(main, top);
        assertEquals("Documentos: Visitas de estudo", title(main));
        assertEquals(List.of("Autorização - museu", "Programa da visita", "Fotografias", "Lista de material", "Documento retirado"),
                column(folder.getView(), folder.adapter, R.id.document_title));

        // Back must return the very same top fragment with its view rebuilt, still holding its
        // three rows.
        main.onBackPressed();
        AppTestSupport.waitUntil("the documents again", () -> screen(main) == top && top.getView() != null);
        assertEquals("Documentos", title(main));
        assertEquals(3, top.adapter.getItemCount());
        // The earlier folder fragment is not reused after going back, so the folder is opened
        // again before its first file is clicked.
        folder = openFolder(main, top);

        row(listOf(folder.getView(), folder.adapter), 0).performClick();
        // The viewer appears before its download ends, so the wait also needs the view model's
        // file to be set.
        AppTestSupport.waitUntil("the document", () -> screen(main) instanceof FullScreenDocumentFragment
                && ((FullScreenDocumentFragment) screen(main)).viewModel.file.getValue() != null);
        FullScreenDocumentFragment viewer = (FullScreenDocumentFragment) screen(main);
        assertTrue(viewer.viewModel.file.getValue().length() > 0);
        assertEquals(View.VISIBLE, viewer.binding.pdfView.getVisibility());
        // After opening, the title is the file's name rather than the document title shown in the
        // list.
        assertEquals("autorizacao-museu.pdf", title(main));
    }

    @Test
    public void fileWithoutTypeShowsTheErrorAndOtherFilesGoToAnApp() throws Exception {
        MainActivity main = AppTestSupport.openMain().get();
        DocumentsFragment folder = openFolder(main, openDocuments(main));
        // Collected before the click, so the error message posted after it is caught.
        List<String> snackbars = snackbars(main);
        // Row 4 is "Documento retirado" in the folder order asserted by the first test.
        row(listOf(folder.getView(), folder.adapter), 4).performClick();
        AppTestSupport.waitUntil("the error", () -> snackbars.contains("Não foi possível abrir o documento"));

        // no app opens a Word file: the store suggestions are offered
        row(listOf(folder.getView(), folder.adapter), 3).performClick();
        // The chooser is added to the folder's parent fragment manager, and its view is created
        // later, hence the second wait before its 4 list children are counted.
        AppTestSupport.waitUntil("the app suggestions",
                () -> folder.getParentFragmentManager().findFragmentByTag("BottomSheetAppChooserDialogFragment") != null);
        AppChooserDialogFragment chooser = (AppChooserDialogFragment) folder.getParentFragmentManager()
                .findFragmentByTag("BottomSheetAppChooserDialogFragment");
        AppTestSupport.waitUntil("the suggested apps", () -> chooser.getView() != null);
        assertEquals(4, ((ViewGroup) chooser.getView().findViewById(R.id.app_chooser_list)).getChildCount());

        // an app that opens Word files is started with the file's content URI
        ComponentName viewer = new ComponentName("org.example.words", "org.example.words.Open");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/msword");
        // Robolectric's package manager then resolves an ACTION_VIEW intent of this MIME type to
        // the added activity, so the same click starts that activity instead of the chooser.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        row(listOf(folder.getView(), folder.adapter), 3).performClick();
        // Peeking leaves the intent queued, and getNextStartedActivity then takes it off.
        AppTestSupport.waitUntil("the app", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/msword", opened.getType());
        // The data is a content URI under the app provider's downloads path, not a file path.
        assertEquals("content://pt.fenbevio.oceanus.provider/downloads/lista-material.docx", opened.getData().toString());
    }

    @Test
    public void aFileTheServerDoesNotHaveIsAnError() {
        // Wraps the downloader in a Single so the TestObserver can wait up to 15 seconds and check
        // that this media path ends in IOException rather than in a file.
        Single.<File>create(emitter -> new FileDownloader().downloadToCache(server.baseUrl() + "media/retirado.docx", emitter))
                .test().awaitDone(15, TimeUnit.SECONDS).assertError(IOException.class);
    }
}
