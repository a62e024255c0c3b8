/*
 * Binds the views of MallOrderListFragment by id after the base fragment binding runs, and clears
 * them again on unbind.
 */
package com.zallalio.ayb.view.fragment;

import butterknife.ButterKnife;

import com.zallalio.ayb.R;

public class MallOrderListFragment$$ViewBinder<T extends MallOrderListFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        // Each lookup is required, so a layout without any one of these five ids fails at bind
        // time rather than leaving a null field; the quoted field name is used in that error
        // message.
        target.ptrAybFrameLayout = finder.castView(finder.findRequiredView(source, R.id.ptrAybFragment, "field 'ptrAybFrameLayout'"), R.id.ptrAybFragment, "field 'ptrAybFrameLayout'");
        target.lvLoadMoreLayout = finder.castView(finder.findRequiredView(source, R.id.lvLoadMore, "field 'lvLoadMoreLayout'"), R.id.lvLoadMore, "field 'lvLoadMoreLayout'");
        target.lvMallOrderList = finder.castView(finder.findRequiredView(source, R.id.lvMallOrderList, "field 'lvMallOrderList'"), R.id.lvMallOrderList, "field 'lvMallOrderList'");
        target.rlNotData = finder.castView(finder.findRequiredView(source, R.id.rlNotData, "field 'rlNotData'"), R.id.rlNotData, "field 'rlNotData'");
        target.tvNodata = finder.castView(finder.findRequiredView(source, R.id.tvNodata, "field 'tvNodata'"), R.id.tvNodata, "field 'tvNodata'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields after the base unbind drops the fragment's references to its views.
        target.ptrAybFrameLayout = null;
        target.lvLoadMoreLayout = null;
        target.lvMallOrderList = null;
        target.rlNotData = null;
        target.tvNodata = null;
    }
}
