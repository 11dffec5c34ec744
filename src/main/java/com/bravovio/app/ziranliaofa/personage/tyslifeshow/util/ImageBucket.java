/*
 * Holds a named group of image items and a count.
 */
package com.bravovio.app.ziranliaofa.personage.tyslifeshow.util;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;

}
