/*
 * Connects the detail activity to its inflated layout. The constructor looks up each required view
 * under source and stores seven of them in the activity's fields. It also routes clicks from seven
 * views to the activity's single onClick(View) through debouncing listeners. The clickable views
 * are kept in this object's own fields because unbind must reach them to detach listeners, even
 * where the activity has no field for them. The constructor runs once before unbind, and unbind
 * may run only once; a second call throws.
 */
package com.hm.iou.jietiao.business.detail.v2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class ElecBorrowDetailV2Activity_ViewBinding<T extends ElecBorrowDetailV2Activity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear this view's listener; the action button and remind icon also
   * have activity fields, the other five exist only here.
   */
  private View viewAction;

  private View viewRemind;

  private View viewBack;

  private View viewSignLog;

  private View viewAddComment;

  private View viewMore;

  private View viewShare;

  public ElecBorrowDetailV2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRvIouDetail = Utils.findRequiredViewAsType(source, R.id.rv_iou_detail, "field 'mRvIouDetail'", RecyclerView.class);
    target.mLlContractBottomStatus = Utils.findRequiredViewAsType(source, R.id.ll_iou_contract_status, "field 'mLlContractBottomStatus'", LinearLayout.class);
    target.mTvStatusLabel = Utils.findRequiredViewAsType(source, R.id.tv_iou_status_label, "field 'mTvStatusLabel'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_iou_countdown, "field 'mTvCountDown'", TextView.class);
    // One lookup serves both the field and the click hook, and the description names both so a
    // missing id reports what needed it; the local view variable is reused for every clickable
    // view below.
    View view = Utils.findRequiredView(source, R.id.btn_iou_action, "field 'mBtnAction' and method 'onClick'");
    target.mBtnAction = Utils.castView(view, R.id.btn_iou_action, "field 'mBtnAction'", Button.class);
    viewAction = view;
    // The debouncing wrapper ignores clicks that arrive before the main thread has finished the
    // previous one, so a quick double tap reaches onClick once; every listener passes the clicked
    // view, so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_iou_remind, "field 'mIvRemind' and method 'onClick'");
    target.mIvRemind = Utils.castView(view, R.id.iv_iou_remind, "field 'mIvRemind'", ImageView.class);
    viewRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_iou_comment, "field 'mLlComment'", LinearLayout.class);
    // Back, sign log, add comment, more and share have no activity field; only their listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.iv_iou_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_iou_sign_log, "method 'onClick'");
    viewSignLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_iou_addcomment, "method 'onClick'");
    viewAddComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_iou_more, "method 'onClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_iou_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as a bound flag: it is null after the first unbind, so repeating it fails
    // fast instead of dereferencing cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvIouDetail = null;
    target.mLlContractBottomStatus = null;
    target.mTvStatusLabel = null;
    target.mTvCountDown = null;
    target.mBtnAction = null;
    target.mIvRemind = null;
    target.mLlComment = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous classes that capture target.
    viewAction.setOnClickListener(null);
    viewAction = null;
    viewRemind.setOnClickListener(null);
    viewRemind = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSignLog.setOnClickListener(null);
    viewSignLog = null;
    viewAddComment.setOnClickListener(null);
    viewAddComment = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewShare.setOnClickListener(null);
    viewShare = null;

    this.target = null;
  }
}
