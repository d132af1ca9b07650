/*
 * Public-field holder pairing a type and title with a list of lesson covers.
 */
package com.norrolio.l4_bottom_tab.model.bean;

import java.util.List;

/**
 * 类说明：封面页信息
 */

public class LiveLessonPager {
    public int type;//类型
    public String title;//标题
    public List<LiveLessonCover> lessons;//直播课
}
