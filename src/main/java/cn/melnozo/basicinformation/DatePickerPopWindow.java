/*
 * Picks a date with three wheels. The constructor reads the current date from the first eight
 * characters of now, fills the year wheel with the 100 years ending in the current year, and
 * points every wheel at today. Each change of year or month rebuilds the day wheel so it matches
 * that month's length. Confirm copies the three padded labels into content before dismissing, and
 * cancel only dismisses. Callers read getContent after dismissal and treat null as no choice.
 */
package cn.melnozo.basicinformation;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.bravovio.app.ziranliaofa.R;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 出生日期选择弹窗：年、月、日三个滚轮，确定后 getContent() 返回 yyyyMMdd
 */
public class DatePickerPopWindow extends PopupWindow implements View.OnClickListener,
		OnWheelChangedListener {

	private static final int YEARS = 100;// 可选的年数(到今年为止)
	private Context context;
	private WheelView yearView, monthView, dayView;
	private String[] years, months, days;
	/**
	 * The year at index 0 of the year wheel; index i means firstYear + i.
	 */
	private int firstYear;
	private String content;// 选中的日期，未确定时为 null

	/**
	 * @param now 当前时间 yyyyMMddHHmmss，滚轮从这一天开始
	 */
	public DatePickerPopWindow(Context context, String now) {
		super(context);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.date_picker_popwindow, null);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		view.findViewById(R.id.date_picker_confirm).setOnClickListener(this);
		view.findViewById(R.id.date_picker_cancel).setOnClickListener(this);
		yearView = (WheelView) view.findViewById(R.id.year);
		monthView = (WheelView) view.findViewById(R.id.month);
		dayView = (WheelView) view.findViewById(R.id.day);

		// now must start with eight digits in yyyyMMdd order; a shorter or non-numeric string
		// throws here.
		int nowYear = Integer.parseInt(now.substring(0, 4));
		int nowMonth = Integer.parseInt(now.substring(4, 6));
		int nowDay = Integer.parseInt(now.substring(6, 8));
		// If nowYear is Y, index 0 is Y - 99 and index 99 is Y, which is why the year wheel starts
		// at YEARS - 1.
		firstYear = nowYear - YEARS + 1;
		years = numbers(firstYear, YEARS);
		months = numbers(1, 12);
		yearView.setViewAdapter(new ArrayWheelAdapter<String>(context, years));
		monthView.setViewAdapter(new ArrayWheelAdapter<String>(context, months));
		yearView.setVisibleItems(5);
		monthView.setVisibleItems(5);
		dayView.setVisibleItems(5);
		yearView.setCurrentItem(YEARS - 1);
		monthView.setCurrentItem(nowMonth - 1);
		// The day wheel must be filled before its current item is set. The listeners are added
		// only afterwards, so this setup does not trigger extra rebuilds.
		updateDays();
		dayView.setCurrentItem(nowDay - 1);
		yearView.addChangingListener(this);
		monthView.addChangingListener(this);
	}

	// 从 first 开始的 count 个数字，两位补零
	private static String[] numbers(int first, int count) {
		String[] items = new String[count];
		for (int i = 0; i < count; i++) {
			// %02d pads single digits, so month 3 becomes "03", while years keep their four
			// digits.
			items[i] = String.format("%02d", first + i);
		}
		return items;
	}

	// 按选中的年月更新日的滚轮
	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		// Calendar months are 0-based, so the wheel index maps straight to them. clear() drops the
		// current time fields, leaving only the chosen year, the chosen month and day 1.
		calendar.set(firstYear + yearView.getCurrentItem(), monthView.getCurrentItem(), 1);
		// A leap-year February gives 29, other Februaries 28, and months such as April 30.
		int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		days = numbers(1, count);
		dayView.setViewAdapter(new ArrayWheelAdapter<String>(context, days));
		// Keeps the selection in range when the month gets shorter: with day 31 (index 30)
		// selected, switching to April moves to day 30 (index 29).
		if (dayView.getCurrentItem() >= count) {
			dayView.setCurrentItem(count - 1);
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		updateDays();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.date_picker_confirm) {
			// Joins the labels as shown into an eight-character yyyyMMdd string.
			content = years[yearView.getCurrentItem()] + months[monthView.getCurrentItem()]
					+ days[dayView.getCurrentItem()];
		}
		// Both buttons dismiss. Only confirm writes content, so a later cancel keeps a value
		// confirmed earlier.
		dismiss();
	}

	/**
	 * @return 选中的日期 yyyyMMdd，没有确定时为 null
	 */
	public String getContent() {
		return content;
	}
}
