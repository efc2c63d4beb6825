package com.belvetra.learnc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;


import cn.pedant.SweetAlert.SweetAlertDialog;

/** Helpers of the extras' tests (C programs, projects, interview questions): rows they make, lists, rows, reports. */
public abstract class ExtrasTest extends AppTest {

    /** Marks this test's rows: titles and questions carry it. */
    protected final String tag = UUID.randomUUID().toString().substring(0, 8);
    private final List<ParseObject> made = new ArrayList<>();

    /** A user as the sign-up leaves one, with the pictures the main screen's dashboard shows. */
    @Before
    public void signIn() throws Exception {
        signedInUser("Extras Tester");
    }

    /** The rows a test made go again, so the oldest-first lists of later runs are not pushed back. */
    @After
    public void deleteMadeRows() throws Exception {
        ParseObject.deleteAll(made);
    }

    /** Saves a row of the given class with app_name "C" and the given column/value pairs. */
    protected ParseObject make(String className, Object... columnsAndValues) throws ParseException {
        ParseObject row = new ParseObject(className);
        row.put("app_name", "C");
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        row.save();
        made.add(row);
        return row;
    }

    /** Opens the drawer item at the given position on the main screen; returns the screen it starts. */
    protected static Activity fromDrawer(int position) throws Exception {
        Activity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the main screen started on its own
        }
        ListView items = (ListView) main.findViewById(R.id.nliveo_list);
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return next(main);
    }

    /** Waits until the screen's list has an adapter other than the given one; returns the list. */
    protected static ListView loaded(Activity screen, ListAdapter before) {
        waitFor("the list", () -> {
            ListView list = (ListView) screen.findViewById(R.id.listview);
            return list.getAdapter() != null && list.getAdapter() != before;
        });
        return (ListView) screen.findViewById(R.id.listview);
    }

    /** Scrolls to the last row and lets the list come to rest there, as a user does; returns the reloaded list. */
    protected static ListView scrollToEnd(Activity screen, ListView list) {
        ListAdapter before = list.getAdapter();
        list.setSelection(before.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertEquals(before.getCount() - 1, list.getLastVisiblePosition());
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        return loaded(screen, before);
    }

    /**
     * Ends the user's session on the server (as a logout on another phone does), so the next fetch fails; scrolls to
     * the end as scrollToEnd does; the rows shown stay and an error shows. Then signs the user in again.
     */
    protected static void loadMoreFails(Activity screen, ListView list) throws Exception {
        ListAdapter before = list.getAdapter();
        ParseUser user = ParseUser.getCurrentUser();
        endSession(user);
        try {
            list.setSelection(before.getCount() - 1);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            waitFor("the error", () -> latestDialog() instanceof SweetAlertDialog && latestDialog().isShowing());
            assertEquals("Oops...", ((SweetAlertDialog) latestDialog()).getTitleText());
            assertSame(before, list.getAdapter());
            assertTrue(list.getCount() > 0);
        } finally {
            ParseUser.logIn(user.getUsername(), "secret1");
        }
    }

    /** The text of the given view in every row of the list. */
    protected static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The given column of the rows the query finds on the server. */
    protected static List<String> serverColumn(ParseQuery<ParseObject> query, String column) throws ParseException {
        List<String> values = new ArrayList<>();
        for (ParseObject row : query.find()) {
            values.add(row.getString(column));
        }
        return values;
    }

    /** Taps the row at the position (its ripple's child takes the clicks); returns the screen it opens. */
    protected static Activity openRow(Activity screen, ListView list, int position) throws Exception {
        View row = list.getAdapter().getView(position, null, list);
        ((ViewGroup) row.findViewById(R.id.ripple)).getChildAt(0).performClick();
        return next(screen);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps share; returns the text of the send intent inside the chooser. */
    protected static String share(Activity detail) {
        click(detail.getWindow().getDecorView(), R.id.share);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Reports a mistake through the detail screen's dialog; returns the Mistake_Report row it saved on the server. */
    protected static ParseObject reportMistake(Activity detail, String moreInfo) throws Exception {
        click(detail.getWindow().getDecorView(), R.id.bug);
        Dialog dialog = latestDialog();
        View root = dialog.getWindow().getDecorView();
        type(root, R.id.bug_more_info, moreInfo);
        click(root, R.id.submit);
        waitFor("the thanks", () -> latestDialog() instanceof SweetAlertDialog);
        assertEquals("Thank You!", ((SweetAlertDialog) latestDialog()).getTitleText());
        ParseQuery<ParseObject> query = ParseQuery.getQuery("Mistake_Report").whereEqualTo("more_info", moreInfo);
        waitFor("the report on the server", () -> {
            try {
                return query.count() == 1;
            } catch (ParseException e) {
                return false;
            }
        });
        return query.getFirst();
    }
}
