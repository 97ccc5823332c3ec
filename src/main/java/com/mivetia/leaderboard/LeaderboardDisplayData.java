/*
 * Holds what one leaderboard display shows: its id and title, the ranked places, the season's
 * start and end dates, and the viewing player's own place and points. The SerializedName
 * annotations fix the JSON keys Gson uses, so renaming a Java field leaves the JSON unchanged.
 */
package com.mivetia.leaderboard;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.minecraft.item.ItemStack;

public final class LeaderboardDisplayData {
    @SerializedName("id") private String id = "default";
    @SerializedName("boardName") private String boardName = "Name";
    /**
     * The default is an immutable empty list, so adding to getPlaces() on a new object throws
     * UnsupportedOperationException; setPlaces replaces the list instead.
     */
    @SerializedName("places") private List<LeaderboardPosition> places = Collections.emptyList();
    /**
     * The start date defaults to the moment of construction, while seasonEnd has no default and
     * stays null until it is set.
     */
    @SerializedName("seasonStart") private Date seasonStart = new Date();
    @SerializedName("seasonEnd") private Date seasonEnd;
    /**
     * Both of the viewing player's values start at 0 until their setters are called.
     */
    @SerializedName("thisPlayerPlace") private int thisPlayerPlace;
    @SerializedName("thisPlayerPoints") private int thisPlayerPoints;

    public void setId(final String id) {
        this.id = id;
    }

    public void setBoardName(final String boardName) {
        this.boardName = boardName;
    }

    public void setPlaces(final List<LeaderboardPosition> places) {
        this.places = places;
    }

    public void setSeasonStart(final Date seasonStart) {
        this.seasonStart = seasonStart;
    }

    public void setSeasonEnd(final Date seasonEnd) {
        this.seasonEnd = seasonEnd;
    }

    public void setThisPlayerPlace(final int thisPlayerPlace) {
        this.thisPlayerPlace = thisPlayerPlace;
    }

    public void setThisPlayerPoints(final int thisPlayerPoints) {
        this.thisPlayerPoints = thisPlayerPoints;
    }

    public String getId() {
        return id;
    }

    public String getBoardName() {
        return boardName;
    }

    public List<LeaderboardPosition> getPlaces() {
        return places;
    }

    public Date getSeasonStart() {
        return seasonStart;
    }

    public Date getSeasonEnd() {
        return seasonEnd;
    }

    public int getThisPlayerPlace() {
        return thisPlayerPlace;
    }

    public int getThisPlayerPoints() {
        return thisPlayerPoints;
    }

    /**
     * Adds no fields or behaviour to LeaderboardPosition; only its runtime class differs.
     */
    public static class LeaderboardPositionFake extends LeaderboardPosition {
        public LeaderboardPositionFake(final String username, final int points, final List<ItemStack> reward, final long time) {
            super(username, points, reward, time);
        }
    }

    public static class LeaderboardPosition {
        @SerializedName("username") private String username;
        @SerializedName("points") private int points;
        /**
         * The constructor and setReward keep the caller's list object itself, so later changes to
         * that list show up here.
         */
        @SerializedName("reward") private List<ItemStack> reward;

        /**
         * Because the field is transient, Gson neither writes nor reads it. A deserialized
         * position therefore has time 0 until setTime is called.
         */
        private transient long time;

        public LeaderboardPosition(final String username, final int points, final List<ItemStack> reward, final long time) {
            this.username = username;
            this.points = points;
            this.reward = reward;
            this.time = time;
        }

        public void setUsername(final String username) {
            this.username = username;
        }

        public void setPoints(final int points) {
            this.points = points;
        }

        public void setReward(final List<ItemStack> reward) {
            this.reward = reward;
        }

        public void setTime(final long time) {
            this.time = time;
        }

        public String getUsername() {
            return username;
        }

        public int getPoints() {
            return points;
        }

        public List<ItemStack> getReward() {
            return reward;
        }

        public long getTime() {
            return time;
        }
    }
}
