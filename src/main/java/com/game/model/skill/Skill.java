package com.game.model.skill;

/**
 * The skill of a prop (GameProps).
 */
public final class Skill {
}
