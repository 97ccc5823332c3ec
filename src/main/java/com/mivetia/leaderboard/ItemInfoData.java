/*
 * Holds the item data an ITEM_INFO board draws, as Gson fills it from packet 5's JSON by the
 * serialized names. The data is a board id and a title, then entries that each carry a name, an
 * item icon and a list of label/value stats. The getters return the stored lists as they are.
 */
package com.mivetia.leaderboard;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * Item information for an ITEM_INFO board, sent as packet 5. Keys missing from the JSON keep these
 * initial values, so the lists are never null.
 */
public final class ItemInfoData {
    /**
     * The tests give a tile the same leaderboard type as this id before sending the packet, and
     * that board then draws the data.
     */
    @SerializedName("id") private String id = "default";
    @SerializedName("boardName") private String boardName = "Name";
    /**
     * Gson keeps this empty default only when the key is absent; a key given as JSON null sets the
     * field to null.
     */
    @SerializedName("entries") private List<Entry> entries = Collections.emptyList();

    public String getId() {
        return id;
    }

    public String getBoardName() {
        return boardName;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public static class Entry {
        @SerializedName("name") private String name;
        @SerializedName("icon") private ItemStack icon;
        @SerializedName("stats") private List<Stat> stats = Collections.emptyList();

        public String getName() {
            return name;
        }

        public ItemStack getIcon() {
            return icon;
        }

        public List<Stat> getStats() {
            return stats;
        }
    }

    /**
     * iconTexture is a resource location such as "leaderboard:coin.png".
     */
    public static class Stat {
        @SerializedName("label") private String label;
        @SerializedName("value") private String value;
        @SerializedName("icon") private ItemStack icon;
        @SerializedName("iconTexture") private String iconTexture;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public ItemStack getIcon() {
            return icon;
        }

        public String getIconTexture() {
            return iconTexture;
        }
    }
}
