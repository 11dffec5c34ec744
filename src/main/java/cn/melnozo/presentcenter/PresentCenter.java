/*
 * Shows a three-page gift screen: a ViewPager whose pages, in index order, hold the unclaimed,
 * claimed and transmitted lists, with a row of three tab TextViews and one ImageView indicator per
 * tab. Tapping a tab moves the pager to that index, and the pager's page-selected callback then
 * calls changepager to recolor the tabs, so swiping and tapping take the same path. Each page's
 * ListView gets its own adapter, and all three read the one list of twenty sample strings built in
 * initview.
 */
package cn.melnozo.presentcenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravovio.app.ziranliaofa.R;
import com.bravovio.app.ziranliaofa.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PresentCenter extends Activity implements View.OnClickListener {
    /**
     * Page views in pager order. Indexes 0, 1 and 2 must stay in step with the positions used by
     * onClick and changepager and with the views.get calls in initview.
     */
    List<View> views = new ArrayList<View>();
    private ViewPager present_center_vp;
    private TextView present_center_tv_unclaimed;
    private TextView present_center_tv_claimed;
    private TextView present_center_tv_transmitted;
    private ImageView present_center_iv_unclaimed;
    private ImageView present_center_iv_claimed;
    private ImageView present_center_iv_transmitted;
    private ListView present_center_lv_unclaimed;
    private ListView present_center_lv_claimed;
    private ListView present_center_lv_transmitted;

    /**
     * setContentView must run before initview, because every activity-level findViewById there
     * looks in the present_center layout and would return null without it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.present_center);
        initview();
    }

    private void initview() {
        present_center_vp = (ViewPager) findViewById(R.id.present_center_vp);
        // Pages are inflated with no parent, so nothing attaches them here; they reach the pager
        // only through the views list handed to ViewPagerAdapter.
        views.add(LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.present_center_unclaimed, null));
        views.add(LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.present_center_claimed, null));
        views.add(LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.present_center_transmitted, null));
        // All three tabs share this activity as their click listener, and onClick tells them apart
        // by view id.
        present_center_tv_unclaimed = (TextView) findViewById(R.id.present_center_tv_unclaimed);
        present_center_tv_unclaimed.setOnClickListener(this);
        present_center_tv_claimed = (TextView) findViewById(R.id.present_center_tv_claimed);
        present_center_tv_claimed.setOnClickListener(this);
        present_center_tv_transmitted = (TextView) findViewById(R.id.present_center_tv_transmitted);
        present_center_tv_transmitted.setOnClickListener(this);
        present_center_iv_unclaimed = (ImageView) findViewById(R.id.present_center_iv_unclaimed);
        present_center_iv_claimed = (ImageView) findViewById(R.id.present_center_iv_claimed);
        present_center_iv_transmitted = (ImageView) findViewById(R.id.present_center_iv_transmitted);
        ViewPagerAdapter header_adapter = new ViewPagerAdapter(views);
        present_center_vp.setAdapter(header_adapter);
        // Nothing in initview calls changepager, so until the first page change the tab colors are
        // whatever the layout defines.
        present_center_vp.setOnPageChangeListener(new huadong());
        // addSampleData must fill listss before the three adapters are built. All three share this one list
        // instance, so a later change to it affects every page once each adapter is notified.
        addSampleData();
        // The ListViews live inside the inflated pages, not in the activity layout, so they are
        // looked up on views.get(n) instead of through the activity's findViewById.
        present_center_lv_unclaimed = (ListView) views.get(0).findViewById(R.id.present_center_lv_unclaimed);
        PresentCenterUnclaimedAdapter pcuAdapter = new PresentCenterUnclaimedAdapter(
                getApplicationContext(), listss);
        present_center_lv_unclaimed.setAdapter(pcuAdapter);

        present_center_lv_claimed = (ListView) views.get(1).findViewById(R.id.present_center_lv_claimed);
        PresentCenterClaimedAdapter pc2Adapter = new PresentCenterClaimedAdapter(
                getApplicationContext(), listss);
        present_center_lv_claimed.setAdapter(pc2Adapter);

        present_center_lv_transmitted = (ListView) views.get(2).findViewById(R.id.present_center_lv_transmitted);
        PresentCenterTransmittedAdapter pctAdapter = new PresentCenterTransmittedAdapter(
                getApplicationContext(), listss);
        present_center_lv_transmitted.setAdapter(pctAdapter);
    }

    /**
     * Field initializers run when the activity object is built, before onCreate, so listss is
     * already an empty list when initview calls addSampleData.
     */
    private List<String> listss = new ArrayList<String>();

    /**
     * Appends the strings "1" through "20", so each adapter's getCount returns 20. A second call
     * would append another twenty; it is called only from initview.
     */
    private void addSampleData() {
        for (int i = 1; i <= 20; i++) {
            listss.add(i + "");
        }
    }

    /**
     * Highlights the tab for position: its indicator gets a blue background and its text turns
     * blue, while the other two get gray indicators and blackest text. For example, position 1
     * turns the claimed tab blue and leaves the unclaimed and transmitted tabs gray and blackest.
     * A position outside 0 to 2 matches no branch and changes no color.
     */
    public void changepager(int position) {

        if (position == 0) {
            present_center_iv_unclaimed.setBackgroundColor(getResources()
                    .getColor(R.color.blue));
            present_center_iv_claimed.setBackgroundColor(getResources()
                    .getColor(R.color.gray));
            present_center_iv_transmitted.setBackgroundColor(getResources()
                    .getColor(R.color.gray));
            present_center_tv_unclaimed.setTextColor(getResources().getColor(
                    R.color.blue));
            present_center_tv_claimed.setTextColor(getResources().getColor(
                    R.color.blackest));
            present_center_tv_transmitted.setTextColor(getResources().getColor(
                    R.color.blackest));
        }

        if (position == 1) {
            present_center_iv_unclaimed.setBackgroundColor(getResources()
                    .getColor(R.color.gray));
            present_center_iv_claimed.setBackgroundColor(getResources()
                    .getColor(R.color.blue));
            present_center_iv_transmitted.setBackgroundColor(getResources()
                    .getColor(R.color.gray));
            present_center_tv_unclaimed.setTextColor(getResources().getColor(
                    R.color.blackest));
            present_center_tv_claimed.setTextColor(getResources().getColor(
                    R.color.blue));
            present_center_tv_transmitted.setTextColor(getResources().getColor(
                    R.color.blackest));
        }

        if (position == 2) {
            present_center_iv_unclaimed.setBackgroundColor(getResources()
                    .getColor(R.color.gray));
            present_center_iv_claimed.setBackgroundColor(getResources()
                    .getColor(R.color.gray));
            present_center_iv_transmitted.setBackgroundColor(getResources()
                    .getColor(R.color.blue));
            present_center_tv_unclaimed.setTextColor(getResources().getColor(
                    R.color.blackest));
            present_center_tv_claimed.setTextColor(getResources().getColor(
                    R.color.blackest));
            present_center_tv_transmitted.setTextColor(getResources().getColor(
                    R.color.blue));
        }
    }

    /**
     * Page-change listener in which only onPageSelected does any work; both scroll callbacks are
     * empty.
     */
    class huadong implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Runs for swipes and for the setCurrentItem calls in onClick alike, so this is the one
         * place the tab colors follow the current page.
         */
        @Override
        public void onPageSelected(int position) {
            changepager(position);
        }
    }

    /**
     * Maps a tab's id to its page index. The color change comes afterwards from
     * huadong.onPageSelected, not from here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.present_center_tv_unclaimed:
                present_center_vp.setCurrentItem(0);
                break;
            case R.id.present_center_tv_claimed:
                present_center_vp.setCurrentItem(1);
                break;
            case R.id.present_center_tv_transmitted:
                present_center_vp.setCurrentItem(2);
                break;
            // Any other view id is ignored.
            default:
                break;
        }
    }
}
