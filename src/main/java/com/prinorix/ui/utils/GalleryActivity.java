/*
 * Starts with a copied list of image URLs and shows them in a ViewPager that is built in code. Its
 * adapter creates an ImageView page for each URL and asks the app-wide image loader to fill it.
 * Pages are removed again as the pager discards them.
 */
package com.prinorix.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prinorix.app.App;

import java.util.ArrayList;
import java.util.List;

import app.ui.flow.FlowActivity;

/**
 * Full-screen gallery of images (a post's pictures, an image link): one image per page, swiped
 * sideways, loaded through the app's image loader.
 */
public class GalleryActivity extends FlowActivity {

    public static final String PARAM_URLS = "param_urls";

    public final List<String> urls = new ArrayList<>();
    public ViewPager pager;

    public static void start(Context context, List<String> urls) {
        // With no context or no URLs, nothing is started at all.
        if (context == null || urls == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, GalleryActivity.class);
        // The list is copied into an ArrayList, the type that putStringArrayListExtra requires.
        intent.putStringArrayListExtra(PARAM_URLS, new ArrayList<>(urls));
        // Starting an activity from a non-activity context requires NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> extra = getIntent().getStringArrayListExtra(PARAM_URLS);
        // A missing extra leaves the list empty, so the pager shows a black screen with no pages.
        if (extra != null) {
            urls.addAll(extra);
        }
        pager = new ViewPager(this);
        // Giving the pager an id lets its current page be saved and restored with the activity's
        // view state.
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new ImagesAdapter());
        setContentView(pager);
    }

    /** One page per image URL. */
    public final class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // test.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The page is added to the container before the load starts, and the loader fills it
            // in later.
            App.instance.component.imageLoader().load(urls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
