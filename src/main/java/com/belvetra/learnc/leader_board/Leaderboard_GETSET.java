/*
 * Holds one leaderboard row as plain strings: the player's name, the country, points as text and
 * the URLs of the profile and flag images. Values are set once when query results are mapped, then
 * the list is handed to the leaderboard adapter.
 */
package com.belvetra.learnc.leader_board;

public class Leaderboard_GETSET {
    private String fullname;
    private String profile_pic;
    private String points;
    private String country_pic;
    private String country;

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getCountry_pic() {
        return country_pic;
    }

    public void setCountry_pic(String country_pic) {
        this.country_pic = country_pic;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
