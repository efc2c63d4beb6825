/*
 * Checks the interview question screens against the Interview rows on the server: the list, the
 * detail screen a row opens, sharing and mistake reports. Each test first makes its own questions
 * with make, putting tag in the question text, and then compares the screen with a query from
 * oldestFirst. The expected order is therefore ascending createdAt among rows with app_name "C",
 * so rows from earlier runs can come first.
 */
package com.belvetra.learnc.interview_questions;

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

/** Interview questions: list from the drawer (oldest first, 20, then 20 more), a row's answer, share, report a mistake. */
public class InterviewTest extends ExtrasTest {

    private ParseObject question(int n, String difficulty) throws Exception {
        return make("Interview", "question", "Question " + tag + " " + n, "answer", "Answer " + n,
                "category", "Pointers", "difficulty", difficulty);
    }

    /**
     * A limit of 20 matches the list's first page; 40 covers the first page plus the one loaded
     * more.
     */
    private static ParseQuery<ParseObject> oldestFirst(int limit) {
        return ParseQuery.getQuery("Interview").whereEqualTo("app_name", "C").orderByAscending("createdAt").setLimit(limit);
    }

    /** The oldest question on the server, opened from the list. */
    private Activity openFirst() throws Exception {
        Activity screen = start(Interview_MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), Interview_MainActivity.class));
        ListView list = loaded(screen, null);
        return openRow(screen, list, 0);
    }

    @Test
    public void drawerListsOldestTwentyThenTwentyMoreAtTheEnd() throws Exception {
        // 25 rows ensure there is more than one page of 20 even on a server with no other
        // questions.
        for (int n = 0; n < 25; n++) {
            question(n, "Medium");
        }
        Activity screen = fromDrawer(9);
        assertTrue(screen instanceof Interview_MainActivity);
        ListView list = loaded(screen, null);
        assertEquals(serverColumn(oldestFirst(20), "question"), column(list, R.id.question));

        list = scrollToEnd(screen, list);
        // Scrolling to the end has to load more rows, and together they match the oldest 40 in
        // order.
        assertTrue(list.getCount() > 20);
        assertEquals(serverColumn(oldestFirst(40), "question"), column(list, R.id.question));
    }

    @Test
    public void aFailedLoadMoreKeepsTheRowsAndSaysSo() throws Exception {
        question(0, "Easy");
        Activity screen = start(Interview_MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), Interview_MainActivity.class));
        loadMoreFails(screen, loaded(screen, null));
    }

    @Test
    public void rowOpensItsAnswer() throws Exception {
        question(0, "Hard");
        // The expected row is read from the server, not taken from question, because list row 0 is
        // the oldest question, which may come from an earlier run.
        ParseObject row = oldestFirst(1).getFirst();
        Activity detail = openFirst();
        assertEquals(row.getString("question"), text(detail, R.id.question));
        assertEquals(row.getString("answer"), text(detail, R.id.answer));
        assertEquals(row.getString("category"), text(detail, R.id.category));
        assertEquals(row.getString("difficulty"), text(detail, R.id.difficulty));
    }

    @Test
    public void shareSendsQuestionAndAnswer() throws Exception {
        question(0, "Easy");
        ParseObject row = oldestFirst(1).getFirst();
        String text = share(openFirst());
        // The shared text starts with the question, a blank line, the answer and another blank
        // line.
        assertTrue(text, text.startsWith(row.getString("question") + "\n\n" + row.getString("answer") + "\n\n"));
    }

    @Test
    public void reportMistakeSavesItForCAndThanks() throws Exception {
        question(0, "Easy");
        ParseObject row = oldestFirst(1).getFirst();
        ParseObject report = reportMistake(openFirst(), "Answer incomplete " + tag);
        assertEquals(row.getString("question"), report.getString("title"));
        // The report's category is built from the question's category inside a fixed "CATEGORY: …
        // INTERVIEW QUESTION" frame.
        assertEquals("CATEGORY: " + row.getString("category") + " INTERVIEW QUESTION", report.getString("category"));
        assertEquals("C", report.getString("app_name"));
    }
}
