package com.game.model.stage;

/**
 * Extra stage data that DrawCache keeps by id.
 */
public final class StageExtra {
}
