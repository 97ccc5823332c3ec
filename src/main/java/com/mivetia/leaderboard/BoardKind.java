/*
 * Lists the three kinds of board a TileLeaderboard can show, with a lookup that maps any
 * out-of-range ordinal to LEADERBOARD.
 */
package com.mivetia.leaderboard;

public enum BoardKind {
    LEADERBOARD,
    ITEM_INFO,
    UNLOCK_SCHEDULE;

    public static BoardKind byOrdinalSafe(final int ordinal) {
        final BoardKind[] values = BoardKind.values();
        if(ordinal < 0 || ordinal >= values.length)
            return LEADERBOARD;

        return values[ordinal];
    }
}
