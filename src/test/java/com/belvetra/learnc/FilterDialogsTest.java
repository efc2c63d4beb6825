/*
 * Drives the filter dialog of three list screens through one fixed run of tick patterns, and after
 * each apply checks the list against a server query. Each test fills a Screen description, saves
 * one tagged row per filter value, then calls filterRules. filterRules starts the screen and
 * stores screen, activity and list in fields that openFilter, box, tick and apply all read, so
 * those helpers only work after it has run. apply keeps the old adapter and waits for a new one,
 * so each assertShows sees the list as it was reloaded for that choice.
 */
package com.belvetra.learnc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belvetra.learnc.interview_questions.Interview_MainActivity;
import com.belvetra.learnc.programs.Program_MainActivity;
import com.belvetra.learnc.projects.Projects_MainActivity;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The filter dialogs of the C programs (difficulty on category), projects (Project / Ebook / Software) and
 * interview questions (difficulty): one ticked, two, none, all three, and "All" — each applied and compared
 * with the server's rows of those values, in the list's order.
 */
public class FilterDialogsTest extends ExtrasTest {

    /** One screen's filter: its list, the server column it filters and the dialog's boxes ("All" first). */
    private static class Screen {
        /**
         * The screen is started straight from an explicit intent of this class, not through the
         * drawer.
         */
        Class<? extends Activity> type;
        String className;
        String column;
        /**
         * Left false, assertShows expects oldest-first rows; only the projects test sets it.
         */
        boolean newestFirst;
        String titleColumn;
        int titleId;
        /**
         * Index 0 is the "All" box; indexes 1 to 3 line up with values[0] to values[2].
         */
        int[] boxes;
        String[] values;
    }

    private Screen screen;
    private Activity activity;
    private ListView list;

    @Test
    public void programsDifficultyFilter() throws Exception {
        Screen s = new Screen();
        s.type = Program_MainActivity.class;
        s.className = "Programs";
        s.column = "category";
        s.titleColumn = "title";
        s.titleId = R.id.title;
        s.boxes = new int[]{R.id.difficulty_all, R.id.difficulty_easy, R.id.difficulty_medium, R.id.difficulty_hard};
        s.values = new String[]{"Easy", "Medium", "Hard"};
        for (String value : s.values) {
            // One row per value, with the tag in the title so this run's rows can be told apart;
            // the other columns are only filled in.
            make("Programs", "title", "Program " + tag + " " + value, "description", "d", "answer_program", "p",
                    "output", "o", "sub_category", "Basics", "category", value);
        }
        filterRules(s);
    }

    @Test
    public void projectsCategoryFilter() throws Exception {
        Screen s = new Screen();
        s.type = Projects_MainActivity.class;
        s.className = "Projects";
        s.column = "category";
        s.newestFirst = true;
        s.titleColumn = "title";
        s.titleId = R.id.title;
        s.boxes = new int[]{R.id.category_all, R.id.category_project, R.id.category_ebook, R.id.category_software};
        s.values = new String[]{"Project", "Ebook", "Software"};
        // Every project row points at this one saved picture, so the file is saved before the rows
        // refer to it.
        ParseFile picture = new ParseFile("project_pic.png", png(3, 3));
        picture.save();
        for (String value : s.values) {
            make("Projects", "title", "Project " + tag + " " + value, "description", "d", "domain", "Games",
                    "tool_used", "gcc", "how_to_setup", "make", "download_url", "http://127.0.0.1:1/x.zip",
                    "project_pic", picture, "category", value);
        }
        filterRules(s);
    }

    @Test
    public void interviewDifficultyFilter() throws Exception {
        Screen s = new Screen();
        s.type = Interview_MainActivity.class;
        s.className = "Interview";
        s.column = "difficulty";
        s.titleColumn = "question";
        s.titleId = R.id.question;
        s.boxes = new int[]{R.id.difficulty_all, R.id.difficulty_easy, R.id.difficulty_medium, R.id.difficulty_hard};
        s.values = new String[]{"Easy", "Medium", "Hard"};
        for (String value : s.values) {
            make("Interview", "question", "Question " + tag + " " + value, "answer", "a", "category", "Pointers",
                    "difficulty", value);
        }
        filterRules(s);
    }

    private void filterRules(Screen s) throws Exception {
        screen = s;
        activity = start(s.type, new Intent(RuntimeEnvironment.getApplication(), s.type));
        // Passing null makes loaded accept the first adapter the screen sets.
        list = loaded(activity, null);

        // The dialog opens with "All" ticked, and ticking the first value clears it, so only
        // values[0] rows remain.
        View dialog = openFilter();
        assertTrue(box(dialog, 0).isChecked());
        tick(dialog, 1);
        assertFalse(box(dialog, 0).isChecked());
        apply(dialog);
        assertShows(s, s.values[0]);

        // Box 1 is still ticked when the dialog reopens, so the last choice is kept; adding box 2
        // gives two values.
        dialog = openFilter();
        assertTrue(box(dialog, 1).isChecked());
        tick(dialog, 2);
        apply(dialog);
        assertShows(s, s.values[0], s.values[1]);

        // Clearing both ticked values leaves no box ticked, and the list is expected to be empty;
        // assertShows would reject this because it needs rows.
        dialog = openFilter();
        tick(dialog, 1);
        tick(dialog, 2);
        apply(dialog);
        assertEquals(0, list.getCount());

        // All three values ticked should give the same rows as no filter, so assertShows gets no
        // values.
        dialog = openFilter();
        tick(dialog, 1);
        tick(dialog, 2);
        tick(dialog, 3);
        apply(dialog);
        assertShows(s);

        dialog = openFilter();
        // Ticking "All" clears the three value boxes; ticking a value and then "All" again must
        // still end at the full list.
        tick(dialog, 0);
        assertTrue(box(dialog, 0).isChecked());
        assertFalse(box(dialog, 1).isChecked() || box(dialog, 2).isChecked() || box(dialog, 3).isChecked());
        tick(dialog, 1);
        tick(dialog, 0);
        apply(dialog);
        assertShows(s);
    }

    /** The list holds the server's rows of the given values (all rows when none are given), first 20 in its order. */
    private void assertShows(Screen s, String... values) throws Exception {
        // The limit of 20 and the app_name "C" match the list's first page, so the titles can be
        // compared one for one.
        ParseQuery<ParseObject> query = ParseQuery.getQuery(s.className).whereEqualTo("app_name", "C").setLimit(20);
        if (values.length > 0) {
            query.whereContainedIn(s.column, Arrays.asList(values));
        }
        if (s.newestFirst) {
            query.orderByDescending("createdAt");
        } else {
            query.orderByAscending("createdAt");
        }
        List<String> expected = serverColumn(query, s.titleColumn);
        // Stops two empty lists from passing as equal; each checked value has at least the row
        // this test made.
        assertFalse(expected.isEmpty());
        // Plain list equality, so the list's order must match the server's createdAt order as well
        // as its content.
        assertEquals(expected, column(list, s.titleId));
    }

    private View openFilter() {
        click(activity.getWindow().getDecorView(), R.id.fab);
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's decor view is returned so that findViewById in box and click in tick can
        // reach its boxes.
        return dialog.getWindow().getDecorView();
    }

    private CheckBox box(View dialog, int index) {
        return (CheckBox) dialog.findViewById(screen.boxes[index]);
    }

    private void tick(View dialog, int index) {
        click(dialog, screen.boxes[index]);
    }

    private void apply(View dialog) {
        // The adapter is read before the click; otherwise loaded could return at once with the
        // old, unfiltered adapter.
        ListAdapter before = list.getAdapter();
        click(dialog, R.id.button);
        list = loaded(activity, before);
    }
}
