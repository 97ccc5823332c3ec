/*
 * Awards and the rewards they carry, with Gson field-to-key mappings given by the @SerializedName
 * annotations. An Awards object wraps a list of Award entries, and each entry holds an id, a
 * source, a place and a list of reward item stacks.
 */
package com.mivetia.leaderboard.client;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public final class Awards
{

    @SerializedName("awards")
    private List<Award> awards;

    public Awards()
    {
        // A newly constructed instance starts with an empty, mutable list rather than null.
        awards = new ArrayList<Awards.Award>();
    }

    public List<Award> getAwards()
    {
        // Returns the live list and not a copy, so changes made by callers change this object.
        return awards;
    }

    public final static class Award
    {
        @SerializedName("id")
        private String id;

        @SerializedName("source")
        private String source;

        /**
         * Stays 0 until it is set or filled in from data.
         */
        @SerializedName("place")
        private int place;

        /**
         * Has no default and stays null until it is set or filled in from data.
         */
        @SerializedName("rewards")
        private List<ItemStack> rewards;

        public Award()
        {
        }

        public String getId()
        {
            return id;
        }

        public String getSource()
        {
            return source;
        }

        public int getPlace()
        {
            return place;
        }

        public List<ItemStack> getRewards()
        {
            return rewards;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public void setSource(String source)
        {
            this.source = source;
        }

        public void setPlace(int place)
        {
            this.place = place;
        }

        public void setRewards(List<ItemStack> rewards)
        {
            this.rewards = rewards;
        }
    }
}
