/*
 * Footer view for a load-more list: it inflates a single text label and switches its text and
 * visibility as the load-more container reports loading, finished, waiting and error states.
 */
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.srain.cube.R;

public class LoadMoreAybFooterView extends RelativeLayout implements LoadMoreUIHandler {

    private TextView footerText;

    public LoadMoreAybFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreAybFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreAybFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflates into this layout itself, so the label lives inside the footer.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View footerView = inflater.inflate(R.layout.load_more_ayb_footer, this);
        footerText = (TextView) footerView.findViewById(R.id.cube_views_load_more_default_footer_text_view);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        setVisibility(VISIBLE);
        footerText.setText(R.string.cube_views_load_more_loading);
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean isResultEmpty, boolean hasMore) {
        // When more pages remain the footer goes INVISIBLE, keeping its space. Only an exhausted
        // list shows a final message, chosen by whether the result was empty.
        if (!hasMore) {
            setVisibility(VISIBLE);
            if (isResultEmpty) {
                footerText.setText(R.string.cube_views_load_more_loaded_empty);
            } else {
                footerText.setText(R.string.cube_views_load_more_loaded_no_more);
            }
        } else {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        setVisibility(VISIBLE);
        footerText.setText(R.string.cube_views_load_more_click_to_load_more);
    }

    @Override
    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        // Visibility is left as it was, so the error text only shows if an earlier state made the
        // footer visible.
        footerText.setText(R.string.cube_views_load_more_error);
    }
}
