package com.rd.animation.type;

/**
 * Stand-in for the PageIndicatorView library's animation types (no registry reachable here
 * serves that library).
 */
public enum AnimationType {
    DROP
}
