/*
 * Holds the view bindings for CreateOrModicActivity. The constructor looks up each view by id
 * under a root view and writes it into the activity's fields. It also attaches debounced click
 * listeners to five text views and five icon views, and every listener calls the same
 * target.onClick. References to the clickable views are kept here so that unbind can detach their
 * listeners and then clear both the activity's fields and its own. Bind once, then call unbind
 * once: a second unbind throws.
 */
package com.hm.iou.create.business.paperreceive.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMBottomBarView;

public class CreateOrModicActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null; a null here means the bindings are already
   * cleared.
   */
  private CreateOrModicActivity target;

  /**
   * Each clickable view is kept in a field of its own because unbind must reach it again to remove
   * its listener; the icon views have no field on the activity.
   */
  private View remarkView;

  private View makerNameView;

  private View senderNameView;

  private View sendThingOrMoneyView;

  private View sendTimeView;

  private View remarkIconView;

  private View makerNameIconView;

  private View senderNameIconView;

  private View sendThingOrMoneyIconView;

  private View sendTimeIconView;

  public CreateOrModicActivity_ViewBinding(CreateOrModicActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrModicActivity_ViewBinding(final CreateOrModicActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has the wrong
    // type; the quoted text names the field in that error message.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", HMBottomBarView.class);
    target.mRvPaperReceiveImage = Utils.findRequiredViewAsType(source, R.id.rv_paper_receive_image, "field 'mRvPaperReceiveImage'", RecyclerView.class);
    View view;
    // One lookup serves both the field cast and the listener, and the same local is reused for
    // each following clickable view.
    view = Utils.findRequiredView(source, R.id.tv_paper_receive_maker_name, "field 'mTvPaperReceiveMakerName' and method 'onClick'");
    target.mTvPaperReceiveMakerName = Utils.castView(view, R.id.tv_paper_receive_maker_name, "field 'mTvPaperReceiveMakerName'", TextView.class);
    makerNameView = view;
    // The debounced listener forwards to the activity's single onClick, so that method has to tell
    // the views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sender_name, "field 'mTvSenderName' and method 'onClick'");
    target.mTvSenderName = Utils.castView(view, R.id.tv_sender_name, "field 'mTvSenderName'", TextView.class);
    senderNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The money flag is bound only as a field and gets no click listener.
    target.mTvMoneyFlag = Utils.findRequiredViewAsType(source, R.id.tv_money_flag, "field 'mTvMoneyFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_thing_or_money, "field 'mTvSendThingOrMoney' and method 'onClick'");
    target.mTvSendThingOrMoney = Utils.castView(view, R.id.tv_send_thing_or_money, "field 'mTvSendThingOrMoney'", TextView.class);
    sendThingOrMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_time, "field 'mTvSendTime' and method 'onClick'");
    target.mTvSendTime = Utils.castView(view, R.id.tv_send_time, "field 'mTvSendTime'", TextView.class);
    sendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark' and method 'onClick'");
    target.mTvRemark = Utils.castView(view, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The icon views get a listener but are not stored on the activity; this binding holds the
    // only reference to each one.
    view = Utils.findRequiredView(source, R.id.iv_paper_receive_maker_name, "method 'onClick'");
    makerNameIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sender_name, "method 'onClick'");
    senderNameIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_thing_or_money, "method 'onClick'");
    sendThingOrMoneyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_time, "method 'onClick'");
    sendTimeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remark, "method 'onClick'");
    remarkIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateOrModicActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call fails the guard above even if something below
    // throws.
    this.target = null;

    target.mBottomBar = null;
    target.mRvPaperReceiveImage = null;
    target.mTvPaperReceiveMakerName = null;
    target.mTvSenderName = null;
    target.mTvMoneyFlag = null;
    target.mTvSendThingOrMoney = null;
    target.mTvSendTime = null;
    target.mTvRemark = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable after unbind.
    makerNameView.setOnClickListener(null);
    makerNameView = null;
    senderNameView.setOnClickListener(null);
    senderNameView = null;
    sendThingOrMoneyView.setOnClickListener(null);
    sendThingOrMoneyView = null;
    sendTimeView.setOnClickListener(null);
    sendTimeView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
    makerNameIconView.setOnClickListener(null);
    makerNameIconView = null;
    senderNameIconView.setOnClickListener(null);
    senderNameIconView = null;
    sendThingOrMoneyIconView.setOnClickListener(null);
    sendThingOrMoneyIconView = null;
    sendTimeIconView.setOnClickListener(null);
    sendTimeIconView = null;
    remarkIconView.setOnClickListener(null);
    remarkIconView = null;
  }
}
