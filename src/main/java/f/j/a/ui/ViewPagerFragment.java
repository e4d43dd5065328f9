/*
 * Pages through three inflated views with a ViewPager and marks the matching one of three tab
 * views. initView must run before initData, which fills the tab and page lists in the same order
 * so that page i maps to tab i. initData also installs the adapter and a listener that
 * re-highlights tabs on each page selection. This code highlights no tab until a page is first
 * selected.
 */
package f.j.a.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pridalor.cloud.R;

import app.base.kit.common.ui.BaseLayoutFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerFragment extends BaseLayoutFragment {
    private ViewPager viewPager;
    private TabAdapter adapter;
    /**
     * The adapter keeps this same list, so it is the adapter's page source.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    private View tabOne;
    private View tabTwo;
    private View tabThree;
    private TextView startButton;
    /**
     * Filled in the same order as pageViews, so list index equals page position.
     */
    private List<View> tabViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.f_sp_viewpager;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.spVp);
        startButton = findViewById(com.hjq.base.R.id.start);
        tabOne =findViewById(R.id.vp_tab1);
        tabTwo= findViewById(R.id.vp_tab2);
        tabThree = findViewById(R.id.vp_tab3);
    }

    @Override
    public void initData() {
        tabViews.add(tabOne);
        tabViews.add(tabTwo);
        tabViews.add(tabThree);
        LayoutInflater inflater = getLayoutInflater();
        // With a null root, the layout's own layout_* attributes are not applied; the adapter
        // attaches each page to the ViewPager later.
        pageViews.add(inflater.inflate(R.layout.vp_one, null, false));
        pageViews.add(inflater.inflate(R.layout.vp_two, null, false));
        pageViews.add(inflater.inflate(R.layout.vp_three, null, false));
        adapter = new TabAdapter(pageViews);
        viewPager.setAdapter(adapter);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // onPageSelected receives the selected position, and that index drives the tab highlight.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                Log.d("ViewPager", "onPageScrolled: position=" + i + ", positionOffset=" + v);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                Log.d("ViewPager", "onPageScrollStateChanged: state=" + i);
            }

            @Override
            public void onPageSelected(int i) {
                Log.d("ViewPager", "onPageSelected: position=" + i);
                ViewPagerFragment.selectTab(ViewPagerFragment.this,i);
            }
        });
    }
    /**
     * With position 1, tabTwo gets vp_pager_tab1 and the other two get vp_pager_tab2; a position
     * outside 0..2 gives every tab vp_pager_tab2.
     */
    private void highlightTab(int position) {
        for(int i=0;i<tabViews.size();i++){
            if(i == position){
                tabViews.get(i).setBackgroundResource(R.drawable.vp_pager_tab1);
            }else {
                tabViews.get(i).setBackgroundResource(R.drawable.vp_pager_tab2);
            }
        }
    }



    /**
     * Lets the anonymous listener reach the private highlightTab through the fragment instance.
     */
    public static void selectTab(ViewPagerFragment viewPagerFragment, int i) {
        viewPagerFragment.highlightTab(i);
    }

    /**
     * A non-static inner class, so each adapter holds a reference to its fragment.
     */
    public class TabAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public TabAdapter() {
        }

        /**
         * Keeps the caller's list reference, so pages added to pageViews later change what getCount()
         * reports.
         */
        public TabAdapter(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as its key.
            return view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so this relies on destroyItem removing the page
            // before ViewPager asks for the same position again; addView would otherwise throw
            // IllegalStateException.
            container.addView(views.get(position));
            return views.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes views.get(position), which is the same object instantiateItem returned for that position.
            container.removeView(views.get(position));
        }
    }
}
