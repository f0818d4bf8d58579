/*
 * Tests the billing screen: a tab pair for the card statement and the sales statements, each a
 * list page held in the screen's child fragment manager. The first test reads both lists and opens
 * the newest sales receipt in the full-screen document viewer. The second stops the server before
 * opening, so both pages show the error state with empty lists. page waits for the pager to create
 * a tab's page before returning it.
 */
package app.billing;

import static app.homework.HomeworkJobsTest.column;
import static app.homework.HomeworkJobsTest.listOf;
import static app.homework.HomeworkJobsTest.openFromMenu;
import static app.homework.HomeworkJobsTest.row;
import static app.homework.HomeworkJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pt.fenbevio.paae.AppTestSupport.screen;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.ui.FullScreenDocumentFragment;
import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.AppTestSupport;
import pt.fenbevio.paae.ui.MainActivity;
import schoolserver.SchoolServer;

/** The card and sales statements of the student's account. */
@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The statement page the pager made for this tab. */
    private static BillingListFragment page(BillingFragment billing, int position) {
        // Pages are created by the pager and found by the tag "f" plus their position; a page may
        // not exist yet, hence the wait.
        AppTestSupport.waitUntil("the statement page", () -> billing.getChildFragmentManager().findFragmentByTag("f" + position) != null);
        return (BillingListFragment) billing.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    @Test
    public void showsCardAndSalesStatementsAndOpensAReceipt() {
        MainActivity main = AppTestSupport.openMain().get();
        // Menu position 7 opens billing.
        BillingFragment billing = (BillingFragment) openFromMenu(main, 7);
        TabLayout tabs = billing.getView().findViewById(R.id.billing_tabs);
        assertEquals("Cartão", tabs.getTabAt(0).getText().toString());
        assertEquals("Faturas", tabs.getTabAt(1).getText().toString());

        BillingListFragment card = page(billing, 0);
        AppTestSupport.waitUntil("the card statement", () -> card.adapter.getItemCount() > 0);
        // Codes are listed newest first.
        assertEquals(List.of("C0005", "C0004", "C0003", "C0002", "C0001"), column(card.getView(), card.adapter, R.id.billing_code));
        List<String> first = shown(row(listOf(card.getView(), card.adapter), 0));
        assertTrue(first.toString(), first.containsAll(List.of("C0005", "Bufete")));
        // The currency format may put a no-break space or a plain space before the euro sign, so
        // either is accepted.
        assertTrue(first.toString(), first.contains("Saldo: 18,40\u00a0€") || first.contains("Saldo: 18,40 €"));

        // Selecting the second tab makes the pager create page 1.
        tabs.getTabAt(1).select();
        BillingListFragment sales = page(billing, 1);
        AppTestSupport.waitUntil("the sales statement", () -> sales.adapter.getItemCount() > 0);
        assertEquals(List.of("FR-118", "FR-097", "FR-081"), column(sales.getView(), sales.adapter, R.id.billing_code));

        row(listOf(sales.getView(), sales.adapter), 0).performClick();
        // The viewer appears before its file has downloaded, so the wait also needs the file.
        AppTestSupport.waitUntil("the receipt", () -> screen(main) instanceof FullScreenDocumentFragment
                && ((FullScreenDocumentFragment) screen(main)).viewModel.file.getValue() != null);
        FullScreenDocumentFragment viewer = (FullScreenDocumentFragment) screen(main);
        assertTrue(viewer.viewModel.file.getValue().length() > 0);
        assertEquals(View.VISIBLE, viewer.binding.pdfView.getVisibility());
        // The toolbar title shows the receipt's file name.
        assertEquals("recibo-FR-118.pdf", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void serverErrorShowsTheFailureStateOnBothTabs() {
        MainActivity main = AppTestSupport.openMain().get();
        // Stopping before opening makes both pages' first loads fail.
        server.stop();
        BillingFragment billing = (BillingFragment) openFromMenu(main, 7);
        for (int position = 0; position < 2; position++) {
            BillingListFragment page = page(billing, position);
            AppTestSupport.waitUntil("the failure state", () -> page.getView() != null && shown(page.getView()).contains("Ocorreu um erro"));
            assertEquals(0, page.adapter.getItemCount());
        }
    }
}
