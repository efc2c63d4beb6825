/*
 * Binds a list of leaderboard entries to list rows and opens a detail dialog when a row is tapped.
 * getView reuses recycled row views through a ViewHolder kept in the view tag. It fills the name
 * and points text and hands the profile and country image URLs to one shared ImageLoader. Each
 * row's click listener captures the row position and shows a MaterialDialog with that entry's
 * picture, name, rank and points. It plays an alert sound when the current Parse user's
 * setting_sound flag is true, and wires share and close buttons. The rank shown and shared is
 * written to the adapter-wide rank_leader field when the dialog opens, and the share button reads
 * it back.
 */
package com.belvetra.learnc.leader_board;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.parse.ParseUser;
import com.belvetra.learnc.R;
import com.belvetra.learnc.course_play_activity.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter_Leaderboard extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    public int rank = 0;
	/**
	 * Rank of the entry whose dialog was last opened, one more than its list position; the share
	 * text reads it when the share button is tapped.
	 */
	public int rank_leader = 0;
	
    /**
     * The list passed to the constructor, held by reference; counts, items and row contents all
     * come from it, so changes to it show after the list view refreshes.
     */
    private List<Leaderboard_GETSET> leadergetset = null;
	private ArrayList<Leaderboard_GETSET> arraylist;
	private int lastPosition = -1;
	/**
	 * One loader serves every row and dialog, so all image requests go through the same instance
	 * created with the adapter's context.
	 */
	ImageLoader imageLoader;

    public ListAdapter_Leaderboard(Context context, List<Leaderboard_GETSET> leaderboardlist) {
        this.context = context;
        this.leadergetset = leaderboardlist;
		inflater = LayoutInflater.from(context);
		this.arraylist = new ArrayList<Leaderboard_GETSET>();
		this.arraylist.addAll(leaderboardlist);
		imageLoader = new ImageLoader(context);

    }
    @Override
    public int getCount() {
        return leadergetset.size();
    }

    @Override
    public Object getItem(int position) {
        return leadergetset.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

  


    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;
        // A null view means no row is available for reuse, so a new one is inflated, its child
        // views are looked up once and they are stored in the tag; recycled rows skip the lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.leaderboard_listview_item, null);

            // Locate the views in leaderboard_listview_item.xml
            holder.txt_full_name = (TextView) view.findViewById(R.id.full_name);
            holder.txt_points = (TextView) view.findViewById(R.id.points);
			 holder.img_profile_picture = (ImageView) view.findViewById(R.id.leader_profile_pic);
			 holder.img_country_picture = (ImageView) view.findViewById(R.id.country_flag);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Capture position and set results to the views
		
		
		rank++;

		
        holder.txt_full_name.setText(leadergetset.get(position).getFullname());
		holder.txt_points.setText(leadergetset.get(position).getPoints());
		 // Because rows are recycled, each bind sets both images again for the current entry so a
		 // reused row does not keep the previous entry's pictures.
		 imageLoader.DisplayImage(leadergetset.get(position).getProfile_pic(),holder.img_profile_picture);
		 imageLoader.DisplayImage(leadergetset.get(position).getCountry_pic(),holder.img_country_picture);
		

        // Listen for ListView Item Click
        view.setOnClickListener(new View.OnClickListener() {
            // Runs on tap and reads the entry at the position captured when this row was last
            // bound, which is why position is final.
            public void onClick(View arg0) {
                final MaterialDialog dialog = new MaterialDialog.Builder(context)
                        .customView(R.layout.dialog_leaderboard_person, true)
                        .show();
				
				CircleImageView leader_profile_pic = (CircleImageView) dialog.findViewById(R.id.main_profile_pic);
		        TextView leader_name = (TextView) dialog.findViewById(R.id.full_name);
				TextView points = (TextView) dialog.findViewById(R.id.rank_score);
                final ImageView close_btn = (ImageView) dialog.findViewById(R.id.imageView_close);
				final Button share_btn = (Button) dialog.findViewById(R.id.button);
				
				 imageLoader.DisplayImage(leadergetset.get(position).getProfile_pic(), leader_profile_pic);
				 leader_name.setText(leadergetset.get(position).getFullname());
				 // Ranks start at 1: position 0 shows Rank: 1 and position 4 shows Rank: 5.
				 rank_leader = position + 1 ;
				 points.setText("Rank: " + rank_leader + " | Points: " + leadergetset.get(position).getPoints());

                // Makes the dialog window's own background transparent so only the custom view's
                // drawn content is visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                if (ParseUser.getCurrentUser().getBoolean("setting_sound") == true) {

                    MediaPlayer mp = MediaPlayer.create(context, R.raw.message_alert);
                    mp.start();
                    // Released once it has played, so each tap does not keep a player.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });

                }
				
				 share_btn.setOnClickListener(new View.OnClickListener() {

           @Override
           public void onClick(View v) {
            	   Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				  sharingIntent.setType("text/plain");
				  // Uses rank_leader as it stands when share is tapped, which is the value set
				  // when this dialog opened.
				  String shareBody = "Hi friends, check out " + leadergetset.get(position).getFullname() + " Entered into PAL Leaderboard with RANK: "+ String.valueOf(rank_leader) + " Improve your programming skills, download this amazing learning app here: https://store.example/app";
				  sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "PAL Scoreboard");
				  sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody); 
				  // The chooser lets the user pick any app that handles a plain-text ACTION_SEND.
				  context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
				  
           }
       });
		
				close_btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Closing only dismisses the dialog; no adapter state changes.
                        dialog.dismiss();
                    }
                });
            }
        });

        return view;
    }

	
    /**
     * Caches the four child views of a row so rebinding avoids repeated findViewById calls.
     */
    public class ViewHolder {
        TextView txt_full_name;
        TextView txt_points;
		 ImageView img_profile_picture;
		 ImageView img_country_picture;

    }

}
