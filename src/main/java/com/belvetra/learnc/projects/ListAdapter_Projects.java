/*
 * Binds a list of Project_Activity_GETSET records to ListView rows, showing each record's title,
 * description, domain, category and picture. getView reuses recycled rows through a ViewHolder
 * kept in each row's tag, and plays an entry animation whose direction depends on the position
 * bound just before. Clicking a row opens Project_Single_Item with every field of that record
 * passed as Intent extras. Count, items and clicks all read projectlist, the list handed to the
 * constructor.
 */
package com.belvetra.learnc.projects;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.belvetra.learnc.R;
import com.belvetra.learnc.course_play_activity.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter_Projects extends BaseAdapter {

    // Declare Variables
    Context context;
    LayoutInflater inflater;
    /**
     * Kept by reference, so the adapter reflects whatever that list holds each time the ListView
     * asks for the count or a row.
     */
    private List<Project_Activity_GETSET> projectlist = null;
    private ArrayList<Project_Activity_GETSET> arraylist;
    ImageLoader imageLoader;
    /**
     * Position of the row bound last; it starts at -1 so the first row bound, position 0, counts
     * as moving down.
     */
    private int lastPosition = -1;

    public ListAdapter_Projects(Context context,
                               List<Project_Activity_GETSET> projectlist) {
        this.context = context;
        this.projectlist = projectlist;
        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<Project_Activity_GETSET>();
        this.arraylist.addAll(projectlist);
        imageLoader = new ImageLoader(context);
    }

    /**
     * Holds the row's child views so a recycled row skips the findViewById lookups; one instance
     * is stored in each row's tag.
     */
    public class ViewHolder {
        TextView title;
        TextView description;
        TextView domain;
        TextView category;
        CircleImageView project_pic;

    }

    @Override
    public int getCount() {
        return projectlist.size();
    }

    @Override
    public Object getItem(int position) {
        return projectlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means the ListView has no row to recycle, so a new one is inflated and its
        // holder built; otherwise the holder saved in the tag is reused and only the data is
        // rebound.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.project_listview_item, null);
            // Locate the TextViews in project_listview_item.xml
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.description = (TextView) view.findViewById(R.id.description);
            holder.domain = (TextView) view.findViewById(R.id.domain);
            holder.category = (TextView) view.findViewById(R.id.category);

            // Locate the ImageView in project_listview_item.xml
            holder.project_pic = (CircleImageView) view.findViewById(R.id.project_pic);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.title.setText(projectlist.get(position).getProgram_title());
        holder.description.setText(projectlist.get(position).getDescription());
        holder.domain.setText(projectlist.get(position).getDomain());
        holder.category.setText(projectlist.get(position).getCategory());

        // Binding a higher position than the last one (scrolling down, e.g. 5 then 6) picks
        // up_from_bottom; a lower or equal one (5 then 4) picks down_from_top.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        view.startAnimation(animation);
        lastPosition = position;


        // Set the results into ImageView
        imageLoader.DisplayImage(projectlist.get(position).getProject_pic(),
                holder.project_pic);

        // Listen for clicks on the list item
        MaterialRippleLayout field = (MaterialRippleLayout) view.findViewById(R.id.ripple);
        // A recycled row gets a fresh listener here that replaces the old one, so the click always
        // uses the position bound in this call.
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys must match the names Project_Single_Item reads with
                // getStringExtra.
                Intent intent = new Intent(context, Project_Single_Item.class);

                // Pass all project data

                intent.putExtra("title",
                        (projectlist.get(position).getProgram_title()));

                intent.putExtra("description",
                        (projectlist.get(position).getDescription()));

                intent.putExtra("domain",
                        (projectlist.get(position).getDomain()));

                intent.putExtra("category",
                        (projectlist.get(position).getCategory()));

                intent.putExtra("tool_used",
                        (projectlist.get(position).getTool_used()));

                intent.putExtra("how_to_setup",
                        (projectlist.get(position).getHow_to_setup()));

                intent.putExtra("download_url",
                        (projectlist.get(position).getDownload_url()));

                intent.putExtra("project_pic",
                        (projectlist.get(position).getProject_pic()));

                // Start Project_Single_Item
                context.startActivity(intent);
            }
        });

        return view;
    }


}
