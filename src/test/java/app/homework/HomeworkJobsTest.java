/*
 * Covers the homework lists, a homework's details and its attachments against a local school
 * server. The shared static helpers open a screen through the FAB's menu sheet, return a scrolled
 * and bound row, find the RecyclerView bound to an adapter, and collect the texts a user would
 * see. Tests read whole columns of row text and compare them with lists built from fixed data and
 * from dates relative to today. Snackbar texts are recorded through a hierarchy listener because
 * each snackbar stays up only briefly.
 */
package app.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pt.fenbevio.paae.AppTestSupport.screen;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import app.ui.FullScreenDocumentFragment;
import app.ui.menu.MenuBottomSheet;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;
import triplet.Triplet;

/**
 * Homework. Its static helpers (open a sheet screen, rows, shown texts) serve the tests of
 * the other school-record screens too.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the selected student's screen with this menu id through the FAB's bottom sheet. */
    public static Fragment openFromMenu(MainActivity main, int menuId) {
        // The FAB opens the menu sheet, which is then found by its fragment tag.
        main.findViewById(R.id.fab).performClick();
        // Waits until the sheet is attached and its adapter has items, so the scan below has rows
        // to match.
        AppTestSupport.waitUntil("the menu sheet", () -> {
            Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("BottomSheetMenuDialogFragment");
            return sheet instanceof MenuBottomSheet && ((MenuBottomSheet) sheet).adapter.getItemCount() > 0;
        });
        MenuBottomSheet sheet = (MenuBottomSheet) main.getSupportFragmentManager().findFragmentByTag("BottomSheetMenuDialogFragment");
        List<?> items = sheet.adapter.items;
        for (int i = 0; i < items.size(); i++) {
            // Items are read as Triplet, and the first field holds the menu id. Every row whose id
            // matches is clicked.
            if (((Triplet) items.get(i)).first == menuId) {
                row(sheet.recyclerView, i).performClick();
            }
        }
        // The sheet's click switches screens asynchronously, so this polls until the new screen
        // has a view.
        AppTestSupport.waitUntil("the menu's screen", () -> screen(main) != null && screen(main).getView() != null);
        return screen(main);
    }

    /** The row at this adapter position, scrolled into view, laid out and bound (a few frames). */
    public static View row(RecyclerView list, int position) {
        // Scrolling only requests a layout. Three 20 ms idles of the main looper let the layout
        // and binding run. If the position still has no holder, the line below throws
        // NullPointerException.
        list.scrollToPosition(position);
        for (int frame = 0; frame < 3; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list in this view tree that shows this adapter. */
    public static RecyclerView listOf(View view, RecyclerView.Adapter<?> adapter) {
        // The adapter is compared by identity, and the search is depth-first through ViewGroups.
        // It returns null when no list shows this adapter.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() == adapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = listOf(((ViewGroup) view).getChildAt(i), adapter);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** The text of the view with this id (0: all shown texts) in every row of the adapter's list. */
    public static List<String> column(View screen, RecyclerView.Adapter<?> adapter, int viewId) {
        RecyclerView list = listOf(screen, adapter);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View row = row(list, i);
            // With viewId 0, all shown texts are joined by single spaces, and runs of spaces from
            // empty texts are collapsed. For example, "a", "", "b" joins to "a  b" and ends as "a
            // b". Otherwise the row's TextView with that id is read.
            texts.add(viewId == 0 ? String.join(" ", shown(row)).replaceAll(" +", " ").trim() : ((TextView) row.findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    /** Every text a user sees in this view: visible text views of visible parents, trimmed. */
    public static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE drops its whole subtree. Empty TextViews still add an empty
        // string, in tree order.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Records the text of every snackbar shown from now on (the app's snackbars live only seconds). */
    public static List<String> snackbars(MainActivity main) {
        List<String> texts = new ArrayList<>();
        // Watches the first CoordinatorLayout under the decor view for added children that contain
        // a snackbar text view. The returned list keeps growing after this method returns. Setting
        // the listener replaces any listener already on that layout.
        coordinator(main.getWindow().getDecorView()).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                TextView text = child.findViewById(com.google.android.material.R.id.snackbar_text);
                if (text != null) {
                    texts.add(text.getText().toString());
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return texts;
    }

    /**
     * Depth-first search that returns the first CoordinatorLayout, or null.
     */
    private static CoordinatorLayout coordinator(View view) {
        if (view instanceof CoordinatorLayout) {
            return (CoordinatorLayout) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CoordinatorLayout found = coordinator(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The day this many days from today as the app shows dates (dd/MM/yyyy). */
    public static String day(int offset) {
        // For example, offset 7 gives the date a week from today in dd/MM/yyyy form.
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    private static HomeworkFragment openHomework(MainActivity main) {
        // Menu id 5 opens homework. The wait is on cancelAdapter, the list whose first row
        // openPastHomework opens.
        HomeworkFragment screen = (HomeworkFragment) openFromMenu(main, 5);
        AppTestSupport.waitUntil("the homework lists", () -> screen.cancelAdapter.getItemCount() > 0);
        return screen;
    }

    /** Opens the past homework "Ciências Naturais" (three attachments) from the list. */
    private static HomeworkDetailFragment openPastHomework(MainActivity main, HomeworkFragment screen) {
        // Row 0 of cancelAdapter is the item opened. The wait continues until the detail screen's
        // media adapter has items.
        row(listOf(screen.getView(), screen.cancelAdapter), 0).performClick();
        AppTestSupport.waitUntil("the homework", () -> screen(main) instanceof HomeworkDetailFragment
                && ((HomeworkDetailFragment) screen(main)).mediaAdapter.getItemCount() > 0);
        return (HomeworkDetailFragment) screen(main);
    }

    @Test
    public void listsPendingAndPastHomeworkAndOpensAnAttachment() {
        MainActivity main = AppTestSupport.openMain().get();
        HomeworkFragment screen = openHomework(main);
        // buyAdapter holds the three subjects due ahead and cancelAdapter holds the two earlier
        // ones.
        assertEquals(List.of("Inglês", "Português", "Matemática"), column(screen.getView(), screen.buyAdapter, R.id.homework_subject));
        assertEquals(List.of("Ciências Naturais", "Matemática"), column(screen.getView(), screen.cancelAdapter, R.id.homework_subject));
        View first = row(listOf(screen.getView(), screen.buyAdapter), 0);
        assertEquals(List.of("Inglês", "Criado: " + day(0), "Entrega: " + day(7), "Write a short text about your family."), shown(first));
        // Index 2 of getCompoundDrawables is the end (right) drawable, which the subject row must
        // have.
        assertNotNull(((TextView) first.findViewById(R.id.homework_subject)).getCompoundDrawables()[2]);

        HomeworkDetailFragment detail = openPastHomework(main, screen);
        List<String> texts = shown(detail.getView());
        // containsAll is used because the detail screen shows further texts besides these. The
        // message prints all of them on failure.
        assertTrue(texts.toString(), texts.containsAll(List.of("Entrega: " + day(-2), "Desenhar a célula vegetal.")));
        assertEquals(List.of("celula.png", "guiao-celula.pdf", "registo-celula.odt"), column(detail.getView(), detail.mediaAdapter, 0));

        // Position 1 is the PDF, which should open in the full-screen document viewer.
        row(listOf(detail.getView(), detail.mediaAdapter), 1).performClick();
        AppTestSupport.waitUntil("the document", () -> screen(main) instanceof FullScreenDocumentFragment
                && ((FullScreenDocumentFragment) screen(main)).viewModel.file.getValue() != null);
        FullScreenDocumentFragment viewer = (FullScreenDocumentFragment) screen(main);
        // The viewer's file must have bytes, not merely exist.
        assertTrue(viewer.viewModel.file.getValue().length() > 0);
        assertEquals(View.VISIBLE, viewer.binding.pdfView.getVisibility());
        assertEquals("guiao-celula.pdf", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void attachmentOfUnknownTypeShowsTheError() {
        MainActivity main = AppTestSupport.openMain().get();
        HomeworkDetailFragment detail = openPastHomework(main, openHomework(main));
        // Recording starts before the click, so the snackbar is not missed.
        List<String> snackbars = snackbars(main);
        // Position 2 is the .odt attachment, which must raise the error snackbar and leave the
        // detail screen in place.
        row(listOf(detail.getView(), detail.mediaAdapter), 2).performClick();
        AppTestSupport.waitUntil("the error", () -> snackbars.contains("Não foi possível abrir o anexo"));
        assertTrue(screen(main) == detail);
    }

    @Test
    public void serverErrorShowsTheFailureState() {
        MainActivity main = AppTestSupport.openMain().get();
        // Stopping the server before opening the screen makes its requests fail, so both lists
        // stay empty.
        server.stop();
        HomeworkFragment screen = (HomeworkFragment) openFromMenu(main, 5);
        AppTestSupport.waitUntil("the failure state", () -> shown(screen.getView()).contains("Ocorreu um erro"));
        assertEquals(0, screen.buyAdapter.getItemCount() + screen.cancelAdapter.getItemCount());
    }
}
