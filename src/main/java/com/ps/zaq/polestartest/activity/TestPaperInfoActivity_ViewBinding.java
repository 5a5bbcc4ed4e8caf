/*
 * Binds the view fields of TestPaperInfoActivity by looking up each id under a source view and
 * casting it to the field's type. It also sends clicks on rlBack and btnTestStart to
 * onViewClicked. The one-argument constructor uses the window's decor view as the source. unbind
 * reverses the work: it nulls every bound field, clears both click listeners, drops the target,
 * and throws if called a second time.
 */
package com.ps.zaq.polestartest.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ps.zaq.polestartest.R;

public class TestPaperInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  private TestPaperInfoActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View rlBackView;

  private View btnTestStartView;

  @UiThread
  public TestPaperInfoActivity_ViewBinding(TestPaperInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestPaperInfoActivity_ViewBinding(final TestPaperInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source; the message names both the field and the click
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Repeated clicks are suppressed here before onViewClicked runs its own FastDoubleClickUtil
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws if the view is missing or is not of the expected class, so a layout
    // mismatch fails at bind time rather than at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvPaperClass = Utils.findRequiredViewAsType(source, R.id.tvPaperClass, "field 'tvPaperClass'", TextView.class);
    target.tvPaperName = Utils.findRequiredViewAsType(source, R.id.tvPaperName, "field 'tvPaperName'", TextView.class);
    target.tvPaperPrice = Utils.findRequiredViewAsType(source, R.id.tvPaperPrice, "field 'tvPaperPrice'", TextView.class);
    target.tvTestNum = Utils.findRequiredViewAsType(source, R.id.tvTestNum, "field 'tvTestNum'", TextView.class);
    target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tvTestTime, "field 'tvTestTime'", TextView.class);
    target.tvTestPeopleNum = Utils.findRequiredViewAsType(source, R.id.tvTestPeopleNum, "field 'tvTestPeopleNum'", TextView.class);
    target.tvTestRemark = Utils.findRequiredViewAsType(source, R.id.tvTestRemark, "field 'tvTestRemark'", TextView.class);
    target.llCollection = Utils.findRequiredViewAsType(source, R.id.llCollection, "field 'llCollection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnTestStart, "field 'btnTestStart' and method 'onViewClicked'");
    target.btnTestStart = Utils.castView(view, R.id.btnTestStart, "field 'btnTestStart'", Button.class);
    btnTestStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTestGuide = Utils.findRequiredViewAsType(source, R.id.tvTestGuide, "field 'tvTestGuide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestPaperInfoActivity target = this.target;
    // A second unbind fails loudly instead of clearing fields on an activity that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.ivPhoto = null;
    target.tvPaperClass = null;
    target.tvPaperName = null;
    target.tvPaperPrice = null;
    target.tvTestNum = null;
    target.tvTestTime = null;
    target.tvTestPeopleNum = null;
    target.tvTestRemark = null;
    target.llCollection = null;
    target.btnTestStart = null;
    target.tvTestGuide = null;

    // Removing the listeners drops their references to the target activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnTestStartView.setOnClickListener(null);
    btnTestStartView = null;
  }
}
