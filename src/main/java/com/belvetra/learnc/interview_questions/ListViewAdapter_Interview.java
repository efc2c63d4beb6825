/*
 * Adapts a list of interview entries to list rows showing question, category and a difficulty
 * colour strip, and opens the detail screen on tap. getView reuses recycled rows through a tagged
 * holder, binds the entry at the position, colours the strip by difficulty text and animates the
 * row by scroll direction. It then attaches a click listener that copies the entry's four strings
 * into Intent extras. lastPosition is shared across getView calls to tell which way the list is
 * scrolling.
 */
package com.belvetra.learnc.interview_questions;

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

public class ListViewAdapter_Interview extends BaseAdapter {

	// Declare Variables

	protected int count;
	Context mContext;
	LayoutInflater inflater;
	/**
	 * The list that getCount, getItem and getView all index into by position.
	 */
	private List<Interview_GETSET> interviewlist = null;
	private ArrayList<Interview_GETSET> arraylist;
	/**
	 * Last bound position; starting at -1 makes the first row count as moving down.
	 */
	private int lastPosition = -1;

	public ListViewAdapter_Interview(Context context,
			List<Interview_GETSET> interviewlist) {
		mContext = context;
		this.interviewlist = interviewlist;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<Interview_GETSET>();
		this.arraylist.addAll(interviewlist);
	}

	/**
	 * Caches a row's views in the view's tag, so recycled rows skip findViewById.
	 */
	public class ViewHolder {
		TextView question;
		TextView answer;
		TextView difficulty;
		TextView category;

		LinearLayout difficulty_color;
	}

	@Override
	public int getCount() {
		return interviewlist.size();
	}

	@Override
	public Interview_GETSET getItem(int position) {
		return interviewlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// A null view means no recycled row is available, so a new one is inflated and its holder
		// stored as the tag.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.interview_listview_item, null);
			// Locate the TextViews in interview_listview_item.xml
			holder.question = (TextView) view.findViewById(R.id.question);
			holder.category = (TextView) view.findViewById(R.id.category);
			holder.difficulty = (TextView) view.findViewById(R.id.difficulty);
			holder.difficulty_color = (LinearLayout)view.findViewById(R.id.difficulty_color);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Set the results into TextViews
		holder.question.setText(interviewlist.get(position).getQuestion());
		holder.category.setText(interviewlist.get(position).getCategory());
		holder.difficulty.setText(interviewlist.get(position).getDifficulty());

		MaterialRippleLayout field = (MaterialRippleLayout)view.findViewById(R.id.ripple);


		// Matching is exact and case-sensitive. Any other text leaves the strip's background as it
		// was, which on a recycled row is the previous entry's colour.
		if(interviewlist.get(position).getDifficulty().equals("Easy")){
			holder.difficulty_color.setBackgroundColor(Color.parseColor("#5E961C"));
		}
		else if(interviewlist.get(position).getDifficulty().equals("Medium")){
			holder.difficulty_color.setBackgroundColor(Color.parseColor("#DAA300"));
		}
else if(interviewlist.get(position).getDifficulty().equals("Hard")){
			holder.difficulty_color.setBackgroundColor(Color.parseColor("#F0542F"));
		}


		// Scrolling down binds a larger position than the last, e.g. 5 after 4, and the row slides
		// up from the bottom; going back to 3 slides it down from the top.
		Animation animation = AnimationUtils.loadAnimation(mContext,
				(position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
		view.startAnimation(animation);
		lastPosition = position;

		// Listen for ListView Item Click
		field.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Send single item click data to Interview_Single_Item Class
				Intent intent = new Intent(mContext, Interview_Single_Item.class);
				// Pass all data question
				intent.putExtra("question",
						(interviewlist.get(position).getQuestion()));
				// Pass all data answer
				intent.putExtra("answer",
						(interviewlist.get(position).getAnswer()));
				// Pass all data category
				intent.putExtra("category",
						(interviewlist.get(position).getCategory()));
				// Pass all data difficulty
				intent.putExtra("difficulty",
						(interviewlist.get(position).getDifficulty()));

				// Start Interview_Single_Item Class
				mContext.startActivity(intent);

			}
		});

		return view;
	}

}
