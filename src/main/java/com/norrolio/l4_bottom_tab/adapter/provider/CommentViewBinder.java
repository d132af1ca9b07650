package com.norrolio.l4_bottom_tab.adapter.provider;

/**
 * A comment row of a recorded lesson's comment page: the same row as a teacher's comment.
 */
public class CommentViewBinder extends CommentTeacherIntroViewBinder {
}
