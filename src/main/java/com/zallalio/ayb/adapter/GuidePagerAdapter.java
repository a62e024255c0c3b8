package com.zallalio.ayb.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallalio.ayb.R;

/**
 * 引导页，每页一张图
 */
public class GuidePagerAdapter extends FragmentPagerAdapter {

    private static final int[] PICTURES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3,
            R.drawable.guide_4, R.drawable.guide_5, R.drawable.guide_6};

    public GuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return GuideFragment.newInstance(PICTURES[position]);
    }

    @Override
    public int getCount() {
        return PICTURES.length;
    }

    public static class GuideFragment extends Fragment {

        static GuideFragment newInstance(int picture) {
            GuideFragment fragment = new GuideFragment();
            Bundle args = new Bundle();
            args.putInt("picture", picture);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(getArguments().getInt("picture"));
            return imageView;
        }
    }
}
