package com.bravovio.app.ziranliaofa.personage.tyslifeshow;

/**
 * 详情页的一张图片，与列表的图片同样只有img_url
 */
public class Comment_IMG extends Ued_IMG {

}
