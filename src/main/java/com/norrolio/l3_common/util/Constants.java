package com.norrolio.l3_common.util;

/**
 * Rows of DEFAULT_RESOLUTION are counted from 0: row 3 is {640, 480}, so reordering rows changes
 * the size callers get.
 */
public class Constants {

    /**
     * Rows per page of paged requests.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Video sizes {width, height}; row 3 is the one-to-one live encode size.
     */
    public static final int[][] DEFAULT_RESOLUTION = {
            {352, 288},
            {640, 360},
            {960, 540},
            {640, 480},
            {1280, 720}
    };
}
