/*
 * Stand-in for the kankan wheel widget (not served by any registry): a plain picker that shows
 * the current item's text in the middle of its rows; a tap moves to the next item.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * The library's WheelView extends View and draws its own scrolling rows; this stub is a TextView,
 * so calls to TextView methods on it work only here.
 */
public class WheelView extends TextView {
	private ArrayWheelAdapter<?> viewAdapter;
	private int currentItem = 0;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	/** Inflated from the layouts. */
	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
					setCurrentItem((currentItem + 1) % viewAdapter.getItemsCount());
				}
			}
		});
	}

	public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
		this.viewAdapter = viewAdapter;
		showCurrentItem();
	}

	/** The wheel is as tall as this many rows. */
	public void setVisibleItems(int count) {
		setLines(count);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** An index outside the adapter's items is ignored; a change is shown and told to the listeners. */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		showCurrentItem();
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, currentItem);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private void showCurrentItem() {
		setText(viewAdapter == null ? "" : viewAdapter.getItemText(currentItem));
	}
}
