/*
 * Finds the add-tag screen's avatar image, nickname text, tag list and submit button inside a
 * source view and stores them in the activity's fields. Clicks on the avatar, nickname and submit
 * button go to the activity's onClick(View). unbind clears those fields and listeners so the
 * activity no longer holds the views. Each lookup is required, so construction must happen after
 * the layout exists.
 */
package com.hm.iou.loginmodule.business.tags;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class AddTagActivity_ViewBinding implements Unbinder {
    private AddTagActivity target;
    private View avatarView;
    private View nicknameView;
    private View submitView;

    public AddTagActivity_ViewBinding(AddTagActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddTagActivity_ViewBinding(final AddTagActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_tag_avatar, "field 'mIvAvatar' and method 'onClick'");
        target.mIvAvatar = Utils.castView(view, R.id.iv_tag_avatar, "field 'mIvAvatar'", ImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets the one shared onClick handler tell avatar, nickname and submit
                // clicks apart.
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_tag_nickname, "field 'mTvNickname' and method 'onClick'");
        target.mTvNickname = Utils.castView(view, R.id.tv_tag_nickname, "field 'mTvNickname'", TextView.class);
        nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The tag list has no click listener, so it is found and cast in one step and needs no
        // saved reference.
        target.mRvTagList = Utils.findRequiredViewAsType(source, R.id.rv_tag_list, "field 'mRvTagList'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.btn_tag_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_tag_submit, "field 'mBtnSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for nulling its fields after this.target is
        // cleared, so a repeated call throws.
        AddTagActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mTvNickname = null;
        target.mRvTagList = null;
        target.mBtnSubmit = null;

        avatarView.setOnClickListener(null);
        avatarView = null;
        nicknameView.setOnClickListener(null);
        nicknameView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
