package com.jallatro.actor;

/**
 * Marker type for the package-level constructor of HomingEffect.
 */
final class ConstructorMarker{}
