package com.game.model.rank;

/**
 * A rank record pushed by the server; RankHandler caches it and hands it on unread.
 */
public final class RankRecord {
}
