// Stand-in for the NavigationLiveo library's br.liveo.navigationliveo.NavigationLiveo (not served here).
// A navigation-drawer activity: toolbar, fragment container R.id.container, and a drawer with a user
// header, the items of a HelpLiveo and a footer item. Resources: stubs/res (nliveo_*), in the app's R.
package br.liveo.navigationliveo;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import br.liveo.Model.HelpItem;
import br.liveo.interfaces.OnItemClickListener;
import br.liveo.interfaces.OnPrepareOptionsMenuLiveo;

import com.belvetra.learnc.R;

public abstract class NavigationLiveo extends AppCompatActivity {

    public TextView userName;
    public TextView userEmail;
    public ImageView userPhoto;
    public ImageView userBackground;

    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private View drawer;
    private ListView list;
    private HelpAdapter adapter;

    private OnItemClickListener onItemClickListener;
    private OnPrepareOptionsMenuLiveo onPrepareOptionsMenuLiveo;
    private View.OnClickListener onClickUser;
    private View.OnClickListener onClickFooter;
    private List<HelpItem> helpItems;
    private int currentPosition;
    private int colorItemSelected;
    private int colorNameSubHeader;
    private int footerName;
    private int footerIcon;

    /**
     * Called at the end of onCreate, once the drawer's views exist.
     */
    public abstract void onInt(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nliveo_navigation_main);

        toolbar = (Toolbar) findViewById(R.id.nliveo_toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.nliveo_drawer_layout);
        drawer = findViewById(R.id.nliveo_drawer);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.nliveo_drawer_open, R.string.nliveo_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        userName = (TextView) findViewById(R.id.nliveo_user_name);
        userEmail = (TextView) findViewById(R.id.nliveo_user_email);
        userPhoto = (ImageView) findViewById(R.id.nliveo_user_photo);
        userBackground = (ImageView) findViewById(R.id.nliveo_user_background);
        list = (ListView) findViewById(R.id.nliveo_list);

        onInt(savedInstanceState);
    }

    public NavigationLiveo with(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public NavigationLiveo startingPosition(int position) {
        currentPosition = position;
        return this;
    }

    public NavigationLiveo addAllHelpItem(List<HelpItem> items) {
        helpItems = items;
        return this;
    }

    public NavigationLiveo colorItemSelected(int colorRes) {
        colorItemSelected = ContextCompat.getColor(this, colorRes);
        return this;
    }

    public NavigationLiveo colorNameSubHeader(int colorRes) {
        colorNameSubHeader = ContextCompat.getColor(this, colorRes);
        return this;
    }

    public NavigationLiveo footerItem(int nameRes, int iconRes) {
        footerName = nameRes;
        footerIcon = iconRes;
        return this;
    }

    public NavigationLiveo setOnClickUser(View.OnClickListener listener) {
        onClickUser = listener;
        return this;
    }

    public NavigationLiveo setOnPrepareOptionsMenu(OnPrepareOptionsMenuLiveo listener) {
        onPrepareOptionsMenuLiveo = listener;
        return this;
    }

    public NavigationLiveo setOnClickFooter(View.OnClickListener listener) {
        onClickFooter = listener;
        return this;
    }

    /**
     * Shows the items, the footer and the header photo's listener, then opens the starting position.
     */
    public void build() {
        adapter = new HelpAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
                closeDrawer();
            }
        });

        View footer = findViewById(R.id.nliveo_footer);
        ((ImageView) footer.findViewById(R.id.nliveo_item_icon)).setImageResource(footerIcon);
        ((TextView) footer.findViewById(R.id.nliveo_item_title)).setText(footerName);
        footer.setOnClickListener(onClickFooter);
        userPhoto.setOnClickListener(onClickUser);

        selectItem(currentPosition);
    }

    private void selectItem(int position) {
        currentPosition = position;
        adapter.notifyDataSetChanged();
        onItemClickListener.onItemClick(position);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setElevationToolBar(int elevation) {
        toolbar.setElevation(elevation);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(drawer);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Not set when build() was never called.
        if (onPrepareOptionsMenuLiveo != null) {
            onPrepareOptionsMenuLiveo.onPrepareOptionsMenu(menu, currentPosition, !drawerLayout.isDrawerOpen(drawer));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    // Rows: 0 item (icon and title), 1 sub-header, 2 separator. Only items can be tapped.
    private class HelpAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return helpItems.size();
        }

        @Override
        public HelpItem getItem(int position) {
            return helpItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            HelpItem item = getItem(position);
            if (item.isHeader()) {
                return 1;
            }
            if (item.isSeparator()) {
                return 2;
            }
            return 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return getItemViewType(position) == 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HelpItem item = getItem(position);
            int type = getItemViewType(position);
            View view = convertView;
            if (view == null) {
                int layout = type == 1 ? R.layout.nliveo_drawer_subheader
                        : type == 2 ? R.layout.nliveo_drawer_separator : R.layout.nliveo_drawer_item;
                view = getLayoutInflater().inflate(layout, parent, false);
            }
            if (type == 1) {
                TextView subHeader = (TextView) view;
                subHeader.setText(item.getName());
                subHeader.setTextColor(colorNameSubHeader);
            } else if (type == 0) {
                boolean selected = position == currentPosition;
                ((ImageView) view.findViewById(R.id.nliveo_item_icon)).setImageResource(item.getIcon());
                TextView title = (TextView) view.findViewById(R.id.nliveo_item_title);
                title.setText(item.getName());
                title.setTextColor(selected ? colorItemSelected
                        : ContextCompat.getColor(NavigationLiveo.this, R.color.nliveo_item_text));
                view.setBackgroundColor(selected
                        ? ContextCompat.getColor(NavigationLiveo.this, R.color.nliveo_item_selected_background) : 0);
            }
            return view;
        }
    }
}
