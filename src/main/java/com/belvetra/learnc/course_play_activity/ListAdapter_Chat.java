/*
 * Binds a list of chat entries to ListView rows showing name, comment, date and a profile image
 * loaded by ImageLoader from each entry's stored URL. Rows animate in from below or above
 * depending on whether their position is after or before the last one bound. Tapping a row plays a
 * sound when the current Parse user's "setting_sound" is true, then opens a dialog with that
 * entry's picture, name and quoted comment.
 */
package com.belvetra.learnc.course_play_activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.balysv.materialripple.MaterialRippleLayout;
import com.parse.ParseUser;
import com.belvetra.learnc.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter_Chat extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    ImageLoader imageLoader;
    private List<Chat_Activity_GETSET> chatgetset = null;
    private ArrayList<Chat_Activity_GETSET> arraylist;
    /**
     * Starts at -1 so the first row bound, position 0, counts as moving forward.
     */
    private int lastPosition = -1;

    /**
     * The list must not be null, since addAll reads it; Chat_Activity swaps a null result for an
     * empty list before building this adapter.
     */
    public ListAdapter_Chat(Context context, List<Chat_Activity_GETSET> chatgetset) {
        this.context = context;
        this.chatgetset = chatgetset;
        inflater = LayoutInflater.from(context);
        this.arraylist = new ArrayList<Chat_Activity_GETSET>();
        this.arraylist.addAll(chatgetset);
        this.imageLoader = new ImageLoader(context);
    }


    @Override
    public int getCount() {
        // Count, items and row contents all come from chatgetset, the list passed in.
        return chatgetset.size();
    }

    @Override
    public Object getItem(int position) {
        return chatgetset.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they match rows only within this adapter instance;
        // Chat_Activity builds a new adapter on each load.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row keeps its ViewHolder in the tag, so the child lookups run only when a row
        // is first inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.chat_listview_item, null);
            holder.full_name = (TextView) view.findViewById(R.id.full_name);
            holder.comment = (TextView) view.findViewById(R.id.comment);
            holder.timepstamp = (TextView) view.findViewById(R.id.timestamp);
            holder.profile_pic = (CircleImageView) view.findViewById(R.id.profile_pic);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Capture position and set results to the TextViews
        holder.full_name.setText(chatgetset.get(position).getFull_name());
        holder.comment.setText(chatgetset.get(position).getComment());
        holder.timepstamp.setText(chatgetset.get(position).getTime_stamp());

        // Example: binding 5 after 4 picks up_from_bottom; scrolling back to bind 3 after 5 picks
        // down_from_top.
        Animation animation = AnimationUtils.loadAnimation(context,
                (position > lastPosition) ? R.anim.up_from_bottom
                        : R.anim.down_from_top);
        view.startAnimation(animation);
        lastPosition = position;

        imageLoader.DisplayImage(chatgetset.get(position).getProfile_pic(), holder.profile_pic);

        // The click listener is set again on every bind so a recycled row opens the entry for its
        // current position, not an earlier one.
        MaterialRippleLayout field = (MaterialRippleLayout) view.findViewById(R.id.ripple);


        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The player is created per tap, and only when the user's setting is on.
                if ((ParseUser.getCurrentUser().getBoolean("setting_sound")) == true) {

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

                final MaterialDialog chat_single_dialog = new MaterialDialog.Builder(context)
                        .customView(R.layout.dialog_chat_single, true)
                        .show();
                chat_single_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                CircleImageView profile_pic = (CircleImageView) chat_single_dialog.findViewById(R.id.profile_pic);
                TextView full_name = (TextView) chat_single_dialog.findViewById(R.id.full_name);
                TextView comment = (TextView) chat_single_dialog.findViewById(R.id.comment);
                ImageView close = (ImageView) chat_single_dialog.findViewById(R.id.imageView_close);

                // Entry fields are read at tap time through the captured position.
                String name = chatgetset.get(position).getFull_name();
                String cment = chatgetset.get(position).getComment();
                String pic_url = chatgetset.get(position).getProfile_pic();

                imageLoader.DisplayImage(pic_url, profile_pic);
                full_name.setText(name);
                // The comment is wrapped in double quotes in the dialog only; the list row shows
                // it without them.
                comment.setText("\"" + cment + "\"");

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chat_single_dialog.dismiss();
                    }
                });
            }
        });

        return view;
    }

    public class ViewHolder {
        CircleImageView profile_pic;
        TextView full_name, comment, timepstamp;
    }

}
