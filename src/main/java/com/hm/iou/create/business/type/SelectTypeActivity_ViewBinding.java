/*
 * Connects SelectTypeActivity's views to its fields, sends clicks on the two arrow images to the
 * activity's onClick, and undoes all of this in unbind. Each view is looked up by id under the
 * given root view, and the lookup fails when a view is absent or has the wrong type; the
 * one-argument constructor uses the window's decor view as that root.
 */
package com.hm.iou.create.business.type;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class SelectTypeActivity_ViewBinding implements Unbinder {
	private SelectTypeActivity target;

	/**
	 * Kept only so that unbind can detach the click listeners.
	 */
	private View ivTypeLeft;
	private View ivTypeRight;

	public SelectTypeActivity_ViewBinding(SelectTypeActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public SelectTypeActivity_ViewBinding(final SelectTypeActivity target, View source) {
		this.target = target;

		View view;
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.iv_type_left, "field 'mIvLeft' and method 'onClick'");
		target.mIvLeft = Utils.castView(view, R.id.iv_type_left, "field 'mIvLeft'", ImageView.class);
		ivTypeLeft = view;
		// The debounced listener passes the clicked view on to onClick, which tells the two arrows
		// apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_type_right, "field 'mIvRight' and method 'onClick'");
		target.mIvRight = Utils.castView(view, R.id.iv_type_right, "field 'mIvRight'", ImageView.class);
		ivTypeRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mSelectTypeBottomView = Utils.findRequiredViewAsType(source, R.id.selectTypeBottomView, "field 'mSelectTypeBottomView'", SelectTypeBottomView.class);
	}

	@Override
	public void unbind() {
		SelectTypeActivity target = this.target;
		// A second unbind throws, because target was already cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mViewPager = null;
		target.mIvLeft = null;
		target.mIvRight = null;
		target.mSelectTypeBottomView = null;

		ivTypeLeft.setOnClickListener(null);
		ivTypeLeft = null;
		ivTypeRight.setOnClickListener(null);
		ivTypeRight = null;
	}
}
