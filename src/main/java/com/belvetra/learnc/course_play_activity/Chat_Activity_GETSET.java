/*
 * A plain holder for the four text fields of one discussion comment, each read and written through
 * its getter and setter with no checks or parsing.
 */
package com.belvetra.learnc.course_play_activity;

/**
 * Holds one discussion row. The picture field holds a file URL.
 */
public class Chat_Activity_GETSET {
    private String profile_pic;
    private String full_name;
    private String comment;
    /**
     * The time is stored as the text it is given and is not parsed here.
     */
    private String time_stamp;

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(String time_stamp) {
        this.time_stamp = time_stamp;
    }
}
