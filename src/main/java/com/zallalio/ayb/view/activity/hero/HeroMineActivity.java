/*
 * Shows the user's hero and house area and hands its logic to a HeroMinePresenter, which drives
 * the screen through the HeroMineView callbacks. initData sets the title and the list's empty
 * view, then creates the presenter and passes it the launch intent. The presenter then shows
 * either hero details or a choose-house prompt, supplies the list adapter and sets the divider
 * visibility. Taps on the house area and every activity result go back to the presenter.
 */
package com.zallalio.ayb.view.activity.hero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.HeroMinePresenter;
import com.zallalio.ayb.view.HeroMineView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.MyListView;

public class HeroMineActivity extends BaseActivity implements HeroMineView {

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvDetail)
    TextView tvDetail;
    @Bind(R.id.btnHouse)
    TextView btnHouse;
    @Bind(R.id.lvHero)
    MyListView lvHero;
    @Bind(R.id.houseLayout)
    View houseLayout;
    @Bind(R.id.lineTop)
    View lineTop;
    @Bind(R.id.lineBottom)
    View lineBottom;

    /**
     * Both views share one handler, and only one of them is active at a time: showHeroInfo makes
     * the layout the tap target, while showChooseHouse shows the button instead.
     */
    @OnClick({R.id.houseLayout, R.id.btnHouse})
    public void showHouseList() {
        presenter.showHouseListActivity();
    }

    private HeroMinePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hero_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_hero_mine);
        lvHero.setEmptyView(R.layout.item_empty_hero);
        presenter = new HeroMinePresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, so the presenter decides which ones
        // to handle.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showHeroInfo(String title, String detail) {
        tvTitle.setText(title);
        tvDetail.setText(detail);
        // With a house known, its details show, the choose button is hidden and the whole layout
        // becomes clickable.
        tvDetail.setVisibility(View.VISIBLE);
        btnHouse.setVisibility(View.GONE);
        houseLayout.setClickable(true);
    }

    @Override
    public void showChooseHouse() {
        tvTitle.setText(R.string.button_choose_house);
        // Detail is both emptied and hidden, and the layout stops taking clicks, so only the
        // visible button opens the list.
        tvDetail.setText("");
        tvDetail.setVisibility(View.GONE);
        btnHouse.setVisibility(View.VISIBLE);
        houseLayout.setClickable(false);
    }

    @Override
    public void setHeroAdapter(BaseAdapter adapter) {
        lvHero.setAdapter(adapter);
    }

    @Override
    public void setLineVisibility(int visibility) {
        // The two divider views always share one value; for example, View.GONE hides both.
        lineTop.setVisibility(visibility);
        lineBottom.setVisibility(visibility);
    }
}
