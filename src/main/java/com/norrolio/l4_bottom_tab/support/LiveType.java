package com.norrolio.l4_bottom_tab.support;

/**
 * Kinds of live lesson, by the type id the server uses (LiveLesson.type, liveListPage's type).
 */
public enum LiveType {
    /**
     * The id is stored, not taken from the declaration order, so reordering the constants does not
     * change what the server receives.
     */
    ONE_TO_ONE(1, "一对一"),
    ONE_TO_MORE(2, "一对多");

    public final int typeId;
    /**
     * Tab title of the kind.
     */
    public final String typeName;

    LiveType(int typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }
}
