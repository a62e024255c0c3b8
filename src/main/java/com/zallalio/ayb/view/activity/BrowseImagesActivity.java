/*
 * Shows a swipeable gallery of images whose paths and starting index arrive as intent extras.
 * initData turns each path into a Uri and hands the list to an inner PagerAdapter that builds one
 * zoomable PhotoView per page. It then jumps to the start index and keeps an "n/total" label in
 * step with the selected page. The adapter and the label read the same uri list, so the page count
 * and the total always agree. Tapping any image forwards to the navigator's onImageClick.
 */
package com.zallalio.ayb.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.widget.MyViewPager;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class BrowseImagesActivity extends BaseActivity {

    @Bind(R.id.activity_browse_images)
    MyViewPager activityBrowseImages;
    @Bind(R.id.tvPosition)
    TextView tvPosition;

    private List<String> imagePaths;
    private int currentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_images;
    }

    @Override
    public void initData(Bundle extras) {
        super.initData(extras);
        // The "browse_image_path" extra must be present, because the loop below iterates it
        // without a check.
        imagePaths = getIntent().getStringArrayListExtra("browse_image_path");
        currentPosition = getIntent().getIntExtra("browse_image_position", 0);
        final List<Uri> uris = new ArrayList<>();
        for (String path : imagePaths) {
            uris.add(Uri.parse(path));
        }
        activityBrowseImages.setAdapter(new ImagePagerAdapter(uris));
        activityBrowseImages.setCurrentItem(currentPosition);
        // The label is one-based: a start index of 2 with 5 images shows "3/5".
        tvPosition.setText(String.format("%s/%s",currentPosition + 1,uris.size()));
        // The listener is registered after setCurrentItem, so the initial jump triggers no
        // callback; that is why the first label is set just above.
        activityBrowseImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvPosition.setText(String.format("%s/%s",position + 1,uris.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    class ImagePagerAdapter extends PagerAdapter {

        private List<Uri> uris;

        public ImagePagerAdapter(List<Uri> imageUris) {
            uris = imageUris;
        }

        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is the PhotoView itself, so an identity comparison is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = createPage(container, position);
            return view;
        }

        public View createPage(ViewGroup parent, int page) {
            PhotoView photoView = new PhotoView(parent.getContext());
            ImageLoader2.load(uris.get(page),
                    ScreenUtils.getScreenWidth(),
                    ScreenUtils.getScreenHeight(),
                    photoView);
            // -1, -1 is MATCH_PARENT for both width and height, so every image fills the pager
            // page.
            parent.addView(photoView, -1, -1);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     getNavigator().onImageClick();
                }
            });
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that createPage added, so the container holds only the pages
            // the pager still keeps.
            container.removeView((View) object);
        }
    }
}
