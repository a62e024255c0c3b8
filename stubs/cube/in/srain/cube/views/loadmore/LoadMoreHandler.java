// Stand-in for cube-sdk's LoadMoreHandler: asked to load the next page.
package in.srain.cube.views.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
