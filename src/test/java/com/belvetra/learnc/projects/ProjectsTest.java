/*
 * Checks the project screens against the Projects rows on the server: the list with pictures, the
 * detail screen a row opens, download, sharing and mistake reports. Unlike the other lists, this
 * one runs newest first, so the query from newestFirst sorts by descending createdAt and the
 * project a test has just made is always list row 0. That is why openNewest can open row 0 and the
 * tests can compare the detail screen straight with the row make returned. Pictures are saved as
 * files before the rows, and their widths (7, 9 or 3 pixels) let pictureWidth show which image an
 * image view finally received.
 */
package com.belvetra.learnc.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.belvetra.learnc.ExtrasTest;
import com.belvetra.learnc.R;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Projects: list from the drawer (newest first with pictures, 20, then 20 more), a row's project, download, share, report. */
public class ProjectsTest extends ExtrasTest {

    private ParseObject project(int n, String category, ParseFile picture) throws Exception {
        return make("Projects", "title", "Project " + tag + " " + n, "description", "A game of " + n,
                "domain", "Games", "category", category, "tool_used", "gcc " + n, "how_to_setup", "make run " + n,
                "download_url", "http://127.0.0.1:1/download/" + tag + "/" + n + ".zip", "project_pic", picture);
    }

    /**
     * The file is saved before any project uses it, so the rows point to a stored picture.
     */
    private ParseFile picture(int width, int height) throws Exception {
        ParseFile file = new ParseFile("project_pic.png", png(width, height));
        file.save();
        return file;
    }

    private static ParseQuery<ParseObject> newestFirst(int limit) {
        return ParseQuery.getQuery("Projects").whereEqualTo("app_name", "C").orderByDescending("createdAt").setLimit(limit);
    }

    /** Waits for the picture the image view is to show and returns its width. */
    private static int pictureWidth(ImageView view) {
        // The image arrives later than the row's text, so the test waits until the view holds a
        // bitmap drawable before reading its width.
        waitFor("the picture", () -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getWidth();
    }

    /** The newest project (the one this test made) opened from the list. */
    private Activity openNewest() throws Exception {
        Activity screen = start(Projects_MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), Projects_MainActivity.class));
        ListView list = loaded(screen, null);
        return openRow(screen, list, 0);
    }

    @Test
    public void drawerListsNewestTwentyWithPicturesThenTwentyMoreAtTheEnd() throws Exception {
        ParseFile picture = picture(7, 5);
        // 21 projects: the newest 20 (n = 20 down to 1) fill the first page and n = 0 is left for
        // the next page.
        for (int n = 0; n < 21; n++) {
            project(n, "Project", picture);
        }
        Activity screen = fromDrawer(8);
        assertTrue(screen instanceof Projects_MainActivity);
        ListView list = loaded(screen, null);
        assertEquals(serverColumn(newestFirst(20), "title"), column(list, R.id.title));
        // Newest first puts the last one made, n = 20, at the top.
        assertEquals("Project " + tag + " 20", column(list, R.id.title).get(0));
        // Row 0 is built fresh from the adapter; its picture must be the 7x5 image, so its width
        // is 7.
        ImageView first = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.project_pic);
        assertEquals(7, pictureWidth(first));

        list = scrollToEnd(screen, list);
        assertEquals(serverColumn(newestFirst(40), "title"), column(list, R.id.title));
        // After loading more, index 20 is n = 0, the oldest of this run, because the 20 newer ones
        // come before it.
        assertEquals("Project " + tag + " 0", column(list, R.id.title).get(20));
    }

    @Test
    public void aFailedLoadMoreKeepsTheRowsAndSaysSo() throws Exception {
        project(0, "Project", picture(3, 3));
        Activity screen = start(Projects_MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), Projects_MainActivity.class));
        loadMoreFails(screen, loaded(screen, null));
    }

    @Test
    public void rowOpensItsProject() throws Exception {
        ParseObject row = project(0, "Ebook", picture(9, 4));
        Activity detail = openNewest();
        assertEquals(row.getString("title"), text(detail, R.id.list_title));
        assertEquals(row.getString("description"), text(detail, R.id.description));
        assertEquals(row.getString("tool_used"), text(detail, R.id.tools_used));
        assertEquals(row.getString("how_to_setup"), text(detail, R.id.how_to_setup));
        // A banner 9 pixels wide proves the detail screen shows this project's own 9x4 picture.
        assertEquals(9, pictureWidth((ImageView) detail.findViewById(R.id.banner_ico)));
    }

    @Test
    public void downloadViewsTheDownloadUrl() throws Exception {
        ParseObject row = project(0, "Software", picture(3, 3));
        Activity detail = openNewest();
        click(detail.getWindow().getDecorView(), R.id.download);
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The expected URL is read back from the server row, and the download button has to open
        // exactly that URL.
        assertEquals(onServer(row).getString("download_url"), view.getDataString());
    }

    @Test
    public void shareSendsTheTitle() throws Exception {
        ParseObject row = project(0, "Project", picture(3, 3));
        String text = share(openNewest());
        assertTrue(text, text.startsWith(row.getString("title") + "\n\n"));
    }

    @Test
    public void reportMistakeSavesItAndThanks() throws Exception {
        ParseObject row = project(0, "Project", picture(3, 3));
        ParseObject report = reportMistake(openNewest(), "Broken link " + tag);
        assertEquals(row.getString("title"), report.getString("title"));
        // The report's category is fixed at "CATEGORY: C PROJECT" whatever the project's own
        // category is.
        assertEquals("CATEGORY: C PROJECT", report.getString("category"));
    }
}
