/*
 * Lets a view tell the pull layout whether a pull down or a pull up may start at the moment.
 */
package com.bravovio.app.ziranliaofa.personage.load;

public interface Pullable {
	// 判断是否可以下拉
	public boolean canPullDown();

	// 判断是否可以上拉
	public boolean canPullUp();
}
