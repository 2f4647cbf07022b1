/*
 * Shows a dialog, anchored at the bottom by default, listing strings, one of which can be marked
 * as selected, and reports the tapped row to a listener. A caller fills an ActionSheetBuilder and
 * calls create(). The dialog keeps that builder, and in onCreate reads its gravity, title, items,
 * selection, maximum height and divider position to set up the window, the title and the list. The
 * list adapter and the divider decoration are inner classes that read the same builder through the
 * outer dialog. Each bound row carries its position as a view tag, and both the click handler and
 * the divider drawing rely on that tag.
 */
package com.hm.iou.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.MaxHeightRecyclerView;

import java.util.List;

/**
 * Instances come only from ActionSheetBuilder.create(), because the constructor is private.
 */
public class ActionSheetDialog extends Dialog {

    private TextView titleView;
    private MaxHeightRecyclerView listView;
    private ActionSheetAdapter adapter;

    private ActionSheetBuilder builder;

    /**
     * Called from onCreate after the content view is set. It stretches the window to full screen
     * width, lets its height follow the content, and places it by the builder's gravity, which is
     * BOTTOM unless changed.
     */
    private void applyWindowLayout() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(builder.gravity);
        dialogWindow.setAttributes(windowParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uikit_dialog_actionsheet_list);
        // The layout must be inflated before setupViews, since every findViewById there looks
        // inside it.
        applyWindowLayout();
        setupViews();
    }

    /**
     * Only the theme and the two cancel flags are applied at construction; the other builder
     * settings are read in onCreate when the dialog is first shown.
     */
    private ActionSheetDialog(ActionSheetBuilder builder, int themeResId) {
        //直接通过builder.context方式是否发生内存泄漏
        super(builder.context, themeResId);
        this.builder = builder;
    }

    private void setupViews() {
        titleView = findViewById(R.id.tv_dialog_title);
        listView = findViewById(R.id.rv_dialog_list);
        // The default of -1 leaves the list's height uncapped; any other value is passed to
        // setMaxHeight.
        if (builder.getMaxHeight() != -1) {
            listView.setMaxHeight(builder.getMaxHeight());
        }
        if (builder == null) {
            return;
        }
        //隐藏标题
        if (TextUtils.isEmpty(builder.title)) {
            // A null or zero-length title hides both the title view and the divider under it.
            titleView.setVisibility(View.GONE);
            findViewById(R.id.view_dialog_divider).setVisibility(View.GONE);
        } else { //设置标题
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(builder.title);
        }

        //初始化列表
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds the builder's own list, so a null items list yields zero rows instead
        // of failing.
        adapter = new ActionSheetAdapter(getContext(), builder.items, builder.showSelectedMark);
        // The default selectedIndex of -1 matches no row, so nothing is highlighted.
        adapter.setSelectedPosition(builder.selectedIndex);
        listView.setAdapter(adapter);
        // The decoration reserves space under every row but draws a line only under the row whose
        // position equals builder.dividerPosition.
        listView.addItemDecoration(new ActionSheetDivider(builder.context));
        // This brings a preselected row into view when maxHeight makes the list scroll; a negative
        // index skips it.
        if (builder.selectedIndex >= 0) {
            listView.getLayoutManager().scrollToPosition(builder.selectedIndex);
        }
    }

    /**
     * Settings are collected through chained setters. create() consumes theme, cancelable and
     * canceledOnTouchOutside; the dialog reads the rest later, in onCreate.
     */
    public static final class ActionSheetBuilder {
        //点击Back键是否可以关闭弹窗
        private boolean cancelable = true;
        //点击Dialog外部是否可以关闭弹窗
        private boolean canceledOnTouchOutside = true;
        //标题
        private CharSequence title;
        //选中的索引
        private int selectedIndex = -1;
        //列表
        private List<String> items;
        //列表的最大高度
        private int maxHeight = -1;
        //分割线的位置
        private int dividerPosition = -1;
        //Context
        private Context context;
        //主题
        private int theme = R.style.UikitAlertDialogStyle_FromBottom;
        //选中后item高亮显示
        private boolean showSelectedMark = true;
        //选择监听
        private OnItemSelectListener listener;
        //弹窗的gravity
        private int gravity = Gravity.BOTTOM;

        public ActionSheetBuilder(Context context) {
            this.context = context;
        }

        public ActionSheetBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ActionSheetBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ActionSheetBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public ActionSheetBuilder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        public ActionSheetBuilder setTheme(int themeResId) {
            this.theme = themeResId;
            return this;
        }

        public ActionSheetBuilder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        /**
         * Row tags start at 0, so the default of -1 draws no divider line at all.
         */
        public ActionSheetBuilder setDividerPosition(int dividerPosition) {
            this.dividerPosition = dividerPosition;
            return this;
        }

        public ActionSheetBuilder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public ActionSheetBuilder setOnItemSelectListener(OnItemSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public int getMaxHeight() {
            return maxHeight;
        }

        public ActionSheetBuilder setShowSelectedMark(boolean showSelectedMark) {
            this.showSelectedMark = showSelectedMark;
            return this;
        }

        public ActionSheetBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this builder.
         */
        public ActionSheetDialog create() {
            ActionSheetDialog dialog = new ActionSheetDialog(this, theme);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }

    /**
     * It is an inner class so it can dismiss the outer dialog and reach the builder's listener.
     * The adapter itself is the click listener for every row.
     */
    class ActionSheetAdapter extends RecyclerView.Adapter<ActionSheetAdapter.ActionSheetItemHolder> implements View.OnClickListener {

        Context context;
        List<String> items;
        /**
         * -1 marks no row; a tap sets it to that row's position.
         */
        int selectedPosition = -1;
        /**
         * When false, every row uses the secondary text color and hides the check icon, whatever
         * selectedPosition is.
         */
        boolean highlightSelected;

        public ActionSheetAdapter(Context context, List<String> items, boolean highlightSelected) {
            this.context = context;
            this.items = items;
            this.highlightSelected = highlightSelected;
        }

        /**
         * A full rebind repaints both the previously marked row and the newly marked one.
         */
        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        /**
         * The dialog is dismissed first, then the row position is read from the tag set in
         * onBindViewHolder. A row without a tag stops after the dismissal. For example, tapping
         * the third row gives position 2, so selectedPosition becomes 2 and the listener receives
         * (2, items.get(2)).
         */
        @Override
        public void onClick(View v) {
            dismiss();
            Integer position = (Integer) v.getTag();
            if (position == null) {
                return;
            }
            selectedPosition = position;
            notifyDataSetChanged();
            if (builder != null && builder.listener != null) {
                builder.listener.onItemSelected(selectedPosition, items.get(selectedPosition));
            }
        }

        @Override
        public ActionSheetItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // With a null parent, the inflater does not apply the layout_ attributes of the item
            // layout's root.
            view = LayoutInflater.from(context).inflate(R.layout.uikit_item_dialog_actionsheet, null);
            ActionSheetItemHolder holder = new ActionSheetItemHolder(view);
            // One shared listener serves all rows, which are told apart only by their tags.
            holder.itemView.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ActionSheetItemHolder holder, int position) {
            holder.titleView.setText(items.get(position));
            if (highlightSelected) {
                // The selected row gets the main content color, and all other rows get the sub
                // content color.
                holder.titleView.setTextColor(selectedPosition == position ? context.getResources().getColor(R.color.uikit_text_main_content) : context.getResources().getColor(R.color.uikit_text_sub_content));
            } else {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.uikit_text_sub_content));
            }
            if (highlightSelected) {
                holder.selectedIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
            // The tag is refreshed on every bind, so recycled views carry their current position
            // for both clicks and the divider decoration.
            holder.itemView.setTag(position);
        }

        class ActionSheetItemHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            ImageView selectedIcon;

            public ActionSheetItemHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_item_title);
                selectedIcon = (ImageView) itemView.findViewById(R.id.iv_item_selected);
            }
        }
    }

    /**
     * Reserves the divider's height under every row but paints the drawable under the
     * dividerPosition row only.
     */
    class ActionSheetDivider extends RecyclerView.ItemDecoration {

        private Drawable divider;
        private final Rect bounds = new Rect();

        public ActionSheetDivider(Context context) {
            divider = android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.uikit_comm_divider_gray);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (divider == null) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            // Each row, not only the one with a line, gets a bottom gap of the divider's intrinsic
            // height.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (parent.getLayoutManager() == null || divider == null) {
                return;
            }
            drawVertical(c, parent);
        }

        private void drawVertical(Canvas canvas, RecyclerView parent) {
            // The save/restore pair undoes the clip so later drawing on this canvas is not
            // affected.
            canvas.save();
            final int left;
            final int right;
            // With clipToPadding, the line spans only the padded content area and drawing is
            // clipped to it; otherwise it spans the full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                canvas.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                Object position = child.getTag();
                // Children are matched by their position tag, not by child index, because the
                // first visible child can be any row once the list has scrolled.
                if ((Integer) position == builder.dividerPosition) {
                    parent.getDecoratedBoundsWithMargins(child, bounds);
                    // Translation is added so the line follows a row during item animations. For
                    // example, bounds.bottom 200 with a 1px divider gives top 199 and bottom 200,
                    // inside the gap reserved by getItemOffsets.
                    final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                    final int top = bottom - divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
            }
            canvas.restore();
        }
    }

    /**
     * Called after the dialog has been dismissed, with the tapped row index and its string.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int position, String item);
    }

}
