package com.mivetia.leaderboard;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Unlock schedule for an UNLOCK_SCHEDULE board, sent as packet 6. Keys missing from the JSON keep
 * these initial values, so the lists are never null.
 */
public final class UnlockScheduleData {
    @SerializedName("id") private String id = "default";
    @SerializedName("boardName") private String boardName = "Name";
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
        @SerializedName("labels") private List<String> labels = Collections.emptyList();
        /**
         * Null when the time is not known yet; the board then shows "?".
         */
        @SerializedName("unlockAt") private Date unlockAt;

        public String getName() {
            return name;
        }

        public List<String> getLabels() {
            return labels;
        }

        public Date getUnlockAt() {
            return unlockAt;
        }
    }
}
