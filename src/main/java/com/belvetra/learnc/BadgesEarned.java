/*
 * Shows the current user's earned badges as a list of icon and name rows. onCreate walks three
 * parallel arrays with one shared index and keeps each entry whose flag is true on the current
 * ParseUser. It hands the kept rows to a SimpleAdapter, and the no_badges view appears in place of
 * the list when no row is kept. The up arrow in the action bar finishes the activity.
 */
package com.belvetra.learnc;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists every badge the current user has earned: the b_ flags that Dashboard's find_new_badges
 * sets, with the names and icons the dashboard shows for them.
 */
public class BadgesEarned extends ActionBarActivity {

    // Same order as the badge ids 1 to 16 of the dashboard.
    private static final String[] badge_flags = {"b_novice", "b_tortoise", "b_lemon", "b_einstein",
            "b_black_hole", "b_looper", "b_gold", "b_silver", "b_three_peat", "b_fighter", "b_legend",
            "b_c", "b_accuracy", "b_programming_skill", "b_reasoning", "b_champion"};
    /**
     * Index i of badge_names and badge_icons belongs to badge_flags[i], so all three arrays must
     * keep the same length and order.
     */
    private static final String[] badge_names = {"Novice", "Tortoise", "Lemon", "Einstein",
            "Black Hole", "Looper", "Gold", "Silver", "Three Peat", "Fighter", "Legend",
            "C MASTER", "Accuracy Skill", "Programming Skill", "Reasoning Skill", "Champion"};
    /**
     * These are drawable ids; SimpleAdapter binds each Integer to the badge_icon ImageView as an
     * image resource.
     */
    private static final int[] badge_icons = {R.drawable.badge_novice_ico, R.drawable.badge_tortoise_ico,
            R.drawable.badge_lemon_ico, R.drawable.badge_einstein_ico, R.drawable.badge_black_ico,
            R.drawable.badge_loop_ico, R.drawable.badge_gold_ico, R.drawable.badge_silver_ico,
            R.drawable.badge_three_ico, R.drawable.badge_fighter_ico, R.drawable.badge_legend_ico,
            R.drawable.badge_cmaster_ico, R.drawable.badge_accuracy_ico, R.drawable.badge_programming_ico,
            R.drawable.badge_reasoning_ico, R.drawable.badge_champion_ico};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badges_earned);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getBoolean gives false for a flag the user row lacks, so an unset flag just leaves its
        // badge out.
        ParseUser user = ParseUser.getCurrentUser();
        List<Map<String, Object>> badges = new ArrayList<Map<String, Object>>();
        // Example: with only b_novice and b_gold true, only i = 0 and i = 6 pass, giving two rows
        // in array order, Novice then Gold.
        for (int i = 0; i < badge_flags.length; i++) {
            if (user.getBoolean(badge_flags[i])) {
                Map<String, Object> badge = new HashMap<String, Object>();
                badge.put("icon", badge_icons[i]);
                badge.put("name", badge_names[i]);
                badges.add(badge);
            }
        }

        ListView listview = (ListView) findViewById(R.id.badge_list);
        // The ListView shows this view by itself whenever the adapter has no rows, which happens
        // when no flag is true.
        listview.setEmptyView(findViewById(R.id.no_badges));
        // "icon" pairs with badge_icon and "name" with badge_name, and these keys must match the
        // ones put into each row map above.
        listview.setAdapter(new SimpleAdapter(this, badges, R.layout.badges_earned_listview_item,
                new String[]{"icon", "name"}, new int[]{R.id.badge_icon, R.id.badge_name}));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
