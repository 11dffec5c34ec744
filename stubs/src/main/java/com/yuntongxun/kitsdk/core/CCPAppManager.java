/*
 * Stand-in for the cloud IM SDK (not served by any registry): the image cache's file
 * names, handed on to Universal Image Loader's MD5 name generator.
 */
package com.yuntongxun.kitsdk.core;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class CCPAppManager {
	public static final FileNameGenerator md5FileNameGenerator = new Md5FileNameGenerator();
}
