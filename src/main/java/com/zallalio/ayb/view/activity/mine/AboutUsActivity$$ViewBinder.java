/*
 * Binds the about-us screen: the version text view is stored on the activity, and each of ten
 * tappable items gets a debounced click listener that calls one activity method. The base binder
 * runs first, and every lookup is required, so a missing id fails binding. Only vVersion is a
 * field, so unbind clears only that one; the other items are bound by listener alone.
 */
package com.zallalio.ayb.view.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.BaseActivity$$ViewBinder;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.vVersion = finder.castView(finder.findRequiredView(source, R.id.version, "field 'vVersion'"), R.id.version, "field 'vVersion'");
    view = finder.findRequiredView(source, R.id.cvWX, "method 'wx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wx();
      }
    });
    view = finder.findRequiredView(source, R.id.cvCompany, "method 'company'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.company();
      }
    });
    view = finder.findRequiredView(source, R.id.cvShare, "method 'onShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
    // The icon's listener is debounced too, so taps counted by showChannel must be spaced apart
    // for each one to register.
    view = finder.findRequiredView(source, R.id.ivIcon, "method 'showChannel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showChannel();
      }
    });
    view = finder.findRequiredView(source, R.id.businessLicense, "method 'onBusinessLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBusinessLicense();
      }
    });
    view = finder.findRequiredView(source, R.id.cvProtocol, "method 'protocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to TextView so protocol can read the item's own text;
        // it fails at click time with an error naming the method if the view is not a TextView.
        target.protocol(finder.<android.widget.TextView>castParam(v, "doClick", 0, "protocol", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cvPrivacy, "method 'privacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same cast as for protocol, giving privacy the tapped item's text.
        target.privacy(finder.<android.widget.TextView>castParam(v, "doClick", 0, "privacy", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cvRegulation, "method 'regulation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.regulation();
      }
    });
    view = finder.findRequiredView(source, R.id.cvAfterSale, "method 'afterSale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.afterSale();
      }
    });
    view = finder.findRequiredView(source, R.id.update_version, "method 'update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.update();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.vVersion = null;
  }
}
