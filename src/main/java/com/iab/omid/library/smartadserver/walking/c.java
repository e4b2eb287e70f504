package com.iab.omid.library.smartadserver.walking;

/**
 * What a view met during a walk is to the ad views: one of their parents, a view drawn above them
 * (obstruction) or a view beneath them.
 */
public enum c {
    /**
     * Constant order fixes each constant's ordinal, so reordering changes any use of ordinal().
     */
    PARENT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW
}
