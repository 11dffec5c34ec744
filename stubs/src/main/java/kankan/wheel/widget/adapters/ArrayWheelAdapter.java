/*
 * Stand-in for the kankan wheel widget (not served by any registry): the items of a wheel,
 * taken from an array.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> {
	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	/** The text of one item, or "" outside the array. */
	public CharSequence getItemText(int index) {
		if (index < 0 || index >= items.length || items[index] == null) {
			// Out of range, the library's adapter returns null instead.
			return "";
		}
		return items[index].toString();
	}
}
