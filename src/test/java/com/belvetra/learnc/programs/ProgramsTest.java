/*
 * Checks the C program screens against the Programs rows on the server: the list, the detail
 * screen a row opens, sharing and mistake reports. Each test first makes its own rows with make,
 * putting tag in the title, then compares the screen with a query from oldestFirst, so the
 * expected order is ascending createdAt among rows with app_name "C". Because the first row on
 * screen may come from an earlier run, the detail tests take the title from list row 0 and look
 * that row up on the server by title instead of trusting the row they made.
 */
package com.belvetra.learnc.programs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.belvetra.learnc.ExtrasTest;
import com.belvetra.learnc.R;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** C programs: list from the drawer (oldest first, 20, then 20 more), a row's program, share, report a mistake. */
public class ProgramsTest extends ExtrasTest {

    /**
     * The program text and output both derive from n; for n = 3 the program prints "3" and output
     * is "3", so every row's output can be matched to its program.
     */
    private ParseObject program(int n, String category) throws Exception {
        return make("Programs", "title", "Program " + tag + " " + n, "description", "Prints number " + n,
                "answer_program", "printf(\"%d\", " + n + ");", "output", String.valueOf(n),
                "sub_category", "Basics", "category", category);
    }

    private static ParseQuery<ParseObject> oldestFirst(int limit) {
        return ParseQuery.getQuery("Programs").whereEqualTo("app_name", "C").orderByAscending("createdAt").setLimit(limit);
    }

    private Activity list() {
        return start(Program_MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), Program_MainActivity.class));
    }

    @Test
    public void drawerListsOldestTwentyThenTwentyMoreAtTheEnd() throws Exception {
        // 25 rows ensure more than one page of 20 exists.
        for (int n = 0; n < 25; n++) {
            program(n, "Easy");
        }
        Activity screen = fromDrawer(7);
        assertTrue(screen instanceof Program_MainActivity);
        ListView list = loaded(screen, null);
        // The first page holds exactly 20 rows, in the order of the oldest 20 titles on the
        // server.
        assertEquals(20, list.getCount());
        assertEquals(serverColumn(oldestFirst(20), "title"), column(list, R.id.title));

        // Scrolling to the end loads a second page, and the combined list matches the oldest 40.
        list = scrollToEnd(screen, list);
        assertTrue(list.getCount() > 20);
        assertEquals(serverColumn(oldestFirst(40), "title"), column(list, R.id.title));
    }

    @Test
    public void aFailedLoadMoreKeepsTheRowsAndSaysSo() throws Exception {
        program(0, "Easy");
        Activity screen = list();
        loadMoreFails(screen, loaded(screen, null));
    }

    @Test
    public void rowOpensItsProgram() throws Exception {
        program(0, "Medium");
        Activity screen = list();
        ListView list = loaded(screen, null);
        String title = column(list, R.id.title).get(0);
        // The lookup by title gives the row actually shown first; getFirst throws if no row has
        // that title.
        ParseObject row = ParseQuery.getQuery("Programs").whereEqualTo("title", title).getFirst();

        Activity detail = openRow(screen, list, 0);
        assertEquals(row.getString("title"), text(detail, R.id.title));
        assertEquals(row.getString("description"), text(detail, R.id.description));
        assertEquals(row.getString("answer_program"), text(detail, R.id.program_answer));
        assertEquals(row.getString("output"), text(detail, R.id.program_output));
        assertEquals(row.getString("sub_category"), text(detail, R.id.sub_category));
        assertEquals(row.getString("category"), text(detail, R.id.category));
    }

    @Test
    public void shareSendsTitleAndProgram() throws Exception {
        program(0, "Hard");
        Activity screen = list();
        ListView list = loaded(screen, null);
        String title = column(list, R.id.title).get(0);
        ParseObject row = ParseQuery.getQuery("Programs").whereEqualTo("title", title).getFirst();

        String text = share(openRow(screen, list, 0));
        // The shared text starts with the title, a blank line, the program and another blank line.
        assertTrue(text, text.startsWith(title + "\n\n" + row.getString("answer_program") + "\n\n"));
    }

    @Test
    public void reportMistakeSavesItAndThanks() throws Exception {
        program(0, "Easy");
        Activity screen = list();
        ListView list = loaded(screen, null);
        String title = column(list, R.id.title).get(0);
        ParseObject row = ParseQuery.getQuery("Programs").whereEqualTo("title", title).getFirst();

        ParseObject report = reportMistake(openRow(screen, list, 0), "Wrong output " + tag);
        assertEquals(title, report.getString("title"));
        // The report's category puts the program's category inside a fixed "CATEGORY: … Program"
        // frame.
        assertEquals("CATEGORY: " + row.getString("category") + " Program", report.getString("category"));
    }
}
