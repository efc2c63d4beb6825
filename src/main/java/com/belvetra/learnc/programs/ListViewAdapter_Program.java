/*
 * Shows programs as rows with title, description, sub-category and category, tints a strip by
 * difficulty, and opens the detail screen for a tapped row. getView reuses recycled rows through a
 * ViewHolder stored in the view tag and animates each row on bind depending on scroll direction.
 * It also sets a click listener on the row's ripple layout. That listener copies six fields of the
 * entry into intent extras whose keys match what Program_Single_Item reads back.
 */
package com.belvetra.learnc.programs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.belvetra.learnc.R;

import java.util.ArrayList;
import java.util.List;

public class ListViewAdapter_Program extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    /**
     * Backing list passed in by the caller; getCount, getItem and getView all read from it.
     */
    private List<Program_GETSET> programlist = null;
    private ArrayList<Program_GETSET> arraylist;
	/**
	 * Position bound most recently, starting at -1 so the first row bound always counts as moving
	 * downward.
	 */
	private int lastPosition = -1;

    protected int count;

    public ListViewAdapter_Program(Context context, List<Program_GETSET> programlist) {
        mContext = context;
        this.programlist = programlist;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<Program_GETSET>();
        this.arraylist.addAll(programlist);
    }

    public class ViewHolder {
        TextView title;
        TextView description;
        TextView sub_category;
        TextView category;
        LinearLayout caregory_color;

    }

    @Override
    public int getCount() {
        return programlist.size();
    }

    /**
     * Returns the entry type directly instead of Object, which the covariant return allows.
     */
    @Override
    public Program_GETSET getItem(int position) {
        return programlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // With no view to reuse, a row is inflated, its five child views are found once, and they
        // are cached in the holder set as the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.program_listview_item, null);

            // Locate the views in program_listview_item.xml
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.description = (TextView) view.findViewById(R.id.description);
            holder.sub_category = (TextView) view.findViewById(R.id.sub_category);
            holder.category = (TextView) view.findViewById(R.id.category);
            holder.caregory_color = (LinearLayout) view.findViewById(R.id.category_color);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Capture position and set results to the TextViews
        holder.title.setText(programlist.get(position).getTitle());
        holder.description.setText(programlist.get(position).getDescription());
        holder.sub_category.setText(programlist.get(position).getSub_category());
        holder.category.setText(programlist.get(position).getCategory());

        // The ripple wrapper, not the row itself, receives the click listener below; it is looked
        // up on every bind rather than cached in the holder.
        final MaterialRippleLayout field = (MaterialRippleLayout) view.findViewById(R.id.ripple);

        // Category text is matched exactly and case-sensitively: only Easy, Medium and Hard set a
        // strip color, and any other value leaves the strip's background as it was, which on a
        // recycled row is the color from its earlier entry.
        if (programlist.get(position).getCategory().equals("Easy")) {
            holder.caregory_color.setBackgroundColor(Color.parseColor("#388E3C"));
        } else if (programlist.get(position).getCategory().equals("Medium")) {
            holder.caregory_color.setBackgroundColor(Color.parseColor("#FFC107"));
        } else if (programlist.get(position).getCategory().equals("Hard")) {
            holder.caregory_color.setBackgroundColor(Color.parseColor("#FF5722"));
        }

        //Animation
        Animation animation = AnimationUtils.loadAnimation(mContext, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        // A row bound at a higher position than the last one slides up from the bottom, otherwise
        // down from the top; binding 5 then 6 uses up_from_bottom, and then binding 3 uses
        // down_from_top.
        view.startAnimation(animation);
        // Recorded after the animation is chosen so the next bind compares against this row.
        lastPosition = position;

        // Listen for ListView Item Click
        field.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                        // Each extra key here must match a getStringExtra key in
                        // Program_Single_Item, or that screen receives null for the field.
                        Intent intent = new Intent(mContext, Program_Single_Item.class);
                        // Pass all data title
                        intent.putExtra("title",
                                (programlist.get(position).getTitle()));
                        // Pass all data description
                        intent.putExtra("description",
                                (programlist.get(position).getDescription()));
                        // Pass all data answer
                        intent.putExtra("program_answer",
                                (programlist.get(position).getAnswer_program()));
                        // Pass all data output
                        intent.putExtra("output",
                                (programlist.get(position).getOutput()));
                        // Pass all data sub category
                        intent.putExtra("sub_category",
                                (programlist.get(position).getSub_category()));
                        // Pass all data category
                        intent.putExtra("category",
                                (programlist.get(position).getCategory()));

                        // Start Program_Single_Item
                        mContext.startActivity(intent);
            }
        });
        return view;

    }

}
