/*
 * Full-screen guide pager that advances itself every two seconds, blends the background colour
 * between pages, and hands the next-label tap to the presenter. GuidePresenter supplies the
 * adapter through showAdapter and the label through setNextText, and it closes the screen with
 * closeGuide. Paging runs on GuideHandler's own page counter. onPageSelected syncs that counter,
 * and each MSG_NEXT_PAGE advances it and queues the next one. Scroll-state changes queue or pause
 * advancing and switch the scroll animation between 600 and 150 ms. The handler is created before
 * the presenter starts because showAdapter uses it.
 */
package com.zallalio.ayb.view.activity.welcome;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.GuidePresenter;
import com.zallalio.ayb.presenter.adapter.GuidePagerAdapter;
import com.zallalio.ayb.view.GuideView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.MyViewPager;

import java.lang.ref.WeakReference;

public class GuideNewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, GuideView {

    @Bind(R.id.vp_guide_new)
    MyViewPager viewPager;
    @Bind(R.id.tv_next_new)
    TextView tvNextNew;
    @Bind(R.id.fl)
    FrameLayout fl;
    private GuidePresenter presenter;

    @Override
    public void initData(Bundle savedInstanceState) {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        viewPager.addOnPageChangeListener(this);
        handler = new GuideHandler(new WeakReference<>(this));
        presenter = new GuidePresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_new;
    }

    @Override
    public void showAdapter(GuidePagerAdapter adapter) {

        viewPager.setAdapter(adapter);
        // Starts at item 600 rather than 0. The colour blend uses the item modulo the page count,
        // so with six pages item 600 takes the first-to-second colour pair.
        viewPager.setCurrentItem(600);
        handler.sendEmptyMessageDelayed(GuideHandler.MSG_NEXT_PAGE, GuideHandler.AUTO_SCROLL_DELAY);
        scrollPager(viewPager,600);
    }

    @Override
    public void setNextText(String text) {

        tvNextNew.setText(text);
    }

    @SuppressLint("NewApi")
    @Override
    public void onPageScrolled(int i, float v, int i2) {
        // i is the leftmost visible item and v is its scroll offset from 0 to 1, which becomes the
        // blend fraction.
        updateBackground(i,v);
    }

    /**
     * 根据滑动偏移渐变背景色
     */
    private void updateBackground(int item,float number){

        int first = parseColor("#008186");


        int second = parseColor("#ff7800");
        int three = parseColor("#ff5000");
        int four = parseColor("#3a8000");
        int five = parseColor("#192b86");
        int six = parseColor("#008a44");
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();

        // Picks the colour pair from the item's place in the page cycle; the page count must be
        // non-zero, since it is the divisor. Example: with six pages item 601 gives 1, and an
        // offset of 0.5 blends #ff7800 halfway toward #ff5000. The last pair wraps back to the
        // first colour, and remainders above 5 match no branch, which leaves the background as it
        // was.
        int colorsize = item%getGuideCount();
        if (colorsize ==0){
            int evluate = (int)argbEvaluator.evaluate(number,first,second);
            fl.setBackgroundColor(evluate);
        }

        if (colorsize ==1){
            int evluate = (int)argbEvaluator.evaluate(number,second,three);
            fl.setBackgroundColor(evluate);
        }

        if (colorsize ==2){
            int evluate = (int)argbEvaluator.evaluate(number,three,four);
            fl.setBackgroundColor(evluate);
        }
        if (colorsize ==3){
            int evluate = (int)argbEvaluator.evaluate(number,four,five);
            fl.setBackgroundColor(evluate);
        }

        if (colorsize ==4){
            int evluate = (int)argbEvaluator.evaluate(number,five,six);
            fl.setBackgroundColor(evluate);
        }
        if (colorsize ==5){
            int evluate = (int)argbEvaluator.evaluate(number,six,first);
            fl.setBackgroundColor(evluate);
        }

    }

    /**  16进制转换成RGB */
    private int parseColor(String str){

        return Color.parseColor(str);
    }

    /**
     * 引导页数量
     */
    private int getGuideCount(){
        int size = presenter.guideModel.getPages().length;
        return size;
    }







    @Override
    public void onPageSelected(int i) {
        handler.sendMessage(Message.obtain(handler, GuideHandler.MSG_SET_PAGE, i, 0));
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        limitLamp(i);
    }

    private boolean firstScrollPending = true;

    private void limitLamp(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                // When scrolling goes idle, another advance is queued two seconds out and the 600
                // ms animation is restored; dragging pauses advancing and shortens the animation
                // to 150 ms for the swipe.
                handler.sendEmptyMessageDelayed(GuideHandler.MSG_NEXT_PAGE, GuideHandler.AUTO_SCROLL_DELAY);
                scrollPager(viewPager,600);
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                // handleMessage has no case for MSG_PAUSE_SCROLL; its only effect is the
                // queued-advance check that runs before the switch.
                handler.sendEmptyMessage(GuideHandler.MSG_PAUSE_SCROLL);
                scrollPager(viewPager,150);
                break;
            default:
                break;
        }
    }


    /**
     * Static, and it holds the activity only through a weak reference, so queued messages do not
     * keep a finished activity alive; messages that arrive after the activity is gone are ignored.
     */
    private static class GuideHandler extends Handler {
        protected static final int MSG_NEXT_PAGE = 1;
        protected static final int MSG_PAUSE_SCROLL = 2;
        protected static final int MSG_RESUME_SCROLL = 3;
        protected static final int MSG_SET_PAGE = 4;
        protected  static final long AUTO_SCROLL_DELAY = 2 * 1000;

        private WeakReference<GuideNewActivity> activityRef;
        private int currentPage = 0;

        protected GuideHandler(WeakReference<GuideNewActivity> ref) {
            activityRef = ref;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GuideNewActivity activity = activityRef.get();
            if (activity != null) {
                // Keeps a single chain of advances. The first time a message finds an advance
                // already queued, the flag is cleared and the queued advance is kept; after that,
                // any queued advance is removed before the message is handled. Example:
                // showAdapter queues an advance for 2 s, a drag at 1 s sends a pause that only
                // clears the flag, and idle then queues a second advance. When the first fires,
                // the second is removed and the handled advance queues its own successor.
                if (activity.handler.hasMessages(MSG_NEXT_PAGE)) {
                    if (activity.firstScrollPending) {
                        activity.firstScrollPending = false;
                    } else {
                        activity.handler.removeMessages(MSG_NEXT_PAGE);
                    }
                }
                switch (msg.what) {
                    case MSG_NEXT_PAGE:
                        currentPage++;
                        // A null pager, as after unbind clears the field, stops advancing without
                        // queuing another.
                        if(activity.viewPager != null) {
                            activity.viewPager.setCurrentItem(currentPage);
                            activity.handler.sendEmptyMessageDelayed(GuideHandler.MSG_NEXT_PAGE, GuideHandler.AUTO_SCROLL_DELAY);
                        }
                        break;
                    case MSG_SET_PAGE:
                        currentPage = msg.arg1;
                        break;
                    case MSG_RESUME_SCROLL:
                        activity.handler.sendEmptyMessageDelayed(GuideHandler.MSG_NEXT_PAGE, GuideHandler.AUTO_SCROLL_DELAY);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 设置自定义的动画的时间
     */
    private void scrollPager(MyViewPager viewPager,int duration){

        ViewPagerScroller.setScrollDuration(this,viewPager,duration);
    }



    private GuideHandler handler;

    @OnClick(R.id.tv_next_new)
    public void showNextActivity() {
        presenter.showNextActivity();
    }

    @Override
    public void closeGuide() {
        finish();
    }

}
