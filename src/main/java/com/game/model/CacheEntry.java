package com.game.model;

/**
 * An entry of GameFacade's cache.
 */
public final class CacheEntry {
}
